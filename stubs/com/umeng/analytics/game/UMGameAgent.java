// Stand-in for the analytics SDK's game agent (not rebuilt here): it logs each session event it is
// given, with the activity it came from, and sends nothing.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
    public static void init(Context context) {
        log("init", context);
    }

    public static void onResume(Context context) {
        log("onResume", context);
    }

    public static void onPause(Context context) {
        log("onPause", context);
    }

    private static void log(String event, Context context) {
        Log.i("UMGameAgent", event + " " + context.getClass().getSimpleName());
    }
}
