package com.velsavex.gameanalytics.statistics;

import android.content.Context;

import com.gameanalytics.sdk.GameAnalytics;

/**
 * GameAnalytics sessions for the GpGameAnalytics adapter: one session from resume to pause.
 */
public class Ga {
    public Ga(Context context) {
        GameAnalytics.enableManualSessionHandling(true);
    }

    public void doResume(Context context) {
        GameAnalytics.startSession();
    }

    public void doPause(Context context) {
        GameAnalytics.endSession();
    }
}
