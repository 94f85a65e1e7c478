// Stand-in for the AppLovin MAX SDK (com.applovin), which can't be had here: see README.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.TestModeAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TestModeAd ad;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        ad = new TestModeAd(adUnitId, MaxAdFormat.NATIVE);
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                MaxError error = ad.loadError();
                if (error != null) {
                    listener.onNativeAdLoadFailed(ad.getAdUnitId(), error);
                } else {
                    // The view is a fixed placeholder, where the MAX SDK fetches a real native ad
                    // and renders its assets.
                    listener.onNativeAdLoaded(new MaxNativeAdView(context), ad);
                }
            }
        });
    }
}
