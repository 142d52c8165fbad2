package com.yy.yy;

import com.yy.util.DebugUtil;

/** Registration made once at start; it reports itself through the debug log. */
public class JL {
    public static void JLRegister() {
        DebugUtil.i("JL", "JLRegister");
    }
}
