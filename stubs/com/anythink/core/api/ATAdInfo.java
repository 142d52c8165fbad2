// Stand-in for the ad-mediation SDK (an ad service, not rebuilt here): only what the activity calls.
// What a callback reports about the ad it concerns: here, its placement (unit id).
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + "}";
    }
}
