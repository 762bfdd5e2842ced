package com.download.lucky.happy.fancy.utils;

import android.content.Context;

/**
 * Size conversions for the custom views; ScreenUtils does the work.
 */
public class MeasureUtil extends ScreenUtils {

    public static int dip2px(Context context, float dip) {
        return dp2px(context, dip);
    }
}
