/* Stand-in for the Google Mobile Ads SDK, an ad service not rebuilt here: only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A banner place: once loaded, it shows a one-line label where the banner would be. */
public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        post(() -> setText("إعلان"));
    }
}
