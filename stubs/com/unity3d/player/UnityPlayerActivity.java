// Stand-in for Unity's UnityPlayerActivity (the engine is not rebuilt here): a plain Activity that
// makes itself UnityPlayer.currentActivity, as the engine's activity does, and hosts no game.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        UnityPlayer.currentActivity = this;
    }
}
