/*
 * Checks the news tab's channels, lists, CPC ads and row clicks, with a NewsFragment placed in a
 * bare AppCompatActivity. Three local servers (content, ad rules, ads) start fresh before each
 * test and stop after it, so no state carries between tests. openNewsTab sets the city and adds
 * the fragment; shownChannel then waits until the pager's current child page has CPC rows. The
 * tests read the channel's private mList by reflection and locate or click rows through rowOf.
 * Tests that rebuild the view or the activity look the fragments up again, because the earlier
 * references may no longer be the ones shown.
 */
package com.download.lucky.happy.fancy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.StoreApplication;
import com.download.lucky.happy.fancy.activity.H5Activity;
import com.download.lucky.happy.fancy.activity.MsgWebActivity;
import com.download.lucky.happy.fancy.adapter.RvListAdapter;
import com.download.lucky.happy.fancy.model.ListCommonModel;
import com.download.lucky.happy.fancy.server.AdRuleServer;
import com.download.lucky.happy.fancy.server.NewsContentServer;
import com.download.lucky.happy.fancy.utils.UserDataUtil;
import com.torvalia.ptgapi.server.PtgAdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.download.lucky.happy.fancy.RobolectricScreens.idleUntil;
import static com.download.lucky.happy.fancy.RobolectricScreens.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    private NewsContentServer contentServer;
    private AdRuleServer ruleServer;
    private PtgAdServer adServer;
    private NewsFragment newsFragment;
    /**
     * Kept as a field so the recreate test can rebuild the activity and then find the restored
     * fragment.
     */
    private ActivityController<AppCompatActivity> activity;

    @Before
    public void startServers() throws Exception {
        contentServer = NewsContentServer.start();
        ruleServer = AdRuleServer.start();
        adServer = PtgAdServer.start();
    }

    @After
    public void stopServers() {
        contentServer.stop();
        ruleServer.stop();
        adServer.stop();
    }

    private NewsMainFragment openNewsTab(String city) {
        // The city is set before the fragment is created, because the fifth channel's tab takes
        // its title from it.
        UserDataUtil.getInstance().setCityName(city);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup();
        newsFragment = new NewsFragment();
        // commitNow adds the fragment synchronously, so its pager exists when shownChannel reads
        // it.
        activity.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, newsFragment).commitNow();
        return shownChannel();
    }

    /** The news tab's shown channel (the one with ads), once its list holds CPC ads. */
    private NewsMainFragment shownChannel() {
        // FragmentPagerAdapter tags its pages as "android:switcher:" plus the pager id and
        // position; with the pager on item 1 the tag ends in ":1".
        String tag = "android:switcher:" + R.id.viewpager + ":" + newsFragment.mViewpager.getCurrentItem();
        idleUntil(() -> newsFragment.getChildFragmentManager().findFragmentByTag(tag) != null);
        NewsMainFragment channel = (NewsMainFragment) newsFragment.getChildFragmentManager().findFragmentByTag(tag);
        // Waits until the adapter is set and at least one CPC row has been merged into the list.
        assertTrue(idleUntil(() -> channel.mRecyclerView.getAdapter() != null
                && items(channel).stream().anyMatch(item -> item.fromCPC)));
        return channel;
    }

    @SuppressWarnings("unchecked")
    private static List<ListCommonModel> items(NewsMainFragment channel) {
        try {
            Field list = NewsMainFragment.class.getDeclaredField("mList");
            list.setAccessible(true);
            // Copies the list, so later changes made on the UI thread do not alter a snapshot
            // already being checked.
            return new ArrayList<>((List<ListCommonModel>) list.get(channel));
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so it fails the test instead of
            // being caught.
            throw new AssertionError(e);
        }
    }

    private static List<String> titles(List<ListCommonModel> items) {
        List<String> titles = new ArrayList<>();
        for (ListCommonModel item : items) {
            titles.add(item.title);
        }
        return titles;
    }

    private static View rowOf(NewsMainFragment channel, ListCommonModel item) {
        RecyclerView list = channel.mRecyclerView;
        // The row's position is the item's index in the channel's current list.
        int position = items(channel).indexOf(item);
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        // ll_item is the row part that takes clicks and holds the tag text.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_item);
    }

    private static String tagOf(NewsMainFragment channel, ListCommonModel item) {
        return ((TextView) rowOf(channel, item).findViewById(R.id.tv_1)).getText().toString();
    }

    @Test
    public void newsTabShowsChannelsTopItemsPageAndValidCpcAds() {
        NewsMainFragment channel = openNewsTab(null);

        // Twelve channels; the fifth (index 4) shows 上海 when no city is set, and the pager opens
        // on the second channel.
        assertEquals(12, newsFragment.mViewpager.getAdapter().getCount());
        assertEquals("上海", ((TextView) newsFragment.mViewpagertab.getTabAt(4)).getText().toString());
        assertEquals(1, newsFragment.mViewpager.getCurrentItem());

        List<ListCommonModel> items = items(channel);
        List<String> titles = titles(items);
        // Two pinned rows come first; the first page stops at news 8, and content-page ad entries
        // never become rows.
        assertEquals("置顶：今日要闻速览", titles.get(0));
        assertEquals("置顶：本周天气提示", titles.get(1));
        assertFalse(titles.contains("内容页广告"));
        assertTrue(titles.contains("新闻 8：城市生活小记"));
        assertFalse(titles.contains("新闻 9：城市生活小记"));
        // The rule server's valid rules become rows typed by the rule; a stopped rule and a type
        // outside 1..4 are skipped.
        List<String> cpc = new ArrayList<>();
        for (ListCommonModel item : items) {
            if (item.fromCPC) cpc.add(item.title + "|" + item.cover_show_type + "|" + item.url);
        }
        // Only two CPC rows remain, typed 1 and 3, each with its landing URL.
        assertEquals(List.of("CPC 广告：小图|1|https://cpc.example/landing/1",
                "CPC 广告：三图|3|https://cpc.example/landing/3"), cpc);
        // Tags in the given order: pinned, then hot (served as the number 1), then CPC.
        assertEquals("置顶", tagOf(channel, items.get(0)));
        // News 4 is marked hot, so its tag reads 热门.
        assertEquals("热门", tagOf(channel, items.get(titles.indexOf("新闻 4：城市生活小记"))));
        assertEquals("广告", tagOf(channel, items.stream()
                .filter(item -> item.fromCPC && "3".equals(item.cover_show_type)).findFirst().get()));
        // The channel's native express ad is inserted as a row of type 8.
        assertTrue(idleUntil(() -> items(channel).stream().anyMatch(item -> "8".equals(item.cover_show_type)
                && item.fancyNativeExpressAd != null)));
    }

    @Test
    public void cityNamesTheFifthChannel() {
        openNewsTab("杭州");
        assertEquals("杭州", ((TextView) newsFragment.mViewpagertab.getTabAt(4)).getText().toString());
    }

    @Test
    public void scrollingToTheFooterLoadsTheNextPage() {
        NewsMainFragment channel = openNewsTab(null);
        RecyclerView list = channel.mRecyclerView;

        // The last adapter position is the footer row, one past the items.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);

        // News 16 shows that a second page of eight items was appended.
        assertTrue(idleUntil(() -> titles(items(channel)).contains("新闻 16：城市生活小记")));
        assertFalse(titles(items(channel)).contains("内容页广告"));
    }

    @Test
    public void normalItemOpensArticleThreeImageItemItsDetailAndCpcItemH5Page() {
        NewsMainFragment channel = openNewsTab(null);
        ListCommonModel article = null;
        ListCommonModel threeImages = null;
        ListCommonModel ad = null;
        for (ListCommonModel item : items(channel)) {
            if (item.fromCPC && "1".equals(item.cover_show_type)) ad = item;
            // Picks the first untagged type-6 row, so a pinned row with tips is not taken for a
            // plain article.
            if (!item.fromCPC && "6".equals(item.cover_show_type) && item.tips == null && article == null) article = item;
            if (!item.fromCPC && "3".equals(item.cover_show_type) && threeImages == null) threeImages = item;
        }

        rowOf(channel, article).performClick();
        Intent opened = nextStartedActivity();
        assertEquals(MsgWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(article.url, opened.getStringExtra("url"));

        rowOf(channel, threeImages).performClick();
        opened = nextStartedActivity();
        assertEquals(MsgWebActivity.class.getName(), opened.getComponent().getClassName());
        // A three-image row opens its detail URL, which is checked as a fixed value here, unlike
        // the article's own url.
        assertEquals("https://news.example/detail/3", opened.getStringExtra("url"));

        rowOf(channel, ad).performClick();
        opened = nextStartedActivity();
        assertEquals(H5Activity.class.getName(), opened.getComponent().getClassName());
        // A CPC row opens H5Activity and passes its landing URL through UserDataUtil instead of an
        // intent extra.
        assertEquals("https://cpc.example/landing/1", UserDataUtil.getInstance().getWsUrl());
    }

    @Test
    public void newsTabViewMadeAgainShowsTheSameChannelsAndListsInItsNewPager() {
        NewsMainFragment channel = openNewsTab(null);

        // Detaching and then attaching destroys the fragment's view and builds it again with a new
        // pager.
        newsFragment.getParentFragmentManager().beginTransaction().detach(newsFragment).commitNow();
        newsFragment.getParentFragmentManager().beginTransaction().attach(newsFragment).commitNow();

        assertEquals(12, newsFragment.mViewpager.getAdapter().getCount());
        // The same channel instance must end up in the new pager, keeping its list.
        assertTrue(idleUntil(() -> channel.getView() != null && channel.getView().getParent() == newsFragment.mViewpager));
        // The adapter holds one row more than the list: the footer.
        assertEquals(items(channel).size() + 1, channel.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void recreatedActivityRestoresTheNewsChannelsWithTheirAds() {
        openNewsTab(null);

        // Recreating restores the fragments through the fragment manager, so the old newsFragment
        // reference is stale.
        activity.recreate();

        newsFragment = (NewsFragment) activity.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(12, newsFragment.mViewpager.getAdapter().getCount());
        // Reused to assert that the restored shown channel again holds CPC rows.
        shownChannel();
    }

    @Test
    public void nextPageReachesTheListOnTheUiThread() throws Exception {
        NewsMainFragment channel = openNewsTab(null);
        int shown = items(channel).size();

        // Requests another page while the main looper is not idling.
        channel.getList(false, false);
        // Real time passes so the page can arrive off the UI thread before the check below.
        Thread.sleep(1000);

        // The page has arrived, but the UI thread has not run: the adapter's list is unchanged.
        assertEquals(shown, items(channel).size());
        // Idling the looper lets the UI thread deliver the page into the list.
        assertTrue(idleUntil(() -> titles(items(channel)).contains("新闻 16：城市生活小记")));
    }

    @Test
    public void pinnedCpcItemInAReusedRowOpensItsAdTarget() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ListCommonModel article = new ListCommonModel();
        article.url = "https://news.example/article";
        ListCommonModel ad = new ListCommonModel();
        ad.fromCPC = true;
        ad.tips = "置顶";
        ad.url = "https://cpc.example/pinned";
        // An adapter built directly over two items, an article followed by a pinned CPC ad.
        RvListAdapter adapter = new RvListAdapter(screen, new ArrayList<>(List.of(article, ad)), new ArrayList<>());
        // One holder is made using position 0's view type, and binding both items to it models a
        // row being reused.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(screen), adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);

        // The click must act on the item bound last (the ad), not on the article bound before it.
        row.itemView.findViewById(R.id.ll_item).performClick();

        assertEquals(H5Activity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("https://cpc.example/pinned", UserDataUtil.getInstance().getWsUrl());
    }
}
