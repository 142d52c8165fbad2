package com.yy.yy;

import static com.yy.yy.TestSupport.await;
import static com.yy.yy.TestSupport.click;
import static com.yy.yy.TestSupport.find;
import static com.yy.yy.TestSupport.gameMessages;
import static com.yy.yy.TestSupport.launch;
import static com.yy.yy.TestSupport.logs;
import static com.yy.yy.TestSupport.sent;
import static com.yy.yy.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Set;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @After
    public void restoreDefaults() {
        UnityActivity_hpbwz.bannerRestartTime = 120000;
        // The next launch fills it again from customizeText.
        UnityActivity_hpbwz.customizeTexts.clear();
    }

    @Test
    public void bannerShowsAtTopClosesAndComesBackAfterRestartTime() throws Exception {
        UnityActivity_hpbwz activity = launch();
        activity.showBannerAD("BOTTOM");
        settle(0);
        View container = (View) activity.mBannerView.getParent();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertNotNull(find(activity.mBannerView, "Ad banner_day"));

        activity.closeBannerAD();
        settle(0);
        assertNull(activity.mBannerView.getParent());

        UnityActivity_hpbwz.bannerRestartTime = 100;
        activity.showBannerAD();
        settle(0);
        click(activity.mBannerView, "Close");
        assertNull(activity.mBannerView.getParent());
        await(() -> activity.mBannerView.getParent() == container);
    }

    @Test
    public void interstitialShowsRenderedAfterItsDelayAndCloses() throws Exception {
        UnityActivity_hpbwz activity = launch();
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        activity.showInteractionAD(2, "level");
        ATNativeAdView view = awaitShown(() -> activity.anyThinkNativeAdView);
        assertSame(activity.mNativeContainer, view.getParent());
        assertNotNull(find(view, "Ad native_day"));
        assertNotNull(find(view, "Open"));

        click(view, "Close");
        assertNull(view.getParent());
        // The call's timer thread ends once it has passed the ad on.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
                thread.join(1000);
                assertFalse(thread.getName() + " still running", thread.isAlive());
            }
        }

        activity.showInteractionAD(11, "past the delays");
        settle(1000);
        assertEquals(1, Collections.frequency(logs("UnityActivity"), "loadInsertAd"));
    }

    @Test
    public void rewardVideoReportsEachDescAndReloadsAfterClose() throws Exception {
        UnityActivity_hpbwz activity = launch();
        activity.showRewardVideo(1, "gems");
        activity.showRewardVideo(1, "coins");
        settle(0);

        assertEquals(2, gameMessages().size());
        JSONObject first = sent(0);
        assertEquals("REWARD_VIDEO", first.getString("type"));
        assertEquals("gems", first.getString("return_str"));
        assertEquals("reward", first.getString("event"));
        assertEquals(200, first.getInt("code"));
        assertEquals("gems", first.getString("msg"));
        assertEquals("coins", sent(1).getString("msg"));
    }

    @Test
    public void fullRewardVideoFillsTheScreen() throws Exception {
        UnityActivity_hpbwz activity = launch();
        activity.showFullRewardVideo(3, "x");
        ATNativeAdView view = awaitShown(() -> activity.anyThinkNativeVideoAdView);
        assertSame(activity.mNativeVideoContainer, view.getParent());
        assertSame(activity.getWindow().getDecorView(), activity.mNativeVideoContainer.getParent());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, view.getLayoutParams().width);
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, view.getLayoutParams().height);
        assertNotNull(find(view, "Ad video_day"));
    }

    @Test
    public void eachGateReadsItsOwnRate() throws Exception {
        UnityActivity_hpbwz activity = launch();
        activity.bannerRate = -1;
        activity.showBannerAD();
        settle(0);
        assertNull(activity.mBannerView.getParent());
        activity.bannerRate = 100;

        activity.rewardRate = -1;
        activity.showRewardVideo(1, "gems");
        settle(0);
        assertTrue(gameMessages().isEmpty());
        activity.rewardRate = 100;

        activity.insertRate = -1;
        activity.showInteractionAD(2, "level");
        await(() -> logs("UnityActivity").contains("insert 概率-1"));
        assertEquals(0, Collections.frequency(logs("UnityActivity"), "loadInsertAd"));
    }

    @Test
    public void eachTypeReadsItsOwnCustomizeIndex() throws Exception {
        UnityActivity_hpbwz activity = launch();
        // Type-1 interstitial: index 1.
        onlyOpen(1);
        activity.showInteractionAD(1, "level");
        await(() -> logs("UnityActivity").contains("loadInsertAd"));
        onlyClosed(1);
        activity.showInteractionAD(1, "level");
        settle(1000);
        assertEquals(1, Collections.frequency(logs("UnityActivity"), "loadInsertAd"));

        // Full video: type 1 reads index 3, type 2 index 4; each open call loads, each closed one not.
        int loads = 0;
        for (int[] typeAndIndex : new int[][] {{1, 3}, {2, 4}}) {
            onlyOpen(typeAndIndex[1]);
            activity.showFullRewardVideo(typeAndIndex[0], "x");
            assertEquals(++loads, Collections.frequency(logs("UnityActivity"), "loadNativeVideoAd"));
            onlyClosed(typeAndIndex[1]);
            activity.showFullRewardVideo(typeAndIndex[0], "x");
            assertEquals(loads, Collections.frequency(logs("UnityActivity"), "loadNativeVideoAd"));
        }
    }

    private static ATNativeAdView awaitShown(Supplier<ATNativeAdView> view) throws InterruptedException {
        await(() -> view.get() != null && view.get().getVisibility() == View.VISIBLE);
        return view.get();
    }

    /** customizeTexts with only the given index at 100 (always passes) and the rest at -1 (never). */
    private static void onlyOpen(int index) {
        setCustomize(index, 100, -1);
    }

    private static void onlyClosed(int index) {
        setCustomize(index, -1, 100);
    }

    private static void setCustomize(int index, int value, int others) {
        UnityActivity_hpbwz.customizeTexts.clear();
        for (int i = 0; i < 6; i++) {
            UnityActivity_hpbwz.customizeTexts.add(i == index ? value : others);
        }
    }
}
