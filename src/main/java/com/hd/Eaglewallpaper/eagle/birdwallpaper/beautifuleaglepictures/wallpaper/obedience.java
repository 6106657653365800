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
    AppConfig k;

    long thiruvalluvar;
    long puff;
    long evans;
    long kids;
    long lalit;
    long japan;
    long merrill;
    int fell;
    private InterstitialAd accesses;
    long zakariya;

    String  bulldog,  draft,strategies,  bill,erik,  basal,haze,juniors,  lynch,  mani,  kalidas,  tuhin,  garages,  staff,byrne,  wrapping,  privilege,  flashers,  mugs,  raspberry,  entries,  simpler,  guadeloupe,  scanner;

    SharedPreferences elite;
    SharedPreferences.Editor distant;
    Button timeline,loser;

    @Override
    protected void   onCreate ( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        zakariya = 0;
        k = new AppConfig();
        elite = getSharedPreferences(	"putative",0);
        bulldog       =elite .getString("hotjobs","");
        draft      =elite .getString("pressed","");
        strategies        =elite .getString("onion","");
        bill      =elite .getString("dramatic","");
        erik=elite .getString("notable","");
        basal       =elite .getString("eight","");
        haze       =elite .getString("europa","");
        juniors  =elite .getString("maths","");
        lynch    =elite .getString("allegiance","");
        mani         =elite .getString("damage","");
        kalidas         ="";
        tuhin         =elite .getString("leaves","");
        garages        =elite .getString("alta","");
        staff=elite .getString("midway","");
        byrne  =elite .getString("recon","");
        wrapping         =elite .getString("voices","");
        privilege         =elite .getString("license","");
        flashers         =elite .getString("opens","");
        mugs         =elite .getString("injury","");
        raspberry         =elite .getString("burger","");
        entries       =elite .getString("anwar","");

        simpler=elite .getString("solving","");
        guadeloupe  =       elite  .getString("cuban","");
        scanner     =         elite.getString("prescribe","");
        // Falls back to the "cuban" string when "aiming" is absent; if the chosen value is empty
        // or not a whole number, parseInt throws and onCreate fails.
        fell=(Integer.parseInt(elite.getString("aiming",guadeloupe)));
        // Stores bulldog as the "uttiya" marker, so the next onResume matches the bulldog branch
        // unless something overwrites the marker first.
        getSharedPreferences("putative",0).edit().putString("uttiya", bulldog).apply();

        Gson gson = new Gson();
        // This local hides the field k for the rest of onCreate. Gson returns null for an empty
        // string, so a missing "twisted" makes the k.kaiser31 access below throw.
        AppConfig k=gson.fromJson(  elite .getString("twisted", ""),	AppConfig.class);

        thiruvalluvar = elite.getLong("macon", 0) ;
        puff   = elite.getLong("alchemy", 0) ;
        evans     = elite.getLong("detection", 0) ;
        kids    = elite.getLong("buchanan", 0) ;
        lalit     = elite.getLong("kiran", 0) ;
        japan  = elite.getLong("iron", 0) ;
        merrill   = elite.getLong("chanyana", 0) ;

        setContentView(R.layout.civic);

        timeline = (Button) findViewById(R.id.nickelback);
        timeline.setText( elite .getString("edge", ""));
        loser = (Button) findViewById(R.id.ladyboys);
        loser.setText( elite .getString("normal",""));

        timeline.setOnClickListener(new mahin(this));
        loser.setOnClickListener(new roads(this));



        Button mChoiceButton1 = (Button)findViewById(R.id.lipid) ;
        RatingBar ratingBar = (RatingBar)findViewById(R.id.reasons) ;
        ratingBar.setVisibility(View.GONE);
        mChoiceButton1.setOnClickListener(new tommy(this));

        // RemoteConfig is always given a non-null string.
        if (k.kaiser31   ==    null) {
            k.kaiser31   ="";
        }
        AdManager.init(this);
        RemoteConfig myBinfo = new RemoteConfig(k.kaiser31);


        boolean lastL=false;
        // All five checks must pass. The "iron" count must still be 0; the store-button click in
        // mahin raises it, which turns this check off for good.
        if ( ( ( AdManager.getShownCount(this,draft)  <myBinfo.count ) ) &&
                ( ( AdManager.getClickCount(this,draft) <myBinfo.threshold) ) &&
                ( elite.getLong("iron", 0) <1)
                && ( elite.getBoolean("closing", false)  )
                && AdManager.shouldShowAd(this, draft,myBinfo.offset, myBinfo.interval,myBinfo.weight)
                ) {
            lastL=true;
        }

        // The counter in merrill allows this branch only while "chanyana" is below 5. Each pass
        // through the inner branch adds one, so after five such passes the else text is shown.
        if (   ( (AdManager.getShownCount( this , haze) == 0 )    &&
                ( lastL == false ) )
                && ( japan  < 1 )
                && ( merrill < 5 )

                )
        {

            TextView timeline2 = (TextView) findViewById(R.id.honduras);
            timeline2.setText( elite .getString("american", ""));


            ratingBar.setVisibility(View.VISIBLE);
            Gson gson2 = new Gson();
            k=gson2.fromJson(  elite .getString("twisted", ""),	AppConfig.class);

            if (k.kaiser32    ==    null) {
                k.kaiser32   ="";
            }
            myBinfo = new RemoteConfig(k.kaiser32);
            // && binds tighter than ||, so this reads (A && B && C) || (D && E). For example,
            // evans+kids = 16 and thiruvalluvar+puff = 2 make it true whatever the first group
            // gives. hands is only dereferenced when the two checks before it pass.
            if (
                    (  ( ! elite .getBoolean("closing", false) ) ||
                            ( AdManager.getShownCount( this , haze) == 0 ) )
                            &&    ((           thiruvalluvar + puff) >   k.undertake   ) &&

                            ( k.hands .equals(scanner))

                            || ( (evans    + kids)> 15 ) &&      ((  thiruvalluvar + puff) > 1  )



                    )

            {
                Button timeline3 = (Button) findViewById(R.id.ladyboys);
                timeline3.setVisibility(View.GONE);


                Button timeline4 = (Button) findViewById(R.id.nickelback);

                // Center the remaining button instead of aligning it to the right
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) timeline4.getLayoutParams();
                // A value of 0 removes the right-align rule, and -1 equals RelativeLayout.TRUE.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                timeline4.setLayoutParams(params);

                // The stored count and merrill both grow by one, so the in-memory value stays
                // equal to the preference without reading it again.
                distant   = elite.edit();Long temp =    elite.getLong("chanyana",    0);
                distant.putLong("chanyana", temp + 1);
                distant.apply();
                elite =      getSharedPreferences(	"putative",0);
                merrill = merrill + 1;
        }
        }



        else
        {
            TextView timeline2 = (TextView) findViewById(R.id.honduras);
            timeline2.setText( elite .getString("snow", ""));
        }

        TextView timeline5 = (TextView) findViewById(R.id.ramesh);
        timeline5.setText(elite.getString( "show", ""));
        TextView timeline6 = (TextView) findViewById(R.id.perumal);
        timeline6.setText(elite.getString( "sellers", ""));

