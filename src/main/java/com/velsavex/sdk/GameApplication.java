package com.velsavex.sdk;

import android.app.Application;

import com.velsavex.Local.LocalTools;
import com.velsavex.jni.JNIHelper;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The start: loads the config asset into JNIHelper, creates the configured ad adapter and
 * statistics adapters and runs their doApplication.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        JNIHelper.init(this);
        // First launch: the privacy dialog shows until the user agrees.
        if (LocalTools.getLocalDataStr("ysxy").equals("")) {
            LocalTools.setLocalDataStr("ysxy", "true");
        }
        loadAdapters();
    }

    /**
     * Creates the adapters named by the config's "ad" and "statistics" class names, keeps them in
     * JNIHelper where the game reaches them, and runs their doApplication.
     */
    public void loadAdapters() {
        try {
            JNIHelper.iAd = (IAd) Class.forName(JNIHelper.config.getString("ad")).getDeclaredConstructor().newInstance();
            JNIHelper.iStatistics = new ArrayList<>();
            JSONArray statistics = JNIHelper.config.getJSONArray("statistics");
            for (int i = 0; i < statistics.length(); i++) {
                JNIHelper.iStatistics.add((IStatistics) Class.forName(statistics.getString(i)).getDeclaredConstructor().newInstance());
            }
        } catch (Exception e) {
            throw new IllegalStateException("the config names an adapter that cannot be created", e);
        }
        JNIHelper.iAd.doApplication(this);
        for (IStatistics iStatistics : JNIHelper.iStatistics) {
            iStatistics.doApplication(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        JNIHelper.iAd.doOnTerminate();
        for (IStatistics iStatistics : JNIHelper.iStatistics) {
            iStatistics.doOnTerminate();
        }
    }
}
