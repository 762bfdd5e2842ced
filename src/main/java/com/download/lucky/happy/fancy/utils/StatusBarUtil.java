package com.download.lucky.happy.fancy.utils;

import android.app.Activity;

/**
 * The app's own status-bar helper; the work is done by com.jaeger.library.StatusBarUtil.
 */
public class StatusBarUtil {

    public static void setTransparent(Activity activity) {
        com.jaeger.library.StatusBarUtil.setTransparent(activity);
    }
}
