// Stand-in for the Tencent DK ad SDK's ToolUtil (com.tencent.tmsecure.dksdk, served by no registry).
package com.tencent.tmsecure.dksdk.util;

import android.content.Context;
import android.provider.Settings;

public class ToolUtil {
    /**
     * The device id the SDK keys its ads by; the stand-in takes the Android id.
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
