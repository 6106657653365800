/*
 * Covers the settings sync at launch. With an empty database the app uploads its defaults under
 * its local stamp; a node under another stamp is downloaded and stored; offline, only the local
 * copy counts. Each test launches once so setting() has keys to read, then changes the database or
 * preferences and launches again. The mechanisms flag shows whether the stored rules were applied,
 * and ad lines in kaiser21 and kaiser22 show which placement the gallery serves.
 */
package com.hd.Eaglewallpaper.eagle.birdwallpaper.beautifuleaglepictures.wallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Gallery;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RemoteSettingsTest extends AppTestBase {

    private static AppConfig tokenConfig() {
        AppConfig config = openConfig();
        // The value stored under atralarasu, which the app treats as a matching token, unlike the
        // empty tennis of openConfig.
        config.tennis = setting("atralarasu");
        return config;
    }

    private static boolean diagnostics() {
        return prefs().getBoolean("mechanisms", false);
    }

    @Test
    public void emptyDatabaseGetsTheDefaultsUnderTheLocalStampAndTheRulesApply() {
        launch();
        StampedConfig uploaded = remote();
        // The upload carries the local solo stamp and the default workspace held in parsons.
        assertEquals(prefs().getLong("solo", 0), uploaded.what);
        assertEquals(Long.parseLong(setting("parsons")), uploaded.shelters.workspace);

        // With the node removed and the token config stored locally, the next launch is expected
        // to apply the local rules and set the flag.
        storeLocally(tokenConfig());
        remoteNode().setValue(null);
        launch();
        assertTrue(diagnostics());
    }

    @Test
    public void anotherStampDownloadsTheNodeAndAppliesIt() {
        launch();
        AppConfig config = tokenConfig();
        config.workspace = 3;
        putRemote(config);
        long stamp = remote().what;
        launch();

        // The download replaces the local stamp with the remote one and stores the remote config,
        // workspace 3 included, in twisted.
        assertEquals(stamp, prefs().getLong("solo", 0));
        assertEquals(3, new Gson().fromJson(setting("twisted"), AppConfig.class).workspace);
        assertTrue(diagnostics());
    }

    @Test
    public void offlineTheRulesApplyOnlyFromARecentLocalCopy() {
        ConnectivityManager network = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the launch cannot reach the database.
        shadowOf(network).setActiveNetworkInfo(null);
        launch();
        long defaultStamp = Long.parseLong(setting("gprs"));
        storeLocally(tokenConfig());
        // If gprs held 100, a local stamp of 99 leaves the flag off, while 100 below turns it on.
        prefs().edit().putLong("solo", defaultStamp - 1).commit();
        launch();
        assertFalse(diagnostics());

        prefs().edit().putLong("solo", defaultStamp).commit();
        launch();
        assertTrue(diagnostics());
        // Nothing is uploaded while offline, so the remote node stays absent.
        assertNull(remote());
    }

    @Test
    public void galleryAdLineShowsThePrimaryAdAtLaunch() {
        launch();
        AppConfig config = openConfig();
        config.kaiser21 = adLine(setting("airline"));
        putRemote(config);
        WallpaperActivity activity = launch().get();

        // The kaiser21 line shows the primary at launch, counted under the placement held in
        // telecoms.
        assertEquals(1, AdManager.getShownCount(activity, setting("telecoms")));
        assertEquals(setting("notable"), setting("uttiya"));
    }

    @Test
    public void galleryScrollingShowsTheAltAd() {
        launch();
        AppConfig config = openConfig();
        config.kaiser22 = adLine(setting("adding"));
        // Unlike openConfig, workspace and rochak are 0 here; with these values the alt ad is
        // ready right after launch.
        config.workspace = 0;
        config.rochak = 0;
        putRemote(config);
        WallpaperActivity activity = launch().get();
        assertTrue(AdManager.isAdReady(activity));

        Gallery gallery = activity.findViewById(R.id.dunlop);
        // Repeated getView calls stand in for scrolling; the loop stops at the first counted show,
        // and exactly one is expected.
        for (int i = 0; i < 10 && AdManager.getShownCount(activity, setting("providence")) == 0; i++) {
            gallery.getAdapter().getView(0, null, gallery);
        }
        assertEquals(1, AdManager.getShownCount(activity, setting("providence")));
        assertEquals(setting("notable"), setting("uttiya"));
    }

    @Test
    public void matchingTokenTurnsOnDiagnosticsInsteadOfAdsAndAReturnLoadsTheAlt() {
        launch();
        AppConfig config = tokenConfig();
        config.kaiser21 = adLine(setting("airline"));
        config.kaiser22 = adLine(setting("airline"));
        putRemote(config);
        ActivityController<WallpaperActivity> gallery = launch();
        assertTrue(diagnostics());
        // The matching token sets the flag, and neither the primary nor the alt is loaded at
        // launch.
        assertEquals(0, AdManager.getShownCount(gallery.get(), setting("telecoms")));
        assertFalse(AdManager.isAdReady(gallery.get()));

        // A pause and resume, as on returning to the screen, loads the alt ad under the placement
        // held in providence.
        gallery.pause().resume();
        idle();
        assertTrue(AdManager.isAdReady(gallery.get()));
        assertEquals(setting("providence"), AdManager.placementAlt);
    }
}
