// Stand-in for the AppsFlyer SDK (com.appsflyer), which can't be had here: see README.
// It does the SDK's local part: keeps the dev key and whether the app is in front, counts the
// sessions, and logs each under the tag "AppsFlyer"; nothing is sent anywhere.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private String devKey = null;
    private boolean inFront = false;
    private int sessions = 0;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /** Starts the SDK's record for this process: the dev key, in the back, no session yet. */
    public AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        devKey = key;
        inFront = false;
        sessions = 0;
        Log.i(TAG, "init devKey=" + devKey);
        return this;
    }

    /** The app came to the front: a new session unless it is already in front. */
    public void start(Context context) {
        if (devKey == null || devKey.isEmpty()) {
            Log.w(TAG, "start refused: no dev key");
            return;
        }
        if (!inFront) {
            inFront = true;
            sessions++;
            Log.i(TAG, "session " + sessions + " started, devKey=" + devKey);
        }
    }

    /** The app went to the back. */
    public void onPause(Context context) {
        if (inFront) {
            inFront = false;
            Log.i(TAG, "session " + sessions + " in background");
        }
    }
}
