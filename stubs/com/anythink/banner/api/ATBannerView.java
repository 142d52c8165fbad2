// Stand-in for the ad-mediation SDK (an ad service, not rebuilt here): only what the activity calls.
// A load with a unit id reports loaded and shows a plain banner: the placement's name on a dark
// strip, and a Close control that reports onBannerClose. No network.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;
    private String unitId;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void loadAd() {
        removeAllViews();
        if (unitId == null || unitId.isEmpty()) {
            listener.onBannerFailed(new AdError("-1", "no unit id"));
            return;
        }
        final ATAdInfo info = new ATAdInfo(unitId);
        TextView ad = new TextView(getContext());
        ad.setText("Ad " + unitId);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.DKGRAY);
        ad.setPadding(16, 24, 16, 24);
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Button close = new Button(getContext());
        close.setText("Close");
        close.setOnClickListener(v -> listener.onBannerClose(info));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        listener.onBannerLoaded();
        listener.onBannerShow(info);
    }
}
