// Stand-in for the ad SDK's PtgToast (com.torvalia.adsdk.lib, served by no registry).
package com.torvalia.adsdk.lib.utils;

import android.content.Context;
import android.widget.Toast;

public class PtgToast {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
