/*
 * Builds the home screen's three tabs on a RadioGroup, creating each tab's fragment the first time
 * it is shown and afterwards hiding and showing it rather than replacing it. initView checks the
 * tasks tab first, and the check listener then runs showTab. After that, any RxBus event named
 * TO_MAINPAGE checks the tasks tab again. The screen also fetches the global config and stores it
 * in UserDataUtil for other screens. TAB_IDS and tabFragments share their indexes, so TAB_TASKS,
 * TAB_NEWS and TAB_MINE index both arrays.
 */
package com.download.lucky.happy.fancy.activity;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.base.BaseActivity;
import com.download.lucky.happy.fancy.bean.GlobalBean;
import com.download.lucky.happy.fancy.bean.RxEventBean;
import com.download.lucky.happy.fancy.constants.HttpPath;
import com.download.lucky.happy.fancy.constants.RxEventConstans;
import com.download.lucky.happy.fancy.fragment.MainFragment;
import com.download.lucky.happy.fancy.fragment.MineFragment;
import com.download.lucky.happy.fancy.fragment.NewsFragment;
import com.download.lucky.happy.fancy.network.NetManager;
import com.download.lucky.happy.fancy.network.ProductApi;
import com.download.lucky.happy.fancy.network.SchedulerUtil;
import com.download.lucky.happy.fancy.network.httplib.BaseObserver;
import com.download.lucky.happy.fancy.rx.RxBus;
import com.download.lucky.happy.fancy.utils.UserDataUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Home screen with three tabs: tasks, news and me. It fetches the global config, and the
 * to_mainpage event brings the tasks tab to front.
 */
@Route(path = "/native/main")
public class HomeActivity extends BaseActivity {
    public static final int TAB_TASKS = 0;
    public static final int TAB_NEWS = 1;
    public static final int TAB_MINE = 2;
    /**
     * Radio button ids in tab order; the position of an id here is the tab index that showTab and
     * createTab take.
     */
    private static final int[] TAB_IDS = {R.id.tab_tasks, R.id.tab_news, R.id.tab_mine};

    /**
     * Filled lazily: a slot stays null until its tab is first shown, and the fragment is then kept
     * and reused.
     */
    private final Fragment[] tabFragments = new Fragment[TAB_IDS.length];
    private RadioGroup tabs;
    /**
     * -1 means no tab has been shown yet, so the first showTab has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_home);
    }

    @Override
    protected void initView() {
        tabs = findViewById(R.id.home_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button id back to its tab index; an id not in TAB_IDS shows
                // nothing.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // Runs after the listener is set, so this check reaches showTab and puts the first
        // fragment on screen.
        selectTab(TAB_TASKS);
        // bindToLifecycle ends the subscription with the activity, so later events do not touch
        // destroyed views.
        RxBus.getIntanceBus().toObservable(RxEventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RxEventBean>bindToLifecycle())
                .subscribe(new Consumer<RxEventBean>() {
                    @Override
                    public void accept(RxEventBean event) {
                        if (RxEventConstans.TO_MAINPAGE.equals(event.getEvent())) {
                            selectTab(TAB_TASKS);
                        }
                    }
                });
        // The config is only stored here; MineAdapter reads its invite URLs from UserDataUtil.
        NetManager.getInstance().getApi(ProductApi.class).getQtt()
                .compose(SchedulerUtil.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<GlobalBean>(this, false, HttpPath.globalConfig) {
                    @Override
                    public void onSuccess(GlobalBean globalBean) {
                        UserDataUtil.getInstance().setGlobalBean(globalBean);
                    }
                });
    }

    /**
     * The fragment of each tab.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case TAB_TASKS:
                return new MainFragment();
            case TAB_NEWS:
                return new NewsFragment();
            case TAB_MINE:
                return new MineFragment();
            // Unreachable for the three tab indexes; it keeps a bad index from returning null.
            default:
                return new Fragment();
        }
    }

    /**
     * Goes through the RadioGroup rather than showTab, so the checked button and the shown
     * fragment stay in step; an index outside 0..2 throws ArrayIndexOutOfBoundsException.
     */
    public void selectTab(int index) {
        tabs.check(TAB_IDS[index]);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void showTab(int index) {
        // Showing the current tab again would hide and show the same fragment, so it returns with
        // no transaction.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabFragments[currentTab]);
        }
        // The first visit adds the fragment to home_container; later visits only show it, so its
        // state is kept while it is hidden.
        if (tabFragments[index] == null) {
            tabFragments[index] = createTab(index);
            transaction.add(R.id.home_container, tabFragments[index]);
        } else {
            transaction.show(tabFragments[index]);
        }
        // commitAllowingStateLoss lets a switch made after onSaveInstanceState go through instead
        // of throwing, but that switch is not saved.
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }
}
