package com.velsavex.ad.csj;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Shows a layout over the whole screen as a full-screen dialog and dismisses it after a time.
 * The context must be an Activity.
 */
public class Splash {
    private final Dialog dialog;

    public Splash(Context context, int layoutId) {
        dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(layoutId);
        dialog.setCancelable(false);
    }

    public void show(long ms) {
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, ms);
    }
}
