/*
 * Shows the user's gold balance, remaining draw count, its value in yuan and the exchange rate,
 * and runs a withdrawal for a picked fixed amount. getInfo runs on every resume, refreshes the
 * labels and remain_money, and swaps the action button's listener depending on whether draws
 * remain. A click with a picked amount goes to withDraw, which checks the amount against
 * remain_money and may first ask for a real name through AliDialog. toPay then asks for
 * confirmation and sends the draw request, opening the success route when the request succeeds.
 * The shared state is checkId, remain_money and pickAmount.
 */
package com.download.lucky.happy.fancy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.base.BaseActivity;
import com.download.lucky.happy.fancy.bean.GoldAccountBean;
import com.download.lucky.happy.fancy.network.NetManager;
import com.download.lucky.happy.fancy.network.ProductApi;
import com.download.lucky.happy.fancy.network.SchedulerUtil;
import com.download.lucky.happy.fancy.network.httplib.BaseObserver;
import com.download.lucky.happy.fancy.network.httplib.HttpUiTips;
import com.download.lucky.happy.fancy.router.RouterUtils;
import com.download.lucky.happy.fancy.utils.UserDataUtil;
import com.download.lucky.happy.fancy.view.MyRadioGroup;
import com.download.lucky.happy.fancy.view.TitleBarView;
import com.download.lucky.happy.fancy.view.dialog.AliDialog;
import com.download.lucky.happy.fancy.view.dialog.HowDialog;
import com.download.lucky.happy.fancy.view.dialog.SecondConfirmDialog;
import com.torvalia.adsdk.lib.utils.PtgToast;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers the screen under this ARouter path so route-based navigation can open it.
 */
