/*
 * Opens each ad demo screen under Robolectric and checks what it renders from one PtgAdServer
 * shared by the whole class. FirstActivity is the entry point: it requests permissions and routes
 * each of its buttons to one demo screen. Each demo test builds its screen, triggers a load (by
 * clicking, scrolling or waiting) and idles the main looper until the served ad appears as a view
 * or a list row. Where a screen opens another activity, the test takes the started intent and
 * builds that activity from it.
 */
package com.download.lucky.happy.fancy.demo;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.view.LoadMoreListView;
import com.torvalia.ptgapi.activity.PtgRewardVideoActivity;
import com.torvalia.ptgapi.component.feed.FeedView;
import com.torvalia.ptgapi.component.feed.NativeExpressADView;
import com.torvalia.ptgapi.component.feed.NativeExpressBannerADView;
import com.torvalia.ptgapi.server.PtgAdServer;
import com.torvalia.ptgapi.utils.ScreenUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.download.lucky.happy.fancy.RobolectricScreens.idleUntil;
import static com.download.lucky.happy.fancy.RobolectricScreens.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad demo's screens, each getting its ad from the PTG ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdDemoTest {
    /**
     * Static because it is started once before any test and stopped after all of them, so every
     * test shares the same server.
     */
    private static PtgAdServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = PtgAdServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void firstActivityAsksPermissionsAndRoutesEachButtonToItsDemo() throws Exception {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Setting up the activity is enough to trigger a permission request.
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        // Clears intents left over from setup so the loop below sees only the intents its own
        // clicks start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The buttons and screens arrays are parallel: the button at index i must start the screen
        // at index i.
        int[] buttons = {R.id.toPtgSplash, R.id.toPtgFeed, R.id.toPtgFeedList, R.id.toPtgReward, R.id.toPtgBanner, R.id.toPtgNative};
        Class<?>[] screens = {SplashAdActivity.class, NativeExpressActivity.class, NativeExpressListActivity.class,
                RewardVideoAdActivity.class, BannerAdActivity.class, AutoRenderListActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent started = nextStartedActivity();
            // The screen's name is the failure message, so a missing intent points at the button
            // whose click started nothing.
            assertNotNull(screens[i].getSimpleName(), started);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void deniedPermissionsAreNotAskedAgainOnResume() {
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        // The request made during setup is kept so the assertion below can compare it by identity.
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        assertNotNull(asked);
        // the permission dialog closes with the permissions denied
        controller.pause().resume();
        // assertSame passes only if resume made no new request, since a new request would replace
        // the recorded one.
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
    }

    @Test
    public void splashButtonOpensTheDemoSplashWhichShowsTheServedAdThenOpensFirstActivity() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        first.findViewById(R.id.toPtgSplash).performClick();
        Intent started = nextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), started.getComponent().getClassName());

        // The splash is built from the intent the button started, so it sees the same extras a
        // real launch would.
        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class, started).setup().get();
        FrameLayout container = activity.findViewById(R.id.splash_container);
        assertTrue(idleUntil(() -> container.getChildCount() > 0));
        assertEquals("开屏广告：幸运任务天天领金币", ((TextView) container.getChildAt(0)).getText().toString());

        // Advances the main looper's clock by five seconds so the splash's delayed step runs and
        // opens FirstActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(FirstActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void expressAdIsRenderedAtTheTypedSizeOrAtTheDefaultForText() {
        NativeExpressActivity activity = Robolectric.buildActivity(NativeExpressActivity.class).setup().get();
        FrameLayout container = activity.findViewById(R.id.express_container);
        ((EditText) activity.findViewById(R.id.express_width)).setText("300");
        ((EditText) activity.findViewById(R.id.express_height)).setText("120");
        activity.findViewById(R.id.btn_express_load).performClick();
        assertTrue(idleUntil(() -> container.getChildCount() > 0));
        View ad = container.getChildAt(0);
        assertTrue(ad instanceof FeedView);
        assertTrue(((FeedView) ad).getChildAt(0) instanceof NativeExpressADView);
        // The typed 300 by 120 is in dp; the ad's layout params hold the pixel values from
        // ScreenUtils.dp2px.
        assertEquals(ScreenUtils.dp2px(300), ad.getLayoutParams().width);
        assertEquals(ScreenUtils.dp2px(120), ad.getLayoutParams().height);

        ((EditText) activity.findViewById(R.id.express_width)).setText("wide");
        activity.findViewById(R.id.btn_express_load).performClick();
        // Waits for a new child, since the old ad still satisfies a bare child-count check.
        assertTrue(idleUntil(() -> container.getChildCount() > 0 && container.getChildAt(0) != ad));
        assertEquals(ScreenUtils.dp2px(350), container.getChildAt(0).getLayoutParams().width);
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, container.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void expressListPutsOneAdAmongTenRowsAndLoadsMore() {
        NativeExpressListActivity activity = Robolectric.buildActivity(NativeExpressListActivity.class).setup().get();
        LoadMoreListView list = activity.findViewById(R.id.my_list);
        // Moves the clock on 500 ms so a delayed first load can start before the wait below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Eleven rows are one page: ten content rows and one ad.
        assertTrue(idleUntil(() -> list.getAdapter().getCount() >= 11));

        int count = list.getAdapter().getCount();
        // Calls the scroll callback directly with the last row visible, which is what triggers the
        // load-more.
        list.onScroll(list, count - 1, 1, count);
        assertTrue(idleUntil(() -> list.getAdapter().getCount() >= count + 11));

        ListAdapter adapter = list.getAdapter();
        int ads = 0;
        // Ad rows are the ones with a non-null item; content rows return null from getItem.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null) ads++;
        }
        // With 22 rows the count must be 2 ads and the total an exact multiple of 11, so every
        // page added one ad.
        assertEquals(adapter.getCount() / 11, ads);
        assertEquals(0, adapter.getCount() % 11);
    }

    @Test
    public void rewardVideoOpensThePlayerAndDeliversShowRewardAndClose() {
        RewardVideoAdActivity activity = Robolectric.buildActivity(RewardVideoAdActivity.class).setup().get();
        activity.findViewById(R.id.btn_reward_video_load).performClick();
        Intent started = nextStartedActivity();
        assertEquals(PtgRewardVideoActivity.class.getName(), started.getComponent().getClassName());
        // The served ad's title reaches the player through the mMainTitle extra.
        assertEquals("激励视频：看完领奖励", started.getStringExtra("mMainTitle"));

        PtgRewardVideoActivity player = Robolectric.buildActivity(PtgRewardVideoActivity.class, started).setup().get();
        assertTrue(ShadowToast.showedToast("广告展示"));
        VideoView video = player.findViewById(com.example.ptgapi.R.id.ptg_reward_video);
        // Invokes the completion listener directly, in place of playing the video to its end.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(ShadowToast.showedToast("视频播放完成"));
        assertTrue(ShadowToast.showedToast("发送奖励 0 "));
        player.findViewById(com.example.ptgapi.R.id.ptg_reward_close).performClick();
        assertTrue(ShadowToast.showedToast("广告关闭"));
        assertTrue(player.isFinishing());
    }

    @Test
    public void bannerIsRenderedIntoTheContainer() {
        BannerAdActivity activity = Robolectric.buildActivity(BannerAdActivity.class).setup().get();
        FrameLayout container = activity.findViewById(R.id.express_container);
        activity.findViewById(R.id.btn_express_load).performClick();
        assertTrue(idleUntil(() -> container.getChildCount() > 0));
        FeedView banner = (FeedView) container.getChildAt(0);
        assertTrue(banner.getChildAt(0) instanceof NativeExpressBannerADView);
        assertEquals(ScreenUtils.dp2px(350), banner.getLayoutParams().width);
    }

    @Test
    public void selfRenderAdShowsItsTextsAndDislikeDialogRemovesIt() {
        AutoRenderListActivity activity = Robolectric.buildActivity(AutoRenderListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.my_list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Ten rows are expected, one of them the self-rendered ad.
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 10));
        int adPosition = 0;
        while (list.getAdapter().getItem(adPosition) == null) adPosition++;

        // Passing a null convertView builds a fresh row, so the texts below come from binding the
        // ad itself.
        View row = list.getAdapter().getView(adPosition, null, list);
        assertEquals("自渲染广告：签到领红包", ((TextView) row.findViewById(R.id.tv_listitem_ad_title)).getText().toString());
        assertEquals("连续签到七天翻倍", ((TextView) row.findViewById(R.id.tv_listitem_ad_desc)).getText().toString());
        assertEquals("PTG联盟", ((TextView) row.findViewById(R.id.tv_listitem_ad_source)).getText().toString());

        row.findViewById(R.id.iv_listitem_dislike).performClick();
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dislike);
        // Dislike reasons are a list in the dialog, and the one at position 1 is the reason picked
        // below.
        assertEquals("看过了", reasons.getAdapter().getItem(1));
        reasons.performItemClick(null, 1, 1);

        // After the dislike, the list is one row shorter and every remaining item is null, so the
        // ad row was removed.
        assertEquals(9, list.getAdapter().getCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(null, list.getAdapter().getItem(i));
        }
    }
}
