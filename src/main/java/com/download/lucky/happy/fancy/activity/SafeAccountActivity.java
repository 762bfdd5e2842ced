package com.download.lucky.happy.fancy.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.base.BaseActivity;
import com.download.lucky.happy.fancy.bean.UserInfo;
import com.download.lucky.happy.fancy.interfaces.CommonCallBack;
import com.download.lucky.happy.fancy.login.bean.ErrorBean;
import com.download.lucky.happy.fancy.login.netWork.AccountApi;
import com.download.lucky.happy.fancy.network.NetManager;
import com.download.lucky.happy.fancy.network.httplib.BaseObserver;
import com.download.lucky.happy.fancy.network.httplib.HttpUiTips;
import com.download.lucky.happy.fancy.presenter.UserCommonPresenter;
import com.download.lucky.happy.fancy.utils.UserDataUtil;
import com.download.lucky.happy.fancy.view.CheckEdit;
import com.download.lucky.happy.fancy.view.TitleBarView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Account binding screen. Only one of three panels is visible at a time: the summary row (desc),
 * the read-only detail view (detail) or the edit form (set). The action button's text and click
 * handler are reassigned each time the panel changes.
 */
@Route(path = "/native/safeaccount")
public class SafeAccountActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.action)
    TextView action;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.aliccount)
    TextView aliccount;
    @BindView(R.id.desc)
    RelativeLayout desc;
    @BindView(R.id.set)
    LinearLayout set;
    @BindView(R.id.detail)
    LinearLayout detail;
    @BindView(R.id.nameEdit)
    CheckEdit nameEdit;
    @BindView(R.id.accountEdit)
    CheckEdit accountEdit;
    /**
     * Cached from the stored user info. Both are null until initUserInfo succeeds at least once.
     */
    String aliPayAccount,aliname;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_safe);
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titlebar.setBackClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initUserInfo();
        // The action button is only used by the detail and edit panels, so it stays hidden while
        // the summary is shown.
        action.setVisibility(View.GONE);
    }

    /**
     * Redraws the summary panel from the stored user info. It also runs after a successful save to
     * return the screen to the summary.
     */
    private void initUserInfo(){
        // If the lookup throws, the cached fields keep their previous values (null on the first
        // run). The screen then shows whatever was last known.
        try {
            aliname=UserDataUtil.getInstance().getUserInfo().getRealName();
            aliPayAccount=UserDataUtil.getInstance().getUserInfo().getAliPayAccount();
        }catch (Exception e){}

        // TextUtils.isEmpty treats null and "" alike. Tapping the summary opens the detail view
        // only when an account exists, otherwise it opens the edit form directly.
        if (!TextUtils.isEmpty(aliPayAccount)){
            account.setVisibility(View.VISIBLE);
            account.setText(aliPayAccount);
            action.setVisibility(View.GONE);
            desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     showDetail();
                }
            });
        }else {
            account.setText("未设置");
            action.setVisibility(View.GONE);
            desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toSet();
                }
            });
        }
        // Always ends on the summary panel, whichever panel was open before.
        desc.setVisibility(View.VISIBLE);
        detail.setVisibility(View.GONE);
        set.setVisibility(View.GONE);
    }
    /**
     * Opens the edit form prefilled with the cached values. Setting a new click listener replaces
     * the "修改" handler with the save handler.
     */
    private void toSet(){
        desc.setVisibility(View.GONE);
        detail.setVisibility(View.GONE);
        set.setVisibility(View.VISIBLE);
        nameEdit.requestFocus();
        nameEdit.setText(aliname);
        accountEdit.setText(aliPayAccount);
        action.setVisibility(View.VISIBLE);
        action.setText("保存");

        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });
    }
    /**
     * Sends the edited name and account as typed. On success, the user info is fetched again with
     * checkToken so the cache holds the server's values before the summary is redrawn.
     */
    private void update(){
        String name=nameEdit.getText().toString();
        String paycount=accountEdit.getText().toString();
        UserCommonPresenter.bindWithdrawAccount(mActivity,name,paycount, new CommonCallBack() {
            @Override
            public void onSuccess(Object o) {
                HttpUiTips.alertTip(mActivity, "绑定成功", HttpUiTips.SUCCESS);
                NetManager.getInstance().getApi(AccountApi.class)
                        .checkToken()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<UserInfo>(mActivity, true, "/rich/v1/user/checkToken") {
                            @Override
                            public void onSuccess(UserInfo userInfo) {
                                // A null body leaves the old cached user info in place.
                                // initUserInfo still runs and returns to the summary.
                                if (null!=userInfo){
                                    UserDataUtil.getInstance().setUserInfo(userInfo);
                                }
                                initUserInfo();
                            }

                            @Override
                            public void onFailure(ErrorBean errorBean) {
                                super.onFailure(errorBean);
                            }
                        });
            }

            // Nothing happens on failure, so the edit form stays open with the entered text.
            @Override
            public void onFailure(ErrorBean errorBean) {

            }
        });
    }
    /**
     * Shows the stored name and account read-only. The action button becomes "修改" and leads back
     * to the edit form.
     */
    private void showDetail(){
        desc.setVisibility(View.GONE);
        detail.setVisibility(View.VISIBLE);
        set.setVisibility(View.GONE);

        action.setVisibility(View.VISIBLE);
        action.setText("修改");
        name.setText(aliname);
        aliccount.setText(aliPayAccount);

        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSet();
            }
        });
    }
}
