// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: see README.
// A loaded reward video: showing it plays through and rewards; it can be shown once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Unlike the Pangle SDK, showing plays nothing: one main-looper post fires show, complete, a
 * verified reward of 1 "reward", then close, all back to back.
 */
public class TTRewardVideoAd {
    private final String codeId;
    private RewardAdInteractionListener listener;
    private boolean used = false;

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (used) {
            Log.w(TTAdSdk.TAG, "reward video " + codeId + " already shown: ignored");
            return;
        }
        used = true;
        Log.i(TTAdSdk.TAG, "reward video shown: " + codeId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, "reward", 0, "");
                listener.onAdClose();
            }
        });
    }
}
