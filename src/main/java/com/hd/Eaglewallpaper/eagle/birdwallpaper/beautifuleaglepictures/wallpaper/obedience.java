package com.hd.Eaglewallpaper.eagle.birdwallpaper.beautifuleaglepictures.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

/**
 * Screen whose buttons and rating bar depend on counters and strings kept in the "putative"
 * preferences, and on the results of AdManager checks.
 */
public class obedience extends Activity {
    AppConfig config;

    long setsThisLaunch;
    long savesThisLaunch;
    long setsInAll;
    long savesInAll;
    long launchCount;
    long storeVisits;
    long ratingPrompts;
    int linkFlags;
    private InterstitialAd accesses;
    long resumeCount;

    String  ownMarker,  resultPlacement,resultPlacementAlt,  messageMarker,adMarker,  linkMarker,overallPlacement,everyOtherLinkMode,  alwaysLinkMode,  storePackage,  kalidas,  logSuffix,  mediaType,  nameSuffix,byrne,  pathSeparator,  fileExtension,  extSuffix,  storeLinkPrefix,  webLinkPrefix,  linkPrefix,  simpler,  defaultLinkFlags,  ratingToken;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Button rateButton,continueButton;

    @Override
    protected void   onCreate ( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        config = new AppConfig();
        prefs = getSharedPreferences(	"putative",Context.MODE_PRIVATE);
        ownMarker       =prefs .getString("hotjobs","");
        resultPlacement      =prefs .getString("pressed","");
        resultPlacementAlt        =prefs .getString("onion","");
        messageMarker      =prefs .getString("dramatic","");
        adMarker=prefs .getString("notable","");
        linkMarker       =prefs .getString("eight","");
        overallPlacement       =prefs .getString("europa","");
        everyOtherLinkMode  =prefs .getString("maths","");
        alwaysLinkMode    =prefs .getString("allegiance","");
        storePackage         =prefs .getString("damage","");
        kalidas         ="";
        logSuffix         =prefs .getString("leaves","");
        mediaType        =prefs .getString("alta","");
        nameSuffix=prefs .getString("midway","");
        byrne  =prefs .getString("recon","");
        pathSeparator         =prefs .getString("voices","");
        fileExtension         =prefs .getString("license","");
        extSuffix         =prefs .getString("opens","");
        storeLinkPrefix         =prefs .getString("injury","");
        webLinkPrefix         =prefs .getString("burger","");
        linkPrefix       =prefs .getString("anwar","");

        simpler=prefs .getString("solving","");
        defaultLinkFlags  =       prefs  .getString("cuban","");
        ratingToken     =         prefs.getString("prescribe","");
        // Falls back to the "cuban" string when "aiming" is absent; if the chosen value is empty
        // or not a whole number, parseInt throws and onCreate fails.
        linkFlags=(Integer.parseInt(prefs.getString("aiming",defaultLinkFlags)));
        // Stores ownMarker as the "uttiya" marker, so the next onResume matches the ownMarker
        // branch unless something overwrites the marker first.
        getSharedPreferences("putative",Context.MODE_PRIVATE).edit().putString("uttiya", ownMarker).apply();

        Gson gson = new Gson();
        // This local hides the field config for the rest of onCreate. Gson returns null for an
        // empty string, so a missing "twisted" makes the config.kaiser31 access below throw.
        AppConfig config=gson.fromJson(  prefs .getString("twisted", ""),	AppConfig.class);

        setsThisLaunch = prefs.getLong("macon", 0) ;
        savesThisLaunch   = prefs.getLong("alchemy", 0) ;
        setsInAll     = prefs.getLong("detection", 0) ;
        savesInAll    = prefs.getLong("buchanan", 0) ;
        launchCount     = prefs.getLong("kiran", 0) ;
        storeVisits  = prefs.getLong("iron", 0) ;
        ratingPrompts   = prefs.getLong("chanyana", 0) ;

        setContentView(R.layout.civic);

        rateButton = findViewById(R.id.nickelback);
        rateButton.setText( prefs .getString("edge", ""));
        continueButton = findViewById(R.id.ladyboys);
        continueButton.setText( prefs .getString("normal",""));

        rateButton.setOnClickListener(new RateButtonListener(this));
        continueButton.setOnClickListener(new ContinueButtonListener(this));



        Button closeButton = findViewById(R.id.lipid) ;
        RatingBar ratingBar = findViewById(R.id.reasons) ;
        ratingBar.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseButtonListener(this));

