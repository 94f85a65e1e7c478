// Stand-in for the AppLovin MAX SDK (com.applovin), which can't be had here: see README.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A placeholder native ad: a solid background with the text "Ad". */
public class MaxNativeAdView extends FrameLayout {
    MaxNativeAdView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setTextColor(Color.WHITE);
        addView(text, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
