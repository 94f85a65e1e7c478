/*
 * Bridges the statistics lifecycle interface to the GameAnalytics SDK. init sets the build to the
 * app's version name and then initializes the SDK with the id and secret from the shared SDK
 * config, marking isInit when that succeeds. doApplication creates the Ga helper. Pause and resume
 * forward to the helper only when both the helper exists and init has completed, so they are safe
 * to call whichever of the two setup calls runs first. Events go to the SDK as design events keyed
 * by the given key.
 */
package com.velsavex.gameanalytics.statistics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;

import com.gameanalytics.sdk.GameAnalytics;
import com.velsavex.common.LogUtil;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IStatistics;

import java.util.Map;

public class GpGameAnalytics implements IStatistics {
    private Ga _ga = null;
    private Context _app = null;
    /**
     * Set only after initialize returns without throwing, so a failed init leaves pause and resume
     * inactive.
     */
    boolean isInit = false;
    String TAG ="GpGameAnalytics";
    @Override
    public void init(Context applicationContext, ILoginListeners listeners) {
        _app = applicationContext;

        // report the app version as the build
        try {
            // A lookup failure is caught below, so the build stays unset but initialization still
            // proceeds.
            PackageInfo pinfo = _app .getPackageManager().getPackageInfo( _app.getPackageName(), 0);

            GameAnalytics.configureBuild(pinfo.versionName);
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "init GpGameAnalytics id = : "+ JNIHelper.getSdkConfig().gpaId +" #version="+pinfo.versionName);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The context passed to init must actually be an Activity; any other context throws
        // ClassCastException here and isInit stays false.
        GameAnalytics.initialize((Activity) applicationContext, JNIHelper.getSdkConfig().gpaId, JNIHelper.getSdkConfig().gpasecret);
        isInit = true;

    }

    @Override
    public void doStart() {
    }
    @Override
    public void doRestart(){

    }



    @Override
    public void doApplication(Context application) {
        _ga = new Ga(application);

    }

    @Override
    public void doAttachBaseContext(Context base) {

    }
    @Override
    public void doNewIntent(Intent intent) {

    }

    @Override
    public void doPause() {
        // Both checks are needed: without _ga there is nothing to forward to, and before init the
        // SDK is not initialized.
        if(_ga != null && isInit) {
            _ga.doPause(_app);
        }
    }


    @Override
    public void doResume() {
        if(_ga != null && isInit) {
            _ga.doResume(_app);
        }
    }

    @Override
    public void doStop() {

    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void doOnLowMemory() {

    }
    @Override
    public void doOnTrimMemory() {

    }

    @Override
    public void doOnConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void doOnTerminate() {

    }

    @Override
    public void doOnEventObject(String key, Map obj) {

        LogUtil.debug(TAG,"doOnEventObject : key= " +key);
        try {
            // The key becomes the design event id, with the map passed along; any exception is
            // caught and only logged, so a failed event never reaches the caller.
            GameAnalytics.addDesignEvent(key,obj);
        }catch (Exception e){
            LogUtil.debug(TAG,"doOnEventObject exception : key= " +key);
        }

    }
}
