package com.download.lucky.happy.fancy.utils;

/**
 * Guards against repeated clicks.
 */
public class AppUtils {

    private static final long DEFAULT_INTERVAL = 500;
    private static long lastClickTime;

    /** True when the previous click came less than {@code interval} ms ago; records this click. */
    public static synchronized boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }

    public static boolean isNotFastClick() {
        return !isFastClick(DEFAULT_INTERVAL);
    }
}
