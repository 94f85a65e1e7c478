/*
 * Needs GameApplication to have filled JNIHelper.iAd and JNIHelper.iStatistics first, since every
 * callback dereferences them. Each forwarded callback calls the Activity's super method, then the
 * ad adapter, then each statistics adapter in the order the config lists them. onCreate passes
 * this activity to the adapters as context and as every listener, and only then sets up the native
 * interstitial and banner.
 */
package com.velsavex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.velsavex.common.LogUtil;
import com.velsavex.jni.JNIHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher activity: inits the adapters that GameApplication created and forwards each
 * lifecycle callback to them. It is the listener that it hands in: ad events go on to every
 * statistics adapter; doComplete and doFail are logged (a game's activity extends this one to
 * grant its rewards).
 */
public class GameActivity extends Activity implements IAdListeners, IPayListeners, IShareListeners, ILoginListeners {
    /**
     * attachBaseContext runs before onCreate, so the adapters get the base context before init.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        JNIHelper.iAd.doAttachBaseContext(base);
        for (IStatistics iStatistics : JNIHelper.iStatistics) {
            iStatistics.doAttachBaseContext(base);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed once as context and four times, as the pay, ad, share and login
        // listener.
        JNIHelper.iAd.init(this, this, this, this, this);
        for (IStatistics iStatistics : JNIHelper.iStatistics) {
            iStatistics.init(this, this);
        }
        // Runs after every adapter's init, so the native ads are set up last.
        JNIHelper.iAd.initNativeInterstitial();
        JNIHelper.iAd.initNativeBanner();
    }

    @Override
    protected void onStart() {
        super.onStart();
        JNIHelper.iAd.doStart();
        for (IStatistics iStatistics : JNIHelper.iStatistics) {
            iStatistics.doStart();
        }
    }

    /**
     * Android calls onRestart only when a stopped activity comes back, just before onStart.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        JNIHelper.iAd.doRestart();
        for (IStatistics iStatistics : JNIHelper.iStatistics) {
            iStatistics.doRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JNIHelper.iAd.doResume();
        for (IStatistics iStatistics : JNIHelper.iStatistics) {
            iStatistics.doResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JNIHelper.iAd.doPause();
        for (IStatistics iStatistics : JNIHelper.iStatistics) {
            iStatistics.doPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        JNIHelper.iAd.doStop();
        for (IStatistics iStatistics : JNIHelper.iStatistics) {
            iStatistics.doStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JNIHelper.iAd.doDestroy();
        for (IStatistics iStatistics : JNIHelper.iStatistics) {
            iStatistics.doDestroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JNIHelper.iAd.doNewIntent(intent);
        for (IStatistics iStatistics : JNIHelper.iStatistics) {
            iStatistics.doNewIntent(intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JNIHelper.iAd.doOnConfigurationChanged(newConfig);
        for (IStatistics iStatistics : JNIHelper.iStatistics) {
            iStatistics.doOnConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        JNIHelper.iAd.doOnLowMemory();
        for (IStatistics iStatistics : JNIHelper.iStatistics) {
            iStatistics.doOnLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The trim level is not passed on; adapters only learn that a trim happened.
        JNIHelper.iAd.doOnTrimMemory();
        for (IStatistics iStatistics : JNIHelper.iStatistics) {
            iStatistics.doOnTrimMemory();
        }
    }

    /**
     * Only logs the type; no reward is granted here.
     */
    @Override
    public void doComplete(String type) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "doComplete: " + type);
    }

    @Override
    public void doFail(String type, String msg) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "doFail: " + type + " " + msg);
    }

    /**
     * Wraps the pair in a one-entry map; for example, key.banner_request gives each adapter
     * doOnEventObject("ad_banner_request", {ad_banner_request=Banner请求}).
     */
    @Override
    public void sendEvent(String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        // The same map instance goes to every adapter, so an adapter that changes it changes what
        // the later ones see.
        for (IStatistics iStatistics : JNIHelper.iStatistics) {
            iStatistics.doOnEventObject(key, map);
        }
    }
}
