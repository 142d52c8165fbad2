// Stand-in for the ad-mediation SDK (an ad service, not rebuilt here): only what the activity calls.
// What NativeAd.renderAdView takes: the app's own code builds the ad's view and fills it from the ad.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

public interface ATNativeAdRenderer {
    View createView(Context context);

    void renderAdView(View view, NativeAd ad);
}
