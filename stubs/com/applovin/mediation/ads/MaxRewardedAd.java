// Stand-in for the AppLovin MAX SDK (com.applovin), which can't be had here: see README.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Application;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullscreenTestAd {
    // One shared instance per ad unit id, for the Application it was made in.
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();
    private final Application application;

    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, MaxAdFormat.REWARDED);
        application = activity.getApplication();
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd rewardedAd = instances.get(adUnitId);
        if (rewardedAd == null || rewardedAd.application != activity.getApplication()) {
            rewardedAd = new MaxRewardedAd(adUnitId, activity);
            instances.put(adUnitId, rewardedAd);
        }
        return rewardedAd;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    void onShown() {
        if (listener == null) {
            return;
        }
        MaxRewardedAdListener rewardedListener = (MaxRewardedAdListener) listener;
        // All three rewarded callbacks fire at once with a fixed reward and no video played,
        // whereas the MAX SDK calls them as the user watches the ad.
        rewardedListener.onRewardedVideoStarted(ad);
        rewardedListener.onRewardedVideoCompleted(ad);
        rewardedListener.onUserRewarded(ad, new MaxReward() {
            @Override
            public String getLabel() {
                return "reward";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        });
    }
}
