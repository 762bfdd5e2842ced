/*
 * Shared user-related strings: a storage folder path, two key names, a package-name string and a
 * default channel value.
 */
package com.download.lucky.happy.fancy.constants;

import android.os.Environment;

/**
 * 用户相关
 */
public class UserContants {
    /**
     * Computed once when the class loads, so it is not inlined; external storage '/storage/x'
     * gives '/storage/x/fancy'.
     */
    public static final String PATH_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/fancy";
    public static final String USER_INFO = "userinfo";
    public static final String GLOBAL_BEAN = "global_bean";
    public static final String QTT_PKGNAME = "com.jifen.qukan";
    public static final String CHANNEL_DEFAULT = "normal";
}
