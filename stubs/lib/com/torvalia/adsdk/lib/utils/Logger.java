// Stand-in for the ad SDK's Logger (com.torvalia.adsdk.lib, served by no registry).
package com.torvalia.adsdk.lib.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "PtgAdSdk";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
