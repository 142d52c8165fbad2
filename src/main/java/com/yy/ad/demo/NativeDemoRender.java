package com.yy.ad.demo;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;

/**
 * Builds a native ad's view, the ad's title, its text and a call-to-action button on a white card,
 * and fills it from the ad.
 */
public class NativeDemoRender implements ATNativeAdRenderer {
    private final Context mContext;
    private TextView mTitleView;
    private TextView mDescView;
    private Button mCtaView;

    public NativeDemoRender(Context context) {
        mContext = context;
    }

    @Override
    public View createView(Context context) {
        LinearLayout card = new LinearLayout(mContext);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setBackgroundColor(Color.WHITE);
        mTitleView = new TextView(mContext);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setTextSize(20);
        mDescView = new TextView(mContext);
        mDescView.setTextColor(Color.DKGRAY);
        mCtaView = new Button(mContext);
        card.addView(mTitleView);
        card.addView(mDescView);
        card.addView(mCtaView);
        return card;
    }

    @Override
    public void renderAdView(View view, NativeAd ad) {
        mTitleView.setText(ad.getTitle());
        mDescView.setText(ad.getDescriptionText());
        mCtaView.setText(ad.getCallToActionText());
    }
}
