// Stand-in for the AppLovin MAX SDK (com.applovin), which can't be had here: see README.
package com.applovin.sdk;

import java.util.Locale;

public class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }

    /** The country of the default Locale (e.g. "US"). */
    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
