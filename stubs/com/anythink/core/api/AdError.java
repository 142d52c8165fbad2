// Stand-in for the ad-mediation SDK (an ad service, not rebuilt here): only what the activity calls.
// Why a load or a show failed.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The error as text, for logs. */
    public String printStackTrace() {
        return "code[" + code + "] desc[" + desc + "]";
    }
}
