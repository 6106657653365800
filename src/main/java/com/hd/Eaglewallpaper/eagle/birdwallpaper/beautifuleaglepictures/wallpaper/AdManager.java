/*
 * Shows interstitial ads from AdMob, Facebook Audience Network or Unity Ads, picking the network
 * by comparing the name set through setNetworkName with network names that init reads from the
 * "putative" shared preferences. There are two load paths. loadInterstitial displays its ad as
 * soon as it loads, while loadInterstitialAlt only preloads an Alt ad, which isAdReady checks and
 * showAd later displays. Both show paths raise daily per-placement impression counters, and they
 * may first open the postcards activity, whose OK result comes back through onActivityResult to
 * showLoadedAd. All state sits in static fields and that preferences file, so init and
 * setNetworkName have to run before loading or showing; otherwise these calls end in their catch
 * blocks.
 */
package com.hd.Eaglewallpaper.eagle.birdwallpaper.beautifuleaglepictures.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class AdManager {

    /**
     * Incremented by every load call, whichever network matches, and reset only by init; isAdReady
     * answers false while it is 0.
     */
    private static int loadCount;
    /**
     * Primary Facebook ad from loadInterstitial, shown from its own onAdLoaded; showLoadedAd also
     * shows it when fromAdLoad is true.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    private static InterstitialAd admobInterstitial;
    /**
     * Unity ids split from a "gameId#placementId" key: the plain pair comes from loadInterstitial,
     * the Alt pair from loadInterstitialAlt; both are reset to "" before every parse.
     */
    public static String unityPlacementIdAlt = "";
    public static String unityGameId = "";
    public static String unityPlacementId = "";
    public static String unityGameIdAlt = "";
    public static String currentPlacement;
    /**
     * Activity passed to the latest load call; isAdReady and showAd compare its local class name
     * with the caller's, and Unity initialize and show run against it.
     */
    private static Activity currentActivity;
    private static AdRequest adRequest;
    /**
     * Read once in init; both show paths start postcards with it, and onActivityResult only reacts
     * to this same code.
     */
    private static int requestCode;
    private static Activity requestActivity;
    /**
     * Set only inside showAd; isAdReady and showLoadedAd toast with it.
     */
    private static Context applicationContext;
    /**
     * Activity from the latest load call, used for the toasts raised by load callbacks and by
     * showAdAfterLoad.
     */
    private static Context appContext;
    /**
     * Reassigned by nearly every method to the "putative" file of whichever activity is at hand;
     * the ad callbacks read whatever value it holds when they fire.
     */
    private static SharedPreferences prefs;
    /**
     * Network names read by init; networkName must equal one of them exactly, after its own
     * lowercasing, for any ad work to happen.
     */
    private static String facebookNetworkName;
    private static String admobNetworkName;
    private static String unityNetworkName;
    private static String networkName;
    private static String empty;
    /**
     * True after showAdAfterLoad and false after showAd; showLoadedAd uses it to choose between
     * the primary ad and the Alt ad.
     */
    private static boolean fromAdLoad;
    private static String dateDash;
    /**
     * Appended to logged and toasted load errors.
     */
    private static String logSuffix;
    /**
     * String fallback used when the "batman" request code is missing.
     */
    private static String defaultNumber;
    /**
     * Placement of the latest loadInterstitial call, used as the key suffix when its clicks are
     * counted.
     */
    public static String adPlacement;
    public static String metricPlacement;
    /**
     * Placement of the latest loadInterstitialAlt call, used as the key suffix when Alt clicks are
     * counted.
     */
    public static String placementAlt;
    public static InterstitialAd admobInterstitialAlt;
    private static com.facebook.ads.InterstitialAd facebookInterstitialAlt;

    public static void setNetworkName(String network) {
        // Only the argument is lowercased, so a stored network name that contains capitals can
        // never match.
        networkName = network.toLowerCase();
    }

    public static void init(Activity activity) {
        // After a first run facebookNetworkName holds at least "", never null, so later calls
        // return here and do not pick up changed preferences.
        if (AdManager.facebookNetworkName != null) {
            return;
        }
        AdManager.prefs = activity.getSharedPreferences("putative", Context.MODE_PRIVATE);
        AdManager.loadCount = 0;
        // Must be set before any counter key is built, because every date key is made by replacing
        // dateDash with empty.
        AdManager.empty = "";
        AdManager.logSuffix = AdManager.prefs.getString("leaves", AdManager.empty);
        AdManager.defaultNumber = AdManager.prefs.getString("blades", AdManager.empty);
        AdManager.facebookNetworkName = AdManager.prefs.getString("adding", AdManager.empty);
        AdManager.admobNetworkName = AdManager.prefs.getString("airline", AdManager.empty);
        AdManager.unityNetworkName = AdManager.prefs.getString("xiii", AdManager.empty);
        // The code is read from "batman", falling back to the "blades" string. If neither parses
        // as an int, the code stays 0 and init still completes.
        try {
            AdManager.requestCode = Integer.parseInt(AdManager.prefs.getString("batman", AdManager.defaultNumber));
        } catch (NumberFormatException e) {
            AdManager.requestCode = 0;
        }
        // dateDash is assigned last; getShownCount and the counter code need both it and empty, so
        // calling them before init fails.
        AdManager.dateDash = "-";
    }

    public static long getShownCount(Activity activity, String placement) {

        // Daily counter key: prefix + date without dashes + placement
        String key = "pasadena" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, empty) + placement;
        // Keys from earlier days are never read again; java.sql.Date formats the current time as
        // yyyy-mm-dd in the default time zone, so the count starts over at local midnight.
        prefs = activity.getSharedPreferences("putative", Context.MODE_PRIVATE);
        // Returns 0 when nothing has been counted today for this placement.
        return prefs.getLong(key, 0);

    }

    /**
     * Today's count of clicks, app exits and finished Unity ads, keyed like getShownCount but
     * with the "researched" prefix.
     */
    public static long getClickCount(Activity activity, String placement) {

        String key = "researched" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, empty) + placement;
        // Same day rollover as getShownCount; only the prefix differs.
        prefs = activity.getSharedPreferences("putative", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);

    }

    // Counts each call and allows an ad after the offset, every interval calls, while under the cap
    public static Boolean shouldShowAd(Activity activity, String placement, Long offset, Long followingInterval, Long dailyCap) {

        // The "cylinders" counter has no date in its key, so it keeps growing across days. It is
        // saved with apply before the decision, even when the answer is false.
        prefs = activity.getSharedPreferences("putative", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        String key = "cylinders" + placement;
        long current = prefs.getLong(key, 0);
        current++;
        editor.putLong(key, current);
        editor.apply();

        prefs = activity.getSharedPreferences("putative", Context.MODE_PRIVATE);
        String capKey = "anu" + placement;
        long capValue = prefs.getLong(capKey, 0);
        // Example with offset 2 and followingInterval 3: calls 1 and 2 fail the first test, call 3
        // gives interval 0 and returns true, calls 4 and 5 give 1 and 2, and call 6 returns true
        // again.
        long interval = (current - offset) - 1;

        // The modulo only runs once current exceeds offset, so a followingInterval of 0 throws
        // ArithmeticException from that point on. The cap is read from "anu" plus the placement,
        // which this class never writes, so it stays 0 here. A null boxed argument throws during
        // unboxing.
        if ((current > offset)
                && ((interval) % followingInterval == 0)
                && (capValue < dailyCap)) {
            return true;
        }

        return false;

    }

    /**
     * Records the activity and placement, then builds and loads an ad for the matching network.
     * AdMob shows through showAdAfterLoad on load, Facebook calls show directly, and Unity shows
     * once its placement is ready. Any exception is printed, and it is toasted when the
     * "mechanisms" flag is on.
     */
    public static void loadInterstitial(final String key, Activity activity, final Long value, final String placement) {
        prefs = activity.getSharedPreferences("putative", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            appContext = activity;
            adPlacement = placement;
            currentPlacement = placement;
            // Counted before the network check, so a name that matches nothing still makes
            // isAdReady pass its loadCount test.
            loadCount++;
            if (networkName.equals(admobNetworkName)) {
                admobInterstitial = new InterstitialAd(activity);
                admobInterstitial.setAdUnitId(key);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {

                    public void onAdLoaded() {
                        if (admobInterstitial != null) {
                            // value decides in showAdAfterLoad whether postcards opens first; 0
                            // shows the ad at once.
                            showAdAfterLoad(currentActivity, value, placement);
                        }
                    }

                    public void onAdFailedToLoad(int i) {
                        System.out.println(i + logSuffix);
                        // "mechanisms" acts as a debug switch that turns logged errors into
                        // visible toasts throughout the class.
                        if (prefs.getBoolean("mechanisms", false)) {
                            Toast.makeText(appContext, i + logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdClosed() {

                    }

                    // Counts a click twice: once under the placement and once under the name
                    // stored in "europa". When the two names are equal, both puts read the same
                    // saved value and the last one wins, so the count rises by 1, not 2.
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor edit = AdManager.prefs.edit();
                        String s = new java.sql.Date(System.currentTimeMillis()).toString();
                        String r = "researched" + s.replace(dateDash, empty) + adPlacement;
                        edit.putLong(r, prefs.getLong(r, 0) + 1);
                        String ra = "researched" + s.replace(dateDash, empty) + prefs.getString("europa", empty);
                        edit.putLong(ra, prefs.getLong(ra, 0) + 1);
                        edit.apply();
                        // Re-fetched from the load activity after apply, so the next reads use
                        // that activity's context.
                        prefs = currentActivity.getSharedPreferences("putative", Context.MODE_PRIVATE);
                    }

                    public void onAdOpened() {

                    }

                });
                admobInterstitial.loadAd(adRequest);
            }
            else if (networkName.equals(facebookNetworkName)) {
                // The key is used directly as the Facebook placement id.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, key);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {

                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    public void onInterstitialDismissed(Ad ad) {
                    }

                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("mechanisms", false)) {
                            Toast.makeText(appContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdLoaded(Ad ad) {
                        if (facebookInterstitial != null) {
                            // Shown without showAdAfterLoad, so this path neither raises the
                            // impression counters nor opens postcards, and value is ignored.
                            facebookInterstitial.show();
                        }
                    }

                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor edit = AdManager.prefs.edit();
                        String s = new java.sql.Date(System.currentTimeMillis()).toString();
                        String r = "researched" + s.replace(dateDash, empty) + adPlacement;
                        edit.putLong(r, prefs.getLong(r, 0) + 1);
                        String ra = "researched" + s.replace(dateDash, empty) + prefs.getString("europa", empty);
                        edit.putLong(ra, prefs.getLong(ra, 0) + 1);
                        edit.apply();
                        prefs = currentActivity.getSharedPreferences("putative", Context.MODE_PRIVATE);
                    }

                    public void onLoggingImpression(Ad ad) {

                    }

                });
                facebookInterstitial.loadAd();

            }
            else if (networkName.equals(unityNetworkName)) {
                // Unity key format: gameId#placementId
                String[] split = key.split("#");
                AdManager.unityGameId = "";
                AdManager.unityPlacementId = "";
                // Any key without exactly one '#' leaves both ids empty and only toasts the
                // "designated" text in debug mode.
                if (split.length == 2) {
                    AdManager.unityGameId = split[0];
                    AdManager.unityPlacementId = split[1];
                    // If the placement is already ready, nothing is initialized or shown here;
                    // showLoadedAd can show it later.
                    if (!UnityAds.isReady(AdManager.unityPlacementId)) {
                        UnityAds.initialize(currentActivity, AdManager.unityGameId, new IUnityAdsListener() {
                            public void onUnityAdsReady(String s) {
                                // The ready callback fires for each placement that becomes ready;
                                // only the parsed one is shown.
                                if (s.equals(AdManager.unityPlacementId)) {
                                    UnityAds.show(currentActivity, AdManager.unityPlacementId);
                                }
                            }

                            public void onUnityAdsStart(String s) {

                            }

                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // Both COMPLETED and ERROR raise the click counters; SKIPPED
                                // changes nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor edit = AdManager.prefs.edit();
                                    String s2 = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String s3 = "researched" + s2.replace(dateDash, empty) + adPlacement;
                                    edit.putLong(s3, prefs.getLong(s3, 0) + 1);
                                    String s4 = "researched" + s2.replace(dateDash, empty) + prefs.getString("europa", empty);
                                    edit.putLong(s4, prefs.getLong(s4, 0) + 1);
                                    edit.apply();
                                    prefs = currentActivity.getSharedPreferences("putative", Context.MODE_PRIVATE);
                                }
                                else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor edit = AdManager.prefs.edit();
                                    String s2 = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String s3 = "researched" + s2.replace(dateDash, empty) + adPlacement;
                                    edit.putLong(s3, prefs.getLong(s3, 0) + 1);
                                    String s4 = "researched" + s2.replace(dateDash, empty) + prefs.getString("europa", empty);
                                    edit.putLong(s4, prefs.getLong(s4, 0) + 1);
                                    edit.apply();
                                    prefs = currentActivity.getSharedPreferences("putative", Context.MODE_PRIVATE);
                                }
                            }

                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("mechanisms", false)) {
                                    Toast.makeText(appContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("mechanisms", false));
                    }
                }
                else if (prefs.getBoolean("mechanisms", false)) {
                    Toast.makeText(appContext, prefs.getString("designated", empty), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception ex) {
            System.out.println(ex.getMessage());
            if (prefs.getBoolean("mechanisms", false)) {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads only: the ready and loaded callbacks are empty, so the Alt ad waits for isAdReady
     * and showAd. Clicks are counted under placementAlt, and a network name that matches nothing
     * toasts the "designated" text in debug mode.
     */
    public static void loadInterstitialAlt(String key, final Activity activity, String placement) {
        prefs = activity.getSharedPreferences("putative", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            appContext = activity;
            AdManager.placementAlt = placement;
            currentPlacement = placement;
            // Shares the counter with loadInterstitial, so either kind of load satisfies
            // isAdReady's first test.
            loadCount++;

            if (networkName.equals(admobNetworkName)) {
                admobInterstitialAlt = new InterstitialAd(activity);
                admobInterstitialAlt.setAdUnitId(key);
                adRequest = new AdRequest.Builder().build();
                admobInterstitialAlt.setAdListener(new AdListener() {

                    public void onAdLoaded() {
                    }

                    public void onAdFailedToLoad(int i) {
                        Log.e("alfa", i + logSuffix);
                        if (prefs.getBoolean("mechanisms", false)) {
                            Toast.makeText(appContext, i + logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdClosed() {
                    }

                    public void onAdLeftApplication() {
                        SharedPreferences.Editor edit = AdManager.prefs.edit();
                        String s = new java.sql.Date(System.currentTimeMillis()).toString();
                        // Same two-counter click count as loadInterstitial, keyed by placementAlt
                        // instead.
                        String r = "researched" + s.replace(dateDash, empty) + placementAlt;
                        edit.putLong(r, prefs.getLong(r, 0) + 1);
                        String ra = "researched" + s.replace(dateDash, empty) + prefs.getString("europa", empty);
                        edit.putLong(ra, prefs.getLong(ra, 0) + 1);
                        edit.apply();
                        prefs = currentActivity.getSharedPreferences("putative", Context.MODE_PRIVATE);
                    }

                    public void onAdOpened() {
                    }

                });
                admobInterstitialAlt.loadAd(adRequest);

            }
            else if (networkName.equals(facebookNetworkName)) {
                facebookInterstitialAlt = new com.facebook.ads.InterstitialAd(activity, key);
                facebookInterstitialAlt.setAdListener(new InterstitialAdListener() {

                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    public void onInterstitialDismissed(Ad ad) {
                    }

                    public void onError(Ad ad, AdError adError) {
                        Log.e("alfa", adError.getErrorMessage() + logSuffix);
                        if (prefs.getBoolean("mechanisms", false)) {
                            Toast.makeText(appContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdLoaded(Ad ad) {
                    }

                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor edit = AdManager.prefs.edit();
                        String s = new java.sql.Date(System.currentTimeMillis()).toString();
                        String r = "researched" + s.replace(dateDash, empty) + placementAlt;
                        edit.putLong(r, prefs.getLong(r, 0) + 1);
                        String ra = "researched" + s.replace(dateDash, empty) + prefs.getString("europa", empty);
                        edit.putLong(ra, prefs.getLong(ra, 0) + 1);
                        edit.apply();
                        prefs = currentActivity.getSharedPreferences("putative", Context.MODE_PRIVATE);
                    }

                    public void onLoggingImpression(Ad ad) {
                    }

                });
                facebookInterstitialAlt.loadAd();

            }
            else if (networkName.equals(unityNetworkName)) {
                String[] split = key.split("#");
                AdManager.unityGameIdAlt = "";
                AdManager.unityPlacementIdAlt = "";

                if (split.length == 2) {
                    AdManager.unityGameIdAlt = split[0];
                    AdManager.unityPlacementIdAlt = split[1];
                    // A placement that is already ready skips initialization and leaves the
                    // listener unregistered.
                    if (!UnityAds.isReady(AdManager.unityPlacementIdAlt)) {
                        UnityAds.initialize(currentActivity, AdManager.unityGameIdAlt, new IUnityAdsListener() {
                            public void onUnityAdsReady(String s) {

                            }

                            public void onUnityAdsStart(String s) {

                            }

                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // As in loadInterstitial, COMPLETED and ERROR both count as a
                                // click.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor edit = AdManager.prefs.edit();
                                    String s2 = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String s3 = "researched" + s2.replace(dateDash, empty) + placementAlt;
                                    edit.putLong(s3, prefs.getLong(s3, 0) + 1);
                                    String s4 = "researched" + s2.replace(dateDash, empty) + prefs.getString("europa", empty);
                                    edit.putLong(s4, prefs.getLong(s4, 0) + 1);
                                    edit.apply();
                                    prefs = currentActivity.getSharedPreferences("putative", Context.MODE_PRIVATE);
                                }
                                else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor edit = AdManager.prefs.edit();
                                    String s2 = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String s3 = "researched" + s2.replace(dateDash, empty) + placementAlt;
                                    edit.putLong(s3, prefs.getLong(s3, 0) + 1);
                                    String s4 = "researched" + s2.replace(dateDash, empty) + prefs.getString("europa", empty);
                                    edit.putLong(s4, prefs.getLong(s4, 0) + 1);
                                    edit.apply();
                                    prefs = currentActivity.getSharedPreferences("putative", Context.MODE_PRIVATE);
                                }
                            }

                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("mechanisms", false)) {
                                    Toast.makeText(appContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("mechanisms", false));
                    }
                }
            }
            else if (prefs.getBoolean("mechanisms", false)) {
                // Reads "designated" from a fresh handle on the activity's preferences rather than
                // from prefs.
                Toast.makeText(appContext, appContext.getSharedPreferences("putative", Context.MODE_PRIVATE).getString("designated", empty), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception ex) {
            System.out.println(ex.getMessage());
            Log.e("alfa", ex.getMessage() + logSuffix);
            if (prefs.getBoolean("mechanisms", false)) {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Checks only the Alt objects, so an ad from loadInterstitial never makes this true. It
     * returns false for a missing activity, no loads yet, a caller whose local class name differs
     * from the latest load activity, or an Alt ad that is missing or not loaded.
     */
    public static boolean isAdReady(Activity activity) {
        if (currentActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        prefs = activity.getSharedPreferences("putative", Context.MODE_PRIVATE);
        // Compares class names, so a new instance of the same activity class still passes.
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }
        try {
            boolean ready = false;
            if (loadCount == 0) {
                return false;
            }
            if (networkName.equals(admobNetworkName)) {
                if (admobInterstitialAlt == null) {
                    return false;
                }
                if (admobInterstitialAlt.isLoaded()) {
                    ready = true;
                }
            }
            else if (networkName.equals(facebookNetworkName)) {
                if (facebookInterstitialAlt == null) {
                    return false;
                }
                if (facebookInterstitialAlt.isAdLoaded()) {
                    ready = true;
                }
            }
            else if (networkName.equals(unityNetworkName)) {
                // Clears the primary Unity ids as a side effect before checking only the Alt
                // placement.
                unityPlacementId = "";
                unityGameId = "";
                if (UnityAds.isReady(AdManager.unityPlacementIdAlt)) {
                    ready = true;
                }
            }
            else if (prefs.getBoolean("mechanisms", false)) {
                Toast.makeText(applicationContext, prefs.getString("designated", empty), Toast.LENGTH_LONG).show();
            }
            // Stays false when the network name matches nothing, after an optional debug toast.
            return ready;
        }
        catch (Exception ex) {
            Log.e("alfa", ex.getMessage() + logSuffix);
            if (prefs.getBoolean("mechanisms", false)) {
                Toast.makeText(applicationContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Clears fromAdLoad so showLoadedAd picks the Alt ad. If the caller's class differs from the
     * load activity, nothing is counted or shown. Otherwise impressions are counted first; a
     * non-zero value opens postcards and the ad waits for an OK result, while 0 shows it at once.
     */
    public static void showAd(Activity activity, long value, String placement) {
        prefs = activity.getSharedPreferences("putative", Context.MODE_PRIVATE);
        fromAdLoad = false;
        try {
            requestActivity = activity;
            applicationContext = activity.getApplicationContext();
            // A null currentActivity, when no load has happened, throws here and ends in the catch
            // block.
            if (!currentActivity.getLocalClassName().equals(requestActivity.getLocalClassName())) {
                if (prefs.getBoolean("mechanisms", false)) {
                    Toast.makeText(applicationContext, prefs.getString("omraoumrao", empty), Toast.LENGTH_LONG).show();
                }
            }
            else {
                AdManager.metricPlacement = placement;
                SharedPreferences.Editor edit = AdManager.prefs.edit();
                String s = new java.sql.Date(System.currentTimeMillis()).toString();
                String p = "pasadena" + s.replace(dateDash, empty) + placement;
                // Raises the impression count under the placement and under the "europa" name;
                // equal names give one increment, as with clicks.
                edit.putLong(p, prefs.getLong(p, 0) + 1);
                String pp = "pasadena" + s.replace(dateDash, empty) + prefs.getString("europa", empty);
                edit.putLong(pp, prefs.getLong(pp, 0) + 1);
                edit.apply();
                prefs = activity.getSharedPreferences("putative", Context.MODE_PRIVATE);
                if (value != 0) {
                    Intent intent = new Intent(applicationContext, postcards.class);
                    intent.putExtra("resemble", value);
                    String s2 = prefs.getString("arrests", empty);
                    intent.putExtra("arrests", s2);
                    // Started from the caller; only RESULT_OK with requestCode reaching
                    // onActivityResult goes on to show the ad.
                    requestActivity.startActivityForResult(intent, requestCode);
                }
                else {
                    showLoadedAd();
                }
            }
        }
        catch (Exception ex) {
            Log.e("alfa", ex.getMessage() + logSuffix);
            if (prefs.getBoolean("mechanisms", false)) {
                Toast.makeText(applicationContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called from the AdMob load listener. It sets fromAdLoad so showLoadedAd picks the primary
     * ad, and, unlike showAd, it makes no activity-class check.
     */
    public static void showAdAfterLoad(Activity activity, long value, String placement) {
        prefs = activity.getSharedPreferences("putative", Context.MODE_PRIVATE);
        fromAdLoad = true;
        try {
            AdManager.metricPlacement = placement;
            SharedPreferences.Editor edit = AdManager.prefs.edit();
            String s = new java.sql.Date(System.currentTimeMillis()).toString();
            String p = "pasadena" + s.replace(dateDash, empty) + placement;
            edit.putLong(p, prefs.getLong(p, 0) + 1);
            String pp = "pasadena" + s.replace(dateDash, empty) + prefs.getString("europa", empty);
            edit.putLong(pp, prefs.getLong(pp, 0) + 1);
            edit.apply();
            prefs = activity.getSharedPreferences("putative", Context.MODE_PRIVATE);
            if (value != 0) {
                // Stores the "dramatic" text under "uttiya" before postcards opens; showLoadedAd
                // later overwrites it with "notable".
                prefs.edit().putString("uttiya", prefs.getString("dramatic", empty)).apply();
                Intent intent = new Intent(appContext, postcards.class);
                intent.putExtra("resemble", value);
                String s2 = prefs.getString("arrests", empty);
                intent.putExtra("arrests", s2);
                // Uses the load-time activity and context, not the activity argument, to start
                // postcards.
                currentActivity.startActivityForResult(intent, requestCode);
            }
            else {
                showLoadedAd();
            }
        }
        catch (Exception ex) {
            if (prefs.getBoolean("mechanisms", false)) {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * AdMob ads are only dropped, while Facebook ads are destroyed but stay referenced; Unity
     * needs no cleanup here. It is the only method that tolerates a null networkName.
     */
    public static void destroy(Activity activity) {
        try {
            if (networkName != null) {
                if (networkName.equals(admobNetworkName)) {
                    if (admobInterstitialAlt != null) {
                        admobInterstitialAlt = null;
                    }
                    if (admobInterstitial != null) {
                        admobInterstitial = null;
                    }
                }
                else if (networkName.equals(facebookNetworkName)) {
                    if (facebookInterstitialAlt != null) {
                        facebookInterstitialAlt.destroy();
                    }
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                    }
                }
                else if (!networkName.equals(unityNetworkName)) {
                    if (prefs.getBoolean("mechanisms", false)) {
                        Toast.makeText(activity, prefs.getString("designated", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        catch (Exception ex) {
            Log.e("alfa", ex.getMessage());
            if (prefs.getBoolean("mechanisms", false)) {
                Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Any result other than RESULT_OK from the postcards screen skips the ad.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match; a different request code leaves the ad unshown.
        if (requestCode == AdManager.requestCode && resultCode == Activity.RESULT_OK) {
            showLoadedAd();
        }
    }

    /**
     * Shows the primary ad when fromAdLoad is true, otherwise the Alt ad, first storing the
     * "notable" text under "uttiya". A missing AdMob or Facebook ad shows nothing, while Unity is
     * asked to show without a readiness check.
     */
    static void showLoadedAd() {
        try {
            // Uses prefs as left by the latest call, so this method needs some earlier call to
            // have set it.
            String s = prefs.getString("notable", empty);
            if (networkName.equals(admobNetworkName)) {
                if (fromAdLoad) {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("uttiya", s).apply();
                        admobInterstitial.show();
                    }
                }
                else if (admobInterstitialAlt != null) {
                    prefs.edit().putString("uttiya", s).apply();
                    admobInterstitialAlt.show();
                }
            }
            else if (networkName.equals(facebookNetworkName)) {

                if (fromAdLoad) {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("uttiya", s).apply();
                        facebookInterstitial.show();
                    }
                }
                else if (facebookInterstitialAlt != null) {
                    prefs.edit().putString("uttiya", s).apply();
                    facebookInterstitialAlt.show();
                }
            }
            else if (networkName.equals(unityNetworkName)) {
                if (fromAdLoad) {
                    prefs.edit().putString("uttiya", s).apply();
                    UnityAds.show(currentActivity, AdManager.unityPlacementId);
                }
                else {
                    prefs.edit().putString("uttiya", s).apply();
                    UnityAds.show(currentActivity, AdManager.unityPlacementIdAlt);
                }
            }
            else if (prefs.getBoolean("mechanisms", false)) {
                // Reached only when the network name matches none of the three.
                Toast.makeText(applicationContext, prefs.getString("designated", empty), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception ex) {
            Log.e("alfa", ex.getMessage());
            if (prefs.getBoolean("mechanisms", false)) {
                Toast.makeText(applicationContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

}
