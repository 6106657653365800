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
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String status;
    String data_shared_preference_key_string;
    String uri_shared_preference_key_string;
    String intent_shared_preference_key_string;
    String share_shared_preference_key_string;
    String data_share_shared_preference_type_string;
    String get_data_share_exception_one_intent_filter_string;
    String get_data_share_shared_preference_key_string;
    String get_data_share_shared_preference_hx_string;
    String share_newintent_flags_string;

    /**
     * This has the public, single-View signature that a layout's onClick attribute requires, and
     * it closes the screen the same way the shot button does.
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
        // All text, links and settings on this screen come from the "putative" preferences file.
        // Any missing key reads as an empty string.
        sharedPreferences=getSharedPreferences("putative",MODE_PRIVATE);
        data_shared_preference_key_string= "";
        data_share_shared_preference_type_string = sharedPreferences.getString("eligible", data_shared_preference_key_string);
        status           = sharedPreferences.getString("statistic",  data_shared_preference_key_string);
        uri_shared_preference_key_string                              = sharedPreferences.getString("injury", data_shared_preference_key_string);
        share_shared_preference_key_string            = sharedPreferences.getString("burger",    data_shared_preference_key_string);
        get_data_share_shared_preference_hx_string     = sharedPreferences.getString("anwar",   data_shared_preference_key_string);
        get_data_share_exception_one_intent_filter_string = sharedPreferences.getString("solving",   data_shared_preference_key_string);
        get_data_share_shared_preference_key_string            = sharedPreferences.getString("damage", data_shared_preference_key_string);
        share_newintent_flags_string          = sharedPreferences.getString("saral", data_shared_preference_key_string);
        intent_shared_preference_key_string         = sharedPreferences.getString("nicholson", data_shared_preference_key_string);
        // This opens the same "putative" file as sharedPreferences above. The write therefore
        // lands where the other keys are read.
        SharedPreferences sh= getSharedPreferences("putative", MODE_PRIVATE);
        SharedPreferences.Editor myEdit= sh.edit();
        // The "eligible" value is copied to "uttiya" every time the screen is created. The apply
        // call writes in the background, so nothing here waits for it.
        myEdit.putString("uttiya",data_share_shared_preference_type_string).apply();
        TextView textViewOurStory=findViewById(R.id.arunaroon);
        String our_story=sharedPreferences.getString("reject",data_shared_preference_key_string);
        textViewOurStory.setText(our_story);

        TextView textViewOurMission=findViewById(R.id.keyboard);
        String our_mission=sharedPreferences.getString("critically",data_shared_preference_key_string);
        textViewOurMission.setText(our_mission);

        ImageView clickOnImageView=findViewById(R.id.christians);
        TextView textViewChritArthAgarwal=findViewById(R.id.print);
        // Every entry on this screen shows the same "fernando" value as its name.
        String authorName=sharedPreferences.getString("fernando",data_shared_preference_key_string);
        textViewChritArthAgarwal.setText(authorName);
        clickOnImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String key="";
                // The key is read at click time, not at creation, so a value changed after the
                // screen opened is still used.
                key=sharedPreferences.getString("hare",data_shared_preference_key_string);
                openLink(prognosis.this,key);
            }
        });

        TextView textViewAkashTalware=findViewById(R.id.walters);
        String akashTalwareWriterQuote=sharedPreferences.getString("resource",data_shared_preference_key_string);
        textViewAkashTalware.setText(akashTalwareWriterQuote);
        ImageView clickImageViewAkashTalwareWriter=findViewById(R.id.motto);
        TextView textViewAkashTalwareWriterName=findViewById(R.id.supreme);
        String akashTalwareAuthorName=sharedPreferences.getString("fernando",data_shared_preference_key_string);
        textViewAkashTalwareWriterName.setText(akashTalwareAuthorName);
        clickImageViewAkashTalwareWriter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String aknkashTalwareWriterkey="";
                aknkashTalwareWriterkey=sharedPreferences.getString("evidenced",data_shared_preference_key_string);
                openLink(prognosis.this,aknkashTalwareWriterkey);
            }
        });

        TextView textViewAsutoshTalware=findViewById(R.id.continued);
        String asutoshTalwareQuote=sharedPreferences.getString("explain",data_shared_preference_key_string);
        textViewAsutoshTalware.setText(asutoshTalwareQuote);
        ImageView clickImageViewAsutoshTalwrare=findViewById(R.id.jivitesh);
        TextView textViewAsutoshTalwareName=findViewById(R.id.shreyash);
        String asutoshTalwareAuthorName=sharedPreferences.getString("fernando",data_shared_preference_key_string);
        textViewAsutoshTalwareName.setText(asutoshTalwareAuthorName);
        clickImageViewAsutoshTalwrare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String asutoshTalwareWriterkey="";
                asutoshTalwareWriterkey=sharedPreferences.getString("cutting",data_shared_preference_key_string);
                openLink(prognosis.this,asutoshTalwareWriterkey);
            }
        });

        TextView textViewDipalisEngglishTeam=findViewById(R.id.chinnadurai);
        String dipalisEnglishTreamQuote=sharedPreferences.getString("fuels",data_shared_preference_key_string);
        textViewDipalisEngglishTeam.setText(dipalisEnglishTreamQuote);
        ImageView clickImageViewDipalisEnglishTeam=findViewById(R.id.sliding);
        TextView textViewDipalisEnglishWriterName=findViewById(R.id.knoxville);
        String dipalisEnglishWriterAuthorName=sharedPreferences.getString("fernando",data_shared_preference_key_string);
        textViewDipalisEnglishWriterName.setText(dipalisEnglishWriterAuthorName);
        clickImageViewDipalisEnglishTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String dipalisEnglishWriterkey="";
                dipalisEnglishWriterkey=sharedPreferences.getString("surplus",data_shared_preference_key_string);
                openLink(prognosis.this,dipalisEnglishWriterkey);
            }
        });

        TextView textViewDipakShirsath=findViewById(R.id.bulletin);
        String dipakShirsathQuote=sharedPreferences.getString("turtles",data_shared_preference_key_string);
        textViewDipakShirsath.setText(dipakShirsathQuote);
        ImageView clickImageViewDipakShirsath=findViewById(R.id.rajat);
        TextView textViewDipakShirsathName=findViewById(R.id.profiling);
        String dipakShirsathAuthorName=sharedPreferences.getString("fernando",data_shared_preference_key_string);
        textViewDipakShirsathName.setText(dipakShirsathAuthorName);
        clickImageViewDipakShirsath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String x="";
                x=sharedPreferences.getString("season",data_shared_preference_key_string);
                openLink(prognosis.this,x);
            }
        });

        TextView junaidAhmadInteriayar=findViewById(R.id.garcia);
        String junaidAhmadInteriayarQuote=sharedPreferences.getString("lenses",data_shared_preference_key_string);
        junaidAhmadInteriayar.setText(junaidAhmadInteriayarQuote);
        ImageView clickImageViewjunaidAhmadInteriayarhmed=findViewById(R.id.finger);
        TextView textViewJunaidAhmadInteriayarhmedName=findViewById(R.id.packet);
        String junadmadInteriayarhmedAuthorName=sharedPreferences.getString("fernando",data_shared_preference_key_string);
        textViewJunaidAhmadInteriayarhmedName.setText(junadmadInteriayarhmedAuthorName);
        clickImageViewjunaidAhmadInteriayarhmed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String junadAahmadInteriayarhmedkey="";
                junadAahmadInteriayarhmedkey=sharedPreferences.getString("purchases",data_shared_preference_key_string);
                openLink(prognosis.this,junadAahmadInteriayarhmedkey);
            }
        });

        TextView textViewCreativeNetworking=findViewById(R.id.networking);
        String creativeNetworkingQuote=sharedPreferences.getString("authors",data_shared_preference_key_string);
        textViewCreativeNetworking.setText(creativeNetworkingQuote);
        ImageView clickImageViewAkashTalareats=findViewById(R.id.daewoo);
        TextView textViewCreativeNetworkingName=findViewById(R.id.monetary);
        String creativeNetworkingAuthorName=sharedPreferences.getString("fernando",data_shared_preference_key_string);
        textViewCreativeNetworkingName.setText(creativeNetworkingAuthorName);
        clickImageViewAkashTalareats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String creativeNetworkingKey="";
                creativeNetworkingKey=sharedPreferences.getString("fourth",data_shared_preference_key_string);
                openLink(prognosis.this,creativeNetworkingKey);
            }
        });

        TextView textViewTesisMyAccount=findViewById(R.id.emporium);
        String testismyAccountQuote=sharedPreferences.getString("gregory",data_shared_preference_key_string);
        textViewTesisMyAccount.setText(testismyAccountQuote);
        ImageView clickInmageTestisMyAccount=findViewById(R.id.statute);
        TextView textViewtestisMyAccountName=findViewById(R.id.ling);
        String testismyAccountAuthorName=sharedPreferences.getString("fernando",data_shared_preference_key_string);
        textViewtestisMyAccountName.setText(testismyAccountAuthorName);
        clickInmageTestisMyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String testismyAccountKey="";
                testismyAccountKey=sharedPreferences.getString("divers",data_shared_preference_key_string);
                openLink(prognosis.this,testismyAccountKey);
            }
        });

        // The background is set to black here, which overrides any colour given in the layout.
        int rgb_colour = Color.rgb(0,0,0);
        RelativeLayout relativeLayout=findViewById(R.id.mainLL);
        relativeLayout.setBackgroundColor(rgb_colour);

        Gson gson = new Gson();
        // The "twisted" JSON is read with the same empty default as every other key here.
        String json_string_one = sharedPreferences.getString("twisted", data_shared_preference_key_string);
        AppConfig log = gson.fromJson(json_string_one, AppConfig.class);
        // Gson gives null for a missing (empty) JSON; an empty config then shows no ad.
        if (log == null) {
            log = new AppConfig();
        }
        // A missing kaiser41 is replaced with "" so RemoteConfig is never built from a null value.
        if (log.kaiser41 == null) {
            log.kaiser41 = "";
        }
        // This runs on every creation, before any of the checks below, so it is not gated by the
        // thresholds.
        AdManager.init(prognosis.this);
        RemoteConfig parameter = new RemoteConfig(log.kaiser41);
        // Both values from AdManager for this status must be strictly below their limits in
        // parameter. Equal to a limit counts as over.
        if (AdManager.getShownCount(prognosis.this,status) < parameter.count && AdManager.getClickCount(prognosis.this,status)< parameter.threshold) {

            long x = sharedPreferences.getLong("iron", 0);
            boolean fetch_ad_key_from_name = sharedPreferences.getBoolean("closing", false);
            // The "iron" value defaults to 0, so a missing entry passes this check. Any stored
            // value of 1 or more blocks the rest.
            if(x<1){
                // The "closing" flag defaults to false, so the calls below are off until it is
                // explicitly set to true.
                if(fetch_ad_key_from_name ){
                    // The setNetworkName call and then the loadInterstitial call run only when
                    // shouldShowAd returns true, and always in that order.
                    if (AdManager.shouldShowAd(prognosis.this,status,parameter.offset,parameter.interval,parameter.weight)) {
                        AdManager.setNetworkName(parameter.type);
                        AdManager.loadInterstitial(parameter.url,prognosis.this,parameter.id,status);
                    }
                }
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dividend, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is the "burger" prefix with this app's package name appended.
            sendIntent.putExtra(Intent.EXTRA_TEXT, share_shared_preference_key_string+ getPackageName());
            // The MIME type comes from "saral" and is read once in onCreate.
            sendIntent.setType(share_newintent_flags_string);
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
        // The target link is the "injury" prefix followed by the key, with no separator added. For
        // example, prefix "p/" and key "abc" give "p/abc", so any slash must already be in the
        // prefix.
        String myLink=uri_shared_preference_key_string;
        myLink = myLink+ tempString;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(myLink));
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);

        // Only an activity from the package named under "damage" is used, and the first match wins
        // because of the break. An empty list or no match falls through to the fallback below.
        for (ResolveInfo info : list) {
            if (info.activityInfo.applicationInfo.packageName.equals(get_data_share_shared_preference_key_string)) {
                final ComponentName componentName = new ComponentName(
                        info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                // These flags launch the matched activity in its own task, reset that task if
                // needed, and clear activities above it there.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                set_flag=true;
                break;
            }
        }
        // The fallback reuses the "burger" prefix, the same one the share text uses, with the same
        // key appended. It opens in whatever app the system picks for the link.
        if(!set_flag){
            myLink=share_shared_preference_key_string+tempString;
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
