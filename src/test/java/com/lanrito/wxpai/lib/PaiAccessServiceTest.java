/*
 * Covers the accessibility service from two sides. One is the launch screen's radio button, which
 * follows whether the service is listed in the secure enabled-services setting and opens the
 * system accessibility settings when clicked. The other is the service's event handling, which
 * writes GlobalModel's pending text into an editable node only for events from com.tencent.mm.
 * Before each test, setUp puts GlobalModel.INSTANCE into a known state.
 */
package com.lanrito.wxpai.lib;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.download.lucky.happy.fancy.RobolectricScreens.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The accessibility service, its state on the screen and its work in WeChat. */
@RunWith(RobolectricTestRunner.class)
public class PaiAccessServiceTest {

    @Before
    public void setUp() {
        // Ignoring upgrades keeps the upgrade dialog away from the launch screen;
        // UpgradeDialogTest shows that a set flag suppresses it.
        GlobalModel.INSTANCE.setUserIgnoreUpgrade(true);
        GlobalModel.INSTANCE.setPendingText(null);
    }

    @Test
    public void radioShowsServiceStateAndOpensAccessibilitySettings() {
        Application application = RuntimeEnvironment.getApplication();
        ContentResolver resolver = application.getContentResolver();
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        // The setting is a colon-separated list of package/class entries. The service is placed
        // second, after an unrelated entry, so the check must find it anywhere in the list.
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "other.app/other.app.Service:" + application.getPackageName() + "/" + PaiAccessService.class.getName());
        ActivityController<WXPaiLaunchActivity> controller = Robolectric.buildActivity(WXPaiLaunchActivity.class).setup();
        RadioButton radio = controller.get().findViewById(R.id.go_accessibility_btn);
        assertTrue(radio.isChecked());

        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "other.app/other.app.Service");
        // The radio is expected to follow the changed setting once the activity is paused and
        // resumed.
        controller.pause().resume();
        assertFalse(radio.isChecked());

        radio.performClick();
        // Advances the main looper by two seconds so that any posted or delayed work from the
        // click runs before the started intent is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStartedActivity().getAction());
    }

    @Test
    public void fillsPendingTextIntoWeChatFieldOnlyInWeChat() {
        GlobalModel.INSTANCE.setPendingText("小明“拍了拍你的头”");
        PaiAccessService service = Robolectric.setupService(PaiAccessService.class);
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo field = AccessibilityNodeInfo.obtain();
        field.setEditable(true);
        List<CharSequence> filled = new ArrayList<>();
        // Records each ACTION_SET_TEXT argument instead of changing the node; returning true
        // reports the action as performed.
        shadowOf(field).setOnPerformActionListener((action, arguments) -> {
            if (action == AccessibilityNodeInfo.ACTION_SET_TEXT) {
                filled.add(arguments.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE));
            }
            return true;
        });
        shadowOf(root).addChild(field);
        // The service sees this root as its active window, and the editable child is the only
        // field it can fill.
        shadowOf(service).setRootInActiveWindow(root);

        AccessibilityEvent other = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        other.setPackageName("com.other.app");
        // An event from another package must leave the field untouched, even though pending text
        // is set.
        service.onAccessibilityEvent(other);
        assertTrue(filled.isEmpty());

        AccessibilityEvent weChat = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        weChat.setPackageName("com.tencent.mm");
        service.onAccessibilityEvent(weChat);
        // Exactly one fill with the whole pending text is expected. The pending text is then
        // cleared, so it is used once.
        assertEquals("[小明“拍了拍你的头”]", filled.toString());
        assertNull(GlobalModel.INSTANCE.getPendingText());
    }
}
