package com.yy.yy;

import static com.yy.yy.TestSupport.gameMessages;
import static com.yy.yy.TestSupport.launch;
import static com.yy.yy.TestSupport.logs;
import static com.yy.yy.TestSupport.settle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * The start: Android launches the activity, then this does the game's part, calling the activity's
 * methods by name as Unity's AndroidJavaObject.Call does. Run only when named:
 * mvn -q test -Dtest=UnityStart -Dcalls="GetCustomText; ShowToast hello; showRewardVideo 1 gems"
 */
@RunWith(RobolectricTestRunner.class)
public class UnityStart {
    @Test
    public void start() throws Exception {
        UnityActivity_hpbwz activity = launch();
        System.out.println("launched " + activity.getComponentName().getClassName());
        // Give the ad-settings fetch up to five seconds to finish or fail.
        for (int i = 0; i < 100 && !settingsFetched(); i++) {
            settle(50);
        }

        int sent = 0;
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isBlank()) {
                continue;
            }
            String[] words = call.trim().split("\\s+");
            Method method = find(activity, words[0], words.length - 1);
            Object[] args = new Object[words.length - 1];
            for (int i = 0; i < args.length; i++) {
                args[i] = method.getParameterTypes()[i] == int.class ? Integer.parseInt(words[i + 1]) : words[i + 1];
            }
            Object result = method.invoke(activity, args);
            System.out.println(call.trim() + " -> " + (method.getReturnType() == void.class ? "(void)" : result));
            // Let the call's timers and UI work run before reading what reached the game.
            settle(1500);
            for (; sent < gameMessages().size(); sent++) {
                System.out.println("  UnitySendMessage " + gameMessages().get(sent));
            }
        }
    }

    private static boolean settingsFetched() {
        for (String message : logs("UnityActivity")) {
            if (message.startsWith("customizeText ") || message.startsWith("后台数据")) {
                return true;
            }
        }
        return false;
    }

    private static Method find(Object target, String name, int arguments) {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == arguments) {
                return method;
            }
        }
        throw new IllegalArgumentException("no method " + name + " with " + arguments + " arguments");
    }
}
