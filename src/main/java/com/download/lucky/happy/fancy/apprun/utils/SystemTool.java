package com.download.lucky.happy.fancy.apprun.utils;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.List;

/**
 * Usage access: whether this app may read how long apps run, and whether the device has the
 * settings screen that grants it.
 */
public class SystemTool {

    /**
     * True when usage statistics of the last day can be read, which needs usage access.
     */
    public static boolean hasUsageAccess(Context context) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        List<UsageStats> stats = manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 24 * 60 * 60 * 1000L, now);
        return stats != null && !stats.isEmpty();
    }

    /**
     * True when the device has the usage-access settings screen to send the user to.
     */
    public static boolean hasUsageAccessSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
