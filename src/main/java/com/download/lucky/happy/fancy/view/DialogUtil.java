/*
 * Shows a cancelable PkDialog for an activity, posting the work through MainLooper so that the
 * dialog is built and shown on the UI thread.
 */
package com.download.lucky.happy.fancy.view;

import android.app.Activity;

import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.router.thread.MainLooper;

public class DialogUtil {

    public static void SHowPkDialog(final Activity activity) {
        try {
            MainLooper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any exception from building or showing the dialog is caught with no log, so
                    // on failure no dialog appears.
                    try {
                        final PkDialog mPkDialog = new PkDialog(activity, R.style.dialog_theme);
                        mPkDialog.setCancelable(true);
                        mPkDialog.show();
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
