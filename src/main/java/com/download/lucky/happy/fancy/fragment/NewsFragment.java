/*
 * Shows news channels as swipeable pages under a SmartTabLayout tab strip. finishCreateView
 * reaches initTopTab, which fills mFragments with one NewsMainFragment per entry of TITLES,
 * attaches them to the ViewPager through MyPagerAdapter and opens on index 1. A page-change
 * listener restyles the strip so the newly selected tab turns bold and larger, while the tab held
 * in currTab goes back to normal. Tab labels come from TITLES through getPageTitle, so both lists
 * share the pager's positions.
 */
package com.download.lucky.happy.fancy.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.adapter.MineAdapter;
import com.download.lucky.happy.fancy.bean.MineBean;
import com.download.lucky.happy.fancy.bean.UserInfo;
import com.download.lucky.happy.fancy.utils.ScreenUtils;
import com.download.lucky.happy.fancy.utils.UserDataUtil;
import com.google.android.material.tabs.TabLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends LazyBaseFragment {
    private static final String TAG = "NewsFragment";
    @BindView(R.id.viewpagerTab)
    SmartTabLayout mViewpagertab;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private TabLayout mTabLayout;
    private LinearLayout mLl_news;

    MineAdapter mineAdapter;
    int page = 1;

    private RelativeLayout time_rl;
    private TextView mTv_time;
    private TextView mTv_CurrentTime;
    private TextView mSearch;

    private List<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mMyPagerAdapter;
    /**
     * Index of the last selected tab. onPageSelected resets that tab's style before recording the
     * new position here.
     */
    private int currTab = 0;

    /**
     * Static, so every instance shares it. Slot 4 is rewritten with the user's city each time the
     * tabs are set up, and all twelve labels pair by index with mFragments.
     */
    private static final String[] TITLES = {
        "关注", "推荐", "抗肺炎", "视频", "上海", "直播", "热点", "好货", "娱乐", "健康", "养生", "励志"
    };

    List<MineBean> mineBeans = new ArrayList<>();
    UserInfo userInfo;
    UserDataUtil userDataUtil;

    @Override
    public void finishCreateView(Bundle state) {
        initView();
        initRecycleView();
        initData();
    }

    private void initView() {
        initTopTab();
    }

    private void initTopTab() {
        String city = UserDataUtil.getInstance().getCityName();
        // A null or empty city name falls back to the default label, so slot 4 is never left
        // blank.
        TITLES[4] = TextUtils.isEmpty(city) ? "上海" : city;
        int len = TITLES.length;
        // One NewsMainFragment per title, in title order. Pager position i shows mFragments.get(i)
        // under TITLES[i], so the two lists must stay the same length; a view made again starts
        // the list afresh.
        mFragments.clear();
        for (int i = 0; i < len; i++) {
            // Only the channel at index 1, the page the pager opens on, is built with needAd true.
            if (i == 1) {
                mFragments.add(new NewsMainFragment(true));
            } else {
                mFragments.add(new NewsMainFragment(false));
            }
        }
        // The channels are nested in this fragment, so they go and come back with its view.
        mMyPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewpager.setAdapter(mMyPagerAdapter);
        mViewpager.addOnPageChangeListener(
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    ((TextView) mViewpagertab.getTabAt(position)).getPaint().setFakeBoldText(true);
                    ((TextView) mViewpagertab.getTabAt(position))
                        .getPaint()
                        .setTextSize(ScreenUtils.dp2px(18));
                    // These casts require the tab views that SmartTabLayout produces to be
                    // TextViews.
                    String string = ((TextView) mViewpagertab.getTabAt(position)).getText().toString();
                    LinearLayout.LayoutParams paramsBottom =
                        (LinearLayout.LayoutParams)
                            ((TextView) mViewpagertab.getTabAt(position)).getLayoutParams();
                    // Changing the paint's text size does not re-measure the tab, so the width is
                    // set by hand from the character count. A two-character title gets 18 dp × 2 +
                    // 2 dp = 38 dp, converted to pixels.
                    paramsBottom.width = ScreenUtils.dp2px(18) * string.length() + ScreenUtils.dp2px(2);
                    ((TextView) mViewpagertab.getTabAt(position)).setLayoutParams(paramsBottom);

                    ((TextView) mViewpagertab.getTabAt(currTab)).getPaint().setFakeBoldText(false);
                    ((TextView) mViewpagertab.getTabAt(currTab))
                        .getPaint()
                        .setTextSize(ScreenUtils.dp2px(16));
                    if (mViewpager != null) {
                        if (currTab != position) {
                            currTab = position;
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
                }
            });

        // The strip is linked after the adapter is set so it can build its tabs from getPageTitle.
        mViewpagertab.setViewPager(mViewpager);
        // Moving from position 0 to 1 fires onPageSelected, which gives tab 1 the selected style
        // and resets tab 0.
        mViewpager.setCurrentItem(1);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void initData() {

    }

    private void initRecycleView() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void onVisible() {
    }

    /**
     * 频道页适配器
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls this only when the page's fragment is not already in the
            // child fragment manager, so a page the manager restores keeps that instance.
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }


}
