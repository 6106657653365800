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

/**
 * Full-screen message screen. The "resemble" extra sets how many milliseconds it stays, and
 * "arrests" sets the shown text.
 */
public class postcards  extends Activity {
    SharedPreferences elite;
    long edwin;
    String squirrel,harihar;
    Bundle indonesian;
    CountDownTimer timer;
    @Override
    public void   onCreate ( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        indonesian = getIntent().getExtras();
        // With no extras, edwin stays 0, so no timer starts and the screen stays until closed.
        if (indonesian == null) {
            this.edwin  =   0;
            this.squirrel =      "";
        } else {
            edwin  =(long) indonesian.getLong("resemble");
            squirrel = indonesian.getString("arrests");
        }

        elite = getSharedPreferences(	"putative",0);
        harihar =elite .getString("animals","");
        // Sets the marker to the "dramatic" value, which obedience.onResume accepts as a match on
        // bill.
        elite.edit().putString("uttiya",    elite .getString("dramatic","")).apply();

        // requestWindowFeature must come before setContentView or the framework throws.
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
        tv.setText( squirrel);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        tv.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // добавляем вью в RelativeLayout
        ml.addView(tv, params);

        // устанавливаем RelativeLayout как вью нашего экрана
        setContentView(ml);

        // Zero or negative durations start no timer.
        if (this.edwin > 0) {
            // The tick interval equals the whole duration, so the timer just waits. For example,
            // 3000 closes the screen after 3 s with RESULT_OK.
            timer = new CountDownTimer(this.edwin, edwin) {
                public void   onTick ( long millisUntilFinished)
                {
                }
                @Override
                public void   onFinish ()
                {
                    Intent resultIntent = new Intent();
                    // The result extra's key is taken from the "animals" preference, and its value
                    // is always empty.
                    resultIntent.putExtra(harihar,"");
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            }.start();

        }
    }
    @Override
    protected void   onDestroy ()
    {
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
