package com.velsavex.ad.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the CSJ SDK once with the app id (CsjAd.doApplication) and hands out its manager.
 */
public class TTAdManagerHolder {

    public static void init(Context context, String appId) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build());
    }

    /** The SDK's manager; null before init. */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
