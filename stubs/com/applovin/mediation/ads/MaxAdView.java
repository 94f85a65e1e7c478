// Stand-in for the AppLovin MAX SDK (com.applovin), which can't be had here: see README.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.impl.TestModeAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/** A banner view: loads on loadAd and, while auto refresh is on, reloads 30 s after each load. */
public class MaxAdView extends FrameLayout {
    /**
     * This interval is fixed, where MAX sets the banner refresh rate per ad unit in its dashboard.
     */
    private static final long REFRESH_MILLIS = 30000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TestModeAd ad;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean autoRefresh = true;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            loadAd();
        }
    };

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        ad = new TestModeAd(adUnitId, MaxAdFormat.BANNER);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * There is no network request: any non-empty unit id loads, unlike the MAX SDK, which fetches
     * each banner and can fail for lack of fill.
     */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MaxError error = ad.loadError();
                if (error != null) {
                    if (listener != null) {
                        listener.onAdLoadFailed(ad.getAdUnitId(), error);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
                // Displayed (and paid) only when the view is on screen once the load is handled.
                if (isShown()) {
                    if (listener != null) {
                        listener.onAdDisplayed(ad);
                    }
                    if (revenueListener != null) {
                        revenueListener.onAdRevenuePaid(ad);
                    }
                }
                if (autoRefresh) {
                    scheduleRefresh();
                }
            }
        });
    }

    public void startAutoRefresh() {
        autoRefresh = true;
        scheduleRefresh();
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
        handler.removeCallbacks(refresh);
    }

    private void scheduleRefresh() {
        handler.removeCallbacks(refresh);
        handler.postDelayed(refresh, REFRESH_MILLIS);
    }
}
