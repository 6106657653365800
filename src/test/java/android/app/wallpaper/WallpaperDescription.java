/*
 * Host patch, not app code: Robolectric 4.18.1's ShadowWallpaperManager refers to this API 36
 * class, which the SDK 35 android-all jar lacks, so every wallpaper call failed with
 * NoClassDefFoundError at sdk 35. An empty class is enough for the shadow to load.
 */
package android.app.wallpaper;

/**
 * It sits under the test sources, so only the test classpath carries it and the app build never
 * sees it.
 */
public final class WallpaperDescription {}
