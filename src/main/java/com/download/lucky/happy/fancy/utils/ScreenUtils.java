/*
 * Converts between dp, sp and px using the display metrics of a context's resources. With a null
 * context it falls back to system resources. It also reads the width and height of the default
 * display.
 */
package com.download.lucky.happy.fancy.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * A null context selects Resources.getSystem(), which lets the one-argument overloads work
     * without a context.
     */
    public static Resources getResources(Context context) {
        if (context == null) {
            return Resources.getSystem();
        } else {
            return context.getResources();
        }
    }

    /**
     * 将dp转换为像素
     */
    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dp2px(Context context, float dp) {
        // densityDpi / 160 gives the px per dp, e.g. 480 dpi gives 3, so 10 dp becomes 30 px.
        final float scale = getResources(context).getDisplayMetrics().densityDpi / 160f;
        // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel, e.g.
        // 10.6 becomes 11.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 将像素转换为dp
     */
    public static float px2dp(float px) {
        return px2dp(null, px);
    }

    public static float px2dp(Context context, float px) {
        // Inverse of dp2px with no rounding, e.g. 30 px at 480 dpi gives 10.0 dp.
        return px * 160f / getResources(context).getDisplayMetrics().densityDpi;
    }

    /**
     * 将sp转换为px
     */
    public static int sp2px(float sp) {
        return sp2px(null, sp);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity also includes the user's font-size setting, so equal sp values can map to
        // different px values than dp.
        final float fontScale = getResources(context).getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    /**
     * 将px转换为sp
     */
    public static float px2sp(float px) {
        return px2sp(null, px);
    }

    public static float px2sp(Context context, float px) {
        final float fontScale = getResources(context).getDisplayMetrics().scaledDensity;
        return px / fontScale;
    }

    /***
     * 获取屏幕的宽度
     * @param context
     * @return 屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        // Unlike the converters, these need a non-null context to reach the window service.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;// 窗口的宽度
    }

    /***
     * 获取屏幕的高度
     * @param context
     * @return 屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;// 窗口高度
    }
}
