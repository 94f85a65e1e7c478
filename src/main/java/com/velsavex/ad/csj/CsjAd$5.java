package com.velsavex.ad.csj;

class CsjAd$5 implements Runnable {
    final CsjAd csjAd;

    CsjAd$5(final CsjAd ad) {
        super();
        this.csjAd = ad;
    }

    /**
     * Always uses the unified interstitial video, showing it from cache or loading it on demand.
     */
    public void run() {
        this.csjAd.showUnifieInterstitialVideo();
    }
}
