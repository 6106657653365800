/*
 * Covers the gallery screen from launch onward: the launch-time counters, the thumbnail adapter,
 * the preview decoded in the background, and the set, save and share buttons. An image is
 * identified by comparing the top-left pixel a view shows with colourOf for a gallery position.
 * Each button's outcome is read through Robolectric shadows of WallpaperManager, the content
 * resolver, the file system and started intents, and follow checks and builds the obedience screen
 * the gallery opens.
 */
package com.hd.Eaglewallpaper.eagle.birdwallpaper.beautifuleaglepictures.wallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTest extends AppTestBase {

    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void launchLoadsTheSettingsResetsTheCountersAndShowsTheGallery() {
        // Seeds two counters so the launch shows its effect: macon is expected back at 0, and
        // kiran rises by one, from 2 to 3.
        prefs().edit().putLong("macon", 4).putLong("kiran", 2).commit();
        WallpaperActivity activity = launch().get();

        assertEquals(0, prefs().getLong("macon", -1));
        assertEquals(3, prefs().getLong("kiran", 0));
        // The launch stores a value under anu plus the placement held in telecoms; the test
        // accepts anything from 1 up to the number in gprs.
        long target = prefs().getLong("anu" + setting("telecoms"), 0);
        assertTrue(target >= 1 && target <= Long.parseLong(setting("gprs")));

        Gallery gallery = activity.findViewById(R.id.dunlop);
        String[] thumbnails = activity.getResources().getStringArray(R.array.contour);
        assertEquals(thumbnails.length, gallery.getAdapter().getCount());
        // A null convertView makes the adapter build a new view; its thumbnail must share its
        // top-left colour with the full image at position 2.
        ImageView item = (ImageView) gallery.getAdapter().getView(2, null, gallery);
        assertEquals(colourOf(activity, 2), ((BitmapDrawable) item.getDrawable()).getBitmap().getPixel(0, 0));
        // These are the set, save and share buttons the other tests click.
        for (int id : new int[]{R.id.racist, R.id.compress, R.id.carlton}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void selectingAnItemDecodesItsFullImageIntoThePreviewAndTheNewestWins() throws Exception {
        WallpaperActivity activity = launch().get();
        Gallery gallery = activity.findViewById(R.id.dunlop);
        ImageView preview = activity.findViewById(R.id.vaginal);
        // At launch the preview shows position 0.
        awaitPreview(preview, colourOf(activity, 0));

        // Two selections in quick succession; only the later one, position 3, may end up in the
        // preview.
        activity.onItemSelected(gallery, null, 1, 1);
        activity.onItemSelected(gallery, null, 3, 3);
        awaitPreview(preview, colourOf(activity, 3));
        // The pause and extra idle give a late decode for position 1 time to land; the preview
        // must still show position 3 afterwards.
        Thread.sleep(100);
        idle();
        assertEquals(colourOf(activity, 3), previewColour(preview));
    }

    @Test
    public void setSetsTheWallpaperAndOpensTheResultScreen() {
        WallpaperActivity activity = launch().get();
        activity.findViewById(R.id.racist).performClick();

        // The shadow records the bitmap set for FLAG_SYSTEM, which must be the full image at
        // position 0.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(colourOf(activity, 0), wallpaper.getPixel(0, 0));
        obedience result = follow(activity, obedience.class);
        assertEquals(setting("ringer"), text(result, R.id.perumal));
        // The launch reset macon to 0, so one set raises it to 1.
        assertEquals(1, prefs().getLong("macon", 0));
    }

    @Test
    public void saveAsksForStorageAndOnGrantCopiesTheImageToDownloads() throws Exception {
        WallpaperActivity activity = launch().get();
        activity.findViewById(R.id.compress).performClick();
        assertEquals(WRITE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // A denial writes nothing; the Downloads directory may not even exist, so list can return
        // null.
        activity.onRequestPermissionsResult(0, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String[] none = downloads.list();
        assertTrue(none == null || none.length == 0);
        // The first started intent after the denial is taken without being checked, and no further
        // intent may follow it.
        shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(WRITE);
        activity.onRequestPermissionsResult(0, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});

        // After the grant, exactly one file is expected, named after the resource and equal byte
        // for byte to the raw resource, so it is copied rather than re-encoded.
        File[] saved = downloads.listFiles();
        assertEquals(1, saved.length);
        String name = activity.getResources().getStringArray(R.array.shit)[0];
        assertTrue(saved[0].getName().contains(name));
        int id = activity.getResources().getIdentifier(name, setting("abhijaya"), activity.getPackageName());
        byte[] image;
        try (InputStream raw = activity.getResources().openRawResource(id)) {
            image = raw.readAllBytes();
        }
        assertArrayEquals(image, Files.readAllBytes(saved[0].toPath()));
        // The copy is also registered as the first insert into the external images table, with its
        // absolute path among the values.
        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        ContentValues values = insert.getContentValues();
        assertTrue(values.toString().contains("=" + saved[0].getAbsolutePath()));
        obedience result = follow(activity, obedience.class);
        assertTrue(text(result, R.id.perumal).endsWith(saved[0].getName()));

        // A second save with the file already present must leave its bytes alone and add no second
        // insert.
        activity.findViewById(R.id.compress).performClick();
        assertArrayEquals(image, Files.readAllBytes(saved[0].toPath()));
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void shareWritesAPngToTheCacheAndSharesItThroughTheFileProvider() throws Exception {
        WallpaperActivity activity = launch().get();
        shadowOf(activity.getApplication()).grantPermissions(WRITE);
        activity.findViewById(R.id.carlton).performClick();

        // The chooser wraps the SEND intent, whose stream URI uses the package name as its
        // FileProvider authority.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName(), uri.getAuthority());
        assertEquals("image/png", send.getType());
        // The shared file sits in the cache directory under the folder named by culinary, and its
        // PNG must decode to the image at position 0.
        File shared = new File(new File(activity.getCacheDir(), setting("culinary")), uri.getLastPathSegment());
        byte[] png = Files.readAllBytes(shared.toPath());
        assertEquals(colourOf(activity, 0), BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0));
    }

    private static int previewColour(ImageView preview) {
        return ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /**
     * The decode happens off the main thread and is delivered through the main looper, so this
     * polls up to 250 times with 20 ms sleeps, about five seconds, before failing.
     */
    private static void awaitPreview(ImageView preview, int colour) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            idle();
            if (preview.getDrawable() != null && previewColour(preview) == colour) {
                return;
            }
            Thread.sleep(20);
        }
        fail("the preview never showed the selected image");
    }
}
