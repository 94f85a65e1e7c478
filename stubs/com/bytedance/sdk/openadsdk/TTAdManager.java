// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: see README.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {
    TTAdManager() {
    }

    /** Nothing to ask for here: only logs. */
    public void requestPermissionIfNecessary(Context context) {
        Log.d(TTAdSdk.TAG, "requestPermissionIfNecessary: nothing to request");
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
