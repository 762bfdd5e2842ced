/*
 * Login and registration screen in one activity. A ViewPager holds a login page at index 0 and a
 * register page at index 1. The phone and code fields and both send-code buttons belong to the
 * activity and are shared by the two pages. Page changes update curPos, which decides whether
 * login or registration runs, which send button is shown and which 60-second countdown starts. The
 * pages' action buttons call back into onLoginClick or onRegisterClick, which hand beans to
 * LoginPresenter. The presenter then reports back through LoginSuccess and registerSuccess.
 */
package com.download.lucky.happy.fancy.login;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.adapter.FixPageAdapter;
import com.download.lucky.happy.fancy.base.BaseActivity;
import com.download.lucky.happy.fancy.bean.UserInfo;
import com.download.lucky.happy.fancy.factory.DataGenerator;
import com.download.lucky.happy.fancy.login.bean.ErrorBean;
import com.download.lucky.happy.fancy.login.bean.LoginBean;
import com.download.lucky.happy.fancy.login.bean.RegisterBean;
import com.download.lucky.happy.fancy.login.bean.SendCodeBean;
import com.download.lucky.happy.fancy.login.netWork.AccountApi;
import com.download.lucky.happy.fancy.network.NetManager;
import com.download.lucky.happy.fancy.network.SchedulerUtil;
import com.download.lucky.happy.fancy.network.httplib.BaseObserver;
import com.download.lucky.happy.fancy.network.httplib.HttpUiTips;
import com.download.lucky.happy.fancy.router.RouterUtils;
import com.download.lucky.happy.fancy.utils.AndroidBug5497Workaround;
import com.download.lucky.happy.fancy.utils.EditTextUtil;
import com.download.lucky.happy.fancy.utils.StatusBarUtil;
import com.download.lucky.happy.fancy.utils.ToastUtils;
import com.download.lucky.happy.fancy.utils.UserDataUtil;
import com.download.lucky.happy.fancy.view.CheckEdit;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Registered with ARouter under this path, so it is opened by route string rather than by class.
 */
