// Stand-in for the analytics SDK's configuration (not rebuilt here): it logs the setting it is given.
package com.umeng.commonsdk;

import android.util.Log;

public class UMConfigure {
    public static void setLogEnabled(boolean enabled) {
        Log.i("UMConfigure", "setLogEnabled " + enabled);
    }
}
