package com.yy.yy;

import android.content.res.Configuration;

/**
 * Build settings of the game's Android side. Each unit-id array holds the placement for install
 * days 1, 2, 3 and 4 on, in that order (UnityActivity_hpbwz.getDays() indexes 0..3).
 */
public class Config {
    /** Sent to the ad-settings server as ver=. */
    public static final String VERSION = "1.0";

    public static final int screenOrientation = Configuration.ORIENTATION_LANDSCAPE;

    public static final String[] BANNER_POS_ID = {"banner_day1", "banner_day2", "banner_day3", "banner_day4"};
    public static final String[] INTERSTITIAL = {"native_day1", "native_day2", "native_day3", "native_day4"};
    public static final String[] REWARD_VIDEO = {"reward_day1", "reward_day2", "reward_day3", "reward_day4"};
    public static final String[] Native_VIDEO = {"video_day1", "video_day2", "video_day3", "video_day4"};
}
