/*
 * Adapts the AppLovin MAX SDK to the host's IAd interface. doApplication starts ATSDK, loads the
 * ad parameters and begins a background advertising-ID lookup. init then lays a full-screen
 * RelativeLayout with a bottom-aligned banner container over the activity and starts MAX; its
 * completion callback sets sdkInit and creates and preloads the interstitial and rewarded ads.
 * showVideo, showInterstitial and showBanner return early until sdkInit is true, and all show
 * logic reads ad unit IDs, intervals, counts and sizes from JNIHelper's local config. Load,
 * impression, click and failure results go to _iAdListeners as named events and to GameAnalytics,
 * and failed interstitial and rewarded loads retry with exponential backoff.
 */
package com.velsavex.ad.applovin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import com.anythink.core.api.ATSDK;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GameAnalytics;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.velsavex.Local.LocalTools;
import com.velsavex.ad.topon.R;
import com.velsavex.common.DensityUtil;
import com.velsavex.common.LogUtil;
import com.velsavex.configs.AdConfig;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.jni.AdParamUtil;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.IAd;
import com.velsavex.sdk.IAdListeners;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IPayListeners;
import com.velsavex.sdk.IShareListeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds all ad state for a single activity. _app is cast to Activity in most methods,
 * so init must receive an Activity context and must run before any show or hide call.
 */
public class ApplovinAd implements IAd {
    /**
     * Key passed to JNIHelper.getAdConfig in doApplication to fetch this adapter's configuration.
     */
    public String name = "ApplovinAd";
    /**
     * Filled by doApplication. Its topon_app_id and topon_app_key are handed to ATSDK.init right
     * away.
     */
    public AdConfig adConfig = null;
    /**
     * Set in init and used for UI-thread posting, ad constructors and the exit dialog. It stays
     * null until init has run.
     */
    public Context _app = null;
    /**
     * Receives every doFail, doComplete and sendEvent notification produced by the ad callbacks
     * below.
     */
    public IAdListeners _iAdListeners = null;

    //Banner相关
    private RelativeLayout rootContainer = null;
    /**
     * Child of rootContainer, aligned to the parent bottom. It holds only the default MAX banner
     * view, and its visibility is toggled only while it has a child.
     */
    private RelativeLayout bannerContainer = null;
    /**
     * Null until initNativeBanner reads native_banner_pos_id. Entries are kept in the same order
     * as the IDs in that array.
     */
    private List<NativeBannerAd> nativeBannerAdList = null;
    /**
     * Set true by showBanner and false by hideBanner. The default banner's onAdLoaded reveals the
     * container only while this is true, so a hide that lands before the load finishes keeps the
     * banner hidden.
     */
    public boolean isBannerShow = true;
    public boolean isSplash = false;
    public boolean videostate = true;

    Intent mIntent = null;

    //插屏
    int insertAdShowCount = 0;

    //横竖屏
    Configuration configuration = null;
    /**
     * Screen orientation copied from the configuration in init. showNativeBannerAd compares it
     * with ORIENTATION_LANDSCAPE to pick a fixed 350 dp width.
     */
    int orientation = 0;
    /**
     * Set true only inside the MAX initialization callback. The show methods, initVideo and
     * initDefaultBannerAd check it before touching MAX objects.
     */
    boolean sdkInit = false;
    private boolean isVideo = false;
    /**
     * Cleared by showVideo and set by onUserRewarded. onRewardedVideoCompleted reads it 200 ms
     * later to decide whether to report an unfinished video.
     */
    private boolean videoIsPlayed = false;

    //原生广告
    String _location = "";
    /**
     * Maps a banner location string to its config object holding width and height. It is built by
     * initNativeBannerConfigs and stays null when native_banner_configs is absent.
     */
    Map<String, JSONObject> nativeBannerConfig = null;

    /**
     * Seconds that must pass since the stored splash_time before doRestart treats a splash as due.
     * It is reloaded from config on each doRestart and falls back to 60 when that read throws.
     */
    public int splash_interval_time = 60;
    public static boolean isysxy = false;


    /**
     * While true, gameExit skips both the exit ad and the exit dialog.
     */
    private boolean insertVideoIsPlaying = false;

    // 退出整屏
    private boolean isExitGameFullScreen = false;


    /**
     * Location-to-config map filled by initArrayJsonObject. showNativeBannerAd declares a local of
     * the same name, so that method never reads this field.
     */
    Map<String, JSONObject> bannerConfig = new HashMap<>();

    private boolean inload = false;
    long startGameTime;

