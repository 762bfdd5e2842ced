/*
 * Checks the "me" tab inside HomeActivity against the backend server: the user shown, the refresh
 * from the server and where each menu row leads. The test logs in with the helper from
 * WithdrawsActivityTest, raises the user's gold on the server, opens the tab and waits for
 * MineFragment to be added. It then taps the five rows through clickRow, each returning the intent
 * that tap started, and finally taps toMainPage to switch back to the task tab.
 */
package com.download.lucky.happy.fancy.fragment;

import android.content.Intent;

import com.download.lucky.happy.fancy.BackendTestCase;
import com.download.lucky.happy.fancy.activity.HomeActivity;
import com.download.lucky.happy.fancy.activity.SafeAccountActivity;
import com.download.lucky.happy.fancy.activity.SettingActivity;
import com.download.lucky.happy.fancy.activity.WebActivity;
import com.download.lucky.happy.fancy.activity.WithdrawsActivity;
import com.download.lucky.happy.fancy.utils.UserDataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.download.lucky.happy.fancy.RobolectricScreens.idleUntil;
import static com.download.lucky.happy.fancy.RobolectricScreens.nextStartedActivity;
import static com.download.lucky.happy.fancy.activity.WithdrawsActivityTest.MOBILE;
import static com.download.lucky.happy.fancy.activity.WithdrawsActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends BackendTestCase {


    /**
     * Scrolls the row into view, waits until its view holder exists, clicks its item view and
     * returns the next started intent, which is null if the tap started nothing.
     */
    private static Intent clickRow(MineFragment mine, int position) throws InterruptedException {
        // RouterUtils takes a tap within 100 ms of the last one for a double tap and drops it.
        Thread.sleep(150);
        mine.recyclerView.scrollToPosition(position);
        idleUntil(() -> mine.recyclerView.findViewHolderForAdapterPosition(position) != null);
        mine.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextStartedActivity();
    }

    @Test
    public void meTabShowsTheUserAndItsRowsOpenTheirScreens() throws InterruptedException {
        logIn(backend);
        // The gold is raised after logIn has cached the user, so only a later refresh from the
        // server can show 6200.
        backend.user(MOBILE).put("gold", 6200);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.selectTab(HomeActivity.TAB_MINE);
        // Fragments are added when the tab is selected and only appear after the looper idles,
        // hence the wait before looking one up.
        idleUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment));
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();

        assertEquals("幸运用户", mine.name.getText().toString());
        assertEquals("100001", mine.code.getText().toString());
        assertEquals("今日没有收益", mine.moneytoday.getText().toString());
        // Shown, the tab checks the token and redraws with the server's user.
        assertTrue(idleUntil(() -> "6200".equals(mine.money.getText().toString())));
        assertEquals("6200", UserDataUtil.getInstance().getUserInfo().getGold());
        // The five rows map to positions 0 to 4, in the order the clicks below expect.
        assertEquals(5, mine.recyclerView.getAdapter().getItemCount());

        assertEquals(WithdrawsActivity.class.getName(), clickRow(mine, 0).getComponent().getClassName());
        Intent apprentices = clickRow(mine, 1);
        assertEquals(WebActivity.class.getName(), apprentices.getComponent().getClassName());
        // The invite row opens WebActivity with its page passed in the WEB_URL extra.
        assertEquals("http://h5.example/invite", apprentices.getStringExtra(WebActivity.WEB_URL));
        assertEquals(SafeAccountActivity.class.getName(), clickRow(mine, 2).getComponent().getClassName());
        assertEquals("http://h5.example/invite/reward", clickRow(mine, 3).getStringExtra(WebActivity.WEB_URL));
        assertEquals(SettingActivity.class.getName(), clickRow(mine, 4).getComponent().getClassName());

        mine.toMainPage.performClick();
        // Waits because the tab switch is applied asynchronously.
        assertTrue(idleUntil(() -> home.getCurrentTab() == HomeActivity.TAB_TASKS));
    }
}
