/*
 * Shows the signed-in user's profile, balance, today's income and a five-row menu.
 * finishCreateView wires the click listeners, creates the menu adapter, then fills everything from
 * the user cached in UserDataUtil. Each onVisible call asks the server to check the token, caches
 * the returned user and fills the views again. mineBeans is the one list the adapter holds, and
 * initData rebuilds it in place.
 */
package com.download.lucky.happy.fancy.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.adapter.MineAdapter;
import com.download.lucky.happy.fancy.bean.MineBean;
import com.download.lucky.happy.fancy.bean.RxEventBean;
import com.download.lucky.happy.fancy.bean.UserInfo;
import com.download.lucky.happy.fancy.login.bean.ErrorBean;
import com.download.lucky.happy.fancy.login.netWork.AccountApi;
import com.download.lucky.happy.fancy.network.NetManager;
import com.download.lucky.happy.fancy.network.SchedulerUtil;
import com.download.lucky.happy.fancy.network.httplib.BaseObserver;
import com.download.lucky.happy.fancy.rx.RxBus;
import com.download.lucky.happy.fancy.utils.AppUtils;
import com.download.lucky.happy.fancy.utils.GlideUtils;
import com.download.lucky.happy.fancy.utils.UserDataUtil;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends LazyBaseFragment {

    private static final String TAG = "MineFragment";
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.code)
    TextView code;

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.codeimg)
    ImageView codeimg;
    @BindView(R.id.getmoney)
    TextView getmoney;
    @BindView(R.id.tomoney)
    LinearLayout tomoney;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.moneytoday)
    TextView moneytoday;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toMainPage)
    LinearLayout toMainPage;
    MineAdapter mineAdapter;
    /**
     * The list MineAdapter is built with; initData clears and refills it, then hands it back
     * through setNewData.
     */
    List<MineBean> mineBeans = new ArrayList<>();
    UserDataUtil userDataUtil;
    UserInfo userInfo;
    int page = 1;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void finishCreateView(Bundle state) {
        initView();
        // Must run before initData, which calls setNewData on the adapter created here.
        initRecycleView();
        initData();
    }

    private void initData() {
        // Cleared first so that calling initData again after each token check rebuilds five rows
        // instead of appending five more.
        mineBeans.clear();
        userDataUtil = UserDataUtil.getInstance();
        userInfo = userDataUtil.getUserInfo();
        // Without a cached user, returns before touching any view, so the header keeps whatever it
        // showed before.
        if (userInfo == null) return;
        GlideUtils.loadImageViewDiskCache(mContext, userInfo.getAvatar(), avatar, R.drawable.me);
        name.setText(userInfo.getName());
        code.setText(userInfo.getInvitationCode());
        // Only the wallet row shows a value, the gold balance with "元宝" appended; the settings row
        // differs from the others only in its last flag.
        mineBeans.add(new MineBean(R.drawable.amount_copy2, "我的钱包"
                , userInfo.getGold() + "元宝", true, false));
        mineBeans.add(new MineBean(R.drawable.amount_copy3, "我的师徒"
                , "", true, false));
        mineBeans.add(new MineBean(R.drawable.amount_copy4, "账号安全"
                , "", true, false));
        mineBeans.add(new MineBean(R.drawable.income, "邀请收益"
                , "", true, false));
        mineBeans.add(new MineBean(R.drawable.setting, "设置"
                , "", true, true));
        mineAdapter.setNewData(mineBeans);
        // A null or empty income falls back to the no-income text, since TextUtils.isEmpty is true
        // for both.
        if (!TextUtils.isEmpty(userInfo.getTodayIncome())) {
            moneytoday.setText(userInfo.getTodayIncome());
        } else {
            moneytoday.setText("今日没有收益");
        }
        money.setText(userInfo.getGold());
    }

    private void initView() {
        tomoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.isNotFastClick();
            }
        });
        codeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.isNotFastClick();
            }
        });
        toMainPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not navigate itself; it posts an RxEventBean tagged "to_mainpage" on RxBus
                // for whatever subscribes to it to act on.
                RxBus.getIntanceBus().post(new RxEventBean("to_mainpage"));
            }
        });

    }

    private void initRecycleView() {
        mineAdapter = new MineAdapter(mineBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mineAdapter);

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Validates the token through checkToken. A non-null user is cached in UserDataUtil and
     * redrawn via initData, a null body goes to handlerTokenError, and a failure only runs the
     * base handling, leaving the views as they were.
     */
    private void getUserInfo() {
        NetManager.getInstance().getApi(AccountApi.class).checkToken()
                .compose(SchedulerUtil.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfo>(mContext, false
                        , "/rich/v1/user/checkToken") {
                    @Override
                    public void onSuccess(UserInfo bean) {
                        if (bean != null) {
                            UserDataUtil.getInstance().setUserInfo(bean);
                            initData();
                        } else {
                            handlerTokenError();
                        }
                    }

                    @Override
                    public void onFailure(ErrorBean bean) {
                        super.onFailure(bean);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each onVisible call re-checks the token, so the profile is refreshed every time this hook
     * fires.
     */
    @Override
    protected void onVisible() {
        getUserInfo();
    }
}
