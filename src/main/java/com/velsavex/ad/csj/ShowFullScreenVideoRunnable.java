/*
 * UI-thread task behind CsjAd.showFullScreenVideo that calls showUnifiedInterstitialVideo.
 */
package com.velsavex.ad.csj;

class ShowFullScreenVideoRunnable implements Runnable {
    final CsjAd csjAd;

    ShowFullScreenVideoRunnable(final CsjAd ad) {
        this.csjAd = ad;
    }

    public void run() {
        this.csjAd.showUnifiedInterstitialVideo();
    }
}
