package com.velsavex.jni;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.velsavex.configs.AdConfig;
import com.velsavex.configs.SdkConfig;
import com.velsavex.sdk.IAd;
import com.velsavex.sdk.IStatistics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The layer's static face for the game's native code and the adapters: the config asset, the local
 * ad parameters, the adapters the start created, and the app-wide flags.
 */
public class JNIHelper {
    public static final String CONFIG_ASSET = "config.json";

    /** True from doStop until the app resumes or restarts. */
    public static boolean appwai = false;
    /** Set by the game on return from the market: the next doRestart shows the splash at once. */
    public static boolean is_splash_market = false;
    public static String gaid = null;

    public static Context context = null;
    /** The whole config asset; "ad_params" of it is copied into localConfig by AdParamUtil. */
    public static JSONObject config = new JSONObject();
    public static JSONObject localConfig = new JSONObject();
    /** The adapters that the start created from the config's "ad" and "statistics". */
    public static IAd iAd = null;
    public static List<IStatistics> iStatistics = new ArrayList<>();
    private static SdkConfig sdkConfig = null;

    /**
     * Loads the config asset and the local ad parameters. The start calls it before any adapter
     * is created.
     */
    public static void init(Context app) {
        context = app.getApplicationContext();
        config = readConfig(app);
        JSONObject sdk = config.optJSONObject("sdk");
        sdkConfig = new SdkConfig();
        sdkConfig.adName = sdk.optString("adName");
        sdkConfig.screenOrientation = sdk.optString("screenOrientation");
        sdkConfig.afId = sdk.optString("afId");
        sdkConfig.gpaId = sdk.optString("gpaId");
        sdkConfig.gpasecret = sdk.optString("gpasecret");
        AdParamUtil.initAdConfig(app);
    }

    public static JSONObject readConfig(Context app) {
        try (InputStream in = app.getAssets().open(CONFIG_ASSET)) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read the asset " + CONFIG_ASSET, e);
        }
    }

    public static SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    /**
     * The ids of adapter name from "ad_configs", or null when the config has no entry for it.
     */
    public static AdConfig getAdConfig(String name) {
        JSONObject configs = config.optJSONObject("ad_configs");
        JSONObject entry = configs == null ? null : configs.optJSONObject(name);
        if (entry == null) {
            return null;
        }
        AdConfig adConfig = new AdConfig();
        adConfig.app_id = entry.optString("app_id");
        adConfig.topon_app_id = entry.optString("topon_app_id");
        adConfig.topon_app_key = entry.optString("topon_app_key");
        return adConfig;
    }

    public static boolean isLocalConfigKey(String key) {
        return localConfig.has(key);
    }

    public static boolean localConfigIsNull(String key) {
        return localConfig.isNull(key);
    }

    /** The value as a string, or null when the key is absent. */
    public static String getLocalConfigStr(String key) {
        return localConfigIsNull(key) ? null : localConfig.optString(key);
    }

    /** The value as an int; an absent or non-numeric value throws IllegalArgumentException. */
    public static int getLocalConfigInt(String key) {
        try {
            return localConfig.getInt(key);
        } catch (JSONException e) {
            throw new IllegalArgumentException("local config " + key + " is not an int", e);
        }
    }

    /** The value as a boolean, false when the key is absent. */
    public static boolean getLocalConfigBool(String key) {
        return localConfig.optBoolean(key);
    }

    /** The value as an array, or null when the key is absent or not an array. */
    public static JSONArray getLocalConfigJSONArray(String key) {
        return localConfig.optJSONArray(key);
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Sends the user to the system's network settings. */
    public static void setNetworkMethod() {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
