/*
 * Tests the screens the gallery leads to: postcards, the obedience result screen with its rating
 * prompt and its store and continue buttons, and the prognosis about screen. Most tests launch
 * once so the settings exist, then change the stored config and build a new screen so that it
 * reads the changed values. Navigation is checked through the intents the shadows record, and
 * uttiya is checked as the marker each screen leaves when shown or resumed.
 */
package com.hd.Eaglewallpaper.eagle.birdwallpaper.beautifuleaglepictures.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTestBase {

    private static AppConfig localConfig() {
        return new Gson().fromJson(setting("twisted"), AppConfig.class);
    }

    private static obedience result() {
        // A new result screen built without an intent, as opposed to one reached through the set
        // button.
        return Robolectric.buildActivity(obedience.class).setup().get();
    }

    private static Intent started(Activity activity) {
        // Takes the next started intent off the shadow's queue; it is null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void postcardsShowsItsTextForItsTimeThenReturnsOk() {
        launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), postcards.class)
                .putExtra("resemble", 2000L).putExtra("arrests", "Wait");
        // The timer starts at some point during setup, so its start lies between before and after.
        long before = SystemClock.elapsedRealtime();
        postcards screen = Robolectric.buildActivity(postcards.class, intent).setup().get();
        long after = SystemClock.elapsedRealtime();
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Wait", ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals(setting("dramatic"), setting("uttiya"));

        // Advancing by before+1999-after ends before the earliest possible deadline, so the screen
        // is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(before + 1999 - after));
        assertFalse(screen.isFinishing());
        // The two advances add up to exactly 2000 ms past after, which is at or beyond any
        // possible deadline, so the screen has finished with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(after - before + 1));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void resultScreenShowsItsTextsAndAsksForARatingWithOneCentredButton() {
        WallpaperActivity gallery = launch().get();
        AppConfig config = localConfig();
        // undertake 0 and hands set to prescribe give the variant where the rating button is
        // centred and the continue button ladyboys is hidden.
        config.undertake = 0;
        config.hands = setting("prescribe");
        storeLocally(config);
        gallery.findViewById(R.id.racist).performClick();
        obedience result = follow(gallery, obedience.class);

        assertEquals(setting("ringer"), text(result, R.id.perumal));
        assertEquals(setting("show"), text(result, R.id.ramesh));
        assertEquals(setting("edge"), text(result, R.id.nickelback));
        assertEquals(setting("american"), text(result, R.id.honduras));
        assertEquals(View.VISIBLE, result.findViewById(R.id.reasons).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.ladyboys).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) result.findViewById(R.id.nickelback).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        // Reaching this screen through the set button leaves chanyana at 1.
        assertEquals(1, prefs().getLong("chanyana", 0));

        config.hands = "";
        storeLocally(config);
        result = result();
        assertEquals(View.VISIBLE, result.findViewById(R.id.reasons).getVisibility());
        // With hands empty the continue button shows the normal text, and a screen built directly
        // leaves chanyana at 1.
        assertEquals(setting("normal"), text(result, R.id.ladyboys));
        assertEquals(View.VISIBLE, result.findViewById(R.id.ladyboys).getVisibility());
        assertEquals(1, prefs().getLong("chanyana", 0));

        // With chanyana at 5 the honduras text becomes snow and the reasons view is hidden.
        prefs().edit().putLong("chanyana", 5).commit();
        result = result();
        assertEquals(setting("snow"), text(result, R.id.honduras));
        assertEquals(View.GONE, result.findViewById(R.id.reasons).getVisibility());
    }

    @Test
    public void storeButtonOpensTheStorePageOnceThenTheLinkOrTheAboutScreen() {
        String app = launch().get().getPackageName();
        obedience result = result();
        result.findViewById(R.id.nickelback).performClick();
        // With no store app installed, the first click opens the link built from burger and the
        // package name, and sets iron to 1.
        assertEquals(setting("burger") + app, started(result).getDataString());
        assertEquals(1, prefs().getLong("iron", 0));

        prefs().edit().putLong("iron", 0).commit();
        // After iron is reset and a store is registered for the injury link, the click targets
        // that store's package.
        installStoreFor(setting("injury") + app);
        result = result();
        result.findViewById(R.id.nickelback).performClick();
        Intent store = started(result);
        assertEquals(setting("damage"), store.getComponent().getPackageName());
        assertEquals(setting("injury") + app, store.getDataString());
        // iron is now set, so a second click opens the about screen instead of the store.
        result.findViewById(R.id.nickelback).performClick();
        follow(result, prognosis.class);

        AppConfig config = localConfig();
        // Once elumalai is set to allegiance, a click with iron set opens the anwar and habitats
        // link with every flag bit from aiming, and sets uttiya to eight.
        config.elumalai = setting("allegiance");
        storeLocally(config);
        result = result();
        result.findViewById(R.id.nickelback).performClick();
        Intent link = started(result);
        assertEquals(setting("anwar") + setting("habitats"), link.getDataString());
        int flags = Integer.parseInt(setting("aiming"));
        assertEquals(flags, link.getFlags() & flags);
        assertEquals(setting("eight"), setting("uttiya"));
    }

    @Test
    public void continueButtonShowsTheAltAdOrClosesAndCloseCloses() {
        launch();
        obedience result = result();
        // With no ad line stored, continue simply finishes the screen.
        result.findViewById(R.id.ladyboys).performClick();
        assertTrue(result.isFinishing());

        AppConfig config = localConfig();
        config.kaiser32 = adLine(setting("airline"));
        storeLocally(config);
        // kaiser32 now holds an ad line and closing is true; the idle after building lets the ad
        // load before the click.
        prefs().edit().putBoolean("closing", true).commit();
        result = result();
        idle();
        result.findViewById(R.id.ladyboys).performClick();
        assertFalse(result.isFinishing());
        assertEquals(1, AdManager.getShownCount(result, setting("onion")));
        // lipid closes the screen even while the ad flow is running.
        result.findViewById(R.id.lipid).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void onReturnTheMarkerDecidesWhetherTheResultScreenStays() {
        launch();
        ActivityController<obedience> result = Robolectric.buildActivity(obedience.class).setup();
        result.pause();
        // dramatic is the marker postcards sets; on resume it keeps the screen open and is
        // replaced with hotjobs.
        prefs().edit().putString("uttiya", setting("dramatic")).commit();
        result.resume();
        assertFalse(result.get().isFinishing());
        assertEquals(setting("hotjobs"), setting("uttiya"));

        result.pause();
        // eight is the marker the outgoing link sets; on resume it finishes the screen.
        prefs().edit().putString("uttiya", setting("eight")).commit();
        result.resume();
        assertTrue(result.get().isFinishing());
    }

    @Test
    public void aboutScreenShowsItsTextsOpensLinksSharesTheAppAndCloses() {
        // Built before any launch, with no settings stored yet, the about screen still opens
        // without finishing.
        assertFalse(Robolectric.buildActivity(prognosis.class).setup().get().isFinishing());
        String app = launch().get().getPackageName();
        prognosis about = Robolectric.buildActivity(prognosis.class).setup().get();
        assertEquals(setting("reject"), text(about, R.id.arunaroon));
        assertEquals(setting("gregory"), text(about, R.id.emporium));
        assertEquals(setting("fernando"), text(about, R.id.ling));
        assertEquals(setting("eligible"), setting("uttiya"));

        // christians opens the burger link to the app in hare, and statute opens the registered
        // store for the divers app.
        about.findViewById(R.id.christians).performClick();
        assertEquals(setting("burger") + setting("hare"), started(about).getDataString());
        installStoreFor(setting("injury") + setting("divers"));
        about.findViewById(R.id.statute).performClick();
        Intent store = started(about);
        assertEquals(setting("damage"), store.getComponent().getPackageName());
        assertEquals(setting("injury") + setting("divers"), store.getDataString());

        // The menu is inflated into a RoboMenu so the share item can be selected directly; it
        // sends the burger link to this app as plain text of type saral.
        RoboMenu menu = new RoboMenu(about);
        about.onCreateOptionsMenu(menu);
        assertTrue(about.onOptionsItemSelected(menu.findItem(R.id.action_share)));
        Intent share = started(about);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(setting("burger") + app, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(setting("saral"), share.getType());

        about.findViewById(R.id.shot).performClick();
        assertTrue(about.isFinishing());
    }
}
