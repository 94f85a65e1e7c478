// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: see README.
// init keeps the config and creates the one manager; before init there is no manager (null).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    static final String TAG = "CSJ";
    private static TTAdConfig config;
    private static TTAdManager manager;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        manager = new TTAdManager();
        Log.i(TAG, "init appId=" + (adConfig == null ? null : adConfig.getAppId()));
    }

    static TTAdConfig getConfig() {
        return config;
    }

    public static TTAdManager getAdManager() {
        if (manager == null) {
            Log.w(TAG, "getAdManager before init");
        }
        return manager;
    }
}
