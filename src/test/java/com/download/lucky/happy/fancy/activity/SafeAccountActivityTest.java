/*
 * Logs in, then drives SafeAccountActivity against the per-test backend. It binds an account
 * through desc, the two edit fields and the action button. It checks the backend's user record and
 * the shown values, then edits the account. It ends by testing the name field's minimum-length
 * rule. Saves finish asynchronously, so the test waits with idleUntil for the shown account to
 * change before reading the record.
 */
package com.download.lucky.happy.fancy.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.download.lucky.happy.fancy.BackendTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.download.lucky.happy.fancy.RobolectricScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SafeAccountActivityTest extends BackendTestCase {


    @Test
    public void bindsShowsAndEditsTheAlipayAccount() {
        // Uses WithdrawsActivityTest's login helper, so the record fetched next belongs to the
        // logged-in user.
        WithdrawsActivityTest.logIn(backend);
        // Read again after each save; the asserts expect it to hold what the activity sent.
        JSONObject user = backend.user(WithdrawsActivityTest.MOBILE);
        SafeAccountActivity activity = Robolectric.buildActivity(SafeAccountActivity.class).setup().get();
        // A new user has no account yet, so the placeholder text shows.
        assertEquals("未设置", activity.account.getText().toString());

        activity.desc.performClick();
        assertEquals(View.VISIBLE, activity.set.getVisibility());
        activity.nameEdit.setText("王五");
        activity.accountEdit.setText("wangwu@example.com");
        activity.action.performClick();

        // idleUntil returns false after five seconds, failing the test if the saved account never
        // shows.
        assertTrue(idleUntil(() -> "wangwu@example.com".equals(activity.account.getText().toString())));
        assertEquals("王五", user.getString("realName"));
        assertEquals("wangwu@example.com", user.getString("aliPayAccount"));
        assertEquals(View.VISIBLE, activity.desc.getVisibility());

        activity.desc.performClick();
        assertEquals(View.VISIBLE, activity.detail.getVisibility());
        assertEquals("王五", activity.name.getText().toString());
        assertEquals("wangwu@example.com", activity.aliccount.getText().toString());
        assertEquals("修改", activity.action.getText().toString());

        // From the detail view, the action button reopens the form prefilled with the saved
        // account.
        activity.action.performClick();
        assertEquals("wangwu@example.com", activity.accountEdit.getText().toString());
        activity.accountEdit.setText("wangwu@example.org");
        activity.action.performClick();

        assertTrue(idleUntil(() -> "wangwu@example.org".equals(activity.account.getText().toString())));
        assertEquals("wangwu@example.org", user.getString("aliPayAccount"));

        // A minimum of 3 makes the two-character name fail check.
        activity.nameEdit.setMinLen(3);
        activity.nameEdit.setText("王五");
        assertFalse(activity.nameEdit.check());
    }
}
