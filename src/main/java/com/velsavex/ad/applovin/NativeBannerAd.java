/*
 * Loads one AppLovin MAX native ad and shows it bottom-centred in a FrameLayout laid over the
 * activity's content. showAd stores the size and the wish to show, then either shows a loaded view
 * or starts a load. While the wish holds, the listener shows the view once it loads; on a failed
 * load it drops the wish and asks ApplovinAd for the banner at adIndex + 1. After each show it
 * calls ApplovinAd's hideDefaultBanner, then hideNativeBanner with its own index.
 */
package com.velsavex.ad.applovin;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.velsavex.common.LogUtil;
import com.velsavex.jni.JNIHelper;

/**
 * One MAX native ad unit shown as a banner at the bottom of the screen. ApplovinAd keeps one per
 * native_banner_pos_id entry and rotates through them by adIndex.
 */
public class NativeBannerAd {
    public int adIndex;
    private ApplovinAd applovinAd;
    private Activity activity;
    private MaxNativeAdLoader nativeAdLoader;
    // The loaded ad view, null until a load succeeds.
    private MaxNativeAdView nativeAdView = null;
    /**
     * Created on the first show and then reused; hideAd only makes it GONE.
     */
    private FrameLayout container = null;
    // True between showAd and hideAd (or a failed load): a load that succeeds then shows at once.
    private boolean wantShow = false;
    /**
     * Set by loadAd and cleared by both listener callbacks, so at most one request is in flight.
     */
    private boolean loading = false;
    /**
     * Size of the container: MATCH_PARENT wide and WRAP_CONTENT high until showAd passes a size.
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public NativeBannerAd(ApplovinAd applovinAd, Activity activity, String adUnitId, boolean preload, int adIndex) {
        this.applovinAd = applovinAd;
        this.activity = activity;
        this.adIndex = adIndex;
        nativeAdLoader = new MaxNativeAdLoader(adUnitId, activity);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView adView, MaxAd ad) {
                loading = false;
                nativeAdView = adView;
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生Banner加载成功 #index=" + NativeBannerAd.this.adIndex);
                if (wantShow) {
                    show();
                }
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                loading = false;
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生Banner加载失败 #index=" + NativeBannerAd.this.adIndex + " " + error.getMessage());
                // Only a failure while a show is wanted moves on to the next banner; a failed
                // preload just leaves nativeAdView null, so the next showAd retries the load.
                if (wantShow) {
                    // Try the next native banner; the rotation ends in ApplovinAd's fallback.
                    wantShow = false;
                    NativeBannerAd.this.applovinAd.showNativeBannerAd(NativeBannerAd.this.adIndex + 1);
                }
            }
        });
        if (preload) {
            loadAd();
        }
    }

    private void loadAd() {
        if (!loading) {
            loading = true;
            nativeAdLoader.loadAd();
        }
    }

    /**
     * Runs on the UI thread because show changes views. Example: showAd(MATCH_PARENT, 150) before
     * any load starts one, and onNativeAdLoaded then shows the view 150 pixels high.
     */
    public void showAd(final int width, final int height) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeBannerAd.this.width = width;
                NativeBannerAd.this.height = height;
                wantShow = true;
                if (nativeAdView != null) {
                    show();
                } else {
                    loadAd();
                }
            }
        });
    }

    /**
     * The ad view stays attached and loaded, so the next showAd shows it again without a new
     * request.
     */
    public void hideAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wantShow = false;
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Needs nativeAdView non-null; both callers check it or have just set it.
     */
    private void show() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        if (container == null) {
            container = new FrameLayout(activity);
            activity.addContentView(container, params);
        } else {
            container.setLayoutParams(params);
        }
        // Adds the view only once, since a view that already has a parent cannot be added again.
        if (nativeAdView.getParent() == null) {
            container.addView(nativeAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        container.setVisibility(View.VISIBLE);
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生Banner展示 #index=" + adIndex + " #width=" + width + " #height=" + height);
        applovinAd.hideDefaultBanner();
        applovinAd.hideNativeBanner(adIndex);
    }
}