        // RemoteConfig is always given a non-null string.
        if (config.kaiser31   ==    null) {
            config.kaiser31   ="";
        }
        AdManager.init(this);
        RemoteConfig adLine = new RemoteConfig(config.kaiser31);


        boolean loadPrimaryAd=false;
        // All five checks must pass. The "iron" count must still be 0; the store-button click in
        // RateButtonListener raises it, which turns this check off for good.
        if ( ( ( AdManager.getShownCount(this,resultPlacement)  <adLine.count ) ) &&
                ( ( AdManager.getClickCount(this,resultPlacement) <adLine.threshold) ) &&
                ( prefs.getLong("iron", 0) <1)
                && ( prefs.getBoolean("closing", false)  )
                && AdManager.shouldShowAd(this, resultPlacement,adLine.offset, adLine.interval,adLine.weight)
                ) {
            loadPrimaryAd=true;
        }

        // The counter in ratingPrompts allows this branch only while "chanyana" is below 5. Each
        // pass through the inner branch adds one, so after five such passes the else text is shown.
        if (   ( (AdManager.getShownCount( this , overallPlacement) == 0 )    &&
                ( loadPrimaryAd == false ) )
                && ( storeVisits  < 1 )
                && ( ratingPrompts < 5 )

                )
        {

            TextView promptView = findViewById(R.id.honduras);
            promptView.setText( prefs .getString("american", ""));


            ratingBar.setVisibility(View.VISIBLE);
            config=gson.fromJson(  prefs .getString("twisted", ""),	AppConfig.class);

            if (config.kaiser32    ==    null) {
                config.kaiser32   ="";
            }
            adLine = new RemoteConfig(config.kaiser32);
            // && binds tighter than ||, so this reads (A && B && C) || (D && E). For example,
            // setsInAll+savesInAll = 16 and setsThisLaunch+savesThisLaunch = 2 make it true
            // whatever the first group gives. hands is only dereferenced when the two checks
            // before it pass.
            if (
                    (  ( ! prefs .getBoolean("closing", false) ) ||
                            ( AdManager.getShownCount( this , overallPlacement) == 0 ) )
                            &&    ((           setsThisLaunch + savesThisLaunch) >   config.undertake   ) &&

                            ( config.hands .equals(ratingToken))

                            || ( (setsInAll    + savesInAll)> 15 ) &&      ((  setsThisLaunch + savesThisLaunch) > 1  )



                    )

            {
                continueButton.setVisibility(View.GONE);



                // Center the remaining button instead of aligning it to the right
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rateButton.getLayoutParams();
                // A value of 0 removes the right-align rule.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                rateButton.setLayoutParams(params);

                // The stored count and ratingPrompts both grow by one, so the in-memory value stays
                // equal to the preference without reading it again.
                prefsEditor   = prefs.edit();
                prefsEditor.putLong("chanyana", prefs.getLong("chanyana",    0) + 1);
                prefsEditor.apply();
                prefs =      getSharedPreferences(	"putative",Context.MODE_PRIVATE);
                ratingPrompts = ratingPrompts + 1;
        }
        }



        else
        {
            TextView promptView = findViewById(R.id.honduras);
            promptView.setText( prefs .getString("snow", ""));
        }

        TextView headingView = findViewById(R.id.ramesh);
        headingView.setText(prefs.getString( "show", ""));
        TextView resultView = findViewById(R.id.perumal);
        resultView.setText(prefs.getString( "sellers", ""));

// loadPrimaryAd is true only when the rating branch was skipped. adLine therefore still holds the
// kaiser31 values here, not the kaiser32 ones.
if (loadPrimaryAd==true)
{
    AdManager.setNetworkName(adLine.type);
    AdManager.loadInterstitial(adLine.url, this, adLine.id,resultPlacement);
}

        if (config.kaiser32    ==    null) {
            config.kaiser32   ="";
        }
        // This is rebuilt from kaiser32 for the resultPlacementAlt check, whichever branch ran
        // above.
        adLine = new RemoteConfig(config.kaiser32);




