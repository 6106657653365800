/*
 * Calls AdManager's static API directly against a launched gallery screen. The tests check the
 * counting gates, which network shows an ad at once and which goes through the postcards screen
 * first, and how readiness and destroy follow the activity that loaded the ad. Each test picks a
 * network by passing one of the app's stored settings to setNetworkName, runs idle so the fake ad
 * loads complete, and reads the per-placement counters back.
 */
package com.hd.Eaglewallpaper.eagle.birdwallpaper.beautifuleaglepictures.wallpaper;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdManagerTest extends AppTestBase {

    /** A started screen of another class than the gallery. */
    private static Activity otherScreen() {
        return Robolectric.buildActivity(postcards.class).setup().get();
    }

    @Test
    public void shouldShowAdWaitsForTheOffsetThenEveryIntervalUnderTheCap() {
        WallpaperActivity activity = launch().get();
        // Stores 5 under anu followed by the placement name, the same key scheme GalleryTest reads
        // the launch-time value from.
        prefs().edit().putLong("anuP", 5).commit();
        boolean[] shown = new boolean[7];
        for (int i = 0; i < shown.length; i++) {
            // The arguments after the placement are offset 2, interval 3 and cap 6: calls 1 and 2
            // fall in the offset, call 3 shows, call 6 shows three calls later, and call 7 is
            // refused.
            shown[i] = AdManager.shouldShowAd(activity, "P", 2L, 3L, 6L);
        }
        assertArrayEquals(new boolean[]{false, false, true, false, false, true, false}, shown);
        // Seven calls on P have already been made, so a cap of 5 refuses this one even though an
        // offset of 0 and an interval of 1 would pass it.
        assertFalse(AdManager.shouldShowAd(activity, "P", 0L, 1L, 5L));
    }

    @Test
    public void initWithANonNumericRequestCodeStillKeysTheDailyCounts() {
        Activity screen = otherScreen();
        // A request code that is not a number; init must still finish and leave the count for P
        // readable as 0.
        prefs().edit().putString("batman", "x").commit();
        AdManager.init(screen);
        assertEquals(0, AdManager.getShownCount(screen, "P"));
    }

    @Test
    public void admobPrimaryIsShownOnLoadAndAltWaitsForThePostcardsResult() {
        WallpaperActivity activity = launch().get();
        // The name is passed upper-cased and the ad still shows, so the network match does not
        // depend on case.
        AdManager.setNetworkName(setting("airline").toUpperCase());
        AdManager.loadInterstitial("key", activity, 0L, "P");
        // Nothing is counted until idle runs the load callback; then the show counts under P and
        // under the key held in europa, and uttiya takes the notable value.
        assertEquals(0, AdManager.getShownCount(activity, "P"));
        idle();
        assertEquals(1, AdManager.getShownCount(activity, "P"));
        assertEquals(1, AdManager.getShownCount(activity, setting("europa")));
        assertEquals(setting("notable"), setting("uttiya"));

        assertFalse(AdManager.isAdReady(activity));
        AdManager.loadInterstitialAlt("key", activity, "A");
        idle();
        assertTrue(AdManager.isAdReady(activity));
        Activity other = otherScreen();
        // Readiness belongs to the activity that loaded the alt ad, so another screen is not ready
        // and showAd on it counts nothing.
        assertFalse(AdManager.isAdReady(other));
        AdManager.showAd(other, 0, "A");
        assertEquals(0, AdManager.getShownCount(activity, "A"));

        // A non-zero id starts postcards for a result with the id as the resemble extra and counts
        // the show at once; uttiya becomes notable only on RESULT_OK, and a cancel leaves it
        // untouched.
        AdManager.showAd(activity, 3000, "A");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(postcards.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3000, started.intent.getLongExtra("resemble", 0));
        assertEquals(1, AdManager.getShownCount(activity, "A"));
        prefs().edit().putString("uttiya", "").commit();
        activity.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals("", setting("uttiya"));
        activity.onActivityResult(started.requestCode, Activity.RESULT_OK, null);
        assertEquals(setting("notable"), setting("uttiya"));

        AdManager.destroy(activity);
        assertFalse(AdManager.isAdReady(activity));
    }

    @Test
    public void facebookAltIsPreloadedShownAtOnceAndDestroyed() {
        WallpaperActivity activity = launch().get();
        AdManager.setNetworkName(setting("adding"));
        AdManager.loadInterstitialAlt("key", activity, "A");
        assertFalse(AdManager.isAdReady(activity));
        idle();
        assertTrue(AdManager.isAdReady(activity));

        // This network shows the preloaded alt ad directly: no screen is started, yet the show is
        // counted and the marker is set.
        AdManager.showAd(activity, 0, "A");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, AdManager.getShownCount(activity, "A"));
        assertEquals(setting("notable"), setting("uttiya"));

        AdManager.destroy(activity);
        assertFalse(AdManager.isAdReady(activity));
    }

    @Test
    public void unityPlaysThePrimaryThroughAndReadiesTheAlt() {
        WallpaperActivity activity = launch().get();
        AdManager.setNetworkName(setting("xiii"));
        // The key is two parts joined by #; after idle the primary plays through and is recorded
        // in the click counts under P and under europa's key.
        AdManager.loadInterstitial("game#primary", activity, 0L, "P");
        idle();
        assertEquals(1, AdManager.getClickCount(activity, "P"));
        assertEquals(1, AdManager.getClickCount(activity, setting("europa")));

        AdManager.loadInterstitialAlt("game#alt", activity, "A");
        assertFalse(AdManager.isAdReady(activity));
        idle();
        assertTrue(AdManager.isAdReady(activity));
    }
}
