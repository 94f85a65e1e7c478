// Stand-in for the AppLovin MAX SDK (com.applovin), which can't be had here: see README.
// The one ad every test-mode unit serves, and the rule that decides whether a load succeeds.
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;

public class TestModeAd implements MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;

    public TestModeAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    /** The error a load of this unit gets, or null when it loads (any non-empty unit id). */
    public MaxError loadError() {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new TestModeError(-1, "invalid ad unit id");
        }
        return null;
    }

    @Override
    public String getNetworkName() {
        return "test";
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getPlacement() {
        return null;
    }

    @Override
    public String getCreativeId() {
        return "test_creative_" + adUnitId;
    }

    @Override
    public double getRevenue() {
        return 0.01;
    }
}