        // This is the same gate as loadPrimaryAd but without shouldShowAd, applied to
        // resultPlacementAlt.
        if ( ( ( AdManager.getShownCount(this,resultPlacementAlt)  <adLine.count ) ) &&
                ( ( AdManager.getClickCount(this,resultPlacementAlt) <adLine.threshold) ) &&
                ( prefs.getLong("iron", 0) <1) && ( ( prefs.getBoolean("closing", false)  ) ) )
        {
            AdManager.setNetworkName(adLine.type);
            AdManager.loadInterstitialAlt(adLine.url, this,resultPlacementAlt);
        }

    }



    @Override
    protected void onDestroy()
    {
        // Leaves "uttiya" at ownMarker for the next time this screen resumes.
        getSharedPreferences(	"putative",Context.MODE_PRIVATE).edit().putString("uttiya", ownMarker).apply();

        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();


        // The first onResume follows onCreate directly and is skipped. Only returns from another
        // screen run the marker check.
        resumeCount = resumeCount + 1;
        if  ( resumeCount > 1 )
        {
            boolean markerMatched=false;
            if  ( resumeCount > 1 )
            {
                // The "uttiya" marker records who handed control back. postcards writes the
                // "dramatic" value (messageMarker here), so returning from it counts as a match.
                if ( getSharedPreferences(	"putative",Context.MODE_PRIVATE).getString("uttiya", "").equals(  messageMarker      ) )
                {
                    markerMatched=true;
                }

                else    if ( getSharedPreferences(	"putative",Context.MODE_PRIVATE).getString("uttiya", "").equals(  adMarker        ) )
                {
                    // A match on adMarker passes only when AdManager.metricPlacement equals
                    // resultPlacement.
                    if (   AdManager.metricPlacement .equals(  resultPlacement      ) )
                    {
                        markerMatched=true;
                    }
                    if (  AdManager.metricPlacement .equals(         resultPlacementAlt            ) )
                    {
                    }
                }
                else  if ( getSharedPreferences(	"putative",Context.MODE_PRIVATE).getString("uttiya", "").equals(  ownMarker        ) )
                {
                    markerMatched=true;
                }
            }

            if (markerMatched == true ) {
                Gson gson = new Gson();
                AppConfig config=gson.fromJson(  prefs .getString("twisted", ""),	AppConfig.class);

                if (config.kaiser32    ==    null) {
                    config.kaiser32   ="";
                }
                RemoteConfig adLine = new RemoteConfig(config.kaiser32);

                if ( ( ( AdManager.getShownCount(this,resultPlacementAlt)  <adLine.count ) ) &&
                        ( ( AdManager.getClickCount(this,resultPlacementAlt) <adLine.threshold) ) &&
                        ( prefs.getLong("iron", 0) <1) && ( ( prefs.getBoolean("closing", false)  ) ) )
                {
                    // When isAdReady is true, the resultPlacementAlt step runs only if placementAlt
                    // is not already resultPlacementAlt.
                    if (AdManager.isAdReady(this)) {
                        if (!(AdManager.placementAlt).equals(resultPlacementAlt)) {
                            AdManager.destroy(this);
                            AdManager.setNetworkName(adLine.type);
                            AdManager.loadInterstitialAlt(adLine.url, this,resultPlacementAlt);
                        }
                    }
                    else
                    {
                        AdManager.setNetworkName(adLine.type);
                        AdManager.loadInterstitialAlt(adLine.url, this,resultPlacementAlt);
                    }
                }
            }






            // An unrecognised marker closes the screen. Both paths reset the marker to ownMarker,
            // so the next resume starts from a known value.
            if (markerMatched == false ) {
                getSharedPreferences(	"putative",Context.MODE_PRIVATE).edit().putString("uttiya", ownMarker).apply();

                finish();
            }
            else
            {

                getSharedPreferences(	"putative",Context.MODE_PRIVATE).edit().putString("uttiya", ownMarker).apply();

            }
        }

    }


    /**
     * Handler for the nickelback button.
     */
    class RateButtonListener implements  View.OnClickListener
    {
        /**
         * Parsed once, when the listener is built in onCreate, so later changes to "twisted" are
         * not seen here. A missing "twisted" leaves this null.
         */
        AppConfig config;
        final obedience activity;

        RateButtonListener ( obedience activity)
        {
            this.activity= activity;
            config = new Gson().fromJson(  prefs .getString("twisted", ""),	AppConfig.class);
        }
        public void onClick(View v)
        {
            // This mirrors the rating-branch gate in onCreate, so the store link is offered under
            // the same counters.
            if ((AdManager.getShownCount(activity, overallPlacement) ==      0) && (activity.storeVisits < 1) && (activity.ratingPrompts < 5) ) {
                try {
                    openStorePage(activity, activity.getPackageName());
                    activity.prefsEditor = activity.prefs.edit();
                    // Raising "iron" and storeVisits stops this branch and every gate that needs
                    // "iron" below 1.
                    activity.prefsEditor.putLong("iron", activity.prefs.getLong("iron", 0) + 1);
                    activity.prefsEditor.apply();
                    prefs = getSharedPreferences("putative", Context.MODE_PRIVATE);
                    activity.storeVisits = activity.storeVisits + 1;
                } catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }
            }
            else
            {
                if (
                        (
                                ((activity.setsThisLaunch + activity.savesThisLaunch   )% 2 ) == 0

                                        && config.elumalai .toLowerCase().equals(everyOtherLinkMode   )
                        ) ||
                                        config.elumalai .toLowerCase().equals(alwaysLinkMode    )
                )
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(  linkPrefix      + activity. prefs.getString(   "habitats","") ) );

                    // The flags come from the parsed "aiming" value.
                    intent.addFlags(linkFlags);
                    try {

                        // The marker is set before launching. On return, onResume finishes this
                        // screen unless linkMarker equals messageMarker, adMarker or ownMarker.
                        getSharedPreferences(	"putative",Context.MODE_PRIVATE).edit().putString("uttiya", linkMarker).apply();
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        activity.finish();
                    }
                }else activity.startActivity(new Intent(activity,   prognosis.class));

            }
        }
    }


    /**
     * Handler for the ladyboys button. Every path that fails the checks closes the screen.
     */
    class ContinueButtonListener implements  View.OnClickListener
    {
        final obedience activity;

        ContinueButtonListener (obedience activity)
        {
            this.activity = activity;
         }
        public void onClick(View v) {
            Gson gson = new Gson();
            // This throws if "twisted" is empty, as in onCreate.
            AppConfig config =gson.fromJson(  prefs .getString("twisted", ""),	AppConfig.class);

            if (config.kaiser32    ==    null) {
                config.kaiser32   ="";
            }
            RemoteConfig adLine = new RemoteConfig(config.kaiser32);
            if (
                    (AdManager.getShownCount(activity, resultPlacementAlt) < adLine.count)&&
                            (  AdManager.getClickCount(activity,resultPlacementAlt) < adLine.threshold ) &&
                            ( prefs  .getLong("iron",         0)< 1      )
                            && ( prefs  .getBoolean("closing",       false)              )
                         && AdManager.shouldShowAd(activity, resultPlacementAlt,adLine.offset, adLine.interval,adLine.weight)
                            ) {
                if (AdManager.isAdReady(activity)) {
                AdManager.showAd(activity, adLine.id,resultPlacementAlt);
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Handler for the lipid button; it only closes the screen.
     */
    class CloseButtonListener implements  View.OnClickListener
    {
        final obedience activity;
        CloseButtonListener (obedience activity)
        {
            this.activity = activity;
        }
        public void onClick(View v) {
            activity.finish();
        }
    }


    /**
     * Results go only to AdManager.onActivityResult; the Activity superclass is not called.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdManager.onActivityResult(  requestCode,  resultCode,  data);
    }


    /**
     * Opens storeLinkPrefix + packageName in the first installed activity whose package equals
     * storePackage. Otherwise it opens webLinkPrefix + packageName with any handler.
     */
    public void openStorePage (Context a, String packageName      ) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(   storeLinkPrefix 	+packageName ) );


        boolean marketFound = false;
        final PackageManager pm = a.getPackageManager();
        // find all applications able to handle the intent
        final List<ResolveInfo> otherApps = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo otherApp: otherApps) {
            // look for the configured application package
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals( storePackage)) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // if the target app was already open, bring the requested page to the top
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // this make sure only the matched app handles the intent
                intent.setComponent(componentName);
                a.startActivity(intent);
                marketFound = true;
                // Only the first matching activity is used.
                break;

            }
        }

        // if no matching app is present, open the fallback URL
        if (!marketFound)
        {
            intent =  new Intent(Intent.ACTION_VIEW, Uri.parse(   webLinkPrefix 	+packageName ));
            // With no handler this throws ActivityNotFoundException to the caller.
            a.startActivity(intent);

        }
    }

}
