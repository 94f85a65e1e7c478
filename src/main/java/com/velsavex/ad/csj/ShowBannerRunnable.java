/*
 * CsjAd.showBanner posts this runnable to the UI thread. It reports the two banner request events,
 * then hides the current banner according to the hidden_banner setting and loads a fresh one.
 * Exceptions from either step are printed and swallowed.
 */
package com.velsavex.ad.csj;

import com.velsavex.configs.AdEventConfig;

class ShowBannerRunnable implements Runnable {
    final CsjAd csjAd;
    final String location;

    ShowBannerRunnable(final CsjAd ad, final String location) {
        this.csjAd = ad;
        this.location = location;
    }

    public void run() {
        this.csjAd._iAdListeners.sendEvent(AdEventConfig.key.banner_request_all, AdEventConfig.banner_request_all);
        this.csjAd._iAdListeners.sendEvent(AdEventConfig.key.banner_request, AdEventConfig.banner_request);
        try {
            this.csjAd.hideBanner(location);
            this.csjAd.showDefaultBanner();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
