package com.download.lucky.happy.fancy.utils;

import android.content.Context;

/**
 * Tells whether an app is installed on this device, by its package name.
 */
public class CheckAppInstalledUtil {

    public static boolean isInstalled(Context context, String packageName) {
        return context != null && FancyUtil.checkApplication(context, packageName);
    }
}
