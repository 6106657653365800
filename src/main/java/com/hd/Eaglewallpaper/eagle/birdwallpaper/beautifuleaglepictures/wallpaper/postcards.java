/*
 * Shows a full-screen page with one white, centred message, then closes itself after a set time.
 * Both the message and the time come from the launching intent. Before the page is built, it sets
 * the shared "uttiya" marker to the "dramatic" value. When the timer ends, it returns RESULT_OK
 * with an extra keyed by the "animals" preference.
 */
package com.hd.Eaglewallpaper.eagle.birdwallpaper.beautifuleaglepictures.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class postcards  extends Activity {
    SharedPreferences prefs;
    long durationMs;
    String message,resultKey;
    Bundle extras;
    CountDownTimer timer;
    @Override
    public void   onCreate ( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        // With no extras, durationMs stays 0, so no timer starts and the screen stays until closed.
        if (extras == null) {
            this.durationMs  =   0;
            this.message =      "";
        } else {
            durationMs  =extras.getLong("resemble");
            message = extras.getString("arrests");
        }

        prefs = getSharedPreferences(	"putative",MODE_PRIVATE);
        // resultKey is read once here, so a later change to "animals" does not affect the result
        // this screen returns.
        resultKey =prefs .getString("animals","");
        // Sets the marker to the "dramatic" value, which obedience.onResume accepts as a match on
        // messageMarker.
        prefs.edit().putString("uttiya",    prefs .getString("dramatic","")).apply();

        // The window feature has to be requested before setContentView adds content, so this step
        // stays ahead of the layout code.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout ml = new RelativeLayout(this);

        // объявляем переменные
        TextView tv = new TextView(this);

        // прописываем параметры
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams (
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        ml.setLayoutParams(lp);
        tv.setText( message);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        tv.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // добавляем вью в RelativeLayout
        ml.addView(tv, params);

        // устанавливаем RelativeLayout как вью нашего экрана
        setContentView(ml);

        if (this.durationMs > 0) {
            // The tick interval equals the whole duration and onTick is empty, so only onFinish
            // matters; for example, 3000 ms finishes after about three seconds.
            timer = new CountDownTimer(this.durationMs, durationMs) {
                public void   onTick ( long millisUntilFinished)
                {
                }
                @Override
                public void   onFinish ()
                {
                    Intent resultIntent = new Intent();
                    // The value is always empty, so the caller can only tell by whether the
                    // resultKey extra is present.
                    resultIntent.putExtra(resultKey,"");
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            }.start();

        }
    }
    @Override
    protected void   onDestroy ()
    {
        // timer is null when durationMs was 0. Cancelling stops onFinish from calling setResult
        // and finish after this screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }

        super.onDestroy();
    }

    @Override
    protected void   onResume ()
    {        super.onResume();
    }

}
