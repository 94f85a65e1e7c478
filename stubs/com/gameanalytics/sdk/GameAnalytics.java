// Stand-in for the GameAnalytics SDK (com.gameanalytics.sdk), which can't be had here: see README.
// It does the SDK's local part: keeps the build, the keys, the session state and the events it is
// given once initialised, and logs each under the tag "GameAnalytics"; nothing is sent anywhere.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameAnalytics {
    private static final String TAG = "GameAnalytics";
    private static final String EVENT_PART = "[A-Za-z0-9 _.()!?-]{1,64}";
    private static String build = null;
    private static String gameKey = null;
    private static String secretKey = null;
    private static boolean manualSessionHandling = false;
    private static boolean sessionActive = false;
    private static final List<String> events = new ArrayList<>();

    public static void configureBuild(String newBuild) {
        build = newBuild;
        Log.i(TAG, "build=" + build);
    }

    public static void enableManualSessionHandling(boolean enabled) {
        manualSessionHandling = enabled;
    }

    public static void initialize(Activity activity, String newGameKey, String newSecretKey) {
        gameKey = newGameKey;
        secretKey = newSecretKey;
        Log.i(TAG, "initialized gameKey=" + gameKey + " build=" + build);
        if (!manualSessionHandling) {
            startSession();
        }
    }

    public static void startSession() {
        if (gameKey == null) {
            Log.w(TAG, "startSession refused: not initialized");
            return;
        }
        sessionActive = true;
        Log.i(TAG, "session started");
    }

    public static void endSession() {
        if (sessionActive) {
            sessionActive = false;
            Log.i(TAG, "session ended");
        }
    }

    /** eventId is 1 to 5 parts joined by ':'; an invalid id is refused. */
    public static void addDesignEvent(String eventId, Map<String, Object> customFields) {
        if (!eventId.matches(EVENT_PART + "(:" + EVENT_PART + "){0,4}")) {
            Log.w(TAG, "design event refused: invalid id " + eventId);
            return;
        }
        add("design " + eventId + " " + customFields);
    }

    public static void addAdEvent(GAAdAction action, GAAdType type, String sdkName, String placement) {
        add("ad " + action + " " + type + " " + sdkName + " " + placement);
    }

    public static void addImpressionMaxEvent(String sdkVersion, JSONObject data) {
        add("impression max " + sdkVersion + " " + data);
    }

    private static void add(String event) {
        if (gameKey == null || secretKey == null) {
            Log.w(TAG, "event refused: not initialized: " + event);
            return;
        }
        events.add(event);
        Log.i(TAG, "event " + events.size() + ": " + event);
    }
}
