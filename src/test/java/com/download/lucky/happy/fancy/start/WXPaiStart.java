/*
 * Starts PtgAdServer and an UpgradeConfigServer serving DEFAULT_CONFIG, and publishes the upgrade
 * server's address as the upgrade.config.host system property before any screen is opened. It then
 * walks the launch screens and, when a fragment tagged UpgradeDialog exists, prints its title,
 * description and button texts. Both servers are stopped in finally, even when opening the screens
 * throws.
 */
package com.download.lucky.happy.fancy.start;

import android.view.View;
import android.widget.TextView;

import com.lanrito.wxpai.lib.R;
import com.lanrito.wxpai.lib.UpgradeDialog;
import com.lanrito.wxpai.lib.WXPaiLaunchActivity;
import com.lanrito.wxpai.server.UpgradeConfigServer;
import com.torvalia.ptgapi.server.PtgAdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start command of the pat-pat tool (README): with the PTG ad server and upgrade-config stand-ins running, opens WXPaiLaunchActivity from its launcher and prints it and its upgrade dialog. */
@RunWith(RobolectricTestRunner.class)
public class WXPaiStart {

    @Test
    public void start() throws Exception {
        PtgAdServer adServer = PtgAdServer.start();
        UpgradeConfigServer server = new UpgradeConfigServer(UpgradeConfigServer.DEFAULT_CONFIG, 0);
        // The property must be in place before the launcher is opened below, since the screens
        // start during Screens.open.
        System.setProperty("upgrade.config.host", server.start());
        try {
            WXPaiLaunchActivity activity = (WXPaiLaunchActivity) Screens.open(Screens.launcher("WXPaiLaunchActivity"));
            // Null when no upgrade dialog was added; UpgradeDialogTest shows that a config version
            // equal to the installed one gives none.
            UpgradeDialog dialog = (UpgradeDialog) activity.getSupportFragmentManager().findFragmentByTag("UpgradeDialog");
            if (dialog != null) {
                View view = dialog.requireView();
                System.out.println("=== " + UpgradeDialog.class.getName());
                // Prints in a fixed order: title, then description, then button label, each read
                // from the dialog's root view by id.
                for (int id : new int[]{R.id.title_tv, R.id.description_tv, R.id.upgrade_btn}) {
                    System.out.println("  " + ((TextView) view.findViewById(id)).getText());
                }
            }
        } finally {
            // The system property set above is left in place; only the two servers are shut down.
            server.stop();
            adServer.stop();
        }
    }
}
