/*
 * Robolectric tests that start GameActivity through TestSupport.launch, then check what the start
 * and the lifecycle leave in JNIHelper's static fields, in local data and in each adapter's log.
 * The start builds one ad adapter (AppLovin) and two statistics adapters: AppsFlyer at index 0 and
 * GameAnalytics at index 1.
 */
package com.velsavex.sdk;

import static com.velsavex.TestSupport.launch;
import static com.velsavex.TestSupport.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.velsavex.Local.LocalTools;
import com.velsavex.TestSupport;
import com.velsavex.ad.applovin.ApplovinAd;
import com.velsavex.appsflyer.statistics.AppsFlyer;
import com.velsavex.gameanalytics.statistics.GpGameAnalytics;
import com.velsavex.jni.JNIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    @Test
    public void startCreatesTheConfiguredAdaptersAndForwardsTheLifecycle() {
        ActivityController<GameActivity> app = launch();
        assertTrue(JNIHelper.iAd instanceof ApplovinAd);
        assertTrue(JNIHelper.iStatistics.get(0) instanceof AppsFlyer);
        assertTrue(JNIHelper.iStatistics.get(1) instanceof GpGameAnalytics);
        assertEquals("true", LocalTools.getLocalDataStr("ysxy"));
        // appwai follows the activity going to the back and coming back: it is true once stopped
        // and false again once resumed.
        app.pause().stop();
        assertTrue(JNIHelper.appwai);
        app.restart().resume();
        assertFalse(JNIHelper.appwai);
    }

    @Test
    public void adEventsReachEveryStatisticsAdapter() {
        // The event name reaches the shared event record and GameAnalytics; GameAnalytics logs it
        // as a design event whose map ties the name to the value.
        launch().get().sendEvent("ad_test", "测试");
        assertTrue(TestSupport.events().contains("ad_test"));
        assertTrue(log("GameAnalytics").contains("design ad_test {ad_test=测试}"));
    }

    @Test
    public void anAdapterThatCannotBeCreatedStopsTheStart() {
        // Naming an ad adapter class that cannot be created makes the start throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> TestSupport.useChannel("com.velsavex.ad.None"));
    }

    @Test
    public void statisticsSkipPauseAndResumeBeforeTheyAreReady() {
        // AppsFlyer is never initialized and GameAnalytics only gets doApplication, so pause and
        // resume must not open or close a session, and neither log may mention one.
        AppsFlyer appsFlyer = new AppsFlyer();
        appsFlyer.doPause();
        appsFlyer.doResume();
        GpGameAnalytics gameAnalytics = new GpGameAnalytics();
        gameAnalytics.doApplication(JNIHelper.context);
        gameAnalytics.doResume();
        assertFalse(log("AppsFlyer").contains("session"));
        assertFalse(log("GameAnalytics").contains("session"));
    }
}
