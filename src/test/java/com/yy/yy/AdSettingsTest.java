package com.yy.yy;

import static com.yy.yy.TestSupport.await;
import static com.yy.yy.TestSupport.launch;
import static com.yy.yy.TestSupport.logs;
import static com.yy.yy.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Runs the ad-settings replacement from stubs/ as its own process, as README starts it. */
@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {
    private static final String DEFAULT_CUSTOMIZE = "30,100,120,50,100,10";
    private static Path settings;
    private static Path served;
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        settings = Files.createTempFile("ad-settings", ".txt");
        served = Files.createTempFile("ad-server", ".log");
        server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", "target/classes", "adserver.AdSettingsServer", settings.toString(),
                System.getProperty("javax.net.ssl.trustStore"), System.getProperty("javax.net.ssl.trustStorePassword"))
                .redirectErrorStream(true).redirectOutput(served.toFile()).start();
        for (int i = 0; i < 200 && !Files.readString(served).startsWith("serving"); i++) {
            Thread.sleep(50);
        }
        assertTrue(Files.readString(served), Files.readString(served).startsWith("serving"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.destroy();
        server.waitFor();
    }

    @After
    public void restoreDefaults() {
        UnityActivity_hpbwz.customizeText = DEFAULT_CUSTOMIZE;
        UnityActivity_hpbwz.customizeTexts.clear();
        UnityActivity_hpbwz.bannerRestartTime = 120000;
        UnityActivity_hpbwz.autoClickRate = 0;
    }

    @Test
    public void fullReplySetsEverySetting() throws Exception {
        Files.writeString(settings, "-1,60,70;100,100,100;30;40,50,60,70,80,90;5\n");
        UnityActivity_hpbwz activity = launch();
        await(() -> UnityActivity_hpbwz.autoClickRate == 5);

        assertTrue(Files.readString(served).contains(
                "GET /apk/GetAds.aspx?gameid=10097&channel=1006&ver=" + Config.VERSION + "\n"));
        assertEquals(-1, activity.insertRate);
        assertEquals(60, activity.bannerRate);
        assertEquals(70, activity.rewardRate);
        assertEquals(30000, UnityActivity_hpbwz.bannerRestartTime);
        assertEquals("40,50,60,70,80,90", activity.GetCustomText());
        assertEquals(Arrays.asList(40, 50, 60, 70, 80, 90), UnityActivity_hpbwz.customizeTexts);

        // Three delays sent: type 3 is scheduled (and stopped by insertRate -1), type 4 is not.
        activity.showInteractionAD(3, "level");
        activity.showInteractionAD(4, "level");
        settle(500);
        assertEquals(1, Collections.frequency(logs("UnityActivity"), "insert 概率-1"));
    }

    @Test
    public void replyOfFewerThanFiveFieldsKeepsEverySetting() throws Exception {
        Files.writeString(settings, "-1,60,70;100;30;40,50,60,70,80,90\n");
        UnityActivity_hpbwz activity = launch();
        await(() -> logs("UnityActivity").contains("后台数据长度出错"));

        assertEquals(100, activity.insertRate);
        assertEquals(100, activity.bannerRate);
        assertEquals(100, activity.rewardRate);
        assertEquals(120000, UnityActivity_hpbwz.bannerRestartTime);
        assertEquals(DEFAULT_CUSTOMIZE, activity.GetCustomText());
        assertEquals(0, UnityActivity_hpbwz.autoClickRate);
    }

    @Test
    public void replyWithTooFewRatesOrABadNumberIsLoggedNotThrown() throws Exception {
        List<Throwable> uncaught = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            String[] replies = {"-1,60;100;30;40,50,60,70,80,90;5", "100,100,100;100;x;40,50,60,70,80,90;5"};
            for (int i = 0; i < replies.length; i++) {
                Files.writeString(settings, replies[i] + "\n");
                launch();
                int errors = i + 1;
                await(() -> !uncaught.isEmpty() || logs("UnityActivity").stream()
                        .filter(message -> message.startsWith("后台数据出错")).count() == errors);
                assertTrue(replies[i] + " threw " + uncaught, uncaught.isEmpty());
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