    /**
     * Runs at application start, before init. adConfig must be fetched before ATSDK.init
     * dereferences it, and the ATSDK keys come from it.
     */
    @Override
    public void doApplication(Context context) {

        // The lookup runs on its own thread, so JNIHelper.gaid may still be unset when the
        // following lines and init run.
        getGAID(context);
        adConfig = JNIHelper.getAdConfig(name);

        // From Android P on, one WebView data directory cannot be shared by several processes. A
        // non-main process therefore gets a suffix equal to its process name, and only the main
        // process, whose name equals the package name, keeps the default directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!context.getPackageName().equals(processName))
                WebView.setDataDirectorySuffix(processName);
        }
        ATSDK.init(context, adConfig.topon_app_id, adConfig.topon_app_key);
        AdParamUtil.initAdConfig(context);

    }

    /**
     * Builds the overlay views and starts MAX initialization. The context is cast to Activity, so
     * passing any other Context throws ClassCastException.
     */
    @Override
    public void init(Context context, IPayListeners ipl, IAdListeners iadl, IShareListeners isl, ILoginListeners ill) {
        _app = context;
        _iAdListeners = iadl;
        // rootContainer fills the activity and is added with addContentView, so it sits above the
        // game's own content view. bannerContainer is placed inside it at the bottom.
        rootContainer = new RelativeLayout(context);
        bannerContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((Activity) context).addContentView(rootContainer, rootLayoutParams);
        RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        //判断横竖屏
        configuration = context.getResources().getConfiguration(); //获取设置的配置信息
        orientation = configuration.orientation; //获取屏幕方向//横竖屏
        bannerContainer.setLayoutParams(bannerLayoutParams);
        rootContainer.addView(bannerContainer);
        // Seeds splash_time with the launch time, so the first doRestart measures its interval
        // from startup.
        LocalTools.setLocalDataLong("splash_time", System.currentTimeMillis());

        // Baseline for the intersititial_first_show_time check in showInterstitial.
        startGameTime = System.currentTimeMillis();

        LogUtil.debug(JNIHelper.getSdkConfig().adName, "onSdkInitialized starTime=" + startGameTime);

        // The mediation provider is set before initializeSdk so that MAX mediation is used once
        // the SDK comes up.
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        // Initialization is asynchronous. Until this callback fires, sdkInit stays false and the
        // show methods return early.
        AppLovinSdk.getInstance(context).initializeSdk(new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                sdkInit = true;
                // Logs the elapsed initialization time in whole seconds (integer division), so 1.9
                // s logs as 1.
                long endGameTime = System.currentTimeMillis();
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "onSdkInitialized endTime=" + (endGameTime - startGameTime) / 1000);
                // These calls run only after sdkInit has been set two lines up. initVideo returns
                // without creating rewardedAd when sdkInit is false, so that order matters.
                initDefaultInterstitialAd();
                initInterstitialVideo();
                initVideo();
            }
        });
    }

    /**
     * JNIHelper.appwai is false while the activity is resumed. doStop sets it true and doRestart
     * clears it again.
     */
    @Override
    public void doResume() {
        JNIHelper.appwai = false;
    }

    @Override
    public void doPause() {
    }

    @Override
    public void doStart() {
    }

    @Override
    public void doStop() {
        JNIHelper.appwai = true;
    }

    @Override
    public void doDestroy() {

    }


    @Override
    public void doAttachBaseContext(Context base) {
    }

    /**
     * Decides on restart whether a splash is due, based on the time since splash_time, the
     * isSplash config flag and JNIHelper.is_splash_market.
     */
    @Override
    public void doRestart() {
        try {
            JNIHelper.appwai = false;

        } catch (Exception e) {
            e.printStackTrace();
        }

        Long splash = LocalTools.getLocalDataLong("splash_time");
        try {
            // Reloaded on every restart, so a config change takes effect at the next restart.
            splash_interval_time = JNIHelper.getLocalConfigInt("splash_interval_time");
        } catch (Exception e) {
            splash_interval_time = 60;
            e.printStackTrace();
        }
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "doRestart: " + JNIHelper.getLocalConfigBool("isSplash"));
        // Example: interval 60, splash_time set 90 s ago and isSplash true gives 90 >= 60, so the
        // branch runs. With interval 0 only is_splash_market can trigger it, and when that flag is
        // true it triggers regardless of elapsed time.
        if ((splash_interval_time > 0 && (System.currentTimeMillis() - splash) / 1000 >= splash_interval_time && JNIHelper.getLocalConfigBool("isSplash")) || JNIHelper.is_splash_market) {
            // Resetting splash_time and clearing is_splash_market means the next restart needs a
            // full new interval or a new market flag before it triggers again.
            LocalTools.setLocalDataLong("splash_time", System.currentTimeMillis());
            JNIHelper.is_splash_market = false;
            ((Activity) _app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Runnable run = new Runnable() {
                        @Override
                        public void run() {
                        }
                    };
                    Handler handler = new Handler();
                    handler.postDelayed(run, 500);
                }
            });
        }

    }

    @Override
    public void doNewIntent(Intent intent) {

    }

    @Override
    public void doOnTrimMemory() {

    }

    @Override
    public void doOnConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void doOnLowMemory() {

    }

    @Override
    public void doOnTerminate() {

    }

    @Override
    public void initNativeInterstitial() {

    }

    /**
     * Shows the rewarded video when one is loaded. Otherwise it starts a load and reports failure
     * at once, so the caller must ask again later; success is reported only through
     * onUserRewarded.
     */
    @Override
    public void showVideo() {


        // Before MAX is ready the caller gets doFail right away rather than waiting for any load.
        if (!sdkInit) {
            _iAdListeners.doFail("Video", "No video ads");
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "SDK未初始化成功！!");
            return;
        }
        // Restarts the splash interval, so a doRestart when the app returns from the ad finds less
        // than splash_interval_time elapsed.
        LocalTools.setLocalDataLong("splash_time", System.currentTimeMillis());
        // Must be cleared before showing. Otherwise a reward flag left over from the previous
        // video would stop the completion check from reporting an unfinished one.
        videoIsPlayed = false;
        _iAdListeners.sendEvent(AdEventConfig.key.video_request, AdEventConfig.video_request);
        // Lazily creates the ad. initVideo starts its own load, so an ad created here is not yet
        // ready and the check below falls into the load-and-fail branch.
        if (rewardedAd == null) {
          initVideo();
        }
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        } else {
            // The load is only requested here. The failure is reported immediately and not retried
            // once the load finishes.
            rewardedAd.loadAd();
            _iAdListeners.doFail("Video", "No video ads");
            GameAnalytics.addAdEvent(GAAdAction.FailedShow, GAAdType.RewardedVideo, "max", JNIHelper.getLocalConfigStr("video_pos_id"));
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd not isReady!");
        }
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "调用视频广告");
    }

    /**
     * Applies three config gates in order (time since start, time since the last shown
     * interstitial, call count) and then hands off to showDefaultInterstitialAd.
     */
    @Override
    public void showInterstitial() {

        if (!sdkInit) {
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "SDK未初始化成功！!");
            return;
        }

        // The count rises before any gate is checked, so calls rejected by the time gates still
        // count toward intersititial_delay_show_num.
        insertAdShowCount++;
        long currentTime = System.currentTimeMillis();

        LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: ShowInterstitial >>>> 调用插屏广告");

        // 插屏首次展示时间

        if (JNIHelper.isLocalConfigKey("intersititial_first_show_time")) {
            int firstShowTime = JNIHelper.getLocalConfigInt("intersititial_first_show_time");
            // Seconds are truncated and the comparison is inclusive. With a value of 30, any call
            // up to 30.999 s after init is rejected.
            if (((currentTime - startGameTime) / 1000) <= firstShowTime) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "插屏首次展示时间必须大于" + firstShowTime + "秒");
                return;
            }
        }
        // 插屏展示间隔时间
        if (JNIHelper.isLocalConfigKey("intersititial_interval_show_time")) {
            int showInterval = JNIHelper.getLocalConfigInt("intersititial_interval_show_time");
            // lastShowInterstitial starts at 0, so the first call always passes this gate. With an
            // interval of 45, a call 45.9 s after the last pass truncates to 45 and is rejected,
            // while one at 46 s passes.
            if ((((currentTime - lastShowInterstitial) / 1000) <= showInterval)) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "插屏展示间隔时间小于" + showInterval + "秒");
                return;
            }
        }
        //插屏展示遍数
        if (JNIHelper.isLocalConfigKey("intersititial_delay_show_num")) {
            int delayShowNum = JNIHelper.getLocalConfigInt("intersititial_delay_show_num");
            // With a value of 2, calls 1 and 2 are rejected and call 3 onward can pass, provided
            // the time gates also pass.
            if (insertAdShowCount <= delayShowNum) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "插屏延时展示次数：" + delayShowNum + "次,当前调用次数" + insertAdShowCount);
                return;
            }

        }
        // Recorded once all gates pass, even if the ad then turns out not to be ready and nothing
        // is shown.
        lastShowInterstitial = currentTime;
        try {
            showDefaultInterstitialAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the full-screen video request event, with the key used as both name and value, and
     * logs the call. gameExit invokes it for exit_ad value 1.
     */
    @Override
    public void showFullScreenVideo() {
        _iAdListeners.sendEvent(AdEventConfig.key.intersititial_video_request, AdEventConfig.key.intersititial_video_request);
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: showFullScreenVideo >>>> 调用插屏视频广告");
    }

    /**
     * data must be a JSON object with a location string. The location selects the per-location
     * size in showNativeBannerAd, and this method always ends by showing the default MAX banner.
     */
    @Override
    public void showBanner(String data) {
        if (!sdkInit) {
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "SDK未初始化成功！!");
            return;
        }
        isBannerShow = true;
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: showBanner >>>> ");
        _iAdListeners.sendEvent(AdEventConfig.key.banner_request, AdEventConfig.key.banner_request);
        if (isBannerShow) {
            try {
                JSONObject sharedObject = new JSONObject(data);
                String location = sharedObject.getString("location");

                // _location starts as "", so the first call with a real location also runs
                // hideBanner. hideBanner sets isBannerShow false, and it stays false for this
                // call, so the banner's onAdLoaded will not reveal the container; only
                // showDefaultBanner's own visibility step does.
                if (!_location.equals(location)) {
                    hideBanner(_location);
                }

                _location = location;
                showDefaultBanner();
            } catch (Exception e) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: showBanner Exception >>>> " + e.getMessage());
                showDefaultBanner();
                e.printStackTrace();
            }
        }
    }

    // 原生广告
    @Override
    public void initNativeBanner() {
        // Builds one NativeBannerAd per ID in native_banner_pos_id, after loading the per-location
        // size configs those ads are shown with.
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生Banner初始化 >>>>>> :");
        initNativeBannerConfigs();
        // Only the first preLoadCount IDs are preloaded. With a count of 2 and four IDs, indices 0
        // and 1 preload.
        int preLoadCount = 0;
        try {
            if (JNIHelper.isLocalConfigKey("native_banner_id_pre_load_count")) {
                preLoadCount = JNIHelper.getLocalConfigInt("native_banner_id_pre_load_count");
            }
            // Each array element is cast to String. A non-string element throws, which is caught
            // below, leaving nativeBannerAdList holding only the entries built before it.
            JSONArray nativeBannerIDJsonArray = JNIHelper.getLocalConfigJSONArray("native_banner_pos_id");

            if (nativeBannerIDJsonArray != null) {
                // A new list replaces any earlier one on each call, and the previous entries are
                // not hidden first.
                nativeBannerAdList = new ArrayList<>();
                for (int i = 0; i < nativeBannerIDJsonArray.length(); i++) {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生BannerID :" + (String) nativeBannerIDJsonArray.get(i));
                    // native_banner_id_pre_load_count 这个 是预加载数量

                    NativeBannerAd nativeBannerAd = new NativeBannerAd(this, (Activity) _app, (String) nativeBannerIDJsonArray.get(i), (i < preLoadCount), i);
                    nativeBannerAdList.add(nativeBannerAd);

                }
            }

        } catch (Exception e) {
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生Banner初始化失败！>>>>>> :");
        }
    }

    public void initNativeInsertAd() {

    }

    public void showNativeInsertAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: showNativeInsertAd >>>> 显示原生插屏广告");
    }

    /**
     * The name argument is only logged. Clears isBannerShow, then hides the default banner and, by
     * passing -1 to hideNativeBanner, every native banner whose adIndex is not -1.
     */
    @Override
    public void hideBanner(String name) {
        isBannerShow = false;
        hideDefaultBanner();
        hideNativeBanner(-1);
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: 隐藏Banner广告 >>>> location=" + name);
    }

    /**
     * INVISIBLE keeps the banner's layout space, unlike the GONE used when it is first created.
     * The container is touched only after the banner view has been added. Stopping auto-refresh
     * keeps the hidden banner from reloading in the background.
     */
    public void hideDefaultBanner() {
        if (bannerContainer != null && bannerContainer.getChildCount() > 0) {
            bannerContainer.setVisibility(View.INVISIBLE);
        }

        if (defaultBannerAd != null) {
            defaultBannerAd.stopAutoRefresh();
        }
    }

    /**
     * Hides every native banner except the one whose adIndex equals index. This lets a caller keep
     * one entry while clearing the rest.
     */
    public void hideNativeBanner(int index) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: 隐藏原生Banner广告 >>>> index" + index);
        if (nativeBannerAdList != null) {
            for (int i = 0; i < nativeBannerAdList.size(); i++) {
                if (index != nativeBannerAdList.get(i).adIndex) {
                    nativeBannerAdList.get(i).hideAd();
                }
            }
        }

    }

    @Override
    public void hideFloatIcon() {

    }

    @Override
    public void share() {

    }

    @Override
    public void login() {

    }

    @Override
    public void loginOut() {

    }

    @Override
    public void gotoYSIntent() {

    }
    @Override
    public void gotoMiniGameIntent(){

    }

    @Override
    public void showNativeIcon(String data) {

    }

    @Override
    public void showNativeMoreGame() {

    }

    @Override
    public void showPrivacyAgreement() {

    }

    /**
     * Reads exit_ad from local config and either shows the exit dialog with an ad request, or does
     * nothing. Any exception, such as a non-integer exit_ad, is only logged, so no dialog appears.
     */
    @Override
    public void gameExit() {

        LogUtil.debug(JNIHelper.getSdkConfig().adName, "gameExit >>>> 调用退出游戏");

        try {

            // Skipped when exit_ad is unset or insertVideoIsPlaying is true. A value of 1 opens
            // the dialog and sends the full-screen video request. A value of 2 tries an
            // interstitial, subject to the showInterstitial gates, and then opens the dialog. Any
            // other value does nothing.
            if (!JNIHelper.localConfigIsNull("exit_ad") && !insertVideoIsPlaying) {
                // Restarts the splash interval, so returning from an exit ad does not immediately
                // trigger the restart splash.
                LocalTools.setLocalDataLong("splash_time", System.currentTimeMillis());
                int local = JNIHelper.getLocalConfigInt("exit_ad");
                switch (local) {
                    case 1:
                        isExitGameFullScreen = true;
                        exitDialog();
                        showFullScreenVideo();
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "gameExit >>>> 退出弹视频广告");
                        break;
                    // The dialog is shown even when showInterstitial's gates reject the ad. Both
                    // the interstitial and the dialog end up on the UI thread.
                    case 2:
                        showInterstitial();
                        exitDialog();
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "gameExit >>>> 退出弹插屏广告");
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "gameExit >>>> 调用退出游戏广告---异常");
        }
    }

    @Override
    public void showFloatIcon(int x, int y) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: showFloatIcon >>>> 显示原生ICON广告");

    }


    public void showNativeBannerAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: showNativeBannerAd >>>>  ");

    }

    public void initNativeFloatAd() {

    }

    /**
     * Resolves a width and height in this order: the nativeBannerConfig entry for _location, then
     * banner_show_height and banner_show_width, then a 350 dp width in landscape, then
     * MATCH_PARENT by WRAP_CONTENT. Example: no location entry, banner_show_height 60, no width
     * key, landscape gives width dip2px(350) and height 60.
     */
    public void showNativeBannerAd(int index) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "showNativeBannerAd >>> #index= " + index);
        int adWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        int adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        try {
            // 请求配置BANNER
            JSONObject bannerConfig = null;
            if (nativeBannerConfig != null) {
                bannerConfig = nativeBannerConfig.get(_location);
                if (bannerConfig != null) {
                    // getInt throws when a key is missing. The catch then keeps whatever height
                    // was already read and applies only the landscape width override.
                    adHeight = bannerConfig.getInt("height");
                    adWidth = bannerConfig.getInt("width");
                }
            }
            if (bannerConfig == null) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, " 服务器没有配置当前位置广告的宽高 >>>>> location=" + _location);
                if (JNIHelper.isLocalConfigKey("banner_show_height")) {
                    adHeight = JNIHelper.getLocalConfigInt("banner_show_height");
                }
                if (JNIHelper.isLocalConfigKey("banner_show_width")) {
                    adWidth = JNIHelper.getLocalConfigInt("banner_show_width");
                } else {

                    // orientation is captured once in init, so a later rotation is not reflected
                    // here.
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        //如果是横屏

                        adWidth = DensityUtil.dip2px(_app, 350);

                    }

                }


            }
        } catch (Exception e) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //如果是横屏
                adWidth = DensityUtil.dip2px(_app, 350);
            }
        }
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "当前位置原生Banner广告的宽高！ location=" + _location + "#adWidth=" + adWidth + " #adHeight = " + adHeight + " #nativeBannerAdList.size()=" + (nativeBannerAdList != null ? nativeBannerAdList.size() : 0));
        // An index at or past the list size, or an empty or null list, falls through to the
        // fallback below rather than showing a native banner.
        if (nativeBannerAdList != null && nativeBannerAdList.size() > 0 && index < nativeBannerAdList.size()) {
            nativeBannerAdList.get(index).showAd(adWidth, adHeight);
            return;
        }
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生Banner广告轮询结束 >>>");
        // The fallback depends on banner_first_ad. "native" switches to the default MAX banner;
        // any other value or a missing key sends a banner show failure event.
        String first_ad = JNIHelper.getLocalConfigStr("banner_first_ad");
        if (first_ad != null && first_ad.equals("native")) {
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生Banner广告展示失败，调用默认Banner");
            showDefaultBanner();
        } else {
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "Huawei Banner轮询结束");
            _iAdListeners.sendEvent("ad_banner_show_fail", "Banner展示失败");
        }

    }


    //初始化原生Banner配置文件
    public void initNativeBannerConfigs() {
        // Builds nativeBannerConfig keyed by each entry's location. A repeated location keeps the
        // later entry, and a non-object entry throws, leaving the map holding only the entries
        // parsed before it.
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "初始化原生banner配置！>>>>>> :");
        try {
            // When the key is absent the map is not created and stays null, so showNativeBannerAd
            // falls back to the banner_show_* values.
            if (JNIHelper.isLocalConfigKey("native_banner_configs")) {
                JSONArray configArray = JNIHelper.getLocalConfigJSONArray("native_banner_configs");
                if (configArray != null) {
                    nativeBannerConfig = new HashMap<>();
                    for (int i = 0; i < configArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) configArray.get(i);
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生banner配置 :" + jsonObject.toString());
                        nativeBannerConfig.put(jsonObject.getString("location"), jsonObject);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The dialog is built on the UI thread, as AlertDialog requires. Confirm finishes the activity
     * and cancel only dismisses the dialog.
     */
    public void exitDialog() {
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(_app);
                    builder.setMessage("确定要退出吗?");
                    builder.setTitle("提示");
                    builder.setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ((Activity) _app).finish();
                                }
                            });
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } catch (Exception e) {
                    System.out.println("EOORO >>>>>" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Parses native_banner_configs into the bannerConfig field with the same location keying as
     * initNativeBannerConfigs. A later duplicate location overwrites the earlier one, and a
     * non-object entry stops parsing with the earlier entries kept.
     */
    public void initArrayJsonObject() {
        try {
            JSONArray jsonArray = JNIHelper.getLocalConfigJSONArray("native_banner_configs");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    bannerConfig.put(jsonObject.getString("location"), jsonObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created by initDefaultInterstitialAd, which replaces it with a new instance on every call.
     */
    MaxInterstitialAd interstitialAd;
    /**
     * Count of consecutive failed interstitial loads, driving the backoff. onAdLoaded resets it to
     * 0.
     */
    private int retryAttempt;
    /**
     * Milliseconds of the last call that passed all showInterstitial gates. It is 0 until then.
     */
    private long lastShowInterstitial;

    /**
     * Shows the interstitial if it is loaded. Otherwise it records a failed show in GameAnalytics
     * and starts a load without trying to show again, so the next showInterstitial call is the
     * next chance.
     */
    public void showDefaultInterstitialAd() {
        inload = false;
        // initDefaultInterstitialAd starts its own load, so an instance created here is not ready
        // yet and the else branch runs.
        if (interstitialAd == null) {
            initDefaultInterstitialAd();
        }

        if (interstitialAd.isReady()) {
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: showDefaultInterstitialAd is ready >>>> ");
            interstitialAd.showAd();
        } else {
            GameAnalytics.addAdEvent(GAAdAction.FailedShow, GAAdType.Interstitial, "max", JNIHelper.getLocalConfigStr("intersititia_pos_id"));

            LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: showDefaultInterstitialAd not is ready >>>> ");
            interstitialAd.loadAd();
        }

    }

    /**
     * Creates the interstitial, attaches callbacks that forward events and reload after each close
     * or failure, and starts the first load. It runs from the MAX init callback and whenever
     * showDefaultInterstitialAd finds no instance.
     */
    public void initDefaultInterstitialAd() {
        String adid = JNIHelper.getLocalConfigStr("intersititia_pos_id");
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "默认插屏广告: initDefaultInterstitialAd >>>> adId:" + adid);
        interstitialAd = new MaxInterstitialAd(adid, (Activity) _app);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                retryAttempt = 0;
                _iAdListeners.sendEvent("ad_intersititial_request_success", "插屏请求成功");
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultInterstitialAd >>>> onAdLoaded:");

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                // Builds the impression payload for GameAnalytics from the MaxAd fields. A
                // JSONException only skips that report; the show-success event below is still
                // sent.
                JSONObject data = new JSONObject();
                try {
                    data.put("country", AppLovinSdk.getInstance(_app).getConfiguration().getCountryCode());
                    data.put("network_name", ad.getNetworkName());
                    data.put("adunit_id", ad.getAdUnitId());
                    data.put("adunit_format", ad.getFormat().getLabel());
                    data.put("placement", ad.getPlacement());
                    data.put("creative_id", ad.getCreativeId());
                    data.put("revenue", ad.getRevenue());
                    GameAnalytics.addImpressionMaxEvent(AppLovinSdk.VERSION, data);
                } catch (JSONException e) {

                }


                _iAdListeners.sendEvent("ad_intersititial_show_success", "插屏展示成功");
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultInterstitialAd >>>> onAdDisplayed:");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Reloads right after the ad closes, so the next showInterstitial normally finds a
                // ready ad.
                interstitialAd.loadAd();

                LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultInterstitialAd >>>> onAdHidden:");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                GameAnalytics.addAdEvent(GAAdAction.Clicked, GAAdType.Interstitial, "max", ad.getAdUnitId());
                _iAdListeners.sendEvent("ad_intersititial_click", "插屏点击");
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultInterstitialAd >>>> onAdClicked:");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                retryAttempt++;
                // Delay is 2^min(6, attempts) seconds: the first failure waits 2 s, the second 4
                // s, and the sixth and later failures wait 64 s. The cap stops the wait from
                // growing further.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                // new Handler() binds to the looper of the thread running this callback, and the
                // retry load runs on that same thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.loadAd();
                    }
                }, delayMillis);
                _iAdListeners.sendEvent("ad_intersititial_request_fail", "插屏请求失败");
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultInterstitialAd >>>> onAdLoadFailed:");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A display failure reloads at once, without the backoff used for load failures.
                interstitialAd.loadAd();
                _iAdListeners.sendEvent("ad_intersititial_show_fail", "插屏展示失败");
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultInterstitialAd >>>> onAdDisplayFailed:");
            }
        });
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultInterstitialAd >>>> onAdRevenuePaid:");
            }
        });
        // Load the first ad
        interstitialAd.loadAd();
    }

    MaxAdView mrecsAd;

    /**
     * Each call creates and attaches a new MREC view, because initMrecsIntersititiaAd does not
     * reuse mrecsAd.
     */
    void showMrecsAd() {
        initMrecsIntersititiaAd();
    }

    /**
     * Builds a 300 by 250 dp MaxAdView with a black background, adds it to rootContainer and
     * starts loading. Its callbacks only log.
     */
    public void initMrecsIntersititiaAd() {
        String adid = JNIHelper.getLocalConfigStr("mrec_intersititia_pos_id");
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "默认插屏广告: initMrecsIntersititiaAd >>>> adId:" + adid);
        mrecsAd = new MaxAdView(adid, (Activity) _app);
        mrecsAd.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "MrecsIntersititiaAd >>>> onAdLoaded:");

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "MrecsIntersititiaAd >>>> onAdDisplayed:");
            }

            @Override
            public void onAdHidden(MaxAd ad) {

                LogUtil.debug(JNIHelper.getSdkConfig().adName, "MrecsIntersititiaAd >>>> onAdHidden:");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "MrecsIntersititiaAd >>>> onAdClicked:");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

                LogUtil.debug(JNIHelper.getSdkConfig().adName, "MrecsIntersititiaAd >>>> onAdLoadFailed:");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                LogUtil.debug(JNIHelper.getSdkConfig().adName, "MrecsIntersititiaAd >>>> onAdDisplayFailed:");
            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        });
        mrecsAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "MrecsIntersititiaAd >>>> onAdRevenuePaid:");
            }
        });
        // A generated view ID gives the MREC a unique ID within the view hierarchy.
        mrecsAd.setId(ViewCompat.generateViewId());
        int widthPx = AppLovinSdkUtils.dpToPx(_app, 300);
        int heightPx = AppLovinSdkUtils.dpToPx(_app, 250);
        mrecsAd.setLayoutParams(new ConstraintLayout.LayoutParams(widthPx, heightPx));
        mrecsAd.setBackgroundColor(Color.BLACK);
        rootContainer.addView(mrecsAd);
        mrecsAd.loadAd();
    }

    private MaxRewardedAd rewardedAd;
    /**
     * Count of consecutive failed rewarded loads. It drives the same 2^min(6, n) second backoff as
     * the interstitial and resets on onAdLoaded.
     */
    private int videoRetryAttempt;

    /**
     * Creates the rewarded ad, attaches callbacks and starts the first load. Before sdkInit it
     * returns without creating anything, leaving rewardedAd unchanged.
     */
    public void initVideo() {

        if (!sdkInit) {
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "initDefaultBannerAd SDK未初始化成功！!");
            return;
        }

        String pos_id = JNIHelper.getLocalConfigStr("video_pos_id");
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "initVideo 激励视频广告ID:" + pos_id);
        rewardedAd = MaxRewardedAd.getInstance(pos_id, (Activity) _app);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd onRewardedVideoStarted:");
            }

            // The 200 ms delay gives onUserRewarded time to run after completion. Example: a
            // reward 50 ms later sets videoIsPlayed and no failure is sent; with no reward within
            // 200 ms, doFail reports an unfinished video.
            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {

                LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd onRewardedVideoCompleted" + videoIsPlayed);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!videoIsPlayed) {
                            _iAdListeners.doFail("Video", "The video ad is not finished and cannot be rewarded！");
                            LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd 未播放完成！");
                        }
                    }
                }, 200);
            }

            // Sets the flag first so the pending completion check sees it, then reports success
            // through doComplete.
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                videoIsPlayed = true;
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd onUserRewarded:");
                GameAnalytics.addAdEvent(GAAdAction.RewardReceived, GAAdType.RewardedVideo, "max", ad.getAdUnitId());
                _iAdListeners.doComplete("Video");
                _iAdListeners.sendEvent("ad_video_reward", "激励视频奖励");
            }


            @Override
            public void onAdLoaded(MaxAd ad) {

                videoRetryAttempt = 0;
                _iAdListeners.sendEvent("ad_video_request_success", "激励视频请求成功");
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd onAdLoaded:");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                JSONObject data = new JSONObject();
                try {
                    data.put("country", AppLovinSdk.getInstance(_app).getConfiguration().getCountryCode());
                    data.put("network_name", ad.getNetworkName());
                    data.put("adunit_id", ad.getAdUnitId());
                    data.put("adunit_format", ad.getFormat().getLabel());
                    data.put("placement", ad.getPlacement());
                    data.put("creative_id", ad.getCreativeId());
                    data.put("revenue", ad.getRevenue());
                    GameAnalytics.addImpressionMaxEvent(AppLovinSdk.VERSION, data);
                } catch (JSONException e) {

                }


                _iAdListeners.sendEvent("ad_video_show_success", "激励视频展示成功");
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd onAdDisplayed:");
            }

            // Reloads after the video closes so the next showVideo can find a ready ad.
            @Override
            public void onAdHidden(MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd onAdHidden:");
                rewardedAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                _iAdListeners.sendEvent("ad_video_click", "激励视频点击");
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd onAdClicked:");
            }

            // doFail is sent for every load failure, including backoff retries and reloads after a
            // video closes, so the listener can get failures without a showVideo call.
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd onAdLoadFailed:");
                _iAdListeners.sendEvent("ad_video_request_fail", "激励视频请求失败");
                _iAdListeners.doFail("Video", "No video ads");
                videoRetryAttempt++;
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, videoRetryAttempt)));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rewardedAd.loadAd();
                    }
                }, delayMillis);
            }

            // Reports failure to the caller and reloads at once, without backoff.
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd onAdDisplayFailed:");
                _iAdListeners.sendEvent("ad_video_show_fail", "激励视频展示失败");
                _iAdListeners.doFail("Video", "No video ads");
                rewardedAd.loadAd();
            }
        });
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "onAdRevenuePaid:");
            }
        });
        rewardedAd.loadAd();
    }


    /**
     * Created on the UI thread by initDefaultBannerAd and placed in bannerContainer.
     */
    private MaxAdView defaultBannerAd;


    // 显示Banner默认广告
    public void showDefaultBanner() {
        // Makes sure the banner exists, then loads it, optionally restarts auto-refresh and makes
        // the container visible, all on the UI thread.
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "showDefaultBanner>>>>  ");

        // Creation is queued before the load runnable, and the load is posted once more from
        // inside that runnable. When called off the UI thread, initDefaultBannerAd therefore runs
        // before loadAd; on the UI thread both run inline in the same order.
        if (defaultBannerAd == null) {
            ((Activity) _app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initDefaultBannerAd();
                }
            });
        }
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((Activity) _app).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        defaultBannerAd.loadAd();
                        // Auto-refresh is restarted only when refresh_ad_time is present and below
                        // 1. Example: 0 restarts it; 30 or a missing key leaves refresh as it was,
                        // so after hideDefaultBanner has stopped it, it stays stopped.
                        if (JNIHelper.isLocalConfigKey("refresh_ad_time")) {
                            int time = JNIHelper.getLocalConfigInt("refresh_ad_time");
                            if (time < 1) {
                                defaultBannerAd.startAutoRefresh();

                            }
                        }
                        // Visibility is set only after the banner view has been added to the
                        // container.
                        if (bannerContainer != null && bannerContainer.getChildCount() > 0) {
                            bannerContainer.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Only reads and logs unified_intersititial_video_pos_id; no ad object is created.
     */
    private void initInterstitialVideo() {
        String pos_id = JNIHelper.getLocalConfigStr("unified_intersititial_video_pos_id");
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "initFullScreenVide>>>>  " + pos_id);
    }

    /**
     * Builds the close button once, and only when custom_banner_close_size is set. The size is
     * converted from dp, a 5 dp padding is added, and the button is placed at the top left with
     * bottom and right margins.
     */
    private void initDefaultCloseView() {
        if (JNIHelper.isLocalConfigKey("custom_banner_close_size")) {
            int closeSize = DensityUtil.dip2px(_app, JNIHelper.getLocalConfigInt("custom_banner_close_size"));
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "initDefaultCloseView >>>> custom_banner_close_size" + closeSize);
            if (mCloseView == null) {
                mCloseView = new ImageView(_app);
                mCloseView.setImageResource(R.drawable.ad_close);
                int padding = DensityUtil.dip2px(_app, 5);
                mCloseView.setPadding(padding, padding, padding, padding);
                int margin_bottom = DensityUtil.dip2px(_app, 5);
                int margin_right = DensityUtil.dip2px(_app, 15);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(closeSize, closeSize);
                layoutParams.bottomMargin = margin_bottom;
                layoutParams.rightMargin = margin_right;
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                mCloseView.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * Null until initDefaultCloseView builds it. It is never rebuilt afterwards, so a later size
     * change in config is not applied.
     */
    ImageView mCloseView;

    // InitDefaultBanner
    private void initDefaultBannerAd() {
        // Without sdkInit the banner is not created and defaultBannerAd keeps its earlier value.
        if (!sdkInit) {
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "initDefaultBannerAd SDK未初始化成功！!");
            return;
        }
        String bannerAdPosID = JNIHelper.getLocalConfigStr("banner_pos_id");

        LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: initDefaultBannerAd >>>> banner_pos_id=" + bannerAdPosID);

        // The ad unit ID comes from banner_pos_id. Each call builds a new view and adds it to
        // bannerContainer.
        defaultBannerAd = new MaxAdView(bannerAdPosID, (Activity) _app);
        defaultBannerAd.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                GameAnalytics.addAdEvent(GAAdAction.Show, GAAdType.Banner, "max", ad.getAdUnitId());
                // The container is revealed only when showing is still wanted and the banner view
                // has already been added.
                if (isBannerShow && bannerContainer != null && bannerContainer.getChildCount() > 0) {
                    bannerContainer.setVisibility(View.VISIBLE);
                }
                _iAdListeners.sendEvent("ad_banner_request_success", "Banner请求成功");
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "deefaultBannerAd onAdLoaded");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                JSONObject data = new JSONObject();
                try {
                    data.put("country", AppLovinSdk.getInstance(_app).getConfiguration().getCountryCode());
                    data.put("network_name", ad.getNetworkName());
                    data.put("adunit_id", ad.getAdUnitId());
                    data.put("adunit_format", ad.getFormat().getLabel());
                    data.put("placement", ad.getPlacement());
                    data.put("creative_id", ad.getCreativeId());
                    data.put("revenue", ad.getRevenue());
                    GameAnalytics.addImpressionMaxEvent(AppLovinSdk.VERSION, data);
                } catch (JSONException e) {

                }
                _iAdListeners.sendEvent("ad_banner_show_success", "Banner展示成功");
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultBannerAd width=" + defaultBannerAd.getWidth());
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "deefaultBannerAd onAdDisplayed");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "deefaultBannerAd onAdHidden");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                GameAnalytics.addAdEvent(GAAdAction.Clicked, GAAdType.Banner, "max", ad.getAdUnitId());
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "deefaultBannerAd onAdClicked");
                _iAdListeners.sendEvent("ad_banner_click", "Banner点击");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // A load failure is reported to GameAnalytics as FailedShow. There is no retry
                // here; the next showDefaultBanner call or auto-refresh loads again.
                GameAnalytics.addAdEvent(GAAdAction.FailedShow, GAAdType.Banner, "max", adUnitId);
                _iAdListeners.sendEvent("ad_banner_request_fail", "Banner请求失败");
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "deefaultBannerAd onAdLoadFailed");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                GameAnalytics.addAdEvent(GAAdAction.FailedShow, GAAdType.Banner, "max", ad.getAdUnitId());
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "deefaultBannerAd onAdDisplayFailed");
                _iAdListeners.sendEvent("ad_banner_show_fail", "Banner展示失败");
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "deefaultBannerAd onAdExpanded");
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "deefaultBannerAd onAdCollapsed");
            }
        });
        defaultBannerAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "deefaultBannerAd onAdRevenuePaid");
            }
        });
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultBannerAd width=" + defaultBannerAd.getWidth());
        // Height comes from the banner_height dimension resource and the width fills the
        // container.
        int heightPx = _app.getResources().getDimensionPixelSize(R.dimen.banner_height);
        defaultBannerAd.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        bannerContainer.addView(defaultBannerAd);
        // GONE keeps the container out of layout until onAdLoaded or showDefaultBanner makes it
        // visible.
        bannerContainer.setVisibility(View.GONE);

        // Starts the first load. showDefaultBanner then calls loadAd again after creation.
        defaultBannerAd.loadAd();
    }

    /**
     * 判断所需敏感权限是否已经被允许
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    /**
     * Passed to requestPermissions. The activity's onRequestPermissionsResult receives this code
     * with the result.
     */
    public final int REQUEST_PERMISSIONS_CODE = 100;

    /**
     * Collects each of the four listed permissions not yet granted and asks for them in one
     * request. When all are granted, no request is made.
     */
    public void checkAndRequestPermissions() {
        mNeedRequestPMSList.clear();
        //检测是否缺少权限
        if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.INTERNET);
        }

        if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }


        //申请权限，参数三为请求码
        if (mNeedRequestPMSList.size() != 0) {
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions((Activity) _app, permissions, REQUEST_PERMISSIONS_CODE);
        }

    }

    /**
     * AdvertisingIdClient.getAdvertisingIdInfo blocks and must not run on the main thread, so the
     * lookup gets its own thread. On success the ID goes to JNIHelper.gaid; on failure the error
     * is logged and gaid is left unchanged.
     */
    private void getGAID(Context context) {
        try {
            Thread getGaidThread = new Thread() {
                @Override
                public void run() {
                    try {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                        JNIHelper.gaid = adInfo.getId();
                        Log.i("GAID >>>>>>", JNIHelper.gaid);
                    } catch (Exception e) {
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "GAID 获取失败 >>>" + e.getMessage());
                    }
                }
            };
            getGaidThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
