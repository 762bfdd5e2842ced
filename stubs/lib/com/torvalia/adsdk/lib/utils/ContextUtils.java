// Stand-in for the ad SDK's ContextUtils (com.torvalia.adsdk.lib, served by no registry).
package com.torvalia.adsdk.lib.utils;

import android.content.Context;
import android.view.View;

public class ContextUtils {
    public static Context getApplication(View view) {
        return view.getContext().getApplicationContext();
    }
}