@Route(path = "/native/newlogin")
public class LoginAcitivty extends BaseActivity implements LoginBaseInterface.LoginViewInterface, LoginInterface, RegisterInterface, View.OnClickListener, View.OnLayoutChangeListener {
    @BindView(R.id.phonenumEdit)
    CheckEdit phonenumEdit;
    @BindView(R.id.codeEdit)
    CheckEdit codeEdit;
    LoginPresenter loginPresenter;
    @BindView(R.id.changeContainer)
    LinearLayout changeContainer;
    @BindView(R.id.changeAction)
    TextView changeAction;
    private FixPageAdapter fixPagerAdapter;
    /**
     * Order matters: index 0 is the login fragment and index 1 the register fragment, matching the
     * curPos values tested in setButtonByPos and toSend.
     */
    private List<Fragment> fragments = new ArrayList<>();
    LoginFragment loginFragment;
    RegisterFragment registerFragment;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Index of the selected pager page (0 login, 1 register). It selects which countdown toSend
     * starts, and it is passed into SendCodeBean.
     */
    int curPos;
    @BindView(R.id.sendCode)
    Button sendCode;
    @BindView(R.id.sendRegistCode)
    Button sendRegistCode;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_login);
    }

    @BindView(R.id.root)
    RelativeLayout root;

    @Override
    protected void initView() {
        StatusBarUtil.setTransparent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        AndroidBug5497Workaround.assistActivity(this,340);

        loginPresenter = new LoginPresenter(this);
        initViewPager();
        initSendCodeButton();
        initRegisterSendCodeButton();
        root.addOnLayoutChangeListener(this);
        // The keyboard threshold is a third of the display height. For example, a display 1920
        // pixels tall gives 640, so only a root bottom shift of more than 640 pixels counts as the
        // keyboard opening or closing.
        keyHeight = getWindowManager().getDefaultDisplay().getHeight()/3;
    }

    /**
     * Cancels any running login countdown and restores the idle look and the click listener. It is
     * called from initView and after a registration succeeds.
     */
    private void initSendCodeButton() {
        if(disposable!=null){
            disposable.dispose();
        }
        //初始化
        sendCode.setTextColor(getResources().getColor(R.color.grey64));
        sendCode.setText("发送验证码");
        sendCode.setOnClickListener(this);
        sendCode.setBackgroundResource(R.drawable.rect_stroke_30_9b);
    }

    private void initRegisterSendCodeButton() {
        if(registerDisposable!=null){
            registerDisposable.dispose();
        }
        //初始化
        sendRegistCode.setTextColor(getResources().getColor(R.color.grey64));
        sendRegistCode.setText("发送验证码");
        sendRegistCode.setOnClickListener(this);
        sendRegistCode.setBackgroundResource(R.drawable.rect_stroke_30_9b);
    }

    /**
     * Builds the two pages and wires each one's action callback to this activity before the pages
     * are attached to the adapter.
     */
    private void initViewPager() {
        fixPagerAdapter = new FixPageAdapter(getSupportFragmentManager());
        loginFragment = new LoginFragment();
        loginFragment.setLoginInterface(this);
        registerFragment = new RegisterFragment();
        registerFragment.setRegisterInterface(this);
        fragments.add(loginFragment);
        fragments.add(registerFragment);
        fixPagerAdapter.setTitles(DataGenerator.mLoginTitle);
        fixPagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(fixPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                curPos = position;
                // Keeps curPos and the visible send button in step with the page. Without this, a
                // swipe would leave toSend starting the wrong countdown.
                setButtonByPos(curPos);
                Fragment fragment = fragments.get(position);
                getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();

            }
        });
        mViewPager.setCurrentItem(0);
        // onPageSelected is not fired for the starting page, so the buttons for page 0 are set
        // directly here.
        setButtonByPos(0);
    }

    /**
     * Only the hint, the bottom switch link and which send button is visible change with the page.
     * The same phone and code fields serve both pages.
     */
    private void setButtonByPos(int pos) {
        if (pos == 0) {
            changeAction.setText("注册新用户");
            phonenumEdit.setHint("手机号码");
            sendRegistCode.setVisibility(View.GONE);
            sendCode.setVisibility(View.VISIBLE);
            changeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mViewPager.setCurrentItem(1);
                }
            });
        } else {
            changeAction.setText("已有账户 立即登录");
            phonenumEdit.setHint("请输入注册手机号码");
            changeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mViewPager.setCurrentItem(0);
                }
            });
            sendRegistCode.setVisibility(View.VISIBLE);
            sendCode.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // For the back key the super handler is skipped and false is returned. Every other key
        // goes through the base handling.
        return keyCode != KeyEvent.KEYCODE_BACK && super.onKeyDown(keyCode, event);
    }

    @Override
    public void LoginSuccess(Object o) {
        NetManager.getInstance().getApi(AccountApi.class).checkToken().compose(SchedulerUtil.compose(bindToLifecycle())).subscribe(new BaseObserver<UserInfo>(this,false, "/rich/v1/user/checkToken") {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if(userInfo!=null){
                    changeAction.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UserDataUtil.getInstance().setUserInfo(userInfo);
                            RouterUtils.routerGoWithOutParma("/native/main");
                        }
                    },300L);
                    HttpUiTips.alertTip(mActivity,"登录成功",HttpUiTips.SUCCESS);
                    changeAction.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    },1600);
                }
            }

            @Override
            public void onFailure(ErrorBean bean) {
                super.onFailure(bean);
            }
        });

    }

    @Override
    public void LoginUnSuccess() {

    }

    @Override
    public void registerSuccess(Object o) {
        HttpUiTips.alertTip(mActivity,"注册成功,请登录",HttpUiTips.SUCCESS);
        mViewPager.setCurrentItem(0);
//        注册成功，重新使用登录倒计时
        initSendCodeButton();
        codeEdit.setText("");
    }

    @Override
    public void registerError(Object o) {

    }

    @Override
    public void onLoginClick() {
        try {
            String code = codeEdit.getText().toString();
            String phone = phonenumEdit.getText().toString();
            LoginBean bean = new LoginBean();
            bean.setPhoneNum(phone);
            bean.setCode(code);
//        请求登录
            loginPresenter.requestToLogin(bean);
        }catch (NullPointerException e){

        }

    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onRegisterClick(String inviteCode) {
        try {
            String code = codeEdit.getText().toString();
            String phone = phonenumEdit.getText().toString();
            RegisterBean bean = new RegisterBean();
            bean.setPhoneNum(phone);
            bean.setCode(code);
            bean.setInviteCode(inviteCode);
            //        请求注册
            loginPresenter.requestToRegister(bean);
        }catch (NullPointerException e){

        }

    }
    /**
     * Subscription of the login countdown, kept so it can be disposed on reset, when it completes,
     * and in onDestroy.
     */
    Disposable disposable;
    /**
     * Subscription of the register countdown, handled the same way as the login one.
     */
    Disposable registerDisposable;
    @Override
    public void onClick(View view) {
        // Both buttons share one path. The page index, not the clicked view, picks which countdown
        // runs.
        switch (view.getId()){
            case R.id.sendCode:
                toSend();
                break;
            case R.id.sendRegistCode:
                toSend();
                break;
        }

    }

    private void toSend() {
        if(checkCanSend()) {
            if (curPos == 0) {
                startSendCode();
            } else {
                startSendRegisterCode();
            }
        }
    }

    /**
     * Returns false only when the phone is empty or fails isChinaPhoneLegal. Otherwise it has
     * already asked the presenter to send a code for the current page, and it returns true so the
     * caller starts the countdown.
     */
    private boolean checkCanSend() {
        try{
            String phone = phonenumEdit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("请输入手机号");
                return false;
            }
            if(!EditTextUtil.isChinaPhoneLegal(phone)){
                ToastUtils.showToast("请输入正确的手机号");
                return false;
            }
            SendCodeBean bean = new SendCodeBean(curPos);
            bean.setPhoneNum(phone);
            loginPresenter.sendCode(bean);
        }catch (Exception  e){
            ToastUtils.showToast("请输入手机号");
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (registerDisposable != null) {
            registerDisposable.dispose();
        }
    }

    /**
     * Counts down on the register button once a second, beginning at tick 0. The label shows 60s
     * at tick 0 and 1s at tick 59. At tick 60 the button returns to its idle look with the resend
     * text and its click listener, and the timer stops. Clicks are disabled on every earlier tick.
     */
    private void startSendRegisterCode() {
        registerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        sendRegistCode.setText((60-aLong)+"s");
                        sendRegistCode.setTextColor(getResources().getColor(R.color.grey9b));
                        sendRegistCode.setOnClickListener(null);
                        sendRegistCode.setBackgroundResource(R.drawable.rect_stroke_30_9b_solid);
                        if(aLong==60){
                            sendRegistCode.setBackgroundResource(R.drawable.rect_stroke_30_9b);
                            sendRegistCode.setTextColor(getResources().getColor(R.color.grey64));
                            sendRegistCode.setText("重发验证码");
                            sendRegistCode.setOnClickListener(LoginAcitivty.this);
                            registerDisposable.dispose();
                        }

                    }
                });
    }

    /**
     * Same 60-second countdown as the register button, applied to the login send button through
     * disposable.
     */
    private void startSendCode() {
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        sendCode.setText((60-aLong)+"s");
                        sendCode.setTextColor(getResources().getColor(R.color.grey9b));
                        sendCode.setOnClickListener(null);
                        sendCode.setBackgroundResource(R.drawable.rect_stroke_30_9b_solid);
                        if(aLong==60){
                            sendCode.setBackgroundResource(R.drawable.rect_stroke_30_9b);
                            sendCode.setTextColor(getResources().getColor(R.color.grey64));
                            sendCode.setText("重发验证码");
                            sendCode.setOnClickListener(LoginAcitivty.this);
                            disposable.dispose();
                        }

                    }
                });
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    if(oldBottom!=0&&bottom!=0&&(oldBottom-bottom>keyHeight)){
//        弹起
        changeContainer.setVisibility(View.GONE);
    }else if(oldBottom!=0&&bottom!=0&&(bottom-oldBottom>keyHeight)){
//        收起
        changeContainer.setVisibility(View.VISIBLE);
    }
    }
    private int keyHeight = 0;


}
