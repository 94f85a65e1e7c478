/*
 * UI-thread task behind CsjAd.showVideo. It re-creates csjAd.mTTAdNative, then plays a cached
 * rewarded ad if there is one, sending the show events first, clearing the field and preloading a
 * replacement. With nothing cached it calls loadAd(true), which plays the ad once it loads.
 */
package com.velsavex.ad.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.velsavex.common.LogUtil;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.jni.JNIHelper;

class ShowVideoRunnable implements Runnable {
    final CsjAd csjAd;

    ShowVideoRunnable(final CsjAd ad) {
        this.csjAd = ad;
    }

    public void run() {
        final TTAdManager ttAdManager = TTAdManagerHolder.get();
        csjAd.mTTAdNative = ttAdManager.createAdNative(csjAd._app);
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: showVideo >>>> 调用视频广告" + String.valueOf(csjAd.mttRewardVideoAd));
        if (csjAd.mttRewardVideoAd != null) {
            csjAd._iAdListeners.sendEvent(AdEventConfig.key.video_show_all, AdEventConfig.video_show_all);
            csjAd._iAdListeners.sendEvent(AdEventConfig.key.video_show_success, AdEventConfig.video_show_success);
            csjAd.mttRewardVideoAd.showRewardVideoAd((Activity) csjAd._app);
            csjAd.mttRewardVideoAd = null;
            csjAd.loadAd(false);
        } else {
            csjAd.loadAd(true);
        }
    }
}
