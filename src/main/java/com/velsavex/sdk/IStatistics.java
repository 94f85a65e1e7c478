package com.velsavex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.Map;

/**
 * A statistics adapter: the start creates each configured one, forwards the app's lifecycle to it
 * and hands it every ad event.
 */
public interface IStatistics {
    void doApplication(Context application);

    void init(Context applicationContext, ILoginListeners listeners);

    void doAttachBaseContext(Context base);

    void doStart();

    void doResume();

    void doPause();

    void doStop();

    void doRestart();

    void doDestroy();

    void doNewIntent(Intent intent);

    void doOnLowMemory();

    void doOnTrimMemory();

    void doOnConfigurationChanged(Configuration newConfig);

    void doOnTerminate();

    void doOnEventObject(String key, Map obj);
}
