/*
 * Drives the upgrade dialog through a temporary JSON file that a fresh UpgradeConfigServer serves
 * for each test; its address goes into the upgrade.config.host property. Each test writes a
 * version and force flag, builds the launch activity and waits for the fragment tagged
 * UpgradeDialog. A forced newer version gives a dialog with no way to close it, an equal version
 * gives none, and closing an optional one sets GlobalModel's ignore flag so later checks stay
 * quiet.
 */
package com.lanrito.wxpai.lib;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lanrito.wxpai.server.UpgradeConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static com.download.lucky.happy.fancy.RobolectricScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The upgrade dialog, fed by the upgrade-config server stand-in. The installed version code is 1. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {
    private Path config;
    private UpgradeConfigServer server;

    @Before
    public void setUp() throws Exception {
        // Cleared so the dialog can appear; closingOptionalUpgradeStopsAsking expects the close
        // button to set it again.
        GlobalModel.INSTANCE.setUserIgnoreUpgrade(false);
        config = Files.createTempFile("upgrade_config", ".json");
        // writeConfig runs only after start(), so the tests rely on the server serving the file's
        // contents as they are when the app asks, not when the server started.
        server = new UpgradeConfigServer(config, 0);
        System.setProperty("upgrade.config.host", server.start());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Removes the address of the now-stopped server along with the file.
        System.clearProperty("upgrade.config.host");
        Files.deleteIfExists(config);
    }

    @Test
    public void forcedUpgradeShowsDialogWithoutClose() throws Exception {
        writeConfig(2, true);
        WXPaiLaunchActivity activity = Robolectric.buildActivity(WXPaiLaunchActivity.class).setup().get();

        // The config's version 2 is above the installed version, so a dialog is expected once the
        // fetch and the fragment commit have run.
        assertTrue(idleUntil(() -> dialogOf(activity) != null));
        View view = dialogOf(activity).requireView();
        assertEquals("拍一拍 2.0", ((TextView) view.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("去下载", ((TextView) view.findViewById(R.id.upgrade_btn)).getText().toString());
        // Forced upgrade: the close icon is gone and the dialog is not cancelable, so it cannot be
        // dismissed.
        assertEquals(View.GONE, view.findViewById(R.id.close_iv).getVisibility());
        Dialog dialog = dialogOf(activity).getDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void equalVersionShowsNone() throws Exception {
        writeConfig(1, false);
        WXPaiLaunchActivity activity = Robolectric.buildActivity(WXPaiLaunchActivity.class).setup().get();

        // idleUntil is expected to return false here because no dialog ever appears for an equal
        // version.
        assertFalse(idleUntil(() -> dialogOf(activity) != null));
    }

    @Test
    public void closingOptionalUpgradeStopsAsking() throws Exception {
        writeConfig(2, false);
        ActivityController<WXPaiLaunchActivity> controller = Robolectric.buildActivity(WXPaiLaunchActivity.class).setup();
        WXPaiLaunchActivity activity = controller.get();
        assertTrue(idleUntil(() -> dialogOf(activity) != null));
        // An optional upgrade leaves the dialog cancelable, unlike the forced case.
        assertTrue(shadowOf(dialogOf(activity).getDialog()).isCancelable());

        // Closing is expected to remove the fragment and record the user's choice in GlobalModel.
        dialogOf(activity).requireView().findViewById(R.id.close_iv).performClick();
        assertTrue(idleUntil(() -> dialogOf(activity) == null));
        assertTrue(GlobalModel.INSTANCE.getUserIgnoreUpgrade());

        // Pause and resume give the activity another chance to show the dialog; the ignore flag
        // must keep it away.
        controller.pause().resume();
        assertFalse(idleUntil(() -> dialogOf(activity) != null));
    }

    private static UpgradeDialog dialogOf(WXPaiLaunchActivity activity) {
        return (UpgradeDialog) activity.getSupportFragmentManager().findFragmentByTag("UpgradeDialog");
    }

    private void writeConfig(int version, boolean force) throws Exception {
        // Booleans concatenate as the JSON literals true and false; for example, writeConfig(2,
        // true) gives {"version": 2, "force_upgrade": true, ...} with the fixed title, description
        // and button text.
        String json = "{\"version\": " + version + ", \"force_upgrade\": " + force + ", \"title\": \"拍一拍 2.0\","
                + " \"description\": \"新增更多玩法\", \"button_title\": \"去下载\", \"download_url\": \"http://127.0.0.1/wxpai.apk\"}";
        Files.write(config, json.getBytes(StandardCharsets.UTF_8));
    }
}
