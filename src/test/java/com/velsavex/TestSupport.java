package com.velsavex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.GameActivity;
import com.velsavex.sdk.GameApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.regex.Pattern;

/** Launches the app as Android does and reads what it logged. */
public class TestSupport {
    /** Switches the config's ad channel and has the start create the adapters again. */
    public static void useChannel(String adClass) throws Exception {
        JNIHelper.config.put("ad", adClass);
        ((GameApplication) RuntimeEnvironment.getApplication()).loadAdapters();
    }

    public static ActivityController<GameActivity> launch() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        idle(0);
        return controller;
    }

    /** Runs the main looper's due tasks, after moving the clock on by ms. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Everything logged under tag, one line a message. */
    public static String log(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    /** How often part stands in text. */
    public static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /** The ad events that reached the statistics adapters. */
    public static String events() {
        return log("doOnEventObject");
    }

    public static String adLog() {
        return log(JNIHelper.getSdkConfig().adName);
    }
}
