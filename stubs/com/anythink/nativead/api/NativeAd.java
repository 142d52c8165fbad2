// Stand-in for the ad-mediation SDK (an ad service, not rebuilt here): only what the activity calls.
// A loaded native ad: plain text made from its placement, rendered through the renderer it is
// given, with a Close control that calls the dislike listener. prepare() reports the impression.
package com.anythink.nativead.api;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final String unitId;
    private final ATAdInfo info;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String unitId) {
        this.unitId = unitId;
        this.info = new ATAdInfo(unitId);
    }

    public String getTitle() {
        return "Ad " + unitId;
    }

    public String getDescriptionText() {
        return "A native ad of placement " + unitId;
    }

    public String getCallToActionText() {
        return "Open";
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        view.removeAllViews();
        View content = renderer.createView(view.getContext());
        renderer.renderAdView(content, this);
        view.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(view.getContext());
        close.setText("Close");
        close.setOnClickListener(v -> dislikeListener.onAdCloseButtonClick(view, info));
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void prepare(ATNativeAdView view) {
        eventListener.onAdImpressed(view, info);
    }

    public void onResume() {
        Log.i("NativeAd", "onResume " + unitId);
    }

    public void onPause() {
        Log.i("NativeAd", "onPause " + unitId);
    }
}
