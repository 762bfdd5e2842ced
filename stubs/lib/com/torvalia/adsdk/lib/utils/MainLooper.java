// Stand-in for the ad SDK's MainLooper (com.torvalia.adsdk.lib, served by no registry).
package com.torvalia.adsdk.lib.utils;

import android.os.Handler;
import android.os.Looper;

public class MainLooper {
    /**
     * Runs at once on the main thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
