package com.velsavex.Local;

import android.content.Context;
import android.content.SharedPreferences;

import com.velsavex.jni.JNIHelper;

/**
 * Key/values kept across launches, in the app's SharedPreferences.
 */
public class LocalTools {
    private static SharedPreferences prefs() {
        return JNIHelper.context.getSharedPreferences("local_data", Context.MODE_PRIVATE);
    }

    public static void setLocalDataLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /** The stored value, 0 when unset. */
    public static Long getLocalDataLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void setLocalDataStr(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** The stored value, "" when unset. */
    public static String getLocalDataStr(String key) {
        return prefs().getString(key, "");
    }
}
