/*
 * Checks installation by package lookup; a thrown NameNotFoundException reads as not installed.
 */
package com.torvalia.ptgapi.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallUti {
    /**
     * True when the package is installed on the device.
     */
    public static boolean checkApplication(Context context, String packageName) {
        try {
            // From Android 11, a package hidden by visibility rules also throws, so it reads as
            // not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
