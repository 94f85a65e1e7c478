/*
 * Checks that the GameAnalytics adapter is set up from the build keys, follows the session
 * lifecycle and logs ad events as design events. It also checks that an event which fails is
 * logged under the adapter's own tag instead of reaching the caller.
 */
package com.velsavex.gameanalytics.statistics;

import static com.velsavex.TestSupport.launch;
import static com.velsavex.TestSupport.log;
import static org.junit.Assert.assertTrue;

import com.velsavex.configs.AdEventConfig;
import com.velsavex.sdk.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GpGameAnalyticsTest {
    @Test
    public void gameAnalyticsGetsBuildKeysSessionAndAdEvents() {
        ActivityController<GameActivity> app = launch();
        // The activity's sendEvent hands the pair to every statistics adapter, and GameAnalytics
        // logs it with the key and a one-entry map.
        app.get().sendEvent(AdEventConfig.key.video_request, AdEventConfig.video_request);
        app.pause();
        String log = log("GameAnalytics");
        assertTrue(log.contains("initialized gameKey=velsavex0game0key build=1.0"));
        assertTrue(log.contains("session started"));
        assertTrue(log.contains("design ad_video_request {ad_video_request=" + AdEventConfig.video_request + "}"));
        // endsWith requires the pause's session end to be the last message logged.
        assertTrue(log.endsWith("session ended\n"));
    }

    @Test
    public void aFailingDesignEventIsSwallowed() {
        // A null key makes the event fail; the adapter catches the failure and logs it rather than
        // throwing.
        new GpGameAnalytics().doOnEventObject(null, new HashMap());
        assertTrue(log("GpGameAnalytics").contains("doOnEventObject exception"));
    }
}
