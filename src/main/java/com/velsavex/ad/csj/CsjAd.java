/*
 * Drives an ad SDK through the IAd interface: rewarded video, three kinds of interstitial and an
 * express banner, with each request, show, click and error reported through the IAdListeners given
 * to init. Show calls hop to the UI thread via helper Runnables. Each either plays the ad cached
 * in a field, clears it and preloads a replacement, or loads with a show flag so the load callback
 * plays it. Ad unit ids are reread from JNIHelper local config on each load. doApplication
 * initializes TTAdManagerHolder, init stores the Activity every cast relies on, and
 * initNativeInterstitial preloads all formats.
 */
package com.velsavex.ad.csj;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.velsavex.Local.LocalTools;
import com.velsavex.Type.AdType;
import com.velsavex.common.DensityUtil;
import com.velsavex.common.LogUtil;
import com.velsavex.configs.AdConfig;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.IAd;
import com.velsavex.sdk.IAdListeners;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IPayListeners;
import com.velsavex.sdk.IShareListeners;

import java.util.ArrayList;
import java.util.List;

public class CsjAd implements IAd {
    /**
     * Lookup key passed to JNIHelper.getAdConfig in doApplication.
     */
    private String name = "CsjAd";
    /**
     * Filled by doApplication; only its app_id is read here.
     */
    private AdConfig adConfig = null;
    /**
     * Set by init; every show, load and dialog path casts it to Activity, so init must be given an
     * Activity.
     */
    public Context _app = null;
    /**
     * Set by init and dereferenced without null checks in every ad callback, so no load may start
     * before init has run.
     */
    public IAdListeners _iAdListeners = null;
    /**
     * Most recent banner from showDefaultBanner; each new load replaces it.
     */
    private TTNativeExpressAd _bannerAd;
    /**
     * Full-screen overlay built once by initBannerContainerView and added to the Activity content;
     * being static, it is shared by every CsjAd instance.
     */
    private static RelativeLayout rootContainer;
    /**
     * Bottom-aligned holder for the banner view; null means the overlay has not been built yet,
     * which showDefaultBanner checks before building it.
     */
    private static RelativeLayout bannerContainerView;
    /**
     * Default express interstitial; it can hold an ad that is loaded but not yet rendered, so
     * isDefaultInterstitialReady must also be true before it is played.
     */
    private static TTNativeExpressAd _mInteractionAd;
    public static int interstitialConunt = 1;
    public static int regLevel = 5;
    private long defaultVideoIsReadyTime = 0;
    private long interstitialVideoAdReadyTime = 0;
    private long adOverdueTime = 10 * 60L;
    public int interstitialcount = 0;
    /**
     * Overwritten from config by each doRestart, falling back to 60 when that read throws; zero or
     * a negative value turns the restart splash off.
     */
    public int splash_interval_time = 60;//开屏广告间隔时间(秒)

    public boolean preLoadAd = false;
    public boolean videostate = true;
    public boolean rewardVideoLoadShow = true;
    public boolean isBannerShow = true;
    public boolean isBanner = true;
    public boolean isBannerClose = false;
    public boolean bool = false;
    private boolean interstitialVideoAdIsReady = false;
    public boolean insertVideoLoadShow = false;
    public boolean isExitGameFullScreen = false;
    /**
     * Read only by gameExit, where true suppresses the exit ad.
     */
    public boolean insertVideoIsPlaying = false;
    private boolean mHasShowDownloadActive = false;
    /**
     * Reread by each loadAd and echoed in its error events.
     */
    String adId_video_pos_id = null;
    /**
     * Shared request object for every ad format. It is package-visible because ShowVideoRunnable
     * re-creates it, and loaders that run later replace the instance earlier ones used.
     */
    TTAdNative mTTAdNative;
    /**
     * Preloaded rewarded ad; null means none is ready, in which case ShowVideoRunnable asks loadAd
     * to load and play one.
     */
    TTRewardVideoAd mttRewardVideoAd;

