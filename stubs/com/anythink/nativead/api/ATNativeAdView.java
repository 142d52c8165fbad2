// Stand-in for the ad-mediation SDK (an ad service, not rebuilt here): only what the activity calls.
// The view a native ad is rendered into.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
