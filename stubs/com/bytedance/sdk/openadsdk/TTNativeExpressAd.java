// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: see README.
// An express ad (banner or interstitial). render() answers on the main looper with a plain
// placeholder view of the slot's accepted size; only a rendered ad shows, and only once. A banner
// shows by being put on screen: its view's first attach to a window fires onAdShow.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Renders on the main looper into a light-grey View sized from the slot's accepted width and
 * height in dp times screen density, e.g. width 600, height 0 gives 600x90. Both the view's first
 * window attach and showInteractionExpressAd set the same used flag, so at most one onAdShow
 * fires. Unlike the Pangle SDK, no creative loads, an interstitial closes at once, and
 * setSlideIntervalTime only logs.
 */
public class TTNativeExpressAd {
    /** The interaction type passed to onAdShow / onAdClicked. */
    static final int INTERACTION_TYPE = 2;
    private final Context context;
    private final AdSlot slot;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener listener;
    private View view;
    private boolean rendered = false;
    private boolean used = false;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setSlideIntervalTime(int intervalMs) {
        Log.d(TTAdSdk.TAG, "express ad slide interval " + intervalMs + " ms");
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        main.post(new Runnable() {
            @Override
            public void run() {
                float w = slot.getExpressViewAcceptedWidth();
                float h = slot.getExpressViewAcceptedHeight();
                if (h <= 0) {
                    h = w * 90 / 600; // height 0: a banner's 600:90
                }
                float density = context.getResources().getDisplayMetrics().density;
                view = new View(context);
                view.setBackgroundColor(Color.LTGRAY);
                view.setLayoutParams(new ViewGroup.LayoutParams((int) (w * density + 0.5f), (int) (h * density + 0.5f)));
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        if (!used && listener != null) {
                            used = true;
                            Log.i(TTAdSdk.TAG, "express ad on screen: " + slot.getCodeId());
                            listener.onAdShow(v, INTERACTION_TYPE);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                rendered = true;
                Log.i(TTAdSdk.TAG, "express ad rendered " + w + "x" + h + ": " + slot.getCodeId());
                if (listener != null) {
                    listener.onRenderSuccess(view, w, h);
                }
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        if (used) {
            Log.w(TTAdSdk.TAG, "express interstitial " + slot.getCodeId() + " already shown: ignored");
            return;
        }
        if (!rendered) {
            Log.w(TTAdSdk.TAG, "express interstitial " + slot.getCodeId() + " not rendered: not shown");
            return;
        }
        used = true;
        Log.i(TTAdSdk.TAG, "express interstitial shown: " + slot.getCodeId());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onAdShow(view, INTERACTION_TYPE);
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
    }
}
