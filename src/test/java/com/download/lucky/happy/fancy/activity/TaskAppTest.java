/*
 * Covers the splash, home and settings screens and one FancyUtil call under Robolectric. Each test
 * gets a fresh backend from BackendTestCase. The splash tests also start a PtgAdServer, or start
 * and stop one at once. Async results are awaited with idleUntil or nextStartedActivity, both
 * giving up after five seconds. idleUntil with a false condition just runs the main looper for the
 * full five seconds.
 */
package com.download.lucky.happy.fancy.activity;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.download.lucky.happy.fancy.BackendTestCase;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.StoreApplication;
import com.download.lucky.happy.fancy.bean.GlobalBean;
import com.download.lucky.happy.fancy.bean.RxEventBean;
import com.download.lucky.happy.fancy.constants.RxEventConstans;
import com.download.lucky.happy.fancy.login.LoginAcitivty;
import com.download.lucky.happy.fancy.rx.RxBus;
import com.download.lucky.happy.fancy.utils.FancyUtil;
import com.download.lucky.happy.fancy.utils.UserDataUtil;
import com.torvalia.ptgapi.server.PtgAdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.download.lucky.happy.fancy.RobolectricScreens.idleUntil;
import static com.download.lucky.happy.fancy.RobolectricScreens.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task app's splash, home and settings, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskAppTest extends BackendTestCase {

    @Test
    public void splashShowsTheAdThenOpensHome() throws Exception {
        // Started before the activity so its ad request finds a server.
        PtgAdServer.start();
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        FrameLayout container = splash.findViewById(R.id.splash_container);
        // Something placed in the container means the ad response came back and was shown.
        assertTrue(idleUntil(() -> container.getChildCount() > 0));

        // Advances the looper clock five seconds so any delayed move to home posted within that
        // time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // nextStartedActivity returns null when nothing started, so a missing start fails here
        // with a NullPointerException.
        assertEquals(HomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensHomeWhenTheAdRequestFails() throws Exception {
        // Stopped at once, so the ad request fails and the splash must reach home through its
        // failure path.
        PtgAdServer.start().stop();
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();

        // No ad wait here: the failure alone has to start home within five seconds.
        assertEquals(HomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void checkDPReportsAFailureWithoutPermissionOrAnswer() {
        // An array so the anonymous callback can increment it.
        int[] fails = {0};
        FancyUtil.QueryCallback callback = new FancyUtil.QueryCallback() {
            @Override
            public void onSuccess(String r) {
            }

            @Override
            public void onFail() {
                fails[0]++;
            }
        };
        // Without READ_PHONE_STATE the failure is reported before checkDP returns, as the assert
        // right after shows.
        FancyUtil.checkDP(StoreApplication.getContext(), callback);
        assertEquals(1, fails[0]);
        // Even with the permission, a second failure is expected because the test environment
        // gives no answer.
        shadowOf((Application) StoreApplication.getContext()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        FancyUtil.checkDP(StoreApplication.getContext(), callback);
        assertEquals(2, fails[0]);
    }

    @Test
    public void homeShowsTabsKeepsGlobalConfigAndToMainpageSelectsTasks() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RadioGroup tabs = home.findViewById(R.id.home_tabs);
        // Three tabs, with TAB_TASKS selected on start.
        assertEquals(3, tabs.getChildCount());
        assertEquals("任务", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        assertEquals("资讯", ((RadioButton) tabs.getChildAt(1)).getText().toString());
        assertEquals("我的", ((RadioButton) tabs.getChildAt(2)).getText().toString());
        assertEquals(HomeActivity.TAB_TASKS, home.getCurrentTab());

        // The global config arrives asynchronously from the backend, so wait for it before reading
        // its fixture values.
        assertTrue(idleUntil(() -> UserDataUtil.getInstance().getGlobalBean() != null));
        GlobalBean global = UserDataUtil.getInstance().getGlobalBean();
        assertEquals("1000", global.getExchangeRate());
        assertEquals("gh_000000000001", global.getProxyAppletUrl().get(0).getUserName());

        tabs.getChildAt(2).performClick();
        // Pumps the main looper for five seconds so the tab switch settles before the check.
        idleUntil(() -> false);
        assertEquals(HomeActivity.TAB_MINE, home.getCurrentTab());
        // Posting TO_MAINPAGE on the bus must switch back to the tasks tab and check its button.
        RxBus.getIntanceBus().post(new RxEventBean(RxEventConstans.TO_MAINPAGE));
        assertTrue(idleUntil(() -> home.getCurrentTab() == HomeActivity.TAB_TASKS));
        assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
    }

    @Test
    public void logoutAfterConfirmClearsTokenAndOpensLogin() {
        // A real login token, so the logout below has something to clear.
        UserDataUtil.getInstance().setToken(backend.login("13800000001"));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        setting.findViewById(R.id.desc).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses without logging out, so the token must survive.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> false);
        assertTrue(UserDataUtil.getInstance().getToken().length() > 0);

        // Opens a new dialog; getLatestDialog then returns that one, not the dismissed one.
        setting.findViewById(R.id.desc).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Confirming opens the login screen and leaves an empty token.
        assertEquals(LoginAcitivty.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("", UserDataUtil.getInstance().getToken());
    }
}
