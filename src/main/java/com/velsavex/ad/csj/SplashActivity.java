package com.velsavex.ad.csj;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The splash screen shown on return after the interval (CsjAd.doRestart): the welcome layout,
 * finished after SPLASH_MS.
 */
public class SplashActivity extends Activity {
    public static final long SPLASH_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_layout);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SPLASH_MS);
    }
}
