// Stand-in for the AppsFlyer SDK (com.appsflyer), which can't be had here: see README.
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
