package com.torvalia.ptgapi.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes for the ad views: dp to pixels on the device display, and the screen width in dp.
 */
public class ScreenUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidthDp(Context context) {
        return context.getResources().getConfiguration().screenWidthDp;
    }
}
