/*
 * Lets the user browse bundled wallpaper images in a gallery, set one as the device wallpaper,
 * save it to Downloads or share it, and drives interstitial ads from a config cached in
 * SharedPreferences "putative". onCreate first fills that store with key/value pairs decoded from
 * a raw resource, then reads string settings and seeds random targets. It compares a local config
 * stamp with one stored in Firebase and either reuses the cached JSON config or downloads a new
 * one before checkRemoteRules applies it. Gallery scrolling, resuming and the three buttons then
 * read the cached config again to decide when to load or show ads and which result screen to open.
 */
package com.hd.Eaglewallpaper.eagle.birdwallpaper.beautifuleaglepictures.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class WallpaperActivity extends Activity implements
        AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Counts getView calls since the last interstitial attempt, not actual scroll gestures; the
     * adapter resets it whenever an interstitial is attempted.
     */
    int scrollCount = 0;
    /**
     * Remembers which button asked for storage permission (1 means save, 2 means share) so
     * onRequestPermissionsResult can resume that action.
     */
    int pendingAction;
    String prefsKeyUnused;
    String shareTitle;
    String resourceType;
    AppConfig mLocalConfig;
    String resultPlacementAlt;
    String resultPlacement;
    FirebaseDatabase database;
    String dateColumn;
    String defaultNumber;
    String pathSeparator;
    /**
     * Number of onResume calls since onCreate; the first one is the launch itself and the later
     * ones are returns to this screen.
     */
    long resumeCount;
    boolean worried;
    String resultMarker;
    /**
     * Number of interstitial attempts made from the gallery; zero selects the first-time threshold
     * in getView.
     */
    long interstitialCount;
    String ratingToken;
    String logSuffix;
    String extSuffix;
    String fileExtension;
    String galleryPlacement;
    String keyOne;
    String defaultDebugToken;
    String galleryPlacementAlt;
    String aboutMarker;
    String adMarker;
    String cacheDirName;
    StampedConfig remoteState ;
    StampedConfig ymcaState;
    StampedConfig localState ;
    String defaultLinkFlags;
    String mediaType;
    String firebaseBase;
    int permissionCode;
    AppConfig currentConfig;
    String aboutPlacement;
    String keyTwo;
    String mimeColumn;
    String dataColumnSuffix;
    String messageMarker;
    String nameSuffix;
    SharedPreferences prefs;
    String initialSeats;
    String reconKey;
    String galleryMarker;
    String selectedName;
    long pavilion, defaultStamp;
    int maxValue;
    AppConfig defaultConfig;
    String keySeven;
    SharedPreferences.Editor prefsEditor;
    String debugToken;
    String empty;
    String pathPrefix;
    /**
     * Random value from 1 to maxValue drawn once per launch; checkRemoteRules compares it with the
     * config's enclosures value to decide whether ads stay enabled.
     */
    long randomTarget ;
    boolean remoteFetched;

    private Gallery gallery;
    private ImageView wallpaperView;
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> fullImageIds;
    private Bitmap loadedBitmap;
    private ImageLoadTask loadTask;
    boolean loadingDisabled;
    Long localStamp;
    Long remoteStamp;
    DatabaseReference stampRef;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters: the raw settings must be in the preferences before any
        // getString call, and maxValue must be parsed before the random draws.
        super.onCreate(savedInstanceState);

        resumeCount = 0;
        interstitialCount = 0;

        prefs = getSharedPreferences("putative", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Decodes the bundled raw resource into preference entries; every key read in the
        // following lines comes from that step.
        loadPreferencesFromRaw();
        empty = "";
        defaultNumber = prefs.getString("blades", empty);
        defaultLinkFlags = prefs.getString("cuban", empty);
        initialSeats = prefs.getString("rupert", empty);
        keyOne = prefs.getString("forest", empty);
        keyTwo = prefs.getString("subsystem", empty);
        galleryMarker = prefs.getString("mustard", empty);
        galleryPlacement = prefs.getString("telecoms", empty);
        galleryPlacementAlt = prefs.getString("providence", empty);
        resultMarker = prefs.getString("hotjobs", empty);
        resultPlacement = prefs.getString("pressed", empty);
        resultPlacementAlt = prefs.getString("onion", empty);
        aboutMarker = prefs.getString("eligible", empty);
        aboutPlacement = prefs.getString("statistic", empty);
        keySeven = prefs.getString("ride", empty);
        firebaseBase = prefs.getString("navigate", empty);
        adMarker = prefs.getString("notable", empty);
        messageMarker = prefs.getString("dramatic", empty);
        debugToken = prefs.getString("atralarasu", empty);
        defaultDebugToken = prefs.getString("oversight", empty);
        logSuffix = prefs.getString("leaves", empty);
        mediaType = prefs.getString("alta", empty);
        cacheDirName = prefs.getString("culinary", empty);
        nameSuffix = prefs.getString("midway", empty);
        pathPrefix = prefs.getString("nicholson", empty);
        reconKey = prefs.getString("recon", empty);
        pathSeparator = prefs.getString("voices", empty);
        fileExtension = prefs.getString("license", empty);
        extSuffix = prefs.getString("opens", empty);
        dataColumnSuffix = prefs.getString("touches", empty);
        dateColumn = prefs.getString("somerset", empty);
        mimeColumn = prefs.getString("obtain", empty);
        ratingToken = prefs.getString("prescribe", empty);
        resourceType = prefs.getString("abhijaya", empty);
        shareTitle = prefs.getString("merge", empty);
        // defaultStamp and maxValue both come from "gprs"; an empty or non-numeric value throws
        // NumberFormatException here, so the raw settings must supply it.
        defaultStamp = Long.parseLong(prefs.getString("gprs", defaultNumber));
        pavilion = Long.parseLong(prefs.getString("pavilion", defaultNumber));
        maxValue = Integer.parseInt(prefs.getString("gprs", defaultNumber));
        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        scrollCount = 0;

        AdManager.init(this);

        Random random = new Random();
        // nextInt needs a positive bound, so maxValue must be at least 1; with maxValue 100 the
        // target falls between 1 and 100.
        randomTarget = random.nextInt(maxValue) + 1;

        prefsEditor = prefs.edit();

        // Per-launch bookkeeping: "kiran" counts launches across sessions, while "macon",
        // "alchemy" and "chanyana" restart at zero so they count events in this session only.
        prefsEditor.putString("uttiya", galleryMarker);

        prefsEditor.putLong("kiran", prefs.getLong("kiran", 0) + 1);
        prefsEditor.putLong("macon", 0);
        prefsEditor.putLong("alchemy", 0);
        prefsEditor.putLong("chanyana", 0);

        random = new Random();
        int targetSpecific=-1;

        // Each ad placement gets its own random target from 1 to maxValue, stored under "anu"
        // followed by that placement's key.
        targetSpecific =  random.nextInt(maxValue) + 1;
        prefsEditor.putLong("anu" + keyOne, targetSpecific);

        targetSpecific=random.nextInt(maxValue) + 1;
        prefsEditor.putLong("anu" + keyTwo, targetSpecific);

        targetSpecific=random.nextInt(maxValue) + 1;
        prefsEditor.putLong("anu" + galleryPlacement, targetSpecific);

        targetSpecific=random.nextInt(maxValue) + 1;
        prefsEditor.putLong("anu" + galleryPlacementAlt, targetSpecific);

        targetSpecific=random.nextInt(maxValue) + 1;
        prefsEditor.putLong("anu" + resultPlacement, targetSpecific);

        targetSpecific=random.nextInt(maxValue) + 1;
        prefsEditor.putLong("anu" + resultPlacementAlt, targetSpecific);

        targetSpecific=random.nextInt(maxValue) + 1;
        prefsEditor.putLong("anu" + aboutPlacement, targetSpecific);

        targetSpecific=random.nextInt(maxValue) + 1;
        prefsEditor.putLong("anu" + keySeven, targetSpecific);

        // "closing" starts true each launch and is cleared by checkRemoteRules when randomTarget
        // exceeds enclosures; "mechanisms" starts false and is set only when the config's debug
        // token matches.
        prefsEditor.putBoolean("closing", true);
        prefsEditor.putBoolean("mechanisms", false);
        prefsEditor.putString("arrests", prefs.getString("slope", empty));
        prefsEditor.apply();
        prefs = getSharedPreferences("putative", Context.MODE_PRIVATE);

        // The gallery is built before the config sync, so its adapter may run while the Firebase
        // read is still pending and uses whatever JSON is cached at that moment.
        setupGallery();

        Gson gson = new Gson();

        // "twisted" holds the cached config as JSON and "solo" holds its stamp; both are written
        // together by saveConfigLocally and fetchRemoteConfig.
        String thisLocal = prefs.getString("twisted", empty);

        localState  = new StampedConfig();

        localStamp = 0L;
        if (!thisLocal.equals(empty)) {
            localState.shelters = gson.fromJson(thisLocal, AppConfig.class);
            localStamp = prefs.getLong("solo", 0);
            localState.what = localStamp;
        }

        // A missing cache, or a cache with a zero stamp, is replaced by the defaults so later code
        // always finds a parsable config; the local stamp then equals defaultStamp.
        if (localStamp == 0) {
            saveConfigLocally();
            localStamp = defaultStamp;
        }

        // Without a network connection, or if Play services are unavailable, no sync is attempted
        // and the cached config is applied only when its stamp is at least defaultStamp.
        if (isNetworkAvailable() == true) {
            try {
                if (isPlayServicesAvailable(this)) {
                    remoteStamp = null;
                    database = FirebaseDatabase.getInstance();
                    stampRef = database.getReference(firebaseBase + prefs.getString("fateen", empty)).child("what");
                    remoteFetched = false;

                    // Reads only the "what" stamp first, so the whole config is downloaded just
                    // when the stamp differs from the local one.
                    database.getReference(firebaseBase + prefs.getString("fateen", empty)).child("what").addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            remoteFetched = true;
                            remoteStamp = dataSnapshot.getValue(Long.class);

                            // With no server value, the default config is uploaded and the remote
                            // stamp is treated as defaultStamp. It then matches a local copy that
                            // was itself just defaulted.
                            if (remoteStamp == null) {
                                buildAndUploadConfig();
                                remoteStamp = defaultStamp;
                            }

                            // Three outcomes: equal stamps reuse the cache; a server stamp of 999
                            // reuses the cache when the local stamp is at least defaultStamp; any
                            // other difference downloads the full config, e.g. local 5 and remote
                            // 7 leads to fetchRemoteConfig.
                            if (remoteStamp.longValue() == localStamp.longValue()) {
                                checkRemoteRules();
                            } else if ((remoteStamp.longValue() == 999L) && (localStamp >= defaultStamp)) {
                                checkRemoteRules();
                            } else {
                                fetchRemoteConfig();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            remoteFetched = true;
                            // Error toasts appear only when "mechanisms" is true, which
                            // checkRemoteRules sets when the config's debug token matches
                            // debugToken.
                            if (getSharedPreferences("putative", Context.MODE_PRIVATE).getBoolean("mechanisms", false) == true) {
                                Toast.makeText(WallpaperActivity.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }

                            // On failure the rules are applied only if a local copy at least as
                            // new as defaultStamp exists.
                            if (localStamp >= defaultStamp) {
                                checkRemoteRules();
                            }

                        }
                    });
                } else {

                    if (getSharedPreferences("putative", Context.MODE_PRIVATE).getBoolean("mechanisms", false) == true) {
                        Toast.makeText(this, "surge", Toast.LENGTH_LONG).show();
                    }

                    if (localStamp >= defaultStamp) {
                        checkRemoteRules();
                    }
                }
            } catch (Exception e) {
                if (getSharedPreferences("putative", Context.MODE_PRIVATE).getBoolean("mechanisms", false) == true) {
                    Toast.makeText(WallpaperActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (localStamp >= defaultStamp) {
                    checkRemoteRules();
                }
            }
        } else {
            if (localStamp >= defaultStamp) {
                checkRemoteRules();
            }
        }
    }

    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionCode);
    }

    /**
     * Builds the default config from raw-resource settings, wraps it with defaultStamp and writes
     * it to the same Firebase path the stamp was read from. "fisher", "parsons", "remainder" and
     * "brackets" must hold numbers or parseLong throws.
     */
    private void buildAndUploadConfig() {
        defaultConfig = new AppConfig();
        defaultConfig.enclosures = Long.parseLong(prefs.getString("fisher", empty));
        defaultConfig.munich = 0L;
        defaultConfig.workspace = Long.parseLong(prefs.getString("parsons", empty));
        defaultConfig.rochak = Long.parseLong(prefs.getString("remainder", empty));
        defaultConfig.undertake = Long.parseLong(prefs.getString("brackets", empty));
        defaultConfig.hands = prefs.getString("lakshin", empty);
        defaultConfig.elumalai = prefs.getString("greenwich", empty);
        defaultConfig.stronger = prefs.getString("habitats", empty);
        defaultConfig.tennis = defaultDebugToken;
        defaultConfig.kaiser11 = empty;
        defaultConfig.kaiser12 = empty;
        defaultConfig.kaiser21 = empty;
        defaultConfig.kaiser22 = empty;
        defaultConfig.kaiser31 = empty;
        defaultConfig.kaiser32 = empty;
        defaultConfig.kaiser41 = empty;
        defaultConfig.kaiser42 = empty;

        StampedConfig fullConfig = new StampedConfig();
        fullConfig.what = defaultStamp;
        fullConfig.shelters = defaultConfig;

        database.getReference(firebaseBase + prefs.getString("fateen", empty)).setValue(fullConfig);
    }

    /**
     * Writes the same defaults that buildAndUploadConfig sends, but as JSON under "twisted" with
     * defaultStamp under "solo". It reuses the editor created in onCreate, which still works after
     * an earlier apply.
     */
    private void saveConfigLocally() {
        defaultConfig = new AppConfig();
        defaultConfig.enclosures = Long.parseLong(prefs.getString("fisher", empty));
        defaultConfig.munich = 0L;
        defaultConfig.workspace = Long.parseLong(prefs.getString("parsons", empty));
        defaultConfig.rochak = Long.parseLong(prefs.getString("remainder", empty));
        defaultConfig.undertake = Long.parseLong(prefs.getString("brackets", empty));
        defaultConfig.hands = prefs.getString("lakshin", empty);
        defaultConfig.elumalai = prefs.getString("greenwich", empty);
        defaultConfig.stronger = prefs.getString("habitats", empty);
        defaultConfig.tennis = defaultDebugToken;
        defaultConfig.kaiser11 = empty;
        defaultConfig.kaiser12 = empty;
        defaultConfig.kaiser21 = empty;
        defaultConfig.kaiser22 = empty;
        defaultConfig.kaiser31 = empty;
        defaultConfig.kaiser32 = empty;
        defaultConfig.kaiser41 = empty;
        defaultConfig.kaiser42 = empty;

        Gson gson = new Gson();

        String json = gson.toJson(defaultConfig);

        prefsEditor.putLong("solo", defaultStamp);
        prefsEditor.putString("twisted", json);
        prefsEditor.apply();

        prefs = getSharedPreferences("putative", Context.MODE_PRIVATE);
    }

    /**
     * Downloads the whole stamped config, caches its inner config and stamp, then applies the
     * rules; a null snapshot leaves the cache untouched and no rules run.
     */
    private void fetchRemoteConfig() {
        database.getReference(firebaseBase + prefs.getString("fateen", empty)).addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                remoteState  = null;
                remoteState = dataSnapshot.getValue(StampedConfig.class);

                if (remoteState != null) {
                    prefsEditor = prefs.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(remoteState.shelters);
                    prefsEditor.putString("twisted", json);
                    prefsEditor.putLong("solo", remoteState.what);
                    prefsEditor.apply();

                    prefs = getSharedPreferences("putative", Context.MODE_PRIVATE);
                    checkRemoteRules();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(WallpaperActivity.this, "raiders", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Applies the cached config for this launch: it may clear "closing", may turn on "mechanisms",
     * and otherwise preloads interstitials for the two gallery placements. It expects "twisted" to
     * hold a config, which onCreate ensures before any call.
     */
    private void checkRemoteRules() {
        Gson gson = new Gson();
        String configJson = prefs.getString("twisted", empty);
        currentConfig = gson.fromJson(configJson, AppConfig.class);

        // Example: with maxValue 100 and enclosures 30, targets 31 to 100 clear "closing", so ads
        // stay enabled in about 30 of 100 launches.
        if (randomTarget > currentConfig.enclosures) {
            prefsEditor.putBoolean("closing", false);
            prefsEditor.apply();
            prefs = getSharedPreferences("putative", Context.MODE_PRIVATE);
        }

        // A matching debug token switches on error toasts and skips all ad loading for this call.
        if (currentConfig.tennis.equals(debugToken)) {
            prefsEditor.putBoolean("mechanisms", true);
            prefsEditor.apply();

            prefs = getSharedPreferences("putative", Context.MODE_PRIVATE);
        } else {
            // A missing placement string is replaced by an empty one before it is parsed.
            if (currentConfig.kaiser21 == null) {
                currentConfig.kaiser21 = "";
            }

            RemoteConfig adLine = new RemoteConfig(currentConfig.kaiser21);

            // Loading needs all of: fewer shows than count, fewer clicks than threshold, "iron"
            // below 1, "closing" still true, and AdManager.shouldShowAd agreeing for this
            // placement.
            if ((AdManager.getShownCount(this, galleryPlacement) < adLine.count)&&(AdManager.getClickCount(this, galleryPlacement) < adLine.threshold)) {
                if (prefs.getLong("iron", 0) < 1) {
                    if (prefs.getBoolean("closing", false) == true) {
                        if ( AdManager.shouldShowAd(this,galleryPlacement,adLine.offset,adLine.interval, adLine.weight)==true) {
                            AdManager.setNetworkName(adLine.type);
                            AdManager.loadInterstitial(adLine.url, this, adLine.id, galleryPlacement);
                        }
                    }
                }
            }

            if (currentConfig.kaiser22 == null) {
                currentConfig.kaiser22 = "";
            }

            RemoteConfig adLineAlt = new RemoteConfig(currentConfig.kaiser22);

            // The alternate placement uses the same gates except shouldShowAd, and loads through
            // loadInterstitialAlt without an id.
            if ((AdManager.getShownCount(this, galleryPlacementAlt) < adLineAlt.count)&&(AdManager.getClickCount(this, galleryPlacementAlt) < adLineAlt.threshold)) {
                if (prefs.getLong("iron", 0) < 1) {
                    if (prefs.getBoolean("closing", false) == true) {
                        AdManager.setNetworkName(adLineAlt.type);
                        AdManager.loadInterstitialAlt(adLineAlt.url, this, galleryPlacementAlt);
                    }
                }
            }
        }
    }

    public boolean hasStoragePermission() {
        int writePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return writePermissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static helpers that let ImageLoadTask update the activity's decoded bitmap and current task.
     */
    static void setLoadedBitmap(WallpaperActivity activity, Bitmap loadedBitmap) {
        activity.loadedBitmap = loadedBitmap;
    }

    static void setLoadTask(WallpaperActivity activity,
                            ImageLoadTask loadTask) {
        activity.loadTask = loadTask;
    }

    /**
     * Streams the full-size resource at the gallery position straight into the system wallpaper;
     * only a successful set records the event and opens the result screen.
     */
    private void applyWallpaper(int position) {
        try (InputStream wallpaperStream = getResources().openRawResource(fullImageIds.get(position))) {
            setWallpaper(wallpaperStream);
            setResult(RESULT_OK);
            recordSetAndOpenResult();
        } catch (IOException e) {
            Log.e("chandrabhan", e.getMessage());
        }
    }

    /**
     * Shows, rather than loads, the alternate interstitial; the gates match the preload in
     * checkRemoteRules plus shouldShowAd, and nothing happens unless AdManager reports an ad
     * ready.
     */
    private void showInterstitialIfNeeded() {
        Gson gson = new Gson();
        String configJson = prefs.getString("twisted", empty);
        currentConfig = gson.fromJson(configJson, AppConfig.class);

        if (currentConfig.kaiser22 == null) {
            currentConfig.kaiser22 = "";
        }

        RemoteConfig adLineAlt = new RemoteConfig(currentConfig.kaiser22);

        if ((AdManager.getShownCount(this, galleryPlacementAlt) < adLineAlt.count)&&(AdManager.getClickCount(this, galleryPlacementAlt) < adLineAlt.threshold)) {
            if (prefs.getLong("iron", 0) < 1) {
                if (prefs.getBoolean("closing", false) == true) {
                    if ( AdManager.shouldShowAd(this,galleryPlacementAlt,adLineAlt.offset,adLineAlt.interval, adLineAlt.weight)==true) {
                        if(AdManager.isAdReady(this)==true) {
                            AdManager.showAd(this, adLineAlt.id, galleryPlacementAlt);
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves each name in the two string arrays to a resource id of type resourceType; names
     * that resolve to 0 are skipped, so the lists line up by position only if every name resolves.
     */
    private void loadResourceIds(Resources res, String packageName, int fullArrayId, int thumbsArrayId) {
        String[] fullNames = res.getStringArray(fullArrayId);
        for (String name : fullNames) {
            int resId = res.getIdentifier(name, resourceType, packageName);
            if (resId != 0) {
                fullImageIds.add(resId);
            }
        }
        String[] thumbNames = res.getStringArray(thumbsArrayId);
        for (String name : thumbNames) {
            int resId = res.getIdentifier(name, resourceType, packageName);
            if (resId != 0) {
                thumbnailIds.add(resId);
            }
        }
    }

    /**
     * Full images come from R.array.shit and thumbnails from R.array.contour; the gallery counts
     * thumbnails but selection indexes fullImageIds, so both arrays must be the same length and
     * order.
     */
    private void initResourceLists() {
        thumbnailIds = new ArrayList<Integer>(24);
        fullImageIds = new ArrayList<Integer>(24);
        loadResourceIds(getResources(), getApplication().getPackageName(),
                R.array.shit, R.array.contour);
    }

    /**
     * Supplies one ImageView per thumbnail and uses its getView calls to pace gallery
     * interstitials.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        WallpaperActivity activity;

        ImageAdapter(WallpaperActivity context) {
            activity = context;
            inflater = activity.getLayoutInflater();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return activity.thumbnailIds.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The config JSON is re-parsed on each call, so a config downloaded after startup
            // takes effect on the next item drawn.
            scrollCount++;

            Gson gson = new Gson();
            String configJson = prefs.getString("twisted", empty);
            currentConfig = gson.fromJson(configJson, AppConfig.class);

            if (currentConfig != null) {
                // first time loading
                if (interstitialCount == 0) {
                    // The first interstitial needs scrollCount minus 5 to exceed workspace; with
                    // workspace 10 it comes on the 16th getView call. Later ones need scrollCount
                    // above rochak, e.g. the 21st call after a reset when rochak is 20.
                    if ((scrollCount - 5) > currentConfig.workspace) {
                        activity.showInterstitialIfNeeded();
                        scrollCount = 0;
                        interstitialCount++;
                    }
                } else {
                    if (scrollCount > currentConfig.rochak) {
                        activity.showInterstitialIfNeeded();
                        scrollCount = 0;
                        interstitialCount++;
                    }
                }
            }
            ImageView view = null;

            // Reuses the recycled view when the gallery offers one, otherwise inflates a new
            // ImageView from R.layout.smarajit.
            if (convertView == null) {
                view = (ImageView) inflater.inflate(R.layout.smarajit, parent, false);
            } else {
                view = (ImageView) convertView;
            }

            int thumbnailId = activity.thumbnailIds.get(position);
            view.setImageResource(thumbnailId);
            Drawable thumbnail = view.getDrawable();

            if (thumbnail != null) {
                thumbnail.setDither(true);
            } else {
                Log.e("molly", String.format("conductor", thumbnailId, position));
            }
            return view;
        }
    }

    /**
     * Decodes the selected full-size image on a background thread and shows it in wallpaperView,
     * releasing the previous bitmap.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        WallpaperActivity activity;
        BitmapFactory.Options decodeOptions;

        ImageLoadTask(WallpaperActivity activity) {
            this.activity = activity;
            this.decodeOptions = new BitmapFactory.Options();
            // ARGB_8888 keeps full colour precision for the large preview.
            this.decodeOptions.inDither = false;
            this.decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode asks BitmapFactory to stop a decode in progress, and cancel(true)
         * also interrupts the worker, so a fast change of selection does not finish the old
         * decode.
         */
        void cancelDecode() {
            decodeOptions.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... args) {
            if (isCancelled()) {
                return null;
            }
            try {
                // Running out of memory returns null, which onPostExecute treats as "keep the
                // current image".
                return BitmapFactory.decodeResource(
                        activity.getResources(),
                        activity.fullImageIds.get(args[0]), decodeOptions);
            } catch (OutOfMemoryError e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result == null) {
                return;
            }

            // A result that arrives after cancellation is recycled at once, so only the latest
            // selection reaches the view.
            if (isCancelled() || decodeOptions.mCancel) {
                result.recycle();
                return;
            }

            // The previous bitmap is recycled before the new one is set, so at most one decoded
            // full image is kept by the activity.
            if (activity.loadedBitmap != null) {
                activity.loadedBitmap.recycle();
            }

            ImageView view = activity.wallpaperView;

            view.setImageBitmap(result);
            WallpaperActivity.setLoadedBitmap(activity, result);

            Drawable bitmap = view.getDrawable();
            bitmap.setFilterBitmap(true);
            bitmap.setDither(true);
            view.postInvalidate();

            // Clearing the task lets onItemSelected and onDestroy see that nothing is running.
            WallpaperActivity.setLoadTask(activity, null);
        }
    }

    /**
     * After a wallpaper is set: copies "ringer" into "sellers", bumps "macon" (reset each launch,
     * so per session) and "detection" (never reset here, so a running total), then opens the
     * obedience screen.
     */
    public void recordSetAndOpenResult() {
        prefsEditor = prefs.edit();
        prefsEditor.putString("sellers", prefs.getString("ringer", empty));

        prefsEditor.putLong("macon", prefs.getLong("macon", 0) + 1);
        prefsEditor.putLong("detection", prefs.getLong("detection", 0) + 1);
        prefsEditor.apply();

        prefs = getSharedPreferences("putative", Context.MODE_PRIVATE);

        Intent intent = new Intent(WallpaperActivity.this, obedience.class);
        startActivity(intent);
    }

    /**
     * After a save: "sellers" is built from two stored strings plus the saved file's name parts,
     * so selectedName must already be set by saveWallpaperToDownloads. "alchemy" counts per
     * session and "buchanan" across sessions.
     */
    public void recordSaveAndOpenResult() {
        prefsEditor = prefs.edit();
        prefsEditor.putString("sellers",
                prefs.getString("biomass", empty) + prefs.getString("estate", empty) + pathPrefix + selectedName + nameSuffix + extSuffix);

        prefsEditor.putLong("alchemy", prefs.getLong("alchemy", 0) + 1);
        prefsEditor.putLong("buchanan", prefs.getLong("buchanan", 0) + 1);
        prefsEditor.apply();

        prefs = getSharedPreferences("putative", Context.MODE_PRIVATE);

        Intent intent = new Intent(WallpaperActivity.this, obedience.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Every button acts on the gallery's selected position.
        switch (view.getId()) {
            case R.id.racist:
                applyWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.compress:
                int sdkVersion = Build.VERSION.SDK_INT;
                // From API 23 storage access is a runtime permission; without it the request is
                // made and pendingAction lets the result callback finish the save.
                if (sdkVersion >= 23) {
                    if (hasStoragePermission()) {
                        if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
                            recordSaveAndOpenResult();
                        }
                    } else {
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
                        recordSaveAndOpenResult();
                    }
                }
                break;
            case R.id.carlton:
                int sdkVersion22 = Build.VERSION.SDK_INT;
                // Sharing follows the same permission path, with pendingAction 2.
                if (sdkVersion22 >= 23) {
                    if (hasStoragePermission()) {
                        shareImage(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareImage(gallery.getSelectedItemPosition());
                }
                break;
        }
    }

    /**
     * Decodes the full image, writes it as PNG to a fixed name in a cache subfolder, and offers it
     * to other apps through a FileProvider URI. Each share overwrites the previous file.
     */
    private void shareImage(int position) {
        InputStream imageStream = getResources().openRawResource(fullImageIds.get(position));
        Bitmap bm = BitmapFactory.decodeStream(imageStream);

        try {
            imageStream.close();
            File mFolder = new File(getCacheDir(), cacheDirName);
            mFolder.mkdirs();
            FileOutputStream mFileOutputStream = new FileOutputStream(mFolder + pathSeparator + mediaType + nameSuffix + fileExtension);
            // PNG is lossless, so Android ignores the quality argument here.
            bm.compress(Bitmap.CompressFormat.PNG, maxValue, mFileOutputStream);
            mFileOutputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
            // If writing fails, no share chooser is shown.
            return;
        }

        File sharedPath = new File(getCacheDir(), cacheDirName);
        File sharedFile = new File(sharedPath, mediaType + nameSuffix + fileExtension);

        // The authority string must match a FileProvider declared in the app manifest, or
        // getUriForFile throws IllegalArgumentException.
        Uri sharedUri = FileProvider.getUriForFile(this, "com.hd.Eaglewallpaper.eagle.birdwallpaper.beautifuleaglepictures.wallpaper" , sharedFile);
        if (sharedUri != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The read grant lets the receiving app open the content URI without any storage
            // permission.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            sendIntent.setDataAndType(sharedUri, getContentResolver().getType(sharedUri));
            sendIntent.putExtra(Intent.EXTRA_STREAM, sharedUri);
            startActivity(Intent.createChooser(sendIntent, shareTitle));
        }

    }

    @Override
    protected void onDestroy() {
        // Ad resources are released, then any unfinished decode is cancelled so it does not run
        // after the activity is gone.
        AdManager.destroy(this);
         super.onDestroy();
        if ((loadTask != null)
                && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Cancelling the running decode first means only the newest selection decodes; with
        // callbacks off during flings, this runs once the gallery settles.
        if ((loadTask != null)
                && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelDecode();
        }
        if (!loadingDisabled) {
            loadTask = (ImageLoadTask) new ImageLoadTask(this)
                    .execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    protected void onResume() {
        // The preferences are re-read because other screens may have changed "iron" or "closing"
        // while this one was paused.
        super.onResume();
        prefs = getSharedPreferences("putative", Context.MODE_PRIVATE);

        resumeCount++;

        boolean letHit = false;
        // The first resume follows onCreate and does nothing; each later resume, such as coming
        // back from the result screen or the share chooser, prepares the alternate interstitial
        // again.
        if (resumeCount == 1) {
            letHit = false;
        } else {
            if (resumeCount == 2) {
                letHit = true;
            }
            if (resumeCount > 2) {
                letHit = true;
            }
            if (letHit == true) {
                // Uses the config most recently parsed by getView or checkRemoteRules.
                if (currentConfig.kaiser22 == null) {
                    currentConfig.kaiser22 = "";
                }
                RemoteConfig adLineAlt = new RemoteConfig(currentConfig.kaiser22);

                if ((AdManager.getShownCount(this, galleryPlacementAlt) < adLineAlt.count)&&(AdManager.getClickCount(this, galleryPlacementAlt) < adLineAlt.threshold)) {
                    if (prefs.getLong("iron", 0) < 1) {
                        if (prefs.getBoolean("closing", false) == true) {

                            if(AdManager.isAdReady(this)==true) {

                                // A ready ad that belongs to a different placement is destroyed
                                // and replaced by one loaded for galleryPlacementAlt; an ad not
                                // yet ready is simply loaded.
                                if (!AdManager.placementAlt.equals(galleryPlacementAlt)) {
                                    AdManager.destroy(this);
                                    AdManager.setNetworkName(adLineAlt.type);
                                    AdManager.loadInterstitialAlt(adLineAlt.url, this, galleryPlacementAlt);
                                }
                            } else {
                                AdManager.setNetworkName(adLineAlt.type);
                                AdManager.loadInterstitialAlt(adLineAlt.url, this, galleryPlacementAlt);
                            }
                        }
                    }
                }
            }
            if (!letHit) {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result, the write permission, is checked; pendingAction selects whether
        // to finish a save or a share.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
                    recordSaveAndOpenResult();
                }
            }
            if (pendingAction == 2) {
                shareImage(gallery.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results through to AdManager; this activity handles no results itself.
        AdManager.onActivityResult(requestCode,resultCode,data);
    }

    // save wallpaper function
    private boolean saveWallpaperToDownloads(int position) {
        // The save name is taken from R.array.shit at the same position used for fullImageIds, so
        // it matches only when every name in that array resolved.
        InputStream savelocalStream = getResources().openRawResource(fullImageIds.get(position));
        Bitmap savelocalBitmap = BitmapFactory.decodeStream(savelocalStream);
        String thisWallName = getResources().getStringArray(R.array.shit)[position];
        selectedName = thisWallName;

        // Target is the public Downloads folder plus pathSeparator, the stored "estate" string,
        // pathPrefix, the image name, nameSuffix and extSuffix.
        String thisFileName = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + pathSeparator + prefs.getString("estate", empty)) + pathPrefix + thisWallName + nameSuffix + extSuffix;

        File thisNewFile = new File(thisFileName);
        int resourceId = getResources().getIdentifier(thisWallName, resourceType, getPackageName());
        // The resource is looked up again by name and copied byte for byte, so the saved file
        // keeps the original encoding instead of a re-compressed bitmap.
        InputStream tempIn = getResources().openRawResource(resourceId);
         try {
            savelocalStream.close();
            copyStream(tempIn, thisNewFile);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy returns false, so the caller records no save and opens no result
            // screen.
            return false;
        }
        return true;
    }

    public void copyStream(InputStream input, File output) throws IOException {
        // Creates any missing parent folders; createNewFile reports whether the file did not exist
        // before.
        output.getParentFile().mkdirs();
        boolean isNewFile = output.createNewFile();

        // A file of that name that already exists is overwritten.
        FileOutputStream fos = new FileOutputStream(output);
        byte[] buffer = new byte[1024];
        int len1 = 0;
        // Copies in 1 KB chunks until read returns -1 at end of stream.
        while ((len1 = input.read(buffer)) > 0) {
            fos.write(buffer, 0, len1);
        }
        input.close();
        fos.close();
        // Only a new file gets a media entry, so saving it again adds no duplicate.
        if (isNewFile) {
            insertIntoMediaStore(output);
        }
    }

    private void insertIntoMediaStore(File file) {
        ContentValues values = new ContentValues();
        values.put(pathPrefix + dataColumnSuffix, file.getAbsolutePath());
        values.put(mimeColumn, mediaType + "/*");
        values.put(dateColumn, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true when the folder exists or was created, and false only when mkdirs fails.
     */
    public static boolean ensureDirectory(String filePath) {
        File f1 = new File(filePath);
        if (!f1.exists()) {
            if (!f1.mkdirs()) {
                Log.e("budapest :: ", "coli");
                return false;
            }
        }
        return true;
    }

    /**
     * Firebase is used only when this returns true, i.e. Play services report SUCCESS on the
     * device.
     */
    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(context);
        return status == ConnectionResult.SUCCESS;
    }

    // Decodes the bundled raw config and stores each quoted key/value pair in the preferences.
    private String loadPreferencesFromRaw() {
        InputStream ins = null;
        BufferedReader in = null;
        String jsonString = "";

        try {
            ins = getResources().openRawResource(R.raw.sierra);
            in = new BufferedReader(new InputStreamReader(ins));

            // available() is taken as the size of the whole raw resource, and one read fills the
            // buffer with its characters.
            int size = ins.available();
            char[] buffer = new char[size];
            in.read(buffer);
            in.close();

            String source = new String(buffer);

            // The XOR key is derived at run time by running encodeXor over two fixed strings.
            String xorKey = encodeXor("com.hd.Eaglewallpaper.eagle.birdwallpaper.beautifuleaglepictures.wallpapergoogle", "repapllaw.serutcipelgaelufituaeb.repapllawdrib.elgae.repapllawelgaE.dh.moc");
            String decodedOutput = decodeXor(source, xorKey);

            prefsEditor = prefs.edit();
            // Each line is split on double quotes; a line shaped like "key": "value" gives parts 1
            // and 3 as key and value, and lines with fewer than four parts are skipped.
            String[] lines = decodedOutput.split("\n");
            for (int x=0; x<lines.length; ++x) {
                String[] pair = lines[x].split("\"");
                if (pair.length > 3 ) {
                    String key = pair[1];
                    String value = pair[3];
                    prefsEditor.putString(key, value);
                }
            }
            prefsEditor.apply();
            prefs = getSharedPreferences("putative", Context.MODE_PRIVATE);

        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }

        return jsonString;
    }

    /**
     * Loads both id lists before the adapter is attached, then wires the gallery selection
     * listener, the three buttons and the preview view.
     */
    private void setupGallery() {

        scrollCount = 0;

        setContentView(R.layout.supported);

        initResourceLists();
        setContentView(R.layout.supported);

        gallery = findViewById(R.id.dunlop);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, onItemSelected fires only when a fling stops, so passing items
        // do not each start a decode.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.racist).setOnClickListener(this);
        findViewById(R.id.compress).setOnClickListener(this);
        findViewById(R.id.carlton).setOnClickListener(this);
        wallpaperView = findViewById(R.id.vaginal);
    }

    /**
     * Reverses encodeXor: each two hex digits give one byte, XORed with the key character at half
     * that index. The key is doubled until it covers half the input. Example: "41" gives 65, and
     * with key character 'A' (65) the output is char 0. The input must have even length, or the
     * last substring throws.
     */
    private static String decodeXor(String string, String key) {
        StringBuilder ret = new StringBuilder();
        String tempKey = key;
        while (tempKey.length() < string.length() / 2) {
            tempKey += tempKey;
        }
        for (int i = 0; i < string.length(); i += 2) {
            String str = string.substring(i, i+2);
            int x = Integer.parseInt(str, 16);
            ret.append(Character.toString((char) (x ^ (int) tempKey.charAt(i / 2))));
        }
        return ret.toString();
    }

    /**
     * XORs each character with the repeating key and writes the result as two lowercase hex
     * digits, zero-padded; e.g. 'a' (97) with 'c' (99) gives 2, written "02". Results above 255
     * produce more than two digits.
     */
    private static String encodeXor(String string, String key) {
        String ret = "";
        String tempKey = key;
        while (tempKey.length() < string.length()) {
            tempKey += tempKey;
        }
        for (int i = 0; i < string.length(); ++i) {
            int x = Integer.valueOf(string.charAt(i)) ^ Integer.valueOf(tempKey.charAt(i));
            String str = Integer.toHexString(x);
            if (str.length() < 2) {
                str = "0" + str;
            }
            if (i == 0) {
                ret = str;
            } else {
                ret += str;
            }
        }
        return ret;
    }

    /**
     * True only when there is an active network that reports itself connected; with no active
     * network, getActiveNetworkInfo returns null and this returns false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