    //csj统一插屏
    private TTFullScreenVideoAd mttFullVideoAd = null;
    /**
     * Unit id for mttFullVideoAd, reread by each loadFullScreenVideo; mttFullVideoAd itself is
     * null until a load succeeds and again after each show.
     */
    String adId_unified_intersititial_video_pos_id = null;
    //聚合Banner
    String adId_banner_pos_id = null;
    //csj新插屏
    private TTFullScreenVideoAd newInterstitialAd = null;
    /**
     * Unit id reread by each loadNewInterstitialAd; newInterstitialAd stays null until a load
     * succeeds and again after each show.
     */
    String adId_intersititia_new_pos_id = null;

    //csj默认插屏
    public boolean isDefaultInterstitialReady = false;
    String adId_intersititia_pos_id = null;


    //需要申请的权限
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    /**
     * Request code sent with the permission request so a permission result can be matched to it.
     */
    public final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Set to the shown privacy dialog by showDialogYsxy so the agree button can dismiss it.
     */
    private AlertDialog alertDialog = null;

    /**
     * init must be given an Activity. _app and _iAdListeners are stored before
     * checkAndRequestPermissions and showDialogYsxy because both read _app. The splash_time
     * written last is the baseline that doRestart measures its interval from.
     */
    @Override
    public void init(Context app, IPayListeners iPayListeners, IAdListeners iAdListeners, IShareListeners iShareListeners, ILoginListeners iLoginListeners) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>init:初始化CsjAd");
        new Splash(app, R.layout.welcome_layout).show(3000);
        this._app = app;
        interstitialcount = 0;//计数
        this._iAdListeners = iAdListeners;//注册回调
        checkAndRequestPermissions();
        getVerifiedInfo();
        showDialogYsxy();
        hideActionStatusBar();
        hideBottomStatusBar();
        LocalTools.setLocalDataLong("splash_time", System.currentTimeMillis());
    }

    /**
     * TTAdManagerHolder is initialized here with the configured app id; every show and load path
     * in this class later fetches its manager through TTAdManagerHolder.get().
     */
    @Override
    public void doApplication(Context mContext) {
        adConfig = JNIHelper.getAdConfig(name);
        Log.w(JNIHelper.getSdkConfig().adName, ">>>doApplication--->" + "app_id：" + adConfig.app_id);
        TTAdManagerHolder.init(mContext, adConfig.app_id);
    }

    @Override
    public void login() {

    }

    @Override
    public void loginOut() {

    }

    @Override
    public void share() {

    }

    /**
     * Posts ShowVideoRunnable to the UI thread; it plays a cached rewarded ad or calls
     * loadAd(true).
     */
    @Override
    public void showVideo() {
        ((Activity) _app).runOnUiThread(new ShowVideoRunnable(this));
    }


    /**
     * Requests one rewarded ad. With isShow true a user is waiting: the ad is played as soon as it
     * loads, the field is cleared and a background preload with isShow false starts. With isShow
     * false the ad is left in mttRewardVideoAd for ShowVideoRunnable. Relies on mTTAdNative having
     * been created by initNativeInterstitial or ShowVideoRunnable.
     */
    final void loadAd(boolean isShow) {
        // Reread on every load, so a changed config takes effect on the next request.
        adId_video_pos_id = JNIHelper.getLocalConfigStr("video_pos_id");
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adId_video_pos_id).build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "视频广告请求失败：" + i + "message:" + s);
                // video_error_all and doFail are sent only when a user was waiting for this ad.
                // video_show_error is sent even for a background preload.
                if (isShow) {
                    _iAdListeners.sendEvent(AdEventConfig.key.video_error_all, AdEventConfig.video_error_all);
                    _iAdListeners.doFail("Video", "视频播放失败！");
                }
                _iAdListeners.sendEvent(AdEventConfig.key.video_show_error, AdEventConfig.video_show_error + "adId=" + adId_video_pos_id + "code" + i + "msg=" + s);
            }

            @Override
            public void onRewardVideoCached() {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "视频广告请求：onRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Stored before the listener is attached so a preload stays available to
                // ShowVideoRunnable; any earlier cached ad is replaced.
                mttRewardVideoAd = ad;

                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        _iAdListeners.sendEvent(AdEventConfig.key.video_show_all, AdEventConfig.video_show_all);
                        _iAdListeners.sendEvent(AdEventConfig.key.video_show_success, AdEventConfig.video_show_success);
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "视频广告请求：onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "视频广告请求：onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "视频广告请求：onAdClose");
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "视频广告请求：onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "视频广告请求：onVideoError");
                        // Only video_error_all depends on isShow; video_request_error and doFail
                        // are sent for a preload too.
                        if (isShow) {
                            _iAdListeners.sendEvent(AdEventConfig.key.video_error_all, AdEventConfig.video_error_all);
                        }
                        _iAdListeners.sendEvent(AdEventConfig.key.video_request_error, AdEventConfig.video_request_error + "adId=" + adId_video_pos_id);
                        _iAdListeners.doFail("Video", "视频播放失败！");
                    }

                    @Override
                    public void onRewardVerify(boolean isVerify, int amount, String s1, int code, String s2) {
                        //奖励验证，发放奖励
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "视频广告请求：onRewardVerify");
                        // The only place the reward is reported; closing or skipping the video
                        // sends nothing to the game.
                        _iAdListeners.doComplete("Video");
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "视频广告请求：onSkippedVideo");
                    }
                });
                // Cleared right after showing so neither this path nor ShowVideoRunnable plays the
                // same ad twice, then the next ad is preloaded.
                if (isShow) {
                    mttRewardVideoAd.showRewardVideoAd((Activity) _app);
                    mttRewardVideoAd = null;
                    loadAd(false);
                }
            }
        });
    }


    @Override
    public void doStart() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void doNewIntent(Intent intent) {
    }

    /**
     * Relaunches SplashActivity when the app comes back after enough time. Example:
     * splash_interval_time 60, splash_time 100000, now 170000 gives (170000 - 100000) / 1000 = 70
     * seconds, which is at least 60, so with isSplash true the splash starts; at now 150000 it is
     * 50 and nothing happens.
     */
    @Override
    public void doRestart() {
        Long splash_time = LocalTools.getLocalDataLong("splash_time");
        try {
            // A missing or unreadable value falls back to 60 seconds.
            splash_interval_time = JNIHelper.getLocalConfigInt("splash_interval_time");
        } catch (Exception e) {
            splash_interval_time = 60;
            e.printStackTrace();
        }
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "doRestart: " + JNIHelper.getLocalConfigBool("isSplash"));
        if (splash_interval_time > 0 && ((System.currentTimeMillis() - splash_time) / 1000) >= splash_interval_time && JNIHelper.getLocalConfigBool("isSplash")) {
            // The timestamp is reset before launching so a second restart inside the interval does
            // not launch another splash.
            LocalTools.setLocalDataLong("splash_time", System.currentTimeMillis());
            ((Activity) _app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(_app, SplashActivity.class);
                            _app.startActivity(intent);
                        }
                    };
                    // Created inside the UI-thread runnable, so it posts to the main looper; the
                    // splash starts 500 ms later.
                    Handler handler = new Handler();
                    handler.postDelayed(runnable, 500);
                }
            });
        }
    }

    @Override
    public void doAttachBaseContext(Context context) {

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
    public void doOnTrimMemory() {

    }

    /**
     * 聚合Banner广告
     */
    @Override
    public void showBanner(String location) {
        ((Activity) _app).runOnUiThread(new ShowBannerRunnable(this, location));
    }

    /**
     * Hides only when config hidden_banner is true; if reading that key throws, the exception is
     * printed and the banner stays. location is used only in the log lines.
     */
    @Override
    public void hideBanner(String location) {
        try {
            if (JNIHelper.getLocalConfigBool("hidden_banner")) {
                isBanner = true;
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "hideBanner >>>> location11111=" + location);
                hideBanner();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "JS: 隐藏Banner广告 >>>> location222222=" + location);
    }

    @Override
    public void showFloatIcon(int x, int y) {
        System.out.println("Native: showFloatIcon >>>> 调用浮窗广告");
    }

    @Override
    public void hideFloatIcon() {
        System.out.println("Native: hideFloatIcon >>>> 隐藏浮窗广告");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 退出游戏展示广告
     */
    @Override
    public void gameExit() {
        // game_exit_show is sent on every call, even when no ad follows.
        LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>>:点击游戏退出");
        _iAdListeners.sendEvent(AdEventConfig.key.game_exit_show, AdEventConfig.game_exit_show);
        try {
            // Nothing is shown when exit_ad is absent or insertVideoIsPlaying is true; any
            // exception in this block is swallowed.
            if (!JNIHelper.localConfigIsNull("exit_ad") && !insertVideoIsPlaying) {
                int exit_ad = JNIHelper.getLocalConfigInt("exit_ad");
                // exit_ad 1 plays the unified full-screen video and 2 goes through
                // showInterstitial and its intersititial_first_ad choice; 0 and every other value
                // show nothing.
                switch (exit_ad) {
                    case 0:
                        break;
                    case 1://1、视频广告
                        showFullScreenVideo();
                        System.out.println("退出弹视频广告");
                        break;
                    case 2://2、插屏广告
                        showInterstitial();
                        System.out.println("退出弹插屏广告");
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Opens a store details page for a fixed package id; startActivity throws
     * ActivityNotFoundException when no app handles that URI.
     */
    @Override
    public void gotoYSIntent() {
        Uri uri = Uri.parse("market://details?id=" + "com.velsavex.hpryxscj.nearme.gamecenter");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        _app.startActivity(intent);
    }

    @Override
    public void gotoMiniGameIntent() {
        Uri uri = Uri.parse("hap://game/" + "com.velsavex.hcxssfr.kyx.nearme.gamecenter");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        _app.startActivity(intent);
    }

    @Override
    public void initNativeBanner() {
    }

    public void showNativeBannerAd(int location) {
    }

    /**
     * ShowInterstitialRunnable chooses which interstitial to show from config.
     */
    @Override
    public void showInterstitial() {
        ((Activity) _app).runOnUiThread(new ShowInterstitialRunnable(this));
    }

    /**
     * Startup preload of all four formats, each with its show flag false so nothing appears. The
     * mTTAdNative created here serves loadAd and loadFullScreenVideo; loadNewInterstitialAd and
     * initDefaultInterstitialAd each create their own and overwrite the field.
     */
    @Override
    public void initNativeInterstitial() {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //此为必须代码
        TTAdManagerHolder.get().requestPermissionIfNecessary(_app);
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(_app);
        loadAd(false);
        loadFullScreenVideo(false);//加载CSJ统一插屏
        loadNewInterstitialAd(false);//加载CSJ新插屏
        initDefaultInterstitialAd(false);//加载默认插屏
    }

    /**
     * Runs showUnifiedInterstitialVideo through ShowFullScreenVideoRunnable.
     */
    @Override
    public void showFullScreenVideo() {
        ((Activity) _app).runOnUiThread(new ShowFullScreenVideoRunnable(this));
    }

    public void showNativeInterstitialAd(int location) {
    }

    @Override
    public void showNativeMoreGame() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: showMoreGame >>>> 调用原生更多游戏");
    }

    @Override
    public void showNativeIcon(String data) {
    }

    // ========================= TODO 统一插屏 =========================
    public void showUnifiedInterstitialVideo() {
        // Sent on every call, whether or not an ad is cached.
        _iAdListeners.sendEvent(AdEventConfig.key.intersititial_video_request, AdEventConfig.intersititial_video_request);

        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TTAdManager ttAdManager = TTAdManagerHolder.get();
                mTTAdNative = ttAdManager.createAdNative(_app);
                // A cached ad is played, cleared and replaced by a silent preload; otherwise
                // loadFullScreenVideo(true) plays the ad from onFullScreenVideoCached once it is
                // ready.
                if (mttFullVideoAd != null) {
                    mttFullVideoAd.showFullScreenVideoAd((Activity) _app);
                    mttFullVideoAd = null;
                    loadFullScreenVideo(false);
                } else {
                    loadFullScreenVideo(true);
                }
            }
        });
    }

    /**
     * Loads one unified full-screen interstitial into mttFullVideoAd. The catch also covers the
     * case where mTTAdNative is still null, printing the exception instead of loading.
     */
    private void loadFullScreenVideo(boolean isShow) {
        try {
            adId_unified_intersititial_video_pos_id = JNIHelper.getLocalConfigStr("unified_intersititial_video_pos_id");
            //创建全屏广告请求参数AdSlot
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adId_unified_intersititial_video_pos_id)
                    .build();
            //请求广告
            mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Errors are only reported here. Unlike loadNewInterstitialAd, there is no
                    // fallback to the default interstitial.
                    _iAdListeners.sendEvent(AdEventConfig.key.intersititial_video_request_error, AdEventConfig.intersititial_video_request_error + "adId" + adId_unified_intersititial_video_pos_id + "code=" + code + "msg=" + message);
                }


                // Reads the ad stored by onFullScreenVideoAdLoad; without isShow the cached ad
                // waits for showUnifiedInterstitialVideo.
                @Override
                public void onFullScreenVideoCached() {
                    //视频缓存完成，需要时直接展示
                    if (isShow) {
                        mttFullVideoAd.showFullScreenVideoAd((Activity) _app);
                        mttFullVideoAd = null;
                        loadFullScreenVideo(false);
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    mttFullVideoAd = ad;
                    mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            // Show and click events for this format come from these SDK callbacks,
                            // not from the show call.
                            _iAdListeners.sendEvent(AdEventConfig.key.intersititial_video_show_success, AdEventConfig.intersititial_video_show_success);
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            _iAdListeners.sendEvent(AdEventConfig.key.intersititial_video_click_success, AdEventConfig.intersititial_video_click_success);
                        }

                        @Override
                        public void onAdClose() {
                        }

                        @Override
                        public void onVideoComplete() {
                        }

                        @Override
                        public void onSkippedVideo() {
                        }
                    });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // ========================= TODO CSJ新插屏 =========================
    final void showNewInterstitialAd() {
        // Sent on every call, before knowing whether an ad is cached.
        _iAdListeners.sendEvent(AdEventConfig.key.intersititial_new_request, AdEventConfig.intersititial_new_request);
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TTAdManager ttAdManager = TTAdManagerHolder.get();
                mTTAdNative = ttAdManager.createAdNative(_app);
                // Show events are sent before showFullScreenVideoAd is called, since this ad has
                // no interaction listener to report them.
                if (newInterstitialAd != null) {
                    _iAdListeners.sendEvent(AdEventConfig.key.intersititial_show_all, AdEventConfig.intersititial_show_all);
                    _iAdListeners.sendEvent(AdEventConfig.key.intersititial_new_show_success, AdEventConfig.intersititial_new_show_success);
                    newInterstitialAd.showFullScreenVideoAd((Activity) _app);
                    newInterstitialAd = null;
                    loadNewInterstitialAd(false);
                } else {
                    loadNewInterstitialAd(true);
                }
            }
        });
    }

    /**
     * Loads one new-style full-screen interstitial into newInterstitialAd. With ishow true it is
     * played once cached, and a load error falls back to the default interstitial. It re-creates
     * mTTAdNative itself, so it does not depend on an earlier caller.
     */
    private void loadNewInterstitialAd(boolean ishow) {
        adId_intersititia_new_pos_id = JNIHelper.getLocalConfigStr("intersititia_new_pos_id");
        Log.i("ceshi", "showNewInterstitialAd: " + adId_intersititia_new_pos_id);
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //此为必须代码
        TTAdManagerHolder.get().requestPermissionIfNecessary(_app);
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(_app);

        //竖屏为1，横屏为2
        int orientation = 1;
        // Any orientation string other than portrait, landscape included, selects 2.
        if (JNIHelper.getSdkConfig().screenOrientation.equals("portrait")) {
            orientation = 1;
        } else {
            orientation = 2;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId_intersititia_new_pos_id)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)//是否支持 DeepLink
                .setOrientation(orientation)//方向
                .build();

        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Only a requested show falls back to the default interstitial; a failed
                // background preload shows nothing.
                if (ishow) {
                    // showDefaultInterstitialAd sends its own intersititial_request event before
                    // playing.
                    showDefaultInterstitialAd();
                }
                _iAdListeners.sendEvent(AdEventConfig.key.intersititial_new_request_error, AdEventConfig.intersititial_new_request_error + "adId" + adId_intersititia_new_pos_id + "code" + code + "msg=" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Stored without an interaction listener, so show events come only from the sends
                // in this class.
                newInterstitialAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                // Reads the ad set by onFullScreenVideoAdLoad; it is played, cleared and replaced
                // with a silent preload, as in showNewInterstitialAd.
                if (ishow) {
                    _iAdListeners.sendEvent(AdEventConfig.key.intersititial_show_all, AdEventConfig.intersititial_show_all);
                    _iAdListeners.sendEvent(AdEventConfig.key.intersititial_new_show_success, AdEventConfig.intersititial_new_show_success);
                    newInterstitialAd.showFullScreenVideoAd((Activity) _app);
                    newInterstitialAd = null;
                    loadNewInterstitialAd(false);
                }
            }

        });
    }


    // ========================= TODO CSJ默认插屏 =========================
    public void playDefaultInterstitialAd() {
        // Both checks are needed: _mInteractionAd is assigned before rendering finishes and keeps
        // the old ad during a reload, while the flag is true only after onRenderSuccess. Otherwise
        // initDefaultInterstitialAd(true) loads and renders, and onRenderSuccess calls back here
        // with the flag now true.
        if (_mInteractionAd != null && isDefaultInterstitialReady) {
            _mInteractionAd.showInteractionExpressAd((Activity) _app);
        } else {
            initDefaultInterstitialAd(true);
        }
    }

    /**
     * Loads one default express interstitial at 450 x 300 and renders it. With ishow true it plays
     * as soon as it has rendered.
     */
    public void initDefaultInterstitialAd(boolean ishow) {
        try {
            adId_intersititia_pos_id = JNIHelper.getLocalConfigStr("intersititia_pos_id");
            // Reset before loading so playDefaultInterstitialAd cannot replay the ad still held in
            // _mInteractionAd while the new one loads.
            isDefaultInterstitialReady = false;
            TTAdManager ttAdManager = TTAdManagerHolder.get();
            //此为必须代码
            TTAdManagerHolder.get().requestPermissionIfNecessary(_app);
            //创建TTAdNative对象,用于调用广告请求接口
            mTTAdNative = ttAdManager.createAdNative(_app);
            ((Activity) _app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(adId_intersititia_pos_id)
                            .setAdCount(1)
                            .setExpressViewAcceptedSize(450, 300)
                            .build();
                    mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            _iAdListeners.sendEvent(AdEventConfig.key.intersititial_error_all, AdEventConfig.intersititial_error_all);
                            _iAdListeners.sendEvent(AdEventConfig.key.intersititial_request_error, AdEventConfig.intersititial_request_error + "adId=" + adId_intersititia_pos_id + "code=" + code + "msg" + message);
                        }

                        @Override
                        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ad) {
                            // A null or empty result ends the load with no event and the ready
                            // flag still false.
                            if (ad == null || ad.size() == 0) {
                                return;
                            }
                            // setAdCount(1) asks for one ad, and only the first is used.
                            _mInteractionAd = ad.get(0);
                            _mInteractionAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                                @Override
                                public void onAdDismiss() {

                                }

                                @Override
                                public void onAdClicked(View view, int i) {
                                    _iAdListeners.sendEvent(AdEventConfig.key.intersititial_click_success, AdEventConfig.intersititial_click_success);
                                }

                                @Override
                                public void onAdShow(View view, int i) {
                                    // Starts the next silent load as soon as this one shows; that
                                    // clears isDefaultInterstitialReady, so the shown ad cannot be
                                    // played again.
                                    initDefaultInterstitialAd(false);
                                    _iAdListeners.sendEvent(AdEventConfig.key.intersititial_show_all, AdEventConfig.intersititial_show_all);
                                    _iAdListeners.sendEvent(AdEventConfig.key.intersititial_show_success, AdEventConfig.intersititial_show_success);
                                }

                                @Override
                                public void onRenderFail(View view, String s, int i) {
                                    _iAdListeners.sendEvent(AdEventConfig.key.intersititial_show_error, AdEventConfig.intersititial_show_error + "adId=" + adId_intersititia_pos_id + "code=" + i + "msg" + s);
                                }

                                @Override
                                public void onRenderSuccess(View view, float v, float v1) {
                                    // With ishow true, playDefaultInterstitialAd now passes both
                                    // checks and shows the ad.
                                    isDefaultInterstitialReady = true;
                                    if (ishow) {
                                        playDefaultInterstitialAd();
                                    }
                                }

                            });
                            // Rendering starts after the listener is attached, so onRenderSuccess
                            // or onRenderFail reaches it.
                            _mInteractionAd.render();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Entry used by ShowInterstitialRunnable and by the new-interstitial fallback: it reports the
     * request, then plays or loads.
     */
    final void showDefaultInterstitialAd() {
        _iAdListeners.sendEvent(AdEventConfig.key.intersititial_request, AdEventConfig.intersititial_request);
        playDefaultInterstitialAd();
    }


    // ========================= TODO CSJ新默认Banner =========================
    public void showDefaultBanner() {
        // Hides the current banner before a fresh one is requested. The container keeps the old
        // view until the new one renders, and each call creates a new mTTAdNative.
        hideBanner();
        adId_banner_pos_id = JNIHelper.getLocalConfigStr("banner_pos_id");
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        mTTAdNative = ttAdManager.createAdNative(_app);
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(adId_banner_pos_id)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(600, 0)
                        .build();

                mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        _iAdListeners.sendEvent(AdEventConfig.key.banner_error_all, AdEventConfig.banner_error_all);
                        _iAdListeners.sendEvent(AdEventConfig.key.banner_request_error, AdEventConfig.banner_request_error + "adId=" + adId_banner_pos_id + "code=" + code + "msg=" + message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        // The overlay is built on the first successful load; later loads only make
                        // the container visible again, since hiding sets it INVISIBLE.
                        if (bannerContainerView == null) {
                            initBannerContainerView();
                        } else {
                            bannerContainerView.setVisibility(View.VISIBLE);
                        }
                        _bannerAd = ads.get(0);
                        // 30 * 1000 gives 30000.
                        _bannerAd.setSlideIntervalTime(30 * 1000);

                        _bannerAd.render();
                        _bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onRenderSuccess(View view, float v, float v1) {
                                // Cleared first so the container holds only the newest banner
                                // view.
                                bannerContainerView.removeAllViews();
                                bannerContainerView.addView(view);
                            }

                            @Override
                            public void onRenderFail(View view, String s, int i) {
                                _iAdListeners.sendEvent(AdEventConfig.key.banner_error_all, AdEventConfig.banner_error_all);
                                _iAdListeners.sendEvent(AdEventConfig.key.banner_show_error, AdEventConfig.banner_show_error + "adId" + adId_banner_pos_id + "code=" + i + "msg=" + s);
                            }

                            @Override
                            public void onAdClicked(View view, int i) {
                                _iAdListeners.sendEvent(AdEventConfig.key.banner_click_success, AdEventConfig.banner_click_success);
                            }

                            @Override
                            public void onAdShow(View view, int i) {
                                _iAdListeners.sendEvent(AdEventConfig.key.banner_show_all, AdEventConfig.banner_show_all);
                                _iAdListeners.sendEvent(AdEventConfig.key.banner_show_success, AdEventConfig.banner_show_success);
                            }

                        });

                    }
                });
            }
        });
    }

    //Banner容器
    private void initBannerContainerView() {
        // Builds a full-screen RelativeLayout over the Activity content with the banner holder
        // pinned to the bottom. Portrait uses a WRAP_CONTENT width and a 220 px height. Otherwise
        // the width is 400 dp converted by DensityUtil.dip2px and the height is 160 px. The
        // heights are raw pixels because they go straight into LayoutParams.
        rootContainer = new RelativeLayout(_app);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ((Activity) _app).addContentView(rootContainer, layoutParams);

        RelativeLayout.LayoutParams params;
        if (JNIHelper.getSdkConfig().screenOrientation.equals("portrait")) {
            //竖屏banner
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 220);
        } else {
            //横屏banner
            params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(_app, 400), 160);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        bannerContainerView = new RelativeLayout(_app);
        bannerContainerView.setGravity(Gravity.BOTTOM);//使用底部居中
        bannerContainerView.setLayoutParams(params);

        rootContainer.addView(bannerContainerView);
    }


    /**
     * Sets the container INVISIBLE rather than removing the view, so showDefaultBanner can make it
     * visible again; nothing happens before the container exists or while it is empty.
     */
    public void hideBanner() {
        try {
            isBanner = true;
            ((Activity) _app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, " 隐藏banner。。。。33333 ");
                    if (bannerContainerView != null && bannerContainerView.getChildCount() > 0) {
                        bannerContainerView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same hide as hideBanner() without touching isBanner.
     */
    public void hideDefaultBanner() {
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerContainerView != null && bannerContainerView.getChildCount() > 0) {
                    bannerContainerView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    public void showInterstitialAd() {

    }

    /**
     * Collects each of the five permissions not yet granted and asks for all of them in one
     * requestPermissions call on the Activity.
     */
    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(_app, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add("android.permission.READ_PHONE_STATE");
        }
        if (ActivityCompat.checkSelfPermission(_app, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (ActivityCompat.checkSelfPermission(_app, "android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add("android.permission.INTERNET");
        }
        if (ActivityCompat.checkSelfPermission(_app, "android.permission.WRITE_CALENDAR") != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add("android.permission.WRITE_CALENDAR");
        }
        if (ActivityCompat.checkSelfPermission(_app, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add("android.permission.ACCESS_FINE_LOCATION");
        }
        // When every permission is already granted, no request is made.
        if (mNeedRequestPMSList.size() != 0) {
            String[] requestPermissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(requestPermissions);
            ActivityCompat.requestPermissions((Activity) _app, requestPermissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * Shows the privacy dialog only while the stored ysxy value equals true; agreeing stores
     * false, so later calls return at once. Opening the policy page stores true again, and
     * declining only shows a toast and leaves the dialog open.
     */
    public void showDialogYsxy() {
        if (!LocalTools.getLocalDataStr("ysxy").equals("true")) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(_app);
        View view = ((Activity) _app).getLayoutInflater().inflate(R.layout.ysxy_layout, null);
        TextView textView = view.findViewById(R.id.text5);
        textView.setClickable(true);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(_app, WebActivity.class);
                _app.startActivity(intent);
                LocalTools.setLocalDataStr("ysxy", "true");
                Log.w(JNIHelper.getSdkConfig().adName, "showDialogYsxy: 查看隐私政策 ");
            }
        });
        TextView textView_no = view.findViewById(R.id.dialog_no);
        textView_no.setClickable(true);
        textView_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w(JNIHelper.getSdkConfig().adName, "showDialogYsxy: 不同意隐私政策 退出游戏 ");
                Toast toast = Toast.makeText(_app, "您需要阅读并同意才可以使用本应用", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
        Button button = view.findViewById(R.id.dialog_yes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alertDialog is assigned by builder.show() below; the flag is written only once
                // the dialog exists.
                if (alertDialog != null) {
                    LocalTools.setLocalDataStr("ysxy", "false");
                    alertDialog.dismiss();
                }
                Log.w(JNIHelper.getSdkConfig().adName, "showDialogYsxy: 同意隐私政策继续游戏 ");
            }
        });
        builder.setView(view);
        alertDialog = builder.show();
    }

    /**
     * Goes through the same ysxy gate, so it shows nothing once the user has agreed.
     */
    @Override
    public void showPrivacyAgreement() {
        showDialogYsxy();
    }

    //暂未使用
    private void getVerifiedInfo() {
    }

    //暂未使用
    private void miLogin() {
    }

    //暂未使用
    private void hideActionStatusBar() {
    }

    //暂未使用
    private void showDefaultFullScreenInterstitialAd(String type) {
    }

    protected void hideBottomStatusBar() {
    }

    //检测是否有效
    public boolean checkAdIsOverdue(AdType.YzAdType type) {
        //默认已经过期了
        return true;
    }
}
