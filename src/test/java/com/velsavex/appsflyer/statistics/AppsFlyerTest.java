/*
 * Launches the app, then pauses and resumes it, and checks from the AppsFlyer log that the adapter
 * was initialised with the dev key and saw both lifecycle calls.
 */
package com.velsavex.appsflyer.statistics;

import static com.velsavex.TestSupport.launch;
import static com.velsavex.TestSupport.log;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerTest {
    @Test
    public void pauseAndResumeReachAppsFlyer() {
        launch().pause().resume();
        String log = log("AppsFlyer");
        assertTrue(log.contains("init devKey=velsavexAfDevKey"));
        // The pause puts session 1 in the background, and the resume then starts session 2.
        assertTrue(log.contains("session 1 in background"));
        assertTrue(log.contains("session 2 started"));
    }
}
