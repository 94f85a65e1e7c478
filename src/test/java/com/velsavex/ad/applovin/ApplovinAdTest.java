/*
 * Robolectric tests that drive the ApplovinAd channel through a launched GameActivity, using the
 * shipped config because no test calls useChannel. Tests mostly read results from the log: ad
 * events come through TestSupport.events, adapter callbacks through adLog, and widgets through the
 * activity's content view. Every test shares static state held in JNIHelper, including config,
 * localConfig, iAd, gaid and flags such as appwai. A test edits localConfig before launch when
 * init must read the value, and after launch when only a later call reads it. Calls to idle run
 * posted loads and callbacks, so assertions that depend on them come after it.
 */
package com.velsavex.ad.applovin;

import static com.velsavex.TestSupport.adLog;
import static com.velsavex.TestSupport.count;
import static com.velsavex.TestSupport.events;
import static com.velsavex.TestSupport.idle;
import static com.velsavex.TestSupport.launch;
import static com.velsavex.TestSupport.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.velsavex.Local.LocalTools;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.GameActivity;
import com.velsavex.sdk.GameApplication;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplovinAdTest {
    /**
     * JSON payload for showBanner with location "home"; hideBanner takes the bare location string
     * instead.
     */
    private static final String HOME = "{\"location\":\"home\"}";

    /**
     * Valid only while the configured channel is ApplovinAd; otherwise the cast throws
     * ClassCastException.
     */
    private static ApplovinAd ad() {
        return (ApplovinAd) JNIHelper.iAd;
    }

    /**
     * The trailing newline ends the match at the key, so counting "ad_banner_request" skips
     * "ad_banner_request_success" lines: for the text "doOnEventObject: ad_banner_request\n"
     * followed by that longer line, the split yields 2 parts, giving 1.
     */
    private static int eventCount(String key) {
        return count(events(), "doOnEventObject: " + key + "\n");
    }

    /**
     * The first child of android.R.id.content, which is the layout the activity set.
     */
    private static ViewGroup root(Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The banner container is expected as the first child of that layout.
     */
    private static View bannerBox(Activity activity) {
        return root(activity).getChildAt(0);
    }

    /**
     * Writes the private lastShowInterstitial field by reflection, so a test can place the last
     * shown interstitial at a chosen past moment.
     */
    private static void setLastShow(ApplovinAd ad, long millis) throws Exception {
        Field field = ApplovinAd.class.getDeclaredField("lastShowInterstitial");
        field.setAccessible(true);
        field.setLong(ad, millis);
    }

    /**
     * Backdates splash_time between stop and restart, so the restart sees splashAge milliseconds
     * since the last splash.
     */
    private static void restartAfter(ActivityController<GameActivity> app, long splashAge) {
        app.pause().stop();
        LocalTools.setLocalDataLong("splash_time", System.currentTimeMillis() - splashAge);
        app.restart().resume();
    }

    @Test
    public void startFetchesGaidInitsTopOnAndLoadsAdParams() throws Exception {
        // Clearing gaid lets the poll below show that the start fetched it again.
        JNIHelper.gaid = null;
        // The 9 is written before loadAdapters and launch, so the assertion of 2 at the end shows
        // the loaded ad params replaced it.
        JNIHelper.localConfig.put("exit_ad", 9);
        ((GameApplication) RuntimeEnvironment.getApplication()).loadAdapters();
        launch();
        // Waits up to 250 × 20 ms = 5 s without idling the looper, so gaid must be set on another
        // thread.
        for (int i = 0; i < 250 && JNIHelper.gaid == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(JNIHelper.gaid);
        assertTrue(log("ATSDK").contains("init appId=topon_test_app appKey=topon_test_key"));
        assertEquals(2, JNIHelper.getLocalConfigInt("exit_ad"));
    }

    @Test
    public void initAddsContainersAndLoadsFullscreenAds() {
        Activity activity = launch().get();
        assertTrue(ad().sdkInit);
        assertNotNull(bannerBox(activity));
        assertTrue(ad().interstitialAd.isReady());
        // One request success per fullscreen kind means init loaded each of them exactly once.
        assertEquals(1, eventCount("ad_intersititial_request_success"));
        assertEquals(1, eventCount("ad_video_request_success"));
    }

    @Test
    public void rewardedVideoCompletes() {
        launch();
        ad().showVideo();
        idle(300);
        assertTrue(adLog().contains("doComplete: Video"));
        assertFalse(adLog().contains("doFail: Video"));
        assertEquals(1, eventCount("ad_video_reward"));
        // One success comes from the load at init and the second from the reload after the video
        // was shown.
        assertEquals(2, eventCount("ad_video_request_success"));
    }

    @Test
    public void interstitialShowsOnceGatesPassAndReloads() {
        launch();
        ApplovinAd ad = ad();
        // This call must not show, because startGameTime is less than 30 s in the past.
        ad.showInterstitial();
        // Moving the start 31 s into the past opens the start gate for the next call.
        ad.startGameTime -= 31_000;
        ad.showInterstitial();
        idle(0);
        assertEquals(1, eventCount("ad_intersititial_show_success"));
        // The second request success is the reload that follows the show.
        assertEquals(2, eventCount("ad_intersititial_request_success"));
        assertTrue(ad.interstitialAd.isReady());
    }

    @Test
    public void bannerShowsAtLocationAndHides() {
        Activity activity = launch().get();
        ad().showBanner(HOME);
        idle(0);
        assertEquals(View.VISIBLE, bannerBox(activity).getVisibility());
        assertEquals(1, eventCount("ad_banner_request"));
        assertTrue(eventCount("ad_banner_show_success") > 0);
        ad().hideBanner("home");
        // isShown is checked rather than visibility, so the box counts as hidden even if only a
        // parent is hidden.
        assertFalse(bannerBox(activity).isShown());
    }

    @Test
    public void nativeBannerRotatesToNextIdInLocationSize() throws Exception {
        // Index 0 holds an empty id, so the native ad shown for index 0 has to come from the next
        // entry.
        JNIHelper.localConfig.put("native_banner_pos_id", new JSONArray().put("").put("native_banner_unit_2"));
        Activity activity = launch().get();
        ad().showBanner(HOME);
        idle(0);
        ad().showNativeBannerAd(0);
        idle(0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The native container is added last to the content view, not to the root layout.
        View nativeBox = content.getChildAt(content.getChildCount() - 1);
        assertTrue(nativeBox.isShown());
        // 720×150 is the size for the location that the showBanner call above set, and the banner
        // box is hidden while the native ad shows.
        assertEquals(720, nativeBox.getLayoutParams().width);
        assertEquals(150, nativeBox.getLayoutParams().height);
        assertFalse(bannerBox(activity).isShown());
    }

    @Test
    public void exitDialogConfirmFinishesActivity() {
        Activity activity = launch().get();
        ad().gameExit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void restartPastIntervalRestampsSplashAndClearsAppwai() {
        // A false market flag means only the elapsed interval decides whether the restart restamps
        // the splash.
        JNIHelper.is_splash_market = false;
        ActivityController<GameActivity> app = launch();
        app.pause().stop();
        // appwai is true after stop, so the restart below has to clear it.
        assertTrue(JNIHelper.appwai);
        // 61 s is just past the 60 s interval that restartSplashFollowsIntervalAndMarketFlag
        // bounds from both sides.
        long old = System.currentTimeMillis() - 61_000;
        LocalTools.setLocalDataLong("splash_time", old);
        app.restart();
        assertFalse(JNIHelper.appwai);
        // The new stamp lies more than 60 s after the old one, so it was written during the
        // restart, close to now.
        assertTrue(LocalTools.getLocalDataLong("splash_time") > old + 60_000);
    }

    @Test
    public void fullScreenVideoSendsRequestEvent() {
        launch();
        ad().showFullScreenVideo();
        assertEquals(1, eventCount("ad_intersititial_video_request"));
    }

    @Test
    public void mrecViewShowsInRoot() {
        Activity activity = launch().get();
        ad().initMrecsIntersititiaAd();
        idle(0);
        View mrec = root(activity).getChildAt(root(activity).getChildCount() - 1);
        assertTrue(mrec instanceof MaxAdView);
        // Width and height are compared in pixels converted from 300×250 dp, so the test holds at
        // any screen density.
        assertEquals(AppLovinSdkUtils.dpToPx(activity, 300), mrec.getLayoutParams().width);
        assertEquals(AppLovinSdkUtils.dpToPx(activity, 250), mrec.getLayoutParams().height);
        assertTrue(adLog().contains("MrecsIntersititiaAd >>>> onAdDisplayed:"));
    }

    @Test
    public void permissionsRequestsOnlyMissingOnes() {
        Activity activity = launch().get();
        // Granting one permission first shows that the request lists only the permissions still
        // missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ad().checkAndRequestPermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        List<String> asked = Arrays.asList(request.requestedPermissions);
        assertEquals(100, request.requestCode);
        assertTrue(asked.contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertFalse(asked.contains(Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void videoFailsBeforeInitAndWhenNotReady() throws Exception {
        // An empty unit id makes every video load fail.
        JNIHelper.localConfig.put("video_pos_id", "");
        // create alone skips start and resume, so showVideo runs before the SDK has finished init.
        Robolectric.buildActivity(GameActivity.class).create();
        ad().showVideo();
        assertEquals(1, count(adLog(), "doFail: Video"));
        // The pre-init failure returns at once without sending a request event.
        assertEquals(0, eventCount("ad_video_request"));
        idle(0);
        assertEquals(1, eventCount("ad_video_request_fail"));
        int fails = count(adLog(), "doFail: Video");
        // The second call fails because no video is ready, and one more request_fail follows after
        // idle.
        ad().showVideo();
        assertEquals(fails + 1, count(adLog(), "doFail: Video"));
        idle(0);
        assertEquals(2, eventCount("ad_video_request_fail"));
    }

    @Test
    public void interstitialGatesHoldUntilTheirBoundary() throws Exception {
        launch();
        ApplovinAd ad = ad();
        // With a delay count of 2, the first two calls below show nothing and the third call
        // shows.
        JNIHelper.localConfig.put("intersititial_delay_show_num", 2);
        ad.startGameTime = System.currentTimeMillis() - 31_000;
        ad.showInterstitial();
        ad.showInterstitial();
        idle(0);
        assertEquals(0, eventCount("ad_intersititial_show_success"));
        ad.showInterstitial();
        idle(0);
        assertEquals(1, eventCount("ad_intersititial_show_success"));
        // 30.5 s since the last show is below the interval, so no show happens.
        setLastShow(ad, System.currentTimeMillis() - 30_500);
        ad.showInterstitial();
        idle(0);
        assertEquals(1, eventCount("ad_intersititial_show_success"));
        // 31 s passes the interval gate, and the show count rises to 2.
        setLastShow(ad, System.currentTimeMillis() - 31_000);
        ad.showInterstitial();
        idle(0);
        assertEquals(2, eventCount("ad_intersititial_show_success"));
        setLastShow(ad, System.currentTimeMillis() - 31_000);
        // The last show passes its gate, but a start 30.5 s ago blocks the call on its own.
        ad.startGameTime = System.currentTimeMillis() - 30_500;
        ad.showInterstitial();
        idle(0);
        assertEquals(2, eventCount("ad_intersititial_show_success"));
    }

    @Test
    public void emptyNativeRotationFallsBackByFirstAd() throws Exception {
        // Both native ids are empty, so showNativeBannerAd has no unit id to use.
        JNIHelper.localConfig.put("native_banner_pos_id", new JSONArray().put("").put(""));
        Activity activity = launch().get();
        ad().showNativeBannerAd(0);
        idle(0);
        // With banner_first_ad not set, the call falls back to the ordinary banner, which loads
        // and shows.
        assertTrue(bannerBox(activity).isShown());
        assertTrue(eventCount("ad_banner_request_success") > 0);
        assertEquals(0, eventCount("ad_banner_show_fail"));
        // Set to "default", the same call records one banner show failure instead of the fallback.
        JNIHelper.localConfig.put("banner_first_ad", "default");
        ad().showNativeBannerAd(0);
        idle(0);
        assertEquals(1, eventCount("ad_banner_show_fail"));
    }

    @Test
    public void bannerHiddenBeforeLoadStaysHidden() {
        Activity activity = launch().get();
        ad().showBanner(HOME);
        // The hide arrives before the posted load runs, so the banner loads but must stay hidden
        // without a show event.
        ad().hideBanner("home");
        idle(0);
        assertTrue(eventCount("ad_banner_request_success") > 0);
        assertNotEquals(View.VISIBLE, bannerBox(activity).getVisibility());
        assertEquals(0, eventCount("ad_banner_show_success"));
    }

    @Test
    public void gameExitFollowsExitAd() throws Exception {
        Activity activity = launch().get();
        // With exit_ad absent, gameExit opens no dialog.
        JNIHelper.localConfig.remove("exit_ad");
        ad().gameExit();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // exit_ad 1 pairs the exit dialog with a full-screen video request.
        JNIHelper.localConfig.put("exit_ad", 1);
        ad().gameExit();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        assertEquals(1, eventCount("ad_intersititial_video_request"));
        // Declining closes this dialog without finishing the activity.
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // exit_ad 2 shows an interstitial instead, after its gates are cleared by removing the
        // delay count and moving the start back 31 s.
        JNIHelper.localConfig.put("exit_ad", 2);
        JNIHelper.localConfig.remove("intersititial_delay_show_num");
        ad().startGameTime -= 31_000;
        ad().gameExit();
        idle(0);
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(1, eventCount("ad_intersititial_show_success"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void restartSplashFollowsIntervalAndMarketFlag() {
        JNIHelper.is_splash_market = false;
        ActivityController<GameActivity> app = launch();
        // 59.5 s is under the 60 s interval, so splash_time must keep its old value.
        restartAfter(app, 59_500);
        long stamp = LocalTools.getLocalDataLong("splash_time");
        assertTrue(System.currentTimeMillis() - stamp >= 59_500);
        // Exactly 60 s is enough, so the restart restamps splash_time near now.
        restartAfter(app, 60_000);
        assertTrue(System.currentTimeMillis() - LocalTools.getLocalDataLong("splash_time") < 5_000);
        JNIHelper.is_splash_market = true;
        // The market flag forces a restamp after only 10 s, and the flag is cleared afterwards.
        restartAfter(app, 10_000);
        assertTrue(System.currentTimeMillis() - LocalTools.getLocalDataLong("splash_time") < 5_000);
        assertFalse(JNIHelper.is_splash_market);
    }

    @Test
    public void refreshBelowOneRestartsBannerRefresh() throws Exception {
        launch();
        ad().showBanner(HOME);
        idle(0);
        ad().hideBanner("home");
        ad().showBanner(HOME);
        idle(0);
        int loads = eventCount("ad_banner_request_success");
        // 31 s covers one refresh cycle, giving exactly one more load.
        idle(31_000);
        assertEquals(loads + 1, eventCount("ad_banner_request_success"));
        // A refresh_ad_time of 1 takes effect on the next hide and show, after which 31 s pass
        // with no new load.
        JNIHelper.localConfig.put("refresh_ad_time", 1);
        ad().hideBanner("home");
        ad().showBanner(HOME);
        idle(0);
        loads = eventCount("ad_banner_request_success");
        idle(31_000);
        assertEquals(loads, eventCount("ad_banner_request_success"));
    }
}
