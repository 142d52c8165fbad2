package com.yy.yy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Launches the activity as Android does and waits for its timers, threads and UI posts. */
final class TestSupport {
    /** The intent Android's launcher starts the app with, from the manifest. */
    static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static UnityActivity_hpbwz launch() {
        return Robolectric.buildActivity(UnityActivity_hpbwz.class, launcherIntent()).setup().get();
    }

    /** Runs the main looper until the condition holds, failing after five seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!runMain(condition)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for the given time, for checks that something did not happen. */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            runMain(() -> false);
            Thread.sleep(20);
        }
        runMain(() -> false);
    }

    private static boolean runMain(BooleanSupplier condition) {
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What reached the game through UnityPlayer.UnitySendMessage. */
    static List<String> gameMessages() {
        return logs("UnityPlayer");
    }

    /** The one view under root whose text contains the given text, or null. */
    static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size() == 1 ? found.get(0) : null;
    }

    /** The JSON of the index-th AndroidCallUnity.AndroidSdkResult message sent to the game. */
    static JSONObject sent(int index) throws JSONException {
        String message = gameMessages().get(index);
        assertTrue(message, message.startsWith("AndroidCallUnity.AndroidSdkResult "));
        return new JSONObject(message.substring("AndroidCallUnity.AndroidSdkResult ".length()));
    }

    static void click(View root, String text) {
        View control = find(root, text);
        assertTrue("no " + text + " in the view", control != null);
        control.performClick();
    }
}
