// Stand-in for the ad SDK's AppUtil (com.torvalia.adsdk.lib, served by no registry).
package com.torvalia.adsdk.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {
    /**
     * The installed version code of this app, or 0 when the package manager does not know it.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
