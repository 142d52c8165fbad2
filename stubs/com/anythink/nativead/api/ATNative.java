// Stand-in for the ad-mediation SDK (an ad service, not rebuilt here): only what the activity calls.
// A request with a unit id reports loaded later on the main thread, as a network load would, and
// then hands out one NativeAd. No network.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

import java.util.Map;

public class ATNative {
    private final String unitId;
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String unitId, ATNativeNetworkListener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    /** Size hints for the ad's images; the stand-in has no images. */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void makeAdRequest() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                listener.onNativeAdLoadFail(new AdError("-1", "no unit id"));
                return;
            }
            loaded = new NativeAd(unitId);
            listener.onNativeAdLoaded();
        });
    }

    /** The loaded ad, once; null when none is waiting. */
    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
