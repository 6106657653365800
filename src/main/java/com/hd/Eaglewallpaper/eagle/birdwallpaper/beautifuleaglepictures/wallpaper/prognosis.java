/*
 * Shows an about-style screen whose texts, link keys and settings all come from the private
 * "putative" preferences store, and may load an interstitial ad once it is built. Tapping an image
 * passes that entry's stored key to openLink, which prefers one stored package and otherwise falls
 * back to a web-style link with the same key. The share menu item sends webLinkPrefix joined to
 * this app's package name. AdManager is initialised in onCreate before any count or load call, and
 * activity results are forwarded to it.
 */
package com.hd.Eaglewallpaper.eagle.birdwallpaper.beautifuleaglepictures.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class prognosis extends Activity {
    /**
     * Opened in onCreate and read again by each click listener, so it must be assigned before any
     * image can be tapped.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Placement name read from "statistic"; it is used for every AdManager count, check and load
     * call on this screen.
     */
    String aboutPlacement;
    String empty;
    /**
     * First part of the link built in openLink for the preferred package; the per-entry key is
     * appended to it.
     */
    String storeLinkPrefix;
    String pathPrefix;
    /**
     * Prefix for the fallback link in openLink and for the shared text in onOptionsItemSelected.
     */
    String webLinkPrefix;
    String ownMarker;
    String get_data_share_exception_one_intent_filter_string;
    /**
     * Package name that openLink looks for among the activities able to open the link.
     */
    String storePackage;
    String linkPrefix;
    /**
     * MIME type set on the share intent.
     */
    String shareMimeType;

    /**
     * Closes the screen, like the button listener set in onCreate.
     */
    public void exits(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kentucky);

        Button exit = findViewById(R.id.shot);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Every later read uses this store, so texts, link keys and ad settings all depend on
        // values written there beforehand.
        sharedPreferences=getSharedPreferences("putative",MODE_PRIVATE);
        // Used as the default for every getString, so a missing key yields "" and never null.
        empty= "";
        ownMarker = sharedPreferences.getString("eligible", empty);
        aboutPlacement           = sharedPreferences.getString("statistic",  empty);
        storeLinkPrefix                              = sharedPreferences.getString("injury", empty);
        webLinkPrefix            = sharedPreferences.getString("burger",    empty);
        linkPrefix     = sharedPreferences.getString("anwar",   empty);
        get_data_share_exception_one_intent_filter_string = sharedPreferences.getString("solving",   empty);
        storePackage            = sharedPreferences.getString("damage", empty);
        shareMimeType          = sharedPreferences.getString("saral", empty);
        pathPrefix         = sharedPreferences.getString("nicholson", empty);
        // Copies the value read from "eligible" into "uttiya"; apply() writes the change in the
        // background without blocking onCreate.
        sharedPreferences.edit().putString("uttiya",ownMarker).apply();
        TextView textViewOurStory=findViewById(R.id.arunaroon);
        String our_story=sharedPreferences.getString("reject",empty);
        // A missing "reject" entry leaves this view showing an empty string.
        textViewOurStory.setText(our_story);

        TextView textViewOurMission=findViewById(R.id.keyboard);
        String our_mission=sharedPreferences.getString("critically",empty);
        textViewOurMission.setText(our_mission);

        ImageView clickOnImageView=findViewById(R.id.christians);
        TextView textViewChritArthAgarwal=findViewById(R.id.print);
        // Every entry on this screen shows the same name read from "fernando"; only the quote text
        // and the link key differ between entries.
        String authorName=sharedPreferences.getString("fernando",empty);
        textViewChritArthAgarwal.setText(authorName);
        // The key is read when the image is tapped, not in onCreate, so a value changed in the
        // store later is still picked up.
        clickOnImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String key="";
                key=sharedPreferences.getString("hare",empty);
                openLink(prognosis.this,key);
            }
        });

        TextView textViewAkashTalware=findViewById(R.id.walters);
        String akashTalwareWriterQuote=sharedPreferences.getString("resource",empty);
        textViewAkashTalware.setText(akashTalwareWriterQuote);
        ImageView clickImageViewAkashTalwareWriter=findViewById(R.id.motto);
        TextView textViewAkashTalwareWriterName=findViewById(R.id.supreme);
        String akashTalwareAuthorName=sharedPreferences.getString("fernando",empty);
        textViewAkashTalwareWriterName.setText(akashTalwareAuthorName);
        // Same pattern as the first entry: the quote comes from "resource", and a tap opens the
        // link for the key under "evidenced".
        clickImageViewAkashTalwareWriter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String aknkashTalwareWriterkey="";
                aknkashTalwareWriterkey=sharedPreferences.getString("evidenced",empty);
                openLink(prognosis.this,aknkashTalwareWriterkey);
            }
        });

        TextView textViewAsutoshTalware=findViewById(R.id.continued);
        String asutoshTalwareQuote=sharedPreferences.getString("explain",empty);
        textViewAsutoshTalware.setText(asutoshTalwareQuote);
        ImageView clickImageViewAsutoshTalwrare=findViewById(R.id.jivitesh);
        TextView textViewAsutoshTalwareName=findViewById(R.id.shreyash);
        String asutoshTalwareAuthorName=sharedPreferences.getString("fernando",empty);
        textViewAsutoshTalwareName.setText(asutoshTalwareAuthorName);
        // The quote comes from "explain"; a tap opens the link for the key under "cutting".
        clickImageViewAsutoshTalwrare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String asutoshTalwareWriterkey="";
                asutoshTalwareWriterkey=sharedPreferences.getString("cutting",empty);
                openLink(prognosis.this,asutoshTalwareWriterkey);
            }
        });

        TextView textViewDipalisEngglishTeam=findViewById(R.id.chinnadurai);
        String dipalisEnglishTreamQuote=sharedPreferences.getString("fuels",empty);
        textViewDipalisEngglishTeam.setText(dipalisEnglishTreamQuote);
        ImageView clickImageViewDipalisEnglishTeam=findViewById(R.id.sliding);
        TextView textViewDipalisEnglishWriterName=findViewById(R.id.knoxville);
        String dipalisEnglishWriterAuthorName=sharedPreferences.getString("fernando",empty);
        textViewDipalisEnglishWriterName.setText(dipalisEnglishWriterAuthorName);
        // The quote comes from "fuels"; a tap opens the link for the key under "surplus".
        clickImageViewDipalisEnglishTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String dipalisEnglishWriterkey="";
                dipalisEnglishWriterkey=sharedPreferences.getString("surplus",empty);
                openLink(prognosis.this,dipalisEnglishWriterkey);
            }
        });

        TextView textViewDipakShirsath=findViewById(R.id.bulletin);
        String dipakShirsathQuote=sharedPreferences.getString("turtles",empty);
        textViewDipakShirsath.setText(dipakShirsathQuote);
        ImageView clickImageViewDipakShirsath=findViewById(R.id.rajat);
        TextView textViewDipakShirsathName=findViewById(R.id.profiling);
        String dipakShirsathAuthorName=sharedPreferences.getString("fernando",empty);
        textViewDipakShirsathName.setText(dipakShirsathAuthorName);
        // The quote comes from "turtles"; a tap opens the link for the key under "season".
        clickImageViewDipakShirsath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String x="";
                x=sharedPreferences.getString("season",empty);
                openLink(prognosis.this,x);
            }
        });

        TextView junaidAhmadInteriayar=findViewById(R.id.garcia);
        String junaidAhmadInteriayarQuote=sharedPreferences.getString("lenses",empty);
        junaidAhmadInteriayar.setText(junaidAhmadInteriayarQuote);
        ImageView clickImageViewjunaidAhmadInteriayarhmed=findViewById(R.id.finger);
        TextView textViewJunaidAhmadInteriayarhmedName=findViewById(R.id.packet);
        String junadmadInteriayarhmedAuthorName=sharedPreferences.getString("fernando",empty);
        textViewJunaidAhmadInteriayarhmedName.setText(junadmadInteriayarhmedAuthorName);
        // The quote comes from "lenses"; a tap opens the link for the key under "purchases".
        clickImageViewjunaidAhmadInteriayarhmed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String junadAahmadInteriayarhmedkey="";
                junadAahmadInteriayarhmedkey=sharedPreferences.getString("purchases",empty);
                openLink(prognosis.this,junadAahmadInteriayarhmedkey);
            }
        });

        TextView textViewCreativeNetworking=findViewById(R.id.networking);
        String creativeNetworkingQuote=sharedPreferences.getString("authors",empty);
        textViewCreativeNetworking.setText(creativeNetworkingQuote);
        ImageView clickImageViewAkashTalareats=findViewById(R.id.daewoo);
        TextView textViewCreativeNetworkingName=findViewById(R.id.monetary);
        String creativeNetworkingAuthorName=sharedPreferences.getString("fernando",empty);
        textViewCreativeNetworkingName.setText(creativeNetworkingAuthorName);
        // The quote comes from "authors"; a tap opens the link for the key under "fourth".
        clickImageViewAkashTalareats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String creativeNetworkingKey="";
                creativeNetworkingKey=sharedPreferences.getString("fourth",empty);
                openLink(prognosis.this,creativeNetworkingKey);
            }
        });

        TextView textViewTesisMyAccount=findViewById(R.id.emporium);
        String testismyAccountQuote=sharedPreferences.getString("gregory",empty);
        textViewTesisMyAccount.setText(testismyAccountQuote);
        ImageView clickInmageTestisMyAccount=findViewById(R.id.statute);
        TextView textViewtestisMyAccountName=findViewById(R.id.ling);
        String testismyAccountAuthorName=sharedPreferences.getString("fernando",empty);
        textViewtestisMyAccountName.setText(testismyAccountAuthorName);
        // The quote comes from "gregory"; a tap opens the link for the key under "divers".
        clickInmageTestisMyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String testismyAccountKey="";
                testismyAccountKey=sharedPreferences.getString("divers",empty);
                openLink(prognosis.this,testismyAccountKey);
            }
        });

        RelativeLayout relativeLayout=findViewById(R.id.mainLL);
        relativeLayout.setBackgroundColor(Color.BLACK);

        Gson gson = new Gson();
        // The ad settings are stored as one JSON string under "twisted" and parsed into AppConfig.
        String configJson = sharedPreferences.getString("twisted", empty);
        AppConfig config = gson.fromJson(configJson, AppConfig.class);
        // Gson gives null for a missing (empty) JSON; an empty config then shows no ad.
        if (config == null) {
            config = new AppConfig();
        }
        // A missing kaiser41 is replaced with "" so RemoteConfig is never built from a null value.
        if (config.kaiser41 == null) {
            config.kaiser41 = "";
        }
        // Must run before the count and load calls below, which use the same context and
        // placement.
        AdManager.init(prognosis.this);
        // All limits and load parameters used below (count, threshold, offset, interval, weight,
        // type, url, id) come from this one object.
        RemoteConfig adLine = new RemoteConfig(config.kaiser41);
        // Both of today's counts for aboutPlacement must be strictly below their limits in adLine.
        // Equal to a limit counts as over.
        if (AdManager.getShownCount(prognosis.this,aboutPlacement) < adLine.count && AdManager.getClickCount(prognosis.this,aboutPlacement)< adLine.threshold) {

            // Example: with count 3 and threshold 2, a placement shown 2 times and clicked once
            // gets here; shown 3 times, it stops. The stored "iron" value defaults to 0 when
            // absent.
            long storeVisits = sharedPreferences.getLong("iron", 0);
            // Defaults to false, so no ad is loaded unless true has been stored under "closing".
            boolean adsAllowed = sharedPreferences.getBoolean("closing", false);
            // Only a value below 1 (0 or negative) allows the ad path to continue.
            if(storeVisits<1){
                if(adsAllowed ){
                    // The setNetworkName call and then the loadInterstitial call run only when
                    // shouldShowAd returns true, and always in that order.
                    if (AdManager.shouldShowAd(prognosis.this,aboutPlacement,adLine.offset,adLine.interval,adLine.weight)) {
                        AdManager.setNetworkName(adLine.type);
                        AdManager.loadInterstitial(adLine.url,prognosis.this,adLine.id,aboutPlacement);
                    }
                }
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dividend, menu);
        // Returns the superclass result after the menu from R.menu.dividend is added.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Only the share item is handled here; every other item goes to the superclass.
        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Example: a prefix "p" and package "a.b" give the text "pa.b"; with no stored prefix,
            // only the package name is sent.
            sendIntent.putExtra(Intent.EXTRA_TEXT, webLinkPrefix+ getPackageName());
            sendIntent.setType(shareMimeType);
            // The intent is started directly, with no chooser built around it.
            startActivity(sendIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    // Opens the link in the preferred app if installed, otherwise via the fallback link.
    public void openLink(Context context, String tempString) {
        boolean set_flag=false;
        // Example: storeLinkPrefix "s" and key "k" give the link "sk"; with no stored prefix, the
        // link is the bare key.
        String myLink=storeLinkPrefix;
        myLink = myLink+ tempString;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(myLink));
        final PackageManager packageManager = context.getPackageManager();
        // Lists the activities able to handle this view intent; the loop below picks one only if
        // its package equals storePackage.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);

        for (ResolveInfo info : list) {
            // The first matching activity wins; the break stops the search, so at most one
            // activity is started.
            if (info.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                final ComponentName componentName = new ComponentName(
                        info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                // Starts the target in its own task, resets that task if needed, and clears
                // activities above the target if it is already running.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Pinning the component makes the link open in that exact activity instead of
                // letting the system choose.
                intent.setComponent(componentName);
                context.startActivity(intent);
                // Marks that a launch happened so the fallback below is skipped.
                set_flag=true;
                break;
            }
        }
        // Reached when no listed activity belongs to storePackage, including when the list is
        // empty.
        if(!set_flag){
            myLink=webLinkPrefix+tempString;
            // A new intent is built without a component or flags, so the system picks any handler
            // for the webLinkPrefix link.
            intent=new Intent(Intent.ACTION_VIEW, Uri.parse(myLink));
            context.startActivity(intent);
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed to AdManager.onActivityResult.
        AdManager.onActivityResult(requestCode,resultCode,data);

    }
}
