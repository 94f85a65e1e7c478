// Stand-in for the TopOn SDK (com.anythink), which can't be had here: see README.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    private static String appId = null;
    private static String appKey = null;

    /** Keeps the ids; refuses (with a warning) when either is empty. */
    public static void init(Context context, String appId, String appKey) {
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            Log.w("ATSDK", "init refused: empty appId or appKey");
            return;
        }
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
        Log.i("ATSDK", "init appId=" + appId + " appKey=" + appKey);
    }
}
