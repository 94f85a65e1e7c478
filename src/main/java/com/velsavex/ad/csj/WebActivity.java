package com.velsavex.ad.csj;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy shipped in assets (privacy.html) in a WebView.
 */
public class WebActivity extends Activity {
    public static final String PRIVACY_URL = "file:///android_asset/privacy.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(PRIVACY_URL);
    }
}
