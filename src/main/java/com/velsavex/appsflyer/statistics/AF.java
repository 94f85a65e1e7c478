/*
 * Drives the AppsFlyer SDK for its statistics adapter: construction initialises it with the SDK
 * config's afId, doResume starts it and doPause reports the pause.
 */
package com.velsavex.appsflyer.statistics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.velsavex.jni.JNIHelper;

/**
 * The AppsFlyer SDK behind the AppsFlyer adapter.
 */
public class AF {
    public AF(Context context) {
        AppsFlyerLib.getInstance().init(JNIHelper.getSdkConfig().afId, null, context);
    }

    public void doResume(Context context) {
        AppsFlyerLib.getInstance().start(context);
    }

    public void doPause(Context context) {
        AppsFlyerLib.getInstance().onPause(context);
    }
}
