/*
 * Robolectric tests for the CsjAd channel, which useChannel puts into the config before the launch
 * so that the adapters are created for it. The assertions read the lines CSJ writes under its own
 * tag, the ad events, the adapter's callbacks, and the dialogs, toasts and started intents that
 * Robolectric records. localConfig values decide which unit ids load, which interstitial kind
 * shows, what gameExit does and whether hideBanner acts. Preloading happens during init, so a show
 * call can play a cached ad at once and then load the next one. The restart splash depends on the
 * time stored in splash_time.
 */
package com.velsavex.ad.csj;

import static com.velsavex.TestSupport.adLog;
import static com.velsavex.TestSupport.count;
import static com.velsavex.TestSupport.events;
import static com.velsavex.TestSupport.idle;
import static com.velsavex.TestSupport.launch;
import static com.velsavex.TestSupport.log;
import static com.velsavex.TestSupport.useChannel;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velsavex.Local.LocalTools;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CsjAdTest {
    /**
     * rootContainer and bannerContainerView are static, so without clearing them they would still
     * point at views from an activity an earlier test built.
     */
    @Before
    public void forgetTheBannerOfEarlierTests() throws Exception {
        for (String name : new String[]{"rootContainer", "bannerContainerView"}) {
            Field field = CsjAd.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private ActivityController<GameActivity> start() throws Exception {
        // The channel is switched before launch so that GameActivity's init reaches CsjAd.
        useChannel("com.velsavex.ad.csj.CsjAd");
        return launch();
    }

    @Test
    public void doApplicationStartsTheSdkWithTheConfiguredAppId() throws Exception {
        // loadAdapters runs doApplication, which starts the SDK and logs the app id before any
        // activity exists.
        useChannel("com.velsavex.ad.csj.CsjAd");
        assertTrue(log("CSJ").contains("init appId=csj_test_app"));
    }

    @Test
    public void initShowsTheSplashRequestsPermissionsAndAsksForPrivacyConsent() throws Exception {
        GameActivity activity = start().get();
        // The splash is the first dialog shown, and the privacy alert is the latest one.
        Dialog splash = ShadowDialog.getShownDialogs().get(0);
        assertTrue(splash.isShowing());
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(privacy.isShowing());
        assertTrue(privacy.findViewById(R.id.dialog_yes) != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        // Code 100 asks for these five permissions in this order.
        assertArrayEquals(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.INTERNET", "android.permission.WRITE_CALENDAR", "android.permission.ACCESS_FINE_LOCATION"},
                request.requestedPermissions);
        // After 3 s the splash has closed while the privacy alert stays open.
        idle(3000);
        assertFalse(splash.isShowing());
        assertTrue(privacy.isShowing());
    }

    @Test
    public void initNativeInterstitialPreloadsTheVideosAndRendersTheDefaultInterstitial() throws Exception {
        start();
        String csj = log("CSJ");
        assertTrue(csj.contains("reward video loaded: rewarded_unit_1"));
        assertTrue(csj.contains("full-screen video loaded: interstitial_video_unit_1"));
        assertTrue(csj.contains("full-screen video loaded: new_interstitial_unit_1"));
        // The default express interstitial is rendered at 450×300 ahead of time, and the flag
        // marks it ready.
        assertTrue(csj.contains("express ad rendered 450.0x300.0: interstitial_unit_1"));
        assertTrue(((CsjAd) JNIHelper.iAd).isDefaultInterstitialReady);
        // Preloading alone must not show anything.
        assertFalse(csj.contains("shown"));
    }

    @Test
    public void showVideoPlaysTheCachedAdThenLoadsAndPlaysTheNextAndRewardsBoth() throws Exception {
        start();
        // The first call plays the cached ad, and the second loads the next one and plays it, so
        // two rewards follow.
        JNIHelper.iAd.showVideo();
        JNIHelper.iAd.showVideo();
        idle(0);
        assertEquals(2, count(log("CSJ"), "reward video shown: rewarded_unit_1"));
        assertEquals(2, count(adLog(), "doComplete: Video"));
        assertTrue(events().contains("ad_video_show_success"));
        assertFalse(adLog().contains("doFail"));
    }

    @Test
    public void rewardVideoLoadErrorFailsAndCountsTheErrorAllOnlyWhenShowing() throws Exception {
        useChannel("com.velsavex.ad.csj.CsjAd");
        // With an empty unit id the load at launch fails; that only sends ad_video_show_error, and
        // the doFail callback and ad_video_error_all wait for a show call.
        JNIHelper.localConfig.put("video_pos_id", "");
        launch();
        assertFalse(adLog().contains("doFail: Video"));
        assertTrue(events().contains("doOnEventObject: ad_video_show_error"));
        assertFalse(events().contains("ad_video_error_all"));
        JNIHelper.iAd.showVideo();
        idle(0);
        assertEquals(1, count(adLog(), "doFail: Video"));
        assertTrue(events().contains("doOnEventObject: ad_video_error_all"));
        assertFalse(adLog().contains("doComplete"));
    }

    @Test
    public void showInterstitialPicksTheKindFromIntersititialFirstAd() throws Exception {
        start();
        // Both "default" and any unknown value select the express interstitial, so two of the four
        // calls add ad_intersititial_show_success.
        String[] values = {"default", "video", "newIntersititial", "other"};
        String[] shown = {"express interstitial shown: interstitial_unit_1", "full-screen video shown: interstitial_video_unit_1",
                "full-screen video shown: new_interstitial_unit_1", "express interstitial shown: interstitial_unit_1"};
        for (int i = 0; i < values.length; i++) {
            JNIHelper.localConfig.put("intersititial_first_ad", values[i]);
            int before = count(log("CSJ"), shown[i]);
            JNIHelper.iAd.showInterstitial();
            idle(0);
            assertEquals(values[i], before + 1, count(log("CSJ"), shown[i]));
        }
        assertEquals(2, count(events(), "doOnEventObject: ad_intersititial_show_success"));
        assertTrue(events().contains("ad_intersititial_video_show_success"));
        assertTrue(events().contains("ad_intersititial_new_show_success"));
    }

    @Test
    public void newInterstitialErrorFallsBackToTheDefaultInterstitial() throws Exception {
        useChannel("com.velsavex.ad.csj.CsjAd");
        // An empty new-interstitial id makes its preload fail with a request error.
        JNIHelper.localConfig.put("intersititia_new_pos_id", "");
        JNIHelper.localConfig.put("intersititial_first_ad", "newIntersititial");
        launch();
        assertFalse(log("CSJ").contains("express interstitial shown"));
        // With "newIntersititial" selected but not loaded, the call falls back to the default
        // express interstitial.
        JNIHelper.iAd.showInterstitial();
        idle(0);
        assertEquals(1, count(log("CSJ"), "express interstitial shown: interstitial_unit_1"));
        assertTrue(events().contains("doOnEventObject: ad_intersititial_new_request_error"));
        assertFalse(log("CSJ").contains("full-screen video shown: new_interstitial_unit_1"));
    }

    @Test
    public void showInterstitialWithoutNetworkOpensTheWirelessSettings() throws Exception {
        start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network the call opens the wireless settings and still shows the
        // interstitial.
        shadowOf(cm).setActiveNetworkInfo(null);
        JNIHelper.iAd.showInterstitial();
        idle(0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, intent.getAction());
        assertTrue(log("CSJ").contains("express interstitial shown: interstitial_unit_1"));
    }

    @Test
    public void showFullScreenVideoPlaysTheCachedVideoThenLoadsAndPlaysTheNext() throws Exception {
        start();
        JNIHelper.iAd.showFullScreenVideo();
        JNIHelper.iAd.showFullScreenVideo();
        idle(0);
        assertEquals(2, count(log("CSJ"), "full-screen video shown: interstitial_video_unit_1"));
        assertEquals(2, count(events(), "doOnEventObject: ad_intersititial_video_show_success"));
    }

    @Test
    public void showBannerShowsItAndHideBannerHidesItOnlyWithHiddenBanner() throws Exception {
        GameActivity activity = start().get();
        JNIHelper.iAd.showBanner("home");
        idle(0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The path from content goes through three first children to reach the banner view.
        View banner = ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertTrue(banner.isShown());
        assertTrue(log("CSJ").contains("express ad on screen: banner_unit_1"));
        assertTrue(events().contains("doOnEventObject: ad_banner_show_success"));
        // hideBanner only acts when hidden_banner is true.
        JNIHelper.localConfig.put("hidden_banner", false);
        JNIHelper.iAd.hideBanner("home");
        idle(0);
        assertTrue(banner.isShown());
        JNIHelper.localConfig.put("hidden_banner", true);
        JNIHelper.iAd.hideBanner("home");
        idle(0);
        assertFalse(banner.isShown());
    }

    @Test
    public void gameExitShowsNothingTheVideoOrTheInterstitialByExitAd() throws Exception {
        start();
        // exit_ad 0 shows nothing, 1 shows the full-screen video and 2 shows the express
        // interstitial, and each of the three calls sends ad_game_exit_show.
        JNIHelper.localConfig.put("exit_ad", 0);
        JNIHelper.iAd.gameExit();
        idle(0);
        assertFalse(log("CSJ").contains("shown"));
        JNIHelper.localConfig.put("exit_ad", 1);
        JNIHelper.iAd.gameExit();
        idle(0);
        assertTrue(log("CSJ").contains("full-screen video shown: interstitial_video_unit_1"));
        assertFalse(log("CSJ").contains("express interstitial shown"));
        JNIHelper.localConfig.put("exit_ad", 2);
        JNIHelper.iAd.gameExit();
        idle(0);
        assertTrue(log("CSJ").contains("express interstitial shown: interstitial_unit_1"));
        assertEquals(3, count(events(), "doOnEventObject: ad_game_exit_show"));
    }

    @Test
    public void doRestartStartsTheSplashActivityOnlyAfterTheInterval() throws Exception {
        ActivityController<GameActivity> app = start();
        ShadowActivity activity = shadowOf(app.get());
        activity.clearNextStartedActivities();
        // Restarting right after launch is within the interval, so no splash starts.
        app.pause().stop().restart().start().resume();
        idle(1000);
        assertNull(activity.getNextStartedActivity());
        LocalTools.setLocalDataLong("splash_time", System.currentTimeMillis() - 61_000);
        app.pause().stop().restart().start().resume();
        // Past the interval, the splash starts exactly 500 ms after resume: nothing has started at
        // 499 ms, and it has at 500 ms.
        idle(499);
        assertNull(activity.getNextStartedActivity());
        idle(1);
        Intent splash = activity.getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        idle(SplashActivity.SPLASH_MS);
        assertTrue(splashActivity.isFinishing());
        // A further immediate restart starts no splash again.
        app.pause().stop().restart().start().resume();
        idle(1000);
        assertNull(activity.getNextStartedActivity());
    }

    @Test
    public void privacyDialogKeepsOpenOnDeclineOpensThePolicyAndStoresConsentOnAgree() throws Exception {
        useChannel("com.velsavex.ad.csj.CsjAd");
        // "false" means consent is already stored, so no dialog opens at launch.
        LocalTools.setLocalDataStr("ysxy", "false");
        GameActivity activity = launch().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        LocalTools.setLocalDataStr("ysxy", "true");
        JNIHelper.iAd.showPrivacyAgreement();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Declining shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.dialog_no).performClick();
        assertEquals("您需要阅读并同意才可以使用本应用", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // text5 opens the policy page in WebActivity while the dialog stays open.
        dialog.findViewById(R.id.text5).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), policy.getComponent().getClassName());
        WebView page = (WebView) ((ViewGroup) Robolectric.buildActivity(WebActivity.class, policy).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(WebActivity.PRIVACY_URL, shadowOf(page).getLastLoadedUrl());
        assertTrue(dialog.isShowing());
        // Agreeing stores "false" and closes the dialog, so the next showPrivacyAgreement creates
        // no new dialog.
        dialog.findViewById(R.id.dialog_yes).performClick();
        assertEquals("false", LocalTools.getLocalDataStr("ysxy"));
        assertFalse(dialog.isShowing());
        JNIHelper.iAd.showPrivacyAgreement();
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void gotoIntentsOpenTheMarketPageAndTheMiniGame() throws Exception {
        ShadowActivity activity = shadowOf(start().get());
        // Each goto call starts an ACTION_VIEW intent for a fixed URI.
        JNIHelper.iAd.gotoYSIntent();
        Intent market = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.velsavex.hpryxscj.nearme.gamecenter", market.getDataString());
        JNIHelper.iAd.gotoMiniGameIntent();
        assertEquals("hap://game/com.velsavex.hcxssfr.kyx.nearme.gamecenter", activity.getNextStartedActivity().getDataString());
    }
}
