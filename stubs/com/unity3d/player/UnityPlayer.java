// Stand-in for Unity's UnityPlayer (the engine is not rebuilt here): the current activity, and a
// UnitySendMessage that logs what it would deliver to the game instead of delivering it.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + " " + message);
    }
}
