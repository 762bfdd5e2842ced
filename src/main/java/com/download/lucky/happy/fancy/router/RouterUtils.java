/*
 * Static wrappers around ARouter navigation by path string or parsed Uri, with an optional Bundle
 * of extras. Three of the four methods skip the jump when AppUtils.isFastClick reports a repeat
 * within interval. Each navigation records the requested path in oldPath.
 */
package com.download.lucky.happy.fancy.router;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.download.lucky.happy.fancy.StoreApplication;
import com.download.lucky.happy.fancy.utils.AppUtils;

public class RouterUtils {

    private static Uri oldUri;
    private static String oldPath = "";
    /**
     * Value passed to AppUtils.isFastClick as its repeat window.
     */
    private static long interval = 100;

    public static void routerGoWithOutParma(String path) {
        if (TextUtils.isEmpty(path))
            return;
        // The isFastClick result is not checked here, so this method navigates even when the
        // others would return early.
        AppUtils.isFastClick(interval);
        oldPath = path;

        // Only this method catches exceptions thrown by ARouter; the other methods let them
        // propagate.
        try {
            ARouter.getInstance().build(path).navigation();
        } catch (Exception e) {

            e.getCause();

            e.printStackTrace();
        }


    }

    public static void goWithUri(String path) {
        if (TextUtils.isEmpty(path))
            return;
        if (AppUtils.isFastClick(interval))
            return;


        oldPath = path;
        // The string must be a full URI that ARouter can match, not just a route path.
        Uri newUri = Uri.parse(path);

        ARouter.getInstance().build(newUri).navigation();
    }

    public static void goWithUriWithParms(String path, Bundle bundle) {
        if (TextUtils.isEmpty(path))
            return;
        if (AppUtils.isFastClick(interval))
            return;

        oldPath = path;
        Uri newUri = Uri.parse(path);
        ARouter.getInstance().build(newUri).with(bundle).navigation();
    }


    public static void routerGoWithParma(String path, Bundle bundle) {
        if (TextUtils.isEmpty(path))
            return;
        if (AppUtils.isFastClick(interval))
            return;


        oldPath = path;

        // Navigation uses the application context and not a caller Activity. Each NavCallback
        // stage is logged under the tag navtrace.
        ARouter.getInstance().build(path)
                .with(bundle)
                .navigation(StoreApplication.getContext(), new NavCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        Log.e("navtrace", "onArrival: 找到了 ");
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        Log.e("navtrace", "onArrival: 找不到了 ");
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        Log.e("navtrace", "onArrival: 跳转完了 ");
                    }


                    @Override
                    public void onInterrupt(Postcard postcard) {
                        Log.e("navtrace", "onArrival: 被拦截了 ");
                    }
                });

    }
}
