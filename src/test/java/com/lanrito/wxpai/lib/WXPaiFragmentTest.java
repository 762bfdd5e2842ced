/*
 * Exercises the launch screen's pat-pat controls with a PtgAdServer running for each test. The
 * preview is built from the name and suffix fields. The generate button copies the text, keeps it
 * as GlobalModel's pending text and starts the com.tencent.mm launcher, and the share button
 * copies a fixed link. An analytics event is recorded on generate. The com.tencent.mm launcher
 * exists only after installWeChat registers it with the shadow package manager; without it,
 * generate is expected to start nothing and keep no pending text. ShadowMobclickAgent replaces
 * MobclickAgent in one test.
 */
package com.lanrito.wxpai.lib;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvalia.ptgapi.server.PtgAdServer;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Map;

import static com.download.lucky.happy.fancy.RobolectricScreens.idleUntil;
import static com.download.lucky.happy.fancy.RobolectricScreens.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pat-pat screen. */
@RunWith(RobolectricTestRunner.class)
public class WXPaiFragmentTest {

    private PtgAdServer adServer;

    @Before
    public void setUp() throws Exception {
        // Started for every test, since the screen loads a banner into ad_fl; the first test waits
        // for that banner.
        adServer = PtgAdServer.start();
        // no upgrade check on these screens
        GlobalModel.INSTANCE.setUserIgnoreUpgrade(true);
        // Cleared so that only a generate click within the test can set it.
        GlobalModel.INSTANCE.setPendingText(null);
    }

    @After
    public void tearDown() {
        adServer.stop();
    }

    @Test
    public void previewFollowsFieldsGenerateOpensWeChatWithTextOnClipboardAndBannerShows() throws Exception {
        installWeChat();
        WXPaiLaunchActivity activity = Robolectric.buildActivity(WXPaiLaunchActivity.class).setup().get();
        FrameLayout adContainer = activity.findViewById(R.id.ad_fl);
        // Waits until the banner view has been added before working with the fields.
        assertTrue(idleUntil(() -> adContainer.getChildCount() > 0));
        TextView preview = activity.findViewById(R.id.preview_example_tv);
        EditText name = activity.findViewById(R.id.name_et);
        EditText suffix = activity.findViewById(R.id.suffix_et);

        // Empty fields show a default name and a default ending. Each part falls back on its own:
        // a typed name replaces only the name, a typed suffix replaces the ending after 拍了拍你, and
        // clearing the name restores the default name while the suffix stays.
        assertEquals("屈原“拍了拍你然后送了你一个粽子”", preview.getText().toString());
        name.setText("小明");
        assertEquals("小明“拍了拍你然后送了你一个粽子”", preview.getText().toString());
        suffix.setText("的头");
        assertEquals("小明“拍了拍你的头”", preview.getText().toString());
        name.setText("");
        assertEquals("屈原“拍了拍你的头”", preview.getText().toString());

        name.setText("小明");
        // Expected results of one click: an intent for the com.tencent.mm package, the full text
        // as the clipboard's first item, and the same text as pending text for the accessibility
        // service.
        activity.findViewById(R.id.go_btn).performClick();
        Intent started = nextStartedActivity();
        assertEquals("com.tencent.mm", started.getComponent().getPackageName());
        assertEquals("小明“拍了拍你的头”", clipText());
        assertEquals("小明“拍了拍你的头”", GlobalModel.INSTANCE.getPendingText());

        View shareRow = activity.findViewById(R.id.share_ll);
        assertEquals(View.VISIBLE, shareRow.getVisibility());
        // Share replaces the generated text on the clipboard with the fixed share link.
        activity.findViewById(R.id.share_btn).performClick();
        assertEquals("http://static.clap-share.example/activity/clap.html", clipText());
    }

    @Test
    public void generateWithoutWeChatKeepsNothing() {
        // installWeChat is not called here, so no launcher for com.tencent.mm can be resolved.
        WXPaiLaunchActivity activity = Robolectric.buildActivity(WXPaiLaunchActivity.class).setup().get();

        activity.findViewById(R.id.go_btn).performClick();

        // The condition never holds; the call only lets posted work run before the checks.
        idleUntil(() -> false);
        // Null means no activity start was recorded after the click.
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(GlobalModel.INSTANCE.getPendingText());
    }

    @Test
    @Config(shadows = ShadowMobclickAgent.class)
    public void generateRecordsTheTypedNameAndSuffix() {
        WXPaiLaunchActivity activity = Robolectric.buildActivity(WXPaiLaunchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.name_et)).setText("小明");
        ((EditText) activity.findViewById(R.id.suffix_et)).setText("的头");
        activity.findViewById(R.id.go_btn).performClick();
        // The keys name and suffix are read from the map that the shadow kept on the click.
        assertEquals("小明", ShadowMobclickAgent.event.get("name"));
        assertEquals("的头", ShadowMobclickAgent.event.get("suffix"));
    }

    /** Keeps the last analytics event's values. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        /**
         * Static and never reset, so it holds the map from the most recent call in this process.
         */
        static Map<String, Object> event;

        @Implementation
        protected static void onEventObject(Context context, String id, Map<String, Object> map) {
            // Keeps the caller's map object itself; context and id are not used.
            event = map;
        }
    }

    /**
     * Makes com.tencent.mm's LauncherUI resolvable as a launcher. The MAIN/LAUNCHER filter is
     * added separately after the activity is registered, so intent queries for launchers match it.
     */
    private static void installWeChat() throws Exception {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);
    }

    private static String clipText() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the primary clip's first item; with nothing copied, getPrimaryClip
        // returns null and this throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
