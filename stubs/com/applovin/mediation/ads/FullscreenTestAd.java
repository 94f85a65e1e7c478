// Stand-in for the AppLovin MAX SDK (com.applovin), which can't be had here: see README.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.TestModeAd;
import com.applovin.impl.TestModeError;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

/** Load / ready / show of MaxInterstitialAd and MaxRewardedAd; every callback goes to the main looper. */
abstract class FullscreenTestAd {
    final Handler handler = new Handler(Looper.getMainLooper());
    final TestModeAd ad;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready = false;

    FullscreenTestAd(String adUnitId, MaxAdFormat format) {
        ad = new TestModeAd(adUnitId, format);
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Success rests only on a non-empty unit id and makes no network request, unlike
                // the MAX SDK, where a load can fail for lack of fill.
                MaxError error = ad.loadError();
                ready = error == null;
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    listener.onAdLoadFailed(ad.getAdUnitId(), error);
                } else {
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        final boolean shown = ready;
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!shown) {
                    if (listener != null) {
                        listener.onAdDisplayFailed(ad, new TestModeError(-2, "ad not ready"));
                    }
                    return;
                }
                if (listener != null) {
                    listener.onAdDisplayed(ad);
                }
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
                onShown();
                if (listener != null) {
                    // The ad is hidden at once, where the MAX SDK waits for the user to close the
                    // ad.
                    listener.onAdHidden(ad);
                }
            }
        });
    }

    /** Called between the revenue callback and onAdHidden (the rewarded callbacks). */
    void onShown() {
    }
}
