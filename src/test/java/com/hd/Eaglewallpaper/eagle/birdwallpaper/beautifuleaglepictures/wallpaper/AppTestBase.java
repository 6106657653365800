/*
 * Shared harness for the Robolectric tests. It resets process-wide state before each test,
 * launches the gallery activity, and gives short access to the app's preference file, the remote
 * database node, and fixtures for configs and ad lines. Keys and constants come through setting(),
 * which reads strings the app itself stored, so most helpers need a launch to have run first;
 * before that they see empty strings. Database reads and writes finish when idle drains the main
 * looper.
 */
package com.hd.Eaglewallpaper.eagle.birdwallpaper.beautifuleaglepictures.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as its launcher does; every helper reads the settings the app itself loaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {

    /** Each test is a new process: an empty database and AdManager's static state as at start. */
    @Before
    public void newProcess() throws Exception {
        // Writing null at the root deletes the whole tree, so the first launch of every test sees
        // no remote node.
        FirebaseDatabase.getInstance().getReference("").setValue(null);
        // AdManager keeps its state in static fields, which would otherwise carry over from one
        // test to the next; each field is reset by its type.
        for (Field field : AdManager.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                if (field.getType() == int.class) {
                    field.setInt(null, 0);
                } else if (field.getType() == boolean.class) {
                    field.setBoolean(null, false);
                } else {
                    // Every other type is treated as a reference: fields whose names start with
                    // unity start as an empty string and all the rest as null.
                    field.set(null, field.getName().startsWith("unity") ? "" : null);
                }
            }
        }
    }

    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; this is the same putative file the app reads and writes, so
        // tests can seed it and inspect it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("putative", 0);
    }

    static String setting(String key) {
        // An absent key reads as an empty string, so a key the app has not written yet compares
        // equal to "".
        return prefs().getString(key, "");
    }

    static void idle() {
        // Runs every task queued on the paused main looper, which is how posted work, database
        // listeners and fake ad loads finish inside a test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<WallpaperActivity> launch() {
        // setup takes the activity through create, start and resume; the idle that follows lets
        // the work posted during startup, such as the settings sync, finish before the test looks.
        ActivityController<WallpaperActivity> controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
        idle();
        return controller;
    }

    static DatabaseReference remoteNode() {
        // The node path is the two stored settings navigate and fateen joined with nothing between
        // them.
        return FirebaseDatabase.getInstance().getReference(setting("navigate") + setting("fateen"));
    }

    /** Puts a config under a stamp unlike the local one, so that the next launch downloads it. */
    static void putRemote(AppConfig config) {
        StampedConfig node = new StampedConfig();
        // One more than the local solo stamp, so the two always differ: a local 7 gives a remote
        // 8, and an absent solo gives 1.
        node.what = prefs().getLong("solo", 0) + 1;
        node.shelters = config;
        remoteNode().setValue(node);
    }

    static StampedConfig remote() {
        // A one-element array, because the anonymous listener can only write into an effectively
        // final local.
        final StampedConfig[] node = new StampedConfig[1];
        remoteNode().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                node[0] = snapshot.getValue(StampedConfig.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // idle delivers the single event before returning; an absent node leaves the result null,
        // which is what the offline test expects.
        idle();
        return node[0];
    }

    /** A config whose gates let every ad line through and whose strings match nothing. */
    static AppConfig openConfig() {
        AppConfig config = new AppConfig();
        config.enclosures = Integer.MAX_VALUE;
        config.workspace = 1000;
        config.rochak = 1000;
        // The text fields are set to empty strings rather than left as the null Gson would omit;
        // RemoteSettingsTest swaps tennis for a matching token.
        config.tennis = "";
        config.hands = "";
        config.elumalai = "";
        return config;
    }

    static void storeLocally(AppConfig config) {
        // commit writes synchronously, so the next screen or launch that reads twisted already
        // sees this config.
        prefs().edit().putString("twisted", new Gson().toJson(config)).commit();
    }

    /** id 0: the ad is shown without the postcards screen first. */
    static String adLine(String network) {
        // In RemoteConfig's field order this gives id 0, count 5, weight Integer.MAX_VALUE,
        // threshold 5, interval 1, offset 0, type network and url key.
        return "0,5," + Integer.MAX_VALUE + ",5,1,0," + network + ",key";
    }

    static int colourOf(Activity activity, int position) {
        // Takes the name at this position in the shit array, resolves it as a resource of the type
        // named by abhijaya, decodes it and returns its top-left pixel; tests compare pixels like
        // this to tell which image a view shows.
        String name = activity.getResources().getStringArray(R.array.shit)[position];
        int id = activity.getResources().getIdentifier(name, setting("abhijaya"), activity.getPackageName());
        return BitmapFactory.decodeResource(activity.getResources(), id).getPixel(0, 0);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // This takes the next started intent off the queue and checks its class, then builds that
        // activity with the same intent so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Makes the store app named by "damage" the handler of the given link. */
    static void installStoreFor(String link) {
        // Registers an activity named Store, in the package held by damage, for ACTION_VIEW on
        // exactly this link, so a package-manager query for that link finds it.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "Store";
        info.activityInfo.packageName = setting("damage");
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = setting("damage");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), info);
    }
}
