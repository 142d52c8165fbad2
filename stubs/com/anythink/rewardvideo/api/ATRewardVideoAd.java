// Stand-in for the ad-mediation SDK (an ad service, not rebuilt here): only what the activity calls.
// A load with a unit id reports loaded; show() then plays the ad through at once (start, end,
// reward, close) and uses it up. Shown while not loaded, it reports play failed. No network.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final String unitId;
    private ATRewardVideoListener listener;
    private boolean loaded;

    public ATRewardVideoAd(Context context, String unitId) {
        this.unitId = unitId;
    }

    /** Who is rewarded, for server-side reward checks; the stand-in makes none. */
    public void setUserData(String userId, String customData) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (unitId == null || unitId.isEmpty()) {
            listener.onRewardedVideoAdFailed(new AdError("-1", "no unit id"));
            return;
        }
        loaded = true;
        // Loaded is reported synchronously, inside load() itself, whereas the SDK loads over the
        // network and reports later.
        listener.onRewardedVideoAdLoaded();
    }

    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo(unitId);
        if (!loaded) {
            listener.onRewardedVideoAdPlayFailed(new AdError("-1", "no ad loaded"), info);
            return;
        }
        loaded = false;
        listener.onRewardedVideoAdPlayStart(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
