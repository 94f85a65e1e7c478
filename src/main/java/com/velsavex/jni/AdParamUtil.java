package com.velsavex.jni;

import android.content.Context;

import org.json.JSONObject;

public class AdParamUtil {
    /**
     * (Re)loads the local ad parameters, "ad_params" of the config asset, into JNIHelper's local
     * config. Changes made to the local config since the last load are dropped.
     */
    public static void initAdConfig(Context context) {
        JSONObject params = JNIHelper.readConfig(context).optJSONObject("ad_params");
        JNIHelper.localConfig = params != null ? params : new JSONObject();
    }
}
