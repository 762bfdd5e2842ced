/*
 * Drives the withdrawal screen end to end under Robolectric against the backend server that
 * BackendTestCase provides. Each test adjusts the server's user record and logs in, then opens the
 * screen once its balance text has loaded. It then picks an amount radio, presses the action
 * button and checks the toasts, dialogs, next started activity and the same server record. The
 * helpers must run in order: open, then choose, then shown or confirm, because each acts on what
 * the previous one left on screen. The user JSON is the server's own record, so edits before
 * open() change what the screen loads, and the withdraw request's effects show up in it
 * afterwards.
 */
package com.download.lucky.happy.fancy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.download.lucky.happy.fancy.BackendTestCase;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.login.netWork.AccountApi;
import com.download.lucky.happy.fancy.network.NetManager;
import com.download.lucky.happy.fancy.network.ProductApi;
import com.download.lucky.happy.fancy.server.BackendServer;
import com.download.lucky.happy.fancy.utils.UserDataUtil;
import com.download.lucky.happy.fancy.view.dialog.AliDialog;
import com.download.lucky.happy.fancy.view.dialog.SecondConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.download.lucky.happy.fancy.RobolectricScreens.idleUntil;
import static com.download.lucky.happy.fancy.RobolectricScreens.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WithdrawsActivityTest extends BackendTestCase {

    /**
     * Also statically imported by MineFragmentTest, so both tests work on the same server account.
     */
    public static final String MOBILE = "13800000001";
    private JSONObject user;

    /** Logs the user in and keeps the global config and the user as the app does. */
    public static void logIn(BackendServer backend) {
        // The token is stored before the two blocking API calls so they run as the logged-in user;
        // global config and user info are then cached in UserDataUtil the way the screens expect
        // to find them.
        UserDataUtil.getInstance().setToken(backend.login(MOBILE));
        UserDataUtil.getInstance().setGlobalBean(NetManager.getInstance().getApi(ProductApi.class).getQtt().blockingFirst().getData());
        UserDataUtil.getInstance().setUserInfo(NetManager.getInstance().getApi(AccountApi.class).checkToken().blockingFirst().getData());
    }

    @Before
    public void readUser() {
        // Fetched before every test; puts on it before open() are what the login and the screen
        // then read from the server.
        user = backend.user(MOBILE);
    }

    private WithdrawsActivity open() {
        logIn(backend);
        WithdrawsActivity activity = Robolectric.buildActivity(WithdrawsActivity.class).setup().get();
        // The balance is filled in asynchronously, so the helper idles until it appears; wrapping
        // in assertTrue fails the test if it never does.
        assertTrue(idleUntil(() -> activity.remain.getText().length() > 0));
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T shown(Class<T> type) {
        // A one-element array lets the lambda hand the dialog back, since it cannot assign a local
        // variable.
        Object[] found = new Object[1];
        idleUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Keeps the last showing dialog of the wanted type, skipping ones already
                // dismissed.
                if (type.isInstance(dialog) && dialog.isShowing()) found[0] = dialog;
            }
            return found[0] != null;
        });
        // Returns null when no such dialog shows before idleUntil gives up, so callers then fail
        // on their first use of it.
        return (T) found[0];
    }

    private static void choose(WithdrawsActivity activity, int radioId) {
        // The radio must be clicked before the action button, since the button acts on whichever
        // amount is checked.
        activity.findViewById(radioId).performClick();
        activity.action.performClick();
    }

    private static void confirm(WithdrawsActivity activity) {
        SecondConfirmDialog confirm = shown(SecondConfirmDialog.class);
        // The kf radio is worth 1 yuan, so this text only matches when kf was chosen, as every
        // caller does.
        assertEquals("确认提现1元到支付宝？", ((TextView) confirm.findViewById(R.id.text)).getText().toString());
        confirm.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void withdrawOneYuanLowersServerBalanceAndOpensSuccessScreen() {
        user.put("realName", "张三");
        user.put("aliPayAccount", "zhangsan@example.com");
        WithdrawsActivity activity = open();
        // 5000 gold at 1000 gold per yuan gives the ￥5.00 shown in the money text.
        assertEquals("5000", activity.remain.getText().toString());
        assertEquals("3", activity.drawtime.getText().toString());
        assertEquals("元宝 （￥5.00）", activity.money.getText().toString());
        assertEquals("汇率：1000元宝=1人民币", activity.exchange.getText().toString());

        choose(activity, R.id.kf);
        confirm(activity);

        Intent opened = nextStartedActivity();
        assertEquals(WithdrawSucActivity.class.getName(), opened.getComponent().getClassName());
        // 1 yuan at 1000 gold per yuan takes 5000 down to 4000 on the server, and the draw count
        // drops from 3 to 2.
        assertEquals(4000, user.getIntValue("gold"));
        assertEquals(2, user.getIntValue("drawTime"));
    }

    @Test
    public void withoutRealNameTheAlipayDialogBindsFirst() {
        WithdrawsActivity activity = open();

        choose(activity, R.id.kf);
        // With no real name on the record, choosing an amount opens the account dialog before the
        // confirmation dialog.
        AliDialog ali = shown(AliDialog.class);
        ((TextView) ali.findViewById(R.id.nameEdit)).setText("李四");
        ((TextView) ali.findViewById(R.id.accountEdit)).setText("lisi@example.com");
        ali.findViewById(R.id.confirm).performClick();
        confirm(activity);

        assertEquals(WithdrawSucActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The bound name is checked both on the server record and in the locally cached user info.
        assertEquals("李四", user.getString("realName"));
        assertEquals("李四", UserDataUtil.getInstance().getUserInfo().getRealName());
        assertEquals(4000, user.getIntValue("gold"));
    }

    @Test
    public void refusalsSendNoWithdraw() {
        user.put("realName", "张三");
        // 9000 gold covers the 1-yuan kf amount, so a refusal for kf1 means kf1 costs more than
        // 9000 gold.
        user.put("gold", 9000);
        WithdrawsActivity activity = open();

        // Pressing the action button with no radio checked only shows the prompt toast.
        activity.action.performClick();
        assertEquals("请选择一个提现金额", ShadowToast.getTextOfLatestToast());

        choose(activity, R.id.kf1);
        assertEquals("余额不足提现", ShadowToast.getTextOfLatestToast());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof SecondConfirmDialog);
        }

        // The draw count is read when the screen loads, so a second screen is opened after setting
        // it to zero.
        user.put("drawTime", 0);
        WithdrawsActivity noDraws = open();
        choose(noDraws, R.id.kf);
        assertEquals("当前没有可用提现次数", ShadowToast.getTextOfLatestToast());
        // Gold is unchanged and no activity was started, so none of the three refusals reached the
        // server.
        assertEquals(9000, user.getIntValue("gold"));
        assertNull(nextStartedActivity());
    }
}
