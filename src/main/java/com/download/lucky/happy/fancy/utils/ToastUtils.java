/*
 * Shows short toasts through one shared Toast built lazily from the application context, reusing
 * it for later calls. Repeating the last text just re-shows it, while new text is swapped in with
 * setText before showing.
 */
package com.download.lucky.happy.fancy.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.download.lucky.happy.fancy.StoreApplication;

public class ToastUtils {
    private static Toast toast;
    private static long oneTime = 0;
    private static long twoTime = 0;
    private static String oldMsg;

    public static void showToast(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // The first call creates the toast but does not record oldMsg, so a second call with the
        // same text still takes the setText branch.
        if (toast == null) {
            toast = Toast.makeText(StoreApplication.getContext(), s, Toast.LENGTH_SHORT);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            // Empty or null text never reaches here, so oldMsg only ever holds a non-empty string
            // or null.
            if (s.equals(oldMsg)) {
                toast.show();
            } else {
                oldMsg = s;
                toast.setText(s);
                toast.show();
            }
        }
        oneTime = twoTime;
    }


}
