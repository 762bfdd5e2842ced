package com.download.lucky.happy.fancy.network.httplib;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short tips after a request: SUCCESS or ERROR.
 */
public class HttpUiTips {
    public static final int SUCCESS = 1;
    public static final int ERROR = 2;

    public static void alertTip(Context context, String msg, int type) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
