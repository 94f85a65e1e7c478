/*
 * Chooses the interstitial for CsjAd.showInterstitial from config intersititial_first_ad: default
 * picks the default express interstitial, video the unified full-screen video, newIntersititial
 * the new full-screen interstitial, and anything else or a missing value the default. If anything
 * in the try throws, showNewInterstitialAd is used instead. It first clears isBannerShow and calls
 * JNIHelper.setNetworkMethod when no network is available.
 */
package com.velsavex.ad.csj;

import com.velsavex.common.LogUtil;
import com.velsavex.jni.JNIHelper;

class ShowInterstitialRunnable implements Runnable {
    final CsjAd csjAd;

    ShowInterstitialRunnable(final CsjAd ad) {
        this.csjAd = ad;
    }

    public void run() {
        this.csjAd.isBannerShow = false;
        if (!JNIHelper.isNetworkAvailable()) {
            JNIHelper.setNetworkMethod();
        }
        try {
            final String value = JNIHelper.getLocalConfigStr("intersititial_first_ad");
            if (value != null && value.equals("default")) {
                this.csjAd.showDefaultInterstitialAd();
            } else if (value != null && value.equals("video")) {
                this.csjAd.showUnifiedInterstitialVideo();
            } else if (value != null && value.equals("newIntersititial")) {
                this.csjAd.showNewInterstitialAd();
            }else {this.csjAd.showDefaultInterstitialAd();}
        } catch (Exception e) {
            this.csjAd.showNewInterstitialAd();
            e.printStackTrace();
        }
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: ShowInterstitial >>>> 调用插屏广告" + JNIHelper.isNetworkAvailable());
    }
}
