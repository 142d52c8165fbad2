package com.yy.yy;

import static com.yy.yy.TestSupport.await;
import static com.yy.yy.TestSupport.find;
import static com.yy.yy.TestSupport.gameMessages;
import static com.yy.yy.TestSupport.launch;
import static com.yy.yy.TestSupport.launcherIntent;
import static com.yy.yy.TestSupport.logs;
import static com.yy.yy.TestSupport.sent;
import static com.yy.yy.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityActivityTest {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    @Test
    public void launcherStartsTheActivityWithUnityAnalyticsContainersAndRewardVideo() {
        assertEquals(UnityActivity_hpbwz.class.getName(), launcherIntent().getComponent().getClassName());

        UnityActivity_hpbwz activity = launch();

        assertSame(activity, UnityPlayer.currentActivity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertSame(decor, activity.mNativeContainer.getParent());
        assertSame(decor, activity.mNativeVideoContainer.getParent());
        List<Integer> gravities = new ArrayList<>();
        for (int i = 0; i < decor.getChildCount(); i++) {
            gravities.add(((FrameLayout.LayoutParams) decor.getChildAt(i).getLayoutParams()).gravity);
        }
        assertTrue(gravities.contains(Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        assertTrue(gravities.contains(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        assertTrue(logs("UnityActivity").contains("onRewardedVideoAdLoaded"));
        assertEquals(Arrays.asList("init UnityActivity_hpbwz", "onResume UnityActivity_hpbwz"), logs("UMGameAgent"));
        assertEquals(Arrays.asList("JLRegister"), logs("JL"));
    }

    @Test
    public void showToastShowsTheText() throws Exception {
        launch().ShowToast("hello");
        settle(0);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watchVideoTipsRewardsOnFreeAndOnlyClosesOnCancel() throws Exception {
        UnityActivity_hpbwz activity = launch();
        activity.WatchVideoTips();
        AlertDialog dialog = latestDialog();
        assertEquals("宝石不足", shadowOf(dialog).getTitle().toString());
        assertEquals("免费获取", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(0);
        assertEquals(1, gameMessages().size());
        assertEquals("商店视频钻石", sent(0).getString("msg"));

        activity.WatchVideoTips();
        dialog = latestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(0);
        assertFalse(dialog.isShowing());
        assertEquals(1, gameMessages().size());
    }

    @Test
    public void logoutNoOnlyClosesTheDialog() throws Exception {
        UnityActivity_hpbwz activity = launch();
        activity.logout();
        AlertDialog dialog = latestDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(0);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resumeAndPauseReachAnalyticsAndLoadedNativeAds() throws Exception {
        ActivityController<UnityActivity_hpbwz> controller = Robolectric.buildActivity(UnityActivity_hpbwz.class, launcherIntent()).setup();
        UnityActivity_hpbwz activity = controller.get();
        activity.showInteractionAD(2, "level");
        await(() -> activity.mNativeAd != null);
        activity.showFullRewardVideo(3, "x");
        await(() -> activity.mVideoNativeAd != null);

        controller.pause().resume();

        assertEquals(Arrays.asList("init UnityActivity_hpbwz", "onResume UnityActivity_hpbwz",
                "onPause UnityActivity_hpbwz", "onResume UnityActivity_hpbwz"), logs("UMGameAgent"));
        List<String> nativeAds = logs("NativeAd");
        assertEquals(4, nativeAds.size());
        assertTrue(nativeAds.get(0).startsWith("onPause video_day"));
        assertTrue(nativeAds.get(1).startsWith("onPause native_day"));
        assertTrue(nativeAds.get(3).startsWith("onResume native_day"));
    }

    @Test
    public void installDayPicksTheUnitId() throws Exception {
        UnityActivity_hpbwz activity = launch();
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());

        info.firstInstallTime = System.currentTimeMillis();
        activity.showBannerAD();
        settle(0);
        assertNotNull(find(activity.mBannerView, "Ad banner_day1"));

        info.firstInstallTime = System.currentTimeMillis() - 3 * DAY_MS;
        activity.showBannerAD();
        settle(0);
        assertNotNull(find(activity.mBannerView, "Ad banner_day4"));
    }

    private static AlertDialog latestDialog() throws InterruptedException {
        settle(0);
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }
}
