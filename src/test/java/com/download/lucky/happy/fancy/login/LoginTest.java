/*
 * Robolectric tests drive LoginAcitivty against the backend from BackendTestCase. They cover
 * sending a code with its countdown, logging in and storing token and user info, registering with
 * an invite code, input refusals, and a BaseObserver call that meets a token error and reopens
 * login. Setup opens the activity and waits for the register fragment's view, because several
 * tests look up views in it.
 */
package com.download.lucky.happy.fancy.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.download.lucky.happy.fancy.BackendTestCase;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.activity.HomeActivity;
import com.download.lucky.happy.fancy.bean.GoldAccountBean;
import com.download.lucky.happy.fancy.constants.HttpPath;
import com.download.lucky.happy.fancy.network.NetManager;
import com.download.lucky.happy.fancy.network.ProductApi;
import com.download.lucky.happy.fancy.network.httplib.BaseObserver;
import com.download.lucky.happy.fancy.utils.UserDataUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.download.lucky.happy.fancy.RobolectricScreens.idleUntil;
import static com.download.lucky.happy.fancy.RobolectricScreens.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login and register on LoginAcitivty, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTestCase {
    /**
     * An existing user; registering with invite code 100001 adds NEW_PHONE to this user's
     * apprentices.
     */
    private static final String USER_PHONE = "13800000001";
    /**
     * A number with no account yet; refusals checks it is still absent after a refused register.
     */
    private static final String NEW_PHONE = "13900000002";
    private LoginAcitivty login;

    @Before
    public void open() {
        login = Robolectric.buildActivity(LoginAcitivty.class).setup().get();
        // The wait result is not asserted; it only gives the register fragment time to create its
        // view.
        idleUntil(() -> login.registerFragment.getView() != null);
    }

    @Test
    public void sendCodeCountsDownAndLoginStoresTokenAndOpensHome() {
        login.phonenumEdit.setText(USER_PHONE);
        login.sendCode.performClick();
        assertTrue(idleUntil(() -> backend.authCode(USER_PHONE) != null));
        assertTrue(idleUntil(() -> login.sendCode.getText().toString().matches("\\d+s")));
        // With no click listener, the button cannot resend during the countdown.
        assertFalse(login.sendCode.hasOnClickListeners());

        login.codeEdit.setText(backend.authCode(USER_PHONE));
        login.loginFragment.getView().findViewById(R.id.action).performClick();
        assertTrue(idleUntil(() -> ShadowToast.showedToast("登录成功")));
        // Home is started only after a 2-second delay that follows the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(HomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("幸运用户", UserDataUtil.getInstance().getUserInfo().getName());
        assertTrue(UserDataUtil.getInstance().getToken().length() > 0);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerWithInviteCodeCreatesTheUserUnderItsInviter() {
        // changeContainer switches the activity to the register page, which reads curPos 1.
        login.changeContainer.performClick();
        idleUntil(() -> login.curPos == 1);
        login.phonenumEdit.setText(NEW_PHONE);
        login.sendRegistCode.performClick();
        assertTrue(idleUntil(() -> backend.authCode(NEW_PHONE) != null));
        login.codeEdit.setText(backend.authCode(NEW_PHONE));
        ((EditText) login.registerFragment.getView().findViewById(R.id.codeEdit)).setText("100001");
        ((CheckBox) login.registerFragment.getView().findViewById(R.id.checkbox)).setChecked(true);
        login.registerFragment.getView().findViewById(R.id.action).performClick();

        assertTrue(idleUntil(() -> ShadowToast.showedToast("登录成功")));
        assertEquals("100001", backend.user(NEW_PHONE).getString("invitorCode"));
        assertTrue(backend.user(USER_PHONE).getJSONArray("apprentices").contains(NEW_PHONE));
        assertTrue(UserDataUtil.getInstance().getToken().length() > 0);
    }

    @Test
    public void refusals() {
        login.sendCode.performClick();
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        login.phonenumEdit.setText("12345678901");
        login.sendCode.performClick();
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"));
        assertEquals("发送验证码", login.sendCode.getText().toString());

        login.phonenumEdit.setText(USER_PHONE);
        login.sendCode.performClick();
        assertTrue(idleUntil(() -> backend.authCode(USER_PHONE) != null));
        // Picks a six-digit code different from the real one: "000000", or "111111" when the real
        // code is "000000".
        login.codeEdit.setText(backend.authCode(USER_PHONE).equals("000000") ? "111111" : "000000");
        login.loginFragment.getView().findViewById(R.id.action).performClick();
        assertTrue(idleUntil(() -> ShadowToast.showedToast("验证码错误")));
        // A refused login leaves the token as the empty string.
        assertEquals("", UserDataUtil.getInstance().getToken());

        login.changeContainer.performClick();
        idleUntil(() -> login.curPos == 1);
        login.phonenumEdit.setText(NEW_PHONE);
        login.registerFragment.getView().findViewById(R.id.action).performClick();
        assertTrue(ShadowToast.showedToast("您尚未签署用户协议,请勾选后再次提交"));
        // The condition is never true, so the loopers run for idleUntil's full wait and give any
        // request time to reach the backend before the check.
        idleUntil(() -> false);
        assertNull(backend.user(NEW_PHONE));
    }

    @Test
    public void tokenErrorFromACallOpensLogin() {
        UserDataUtil.getInstance().setToken("unknown-token");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        NetManager.getInstance().getApi(ProductApi.class).getGoldAccountInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoldAccountBean>(screen, false, HttpPath.goldAccountInfo) {
                    @Override
                    public void onSuccess(GoldAccountBean goldAccountBean) {
                    }
                });

        Intent started = nextStartedActivity();
        assertEquals(LoginAcitivty.class.getName(), started.getComponent().getClassName());
        assertEquals("", UserDataUtil.getInstance().getToken());
    }
}