// lastL is true only when the rating branch was skipped. myBinfo therefore still holds the
// kaiser31 values here, not the kaiser32 ones.
if (lastL==true)
{
    AdManager.setNetworkName(myBinfo.type);
    AdManager.loadInterstitial(myBinfo.url, this, myBinfo.id,draft);
}

        if (k.kaiser32    ==    null) {
            k.kaiser32   ="";
        }
        // This is rebuilt from kaiser32 for the strategies check, whichever branch ran above.
        myBinfo = new RemoteConfig(k.kaiser32);




        // This is the same gate as lastL but without separator, applied to strategies.
        if ( ( ( AdManager.getShownCount(this,strategies)  <myBinfo.count ) ) &&
                ( ( AdManager.getClickCount(this,strategies) <myBinfo.threshold) ) &&
                ( elite.getLong("iron", 0) <1) && ( ( elite.getBoolean("closing", false)  ) ) )
        {
            AdManager.setNetworkName(myBinfo.type);
            AdManager.loadInterstitialAlt(myBinfo.url, this,strategies);
        }

    }



    @Override
    protected void onDestroy()
    {
        // Leaves "uttiya" at bulldog for the next time this screen resumes.
        getSharedPreferences(	"putative",0).edit().putString("uttiya", bulldog).apply();

        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();


        // The first onResume follows onCreate directly and is skipped. Only returns from another
        // screen run the marker check.
        zakariya = zakariya + 1;
        if  ( zakariya > 1 )
        {
            boolean Check1=false;
            if  ( zakariya > 1 )
            {
                // The "uttiya" marker records who handed control back. postcards writes the
                // "dramatic" value (bill here), so returning from it counts as a match.
                if ( getSharedPreferences(	"putative",0).getString("uttiya", "").equals(  bill      ) )
                {
                    Check1=true;
                }

                else    if ( getSharedPreferences(	"putative",0).getString("uttiya", "").equals(  erik        ) )
                {
                    // A match on erik passes only when AdManager.metricPlacement equals draft.
                    if (   AdManager.metricPlacement .equals(  draft      ) )
                    {
                        Check1=true;
                    }
                    if (  AdManager.metricPlacement .equals(         strategies            ) )
                    {
                    }
                }
                else  if ( getSharedPreferences(	"putative",0).getString("uttiya", "").equals(  bulldog        ) )
                {
                    Check1=true;
                }
            }

            if (Check1 == true ) {
                Gson gson2 = new Gson();
                AppConfig k=gson2.fromJson(  elite .getString("twisted", ""),	AppConfig.class);

                if (k.kaiser32    ==    null) {
                    k.kaiser32   ="";
                }
                RemoteConfig myBinfo = new RemoteConfig(k.kaiser32);

                if ( ( ( AdManager.getShownCount(this,strategies)  <myBinfo.count ) ) &&
                        ( ( AdManager.getClickCount(this,strategies) <myBinfo.threshold) ) &&
                        ( elite.getLong("iron", 0) <1) && ( ( elite.getBoolean("closing", false)  ) ) )
                {
                    // When isAdReady is true, the strategies step runs only if placementAlt is not
                    // already strategies.
                    if (AdManager.isAdReady(this)) {
                        if (!(AdManager.placementAlt).equals(strategies)) {
                            AdManager.destroy(this);
                            AdManager.setNetworkName(myBinfo.type);
                            AdManager.loadInterstitialAlt(myBinfo.url, this,strategies);
                        }
                    }
                    else
                    {
                        AdManager.setNetworkName(myBinfo.type);
                        AdManager.loadInterstitialAlt(myBinfo.url, this,strategies);
                    }
                }
            }






            // An unrecognised marker closes the screen. Both paths reset the marker to bulldog, so
            // the next resume starts from a known value.
            if (Check1 == false ) {
                getSharedPreferences(	"putative",0).edit().putString("uttiya", bulldog).apply();

                finish();
            }
            else
            {

                getSharedPreferences(	"putative",0).edit().putString("uttiya", bulldog).apply();

            }
        }

    }


    /**
     * Handler for the nickelback button.
     */
    class mahin implements  View.OnClickListener
    {
        /**
         * Parsed once, when the listener is built in onCreate, so later changes to "twisted" are
         * not seen here. A missing "twisted" leaves this null.
         */
        AppConfig versions;
        final obedience beams;

        mahin ( obedience beams)
        {
            this.beams= beams;
            versions = new Gson().fromJson(  elite .getString("twisted", ""),	AppConfig.class);
        }
        public void onClick(View v)
        {
            // This mirrors the rating-branch gate in onCreate, so the store link is offered under
            // the same counters.
            if ((AdManager.getShownCount(beams, haze) ==      0) && (beams.japan < 1) && (beams.merrill < 5) ) {
                try {
                    plots(beams, beams.getPackageName());
                    beams.distant = beams.elite.edit();
                    // Raising "iron" and japan stops this branch and every gate that needs "iron"
                    // below 1.
                    beams.distant.putLong("iron", beams.elite.getLong("iron", 0) + 1);
                    beams.distant.apply();
                    elite = getSharedPreferences("putative", 0);
                    beams.japan = beams.japan + 1;
                } catch (android.content.ActivityNotFoundException anfe) {
                    beams.finish();
                }
            }
            else
            {
                if (
                        (
                                ((beams.thiruvalluvar + beams.puff   )% 2 ) == 0

                                        && versions.elumalai .toLowerCase().equals(juniors   )
                        ) ||
                                        versions.elumalai .toLowerCase().equals(lynch    )
                )
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(  entries      + beams. elite.getString(   "habitats","") ) );

                    // The flags come from the parsed "aiming" value.
                    intent.addFlags(fell);
                    try {

                        // The marker is set before launching. On return, onResume finishes this
                        // screen unless basal equals bill, erik or bulldog.
                        getSharedPreferences(	"putative",0).edit().putString("uttiya", basal).apply();
                        beams.startActivity(intent);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        beams.finish();
                    }
                }else beams.startActivity(new Intent(beams,   prognosis.class));

            }
        }
    }


    /**
     * Handler for the ladyboys button. Every path that fails the checks closes the screen.
     */
    class roads implements  View.OnClickListener
    {
        final obedience comprised;

        roads (obedience comprised)
        {
            this.comprised = comprised;
         }
        public void onClick(View v) {
            Gson gson2 = new Gson();
            // This throws if "twisted" is empty, as in onCreate.
            AppConfig k =gson2.fromJson(  elite .getString("twisted", ""),	AppConfig.class);

            if (k.kaiser32    ==    null) {
                k.kaiser32   ="";
            }
            RemoteConfig myBinfo = new RemoteConfig(k.kaiser32);
            if (
                    (AdManager.getShownCount(comprised, strategies) < myBinfo.count)&&
                            (  AdManager.getClickCount(comprised,strategies) < myBinfo.threshold ) &&
                            ( elite  .getLong("iron",         0)< 1      )
                            && ( elite  .getBoolean("closing",       false)              )
                         && AdManager.shouldShowAd(comprised, strategies,myBinfo.offset, myBinfo.interval,myBinfo.weight)
                            ) {
                if (AdManager.isAdReady(comprised)) {
                AdManager.showAd(comprised, myBinfo.id,strategies);
                } else {
                    comprised.finish();
                }
            } else {
                comprised.finish();
            }
        }
    }

    /**
     * Handler for the lipid button; it only closes the screen.
     */
    class tommy implements  View.OnClickListener
    {
        final obedience comprised;
        tommy (obedience comprised)
        {
            this.comprised = comprised;
        }
        public void onClick(View v) {
            comprised.finish();
        }
    }


    /**
     * Results go only to AdManager.onActivityResult; the Activity superclass is not called.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdManager.onActivityResult(  requestCode,  resultCode,  data);
    }


    /**
     * Opens mugs + packageName in the first installed activity whose package equals mani.
     * Otherwise it opens raspberry + packageName with any handler.
     */
    public void plots (Context a, String packageName      ) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(   mugs 	+packageName ) );


        boolean marketFound = false;
        final PackageManager pm = a.getPackageManager();
        // find all applications able to handle the intent
        final List<ResolveInfo> otherApps = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo otherApp: otherApps) {
            // look for the configured application package
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals( mani)) {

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
            intent =  new Intent(Intent.ACTION_VIEW, Uri.parse(   raspberry 	+packageName ));
            // With no handler this throws ActivityNotFoundException to the caller.
            a.startActivity(intent);

        }
    }

}
