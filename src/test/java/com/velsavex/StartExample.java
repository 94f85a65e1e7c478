package com.velsavex;

import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start's example, not part of the test run: Android launches the app with the shipped config,
 * then the game calls the ad adapter. Run it with the README's start command; it prints the log.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() {
        ActivityController<GameActivity> app = TestSupport.launch();
        JNIHelper.iAd.showBanner("{\"location\":\"home\"}");
        JNIHelper.iAd.showInterstitial();
        JNIHelper.iAd.showVideo();
        TestSupport.idle(1000);
        JNIHelper.iAd.gameExit();
        TestSupport.idle(1000);
        app.pause().stop().destroy();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
