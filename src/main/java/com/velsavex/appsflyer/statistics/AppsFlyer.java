/*
 * Adapts the statistics lifecycle interface to an attribution helper. init only stores the
 * application context and logs the configured id, and doApplication creates the AF helper. Pause
 * and resume then forward that stored context to the helper, so both calls do nothing until
 * doApplication has run. The other hooks are empty, and event reporting only writes the key to the
 * log.
 */
package com.velsavex.appsflyer.statistics;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.velsavex.common.LogUtil;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IStatistics;

import java.util.Map;

public class AppsFlyer implements IStatistics {
    /**
     * Null until doApplication runs; a later call replaces the earlier helper.
     */
    private AF _af = null;
    /**
     * Set only by init; if init has not run, pause and resume pass null to the helper.
     */
    private Context _app = null;
    @Override
    public void init(Context applicationContext, ILoginListeners listeners) {
        _app = applicationContext;
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "init appflyer id = : "+ JNIHelper.getSdkConfig().afId);
    }

    @Override
    public void doStart() {
    }
    @Override
    public void doRestart(){

    }



    @Override
    public void doApplication(Context application) {
        _af = new AF(application);
    }

    @Override
    public void doAttachBaseContext(Context base) {

    }
    @Override
    public void doNewIntent(Intent intent) {

    }

    @Override
    public void doPause() {
        if(_af != null) {
            _af.doPause(_app);
        }
    }


    @Override
    public void doResume() {
        if(_af != null) {
            _af.doResume(_app);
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
        // Only the key is logged; the map is not used here.
        Log.i("doOnEventObject","doOnEventObject: "+key);



    }
}
