// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: see README.
// A test-mode ad network: a null or empty code id fails, any other id loads. Every callback is
// posted to the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    static final int ERROR_INVALID_CODE_ID = -1;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private static boolean invalid(AdSlot slot) {
        return slot == null || slot.getCodeId() == null || slot.getCodeId().isEmpty();
    }

    /**
     * Every load here decides on the code id alone and makes no network request, unlike the CSJ
     * SDK, where a load can also fail for lack of fill or because of network errors.
     */
    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (invalid(slot)) {
                    Log.w(TTAdSdk.TAG, "reward video load failed: invalid code id");
                    listener.onError(ERROR_INVALID_CODE_ID, "invalid code id");
                    return;
                }
                Log.i(TTAdSdk.TAG, "reward video loaded: " + slot.getCodeId());
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.getCodeId()));
                // The cached callback follows the load at once, where the real SDK reports it only
                // after downloading the video.
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (invalid(slot)) {
                    Log.w(TTAdSdk.TAG, "full-screen video load failed: invalid code id");
                    listener.onError(ERROR_INVALID_CODE_ID, "invalid code id");
                    return;
                }
                Log.i(TTAdSdk.TAG, "full-screen video loaded: " + slot.getCodeId());
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot.getCodeId()));
                // The cache is reported at once here too, where the real SDK waits for the video
                // download.
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("interstitial", slot, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("banner", slot, listener);
    }

    private void loadExpress(final String kind, final AdSlot slot, final NativeExpressAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (invalid(slot)) {
                    Log.w(TTAdSdk.TAG, "express " + kind + " load failed: invalid code id");
                    listener.onError(ERROR_INVALID_CODE_ID, "invalid code id");
                    return;
                }
                int count = Math.max(1, slot.getAdCount());
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new TTNativeExpressAd(context, slot));
                }
                Log.i(TTAdSdk.TAG, "express " + kind + " loaded: " + slot.getCodeId() + " x" + count);
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }
}