@Route(path = "/native/withdraws")
public class WithdrawsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so the window exists; light mode gives dark status-bar icons
        // over the translucent bar.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        QMUIStatusBarHelper.translucent(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_withdraw);
    }

    @BindView(R.id.radioGroup)
    MyRadioGroup radioGroup;
    @BindView(R.id.remain)
    TextView remain;
    @BindView(R.id.drawtime)
    TextView drawtime;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.how)
    TextView how;
    @BindView(R.id.exchange)
    TextView exchange;
    @BindView(R.id.action)
    Button action;
    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    /**
     * Id of the checked radio button; it stays 0 until the user picks one, and the action listener
     * reads 0 as no choice.
     */
    int checkId;
    /**
     * Yuan value of the balance from the last getInfo response; before any response it is 0, so
     * even the 1-yuan option fails the check in withDraw (1 > 0).
     */
    float remain_money;
    /** The amount-selection listener of the action button. */
    View.OnClickListener pickAmount;
    @Override
    protected void initView() {
        radioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                checkId = checkedId ;
            }
        });


        how.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HowDialog howDialog = new HowDialog(mActivity,R.style.dialog_theme);
                howDialog .setCancelable(true);
                howDialog.show();
            }
        });
        // Kept in pickAmount so getInfo can put this listener back after replacing it with the
        // no-draws tip.
        action.setOnClickListener(pickAmount = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkId==0) {
                    PtgToast.showToast(mActivity,"请选择一个提现金额");
                }else{
                    int money = 0;
                    // Maps the checked button id to a whole-yuan amount; an id not listed here
                    // leaves money at 0 and still goes on to withDraw.
                    switch (checkId) {
                        case R.id.kf:
                            money = 1; break;
                        case R.id.kf1:
                            money = 10;            break;
                        case R.id.kf2:
                            money = 30;            break;
                        case R.id.kf3:
                            money = 50;            break;
                        case R.id.kf4:
                            money=100;            break;
                        case R.id.kf5:
                            money = 200;            break;
                        case R.id.kf6:
                            money=500;            break;
                    }
                    withDraw(money);
                }

            }
        });

        titlebar.setBackClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void getInfo(){
        // The rate comes from the global config as a string, and it is parsed inside the callback
        // for both the conversion and the rate label.
        String rate = UserDataUtil.getInstance().getGlobalBean().getExchangeRate();
        NetManager.getInstance().getApi(ProductApi.class)
                .getGoldAccountInfo()
                .compose(SchedulerUtil.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<GoldAccountBean>(this,true,  "/rich/v1/incentive/goldAccountInfo") {
                    @Override
                    public void onSuccess(GoldAccountBean goldAccountBean) {
                        int balance=goldAccountBean.getBalance();
                        remain.setText(""+balance);
                        drawtime.setText(""+goldAccountBean.getDrawTime());
                        DecimalFormat df = new DecimalFormat("0.00");
                        // int divided by float gives float division, e.g. balance 12345 with rate
                        // "10000" gives 1.2345, shown as "1.23"; remain_money keeps the unrounded
                        // 1.2345.
                        float remain =  balance/Float.parseFloat(rate);
                        String money_ = df.format(remain);
                        money.setText("元宝 （￥"+money_+"）");
                        remain_money=remain;
                        exchange.setText("汇率："+rate+"元宝=1人民币");
                        // With no draws left, the action button is given a listener that only
                        // shows a tip; with draws, the amount-selection listener is put back.
                        if(goldAccountBean.getDrawTime()==0){
                            action.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HttpUiTips.alertTip(mActivity,"当前没有可用提现次数",HttpUiTips.ERROR);
                                }
                            });
                        } else {
                            action.setOnClickListener(pickAmount);
                        }
                    }
                });
    }

    /**
     * Compares the whole-yuan amount with the float balance, e.g. 10 > 1.2345 stops with a tip
     * while 1 goes on.
     */
    private void withDraw(final int amount){
        if(amount>remain_money){
            HttpUiTips.alertTip(mActivity,"余额不足提现",HttpUiTips.ERROR);
            return;
        }
        // With no real name on record, a dialog that can't be dismissed by cancel collects it, and
        // only its onSuccess callback goes on to toPay; otherwise toPay runs at once.
        if (TextUtils.isEmpty(UserDataUtil.getInstance().getUserInfo().getRealName())) {
            AliDialog aliDialog = new AliDialog(WithdrawsActivity.this, R.style.dialog_theme);
            aliDialog.setCancelable(false);
            aliDialog.setListen(new AliDialog.WithDrawListen() {
                @Override
                public void onSuccess() {
                    toPay(amount);
                }
            });
            aliDialog.show();
        } else {
            toPay(amount);
        }
    }

    /**
     * Nothing is sent until the user confirms; the request then carries the amount and type 0.
     */
    private void toPay(final int amount){
        SecondConfirmDialog secondConfirmDialog = new SecondConfirmDialog(mActivity,R.style.dialog_theme);
        secondConfirmDialog.setListen(new SecondConfirmDialog.ConfirmListener() {
            @Override
            public void onSuccess() {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("amount",amount);
                params.put("type",0);
                NetManager.getInstance().getApi(ProductApi.class)
                        .draw(params)
                        .compose(SchedulerUtil.compose(mActivity.bindToLifecycle()))
                        .subscribe(new BaseObserver<Object>(mActivity,true,  "/rich/v1/incentive/withdraw") {
                            @Override
                            public void onSuccess(Object o) {
                              // Opens the success route only; this screen stays on the back stack,
                              // and onResume refreshes it on return.
                              RouterUtils.routerGoWithOutParma("/native/withdrawsuc");
                            }
                        });
            }
        });
        secondConfirmDialog.show();
        secondConfirmDialog.setData(amount);
    }

    private QMUIPopup mNormalPopup;

    private void initNormalPopupIfNeed() {
        if (mNormalPopup == null) {
            mNormalPopup = new QMUIPopup(this, QMUIDisplayHelper.dp2px(this, 280),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout howLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_how, null);

        mNormalPopup.view(howLayout);
    }
}
    /**
     * Refetches the account on every resume so the balance, draw count and button listener match
     * the server after returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getInfo();
    }


}
