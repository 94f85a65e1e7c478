/*
 * Declares what the configured ad adapter must implement: the lifecycle hooks that GameApplication
 * and GameActivity forward, and the show, hide, share and login calls made by the game.
 */
package com.velsavex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * An ad channel adapter: the start creates the configured one, forwards the app's lifecycle to it
 * and the game calls its show methods.
 */
public interface IAd {
    void doApplication(Context context);

    /**
     * GameActivity.onCreate calls this with the activity as context and as all four listeners.
     */
    void init(Context context, IPayListeners ipl, IAdListeners iadl, IShareListeners isl, ILoginListeners ill);

    void doAttachBaseContext(Context base);

    void doStart();

    void doResume();

    void doPause();

    void doStop();

    void doRestart();

    void doDestroy();

    void doNewIntent(Intent intent);

    /**
     * Takes no trim level, unlike Activity.onTrimMemory.
     */
    void doOnTrimMemory();

    void doOnConfigurationChanged(Configuration configuration);

    void doOnLowMemory();

    void doOnTerminate();

    /**
     * GameActivity calls these two right after init.
     */
    void initNativeInterstitial();

    void initNativeBanner();

    void showVideo();

    void showInterstitial();

    void showFullScreenVideo();

    void showBanner(String data);

    void hideBanner(String name);

    void showFloatIcon(int x, int y);

    void hideFloatIcon();

    void showNativeIcon(String data);

    void showNativeMoreGame();

    void showPrivacyAgreement();

    void gameExit();

    void gotoYSIntent();

    void gotoMiniGameIntent();

    void share();

    void login();

    void loginOut();
}
