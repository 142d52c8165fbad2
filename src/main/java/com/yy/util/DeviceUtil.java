package com.yy.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.TimeZone;

public class DeviceUtil {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * Calendar days, in the local time zone, from the app's first install to today, the install
     * day counted as day 1: installed yesterday gives 2.
     */
    public static int getInstallDays(Context context) {
        long installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        return (int) (localDay(System.currentTimeMillis()) - localDay(installed)) + 1;
    }

    private static long localDay(long millis) {
        return Math.floorDiv(millis + TimeZone.getDefault().getOffset(millis), DAY_MS);
    }
}
