/*
 * Validates input from the login view and sends signed account requests: sending a verification
 * code, logging in, and registering. Each request method first checks its required fields; if one
 * is empty it shows an error tip and returns without any network call. Otherwise it builds a body
 * map, adds a timestamp, a version and a sign value, and posts it through the AccountApi obtained
 * from NetManager. Responses arrive through a BaseObserver tied to the view's activity lifecycle.
 * For login and register, a non-null user's token is stored in UserDataUtil before the view is
 * told of success, and the two calls hit the same endpoint, differing only in targetAction and
 * extra body fields.
 */
package com.download.lucky.happy.fancy.login;

import android.text.TextUtils;

import com.download.lucky.happy.fancy.base.BaseActivity;
import com.download.lucky.happy.fancy.bean.UserInfo;
import com.download.lucky.happy.fancy.login.bean.ErrorBean;
import com.download.lucky.happy.fancy.login.bean.LoginBean;
import com.download.lucky.happy.fancy.login.bean.RegisterBean;
import com.download.lucky.happy.fancy.login.bean.SendCodeBean;
import com.download.lucky.happy.fancy.login.netWork.AccountApi;
import com.download.lucky.happy.fancy.login.netWork.RequestStatus;
import com.download.lucky.happy.fancy.network.BaseInterceptor;
import com.download.lucky.happy.fancy.network.NetManager;
import com.download.lucky.happy.fancy.network.SchedulerUtil;
import com.download.lucky.happy.fancy.network.httplib.BaseObserver;
import com.download.lucky.happy.fancy.network.httplib.HttpUiTips;
import com.download.lucky.happy.fancy.utils.ToastUtils;
import com.download.lucky.happy.fancy.utils.UserDataUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter implements
        LoginBaseInterface.LoginPresenterInterface<LoginBean>
        , LoginBaseInterface.RegiserInterface<RegisterBean>
        , LoginBaseInterface.SendCode<SendCodeBean> {
    /**
     * Every request method calls getActivity on this view for tips, lifecycle binding and the
     * observer, so it must be non-null before any request is made.
     */
    private LoginBaseInterface.LoginViewInterface viewInterface;
    private BaseActivity baseActivity;
    private RequestStatus requestStatus;


    public LoginPresenter(RequestStatus requestStatus, LoginBaseInterface.LoginViewInterface viewInterface) {
        this.requestStatus = requestStatus;
        this.viewInterface = viewInterface;
    }


    public LoginPresenter(LoginBaseInterface.LoginViewInterface viewInterface) {
        this.viewInterface = viewInterface;
    }

    @Override
    public void requestToLogin(LoginBean loginBean) {

        // TextUtils.isEmpty is also true for null. The error tip replaces the request, so no map
        // is built and nothing is sent.
        if (TextUtils.isEmpty(loginBean.getPhoneNum())) {
            HttpUiTips.alertTip(viewInterface.getActivity(), "请输入手机号", HttpUiTips.ERROR);
            return;
        }
        if (TextUtils.isEmpty(loginBean.getCode())) {
            HttpUiTips.alertTip(viewInterface.getActivity(), "请输入验证码", HttpUiTips.ERROR);
            return;
        }
        Map<String, Object> userMap = new HashMap<>();
        userMap.put("mobile", loginBean.getPhoneNum());
        userMap.put("code", loginBean.getCode());


        // Timestamp and version are added before sign so they are part of what sortMap receives;
        // targetAction and channel are put afterwards, so the sign value does not cover them.
        userMap.put("timestampMs", System.currentTimeMillis());
        userMap.put("version", "v1.0");
        userMap.put("sign", BaseInterceptor.sortMap(userMap));
        // targetAction 2 marks this verifyAuthCode call as a login; requestToRegister sends 1 to
        // the same endpoint.
        userMap.put("targetAction", 2);
        userMap.put("channel", 0);


        // SchedulerUtil.compose gets the activity's lifecycle binding, so the subscription ends
        // along with the activity; the path string is passed to BaseObserver alongside the
        // activity.
        NetManager.getInstance().getApi(AccountApi.class).login(userMap)
                .compose(SchedulerUtil.compose(viewInterface.getActivity().bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfo>(viewInterface.getActivity(), true, "/rich/v1/user/verifyAuthCode") {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // A null user is ignored: no token is saved and the view is not notified.
                        // The token is saved first so the view's LoginSuccess handler can already
                        // read it.
                        if (userInfo != null) {
                            UserDataUtil.getInstance().setToken(userInfo.getToken());
                            viewInterface.LoginSuccess(userInfo);
                        }

                    }

                    @Override
                    public void onFailure(ErrorBean t) {
                        // Failure handling is left entirely to BaseObserver.
                        super.onFailure(t);
                    }
                });
    }

    @Override
    public void requestToRegister(RegisterBean registerBean) {
        if (TextUtils.isEmpty(registerBean.getPhoneNum())) {
            HttpUiTips.alertTip(viewInterface.getActivity(), "请输入手机号", HttpUiTips.ERROR);
            return;
        }
        if (TextUtils.isEmpty(registerBean.getCode())) {
            HttpUiTips.alertTip(viewInterface.getActivity(), "请输入验证码", HttpUiTips.ERROR);
            return;
        }

        Map<String, Object> userMap = new HashMap<>();
        userMap.put("mobile", registerBean.getPhoneNum());
        userMap.put("code", registerBean.getCode());


        userMap.put("timestampMs", System.currentTimeMillis());
        userMap.put("version", "v1.0");
        userMap.put("sign", BaseInterceptor.sortMap(userMap));
        // Registration shares the login endpoint. targetAction 1, together with accountType,
        // accountToken and channel, is added after sign and so lies outside the signed fields.
        userMap.put("targetAction", 1);
        userMap.put("accountType", 1);
        userMap.put("accountToken", "v1.0");
        userMap.put("channel", 0);
        // The invite code is sent only when non-empty, and like the fields above it is not covered
        // by the sign value.
        if (!TextUtils.isEmpty(registerBean.getInviteCode())) {
            userMap.put("invitorCode", registerBean.getInviteCode());
        }
        NetManager.getInstance().getApi(AccountApi.class).register(userMap)
                .compose(SchedulerUtil.compose(viewInterface.getActivity().bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfo>(viewInterface.getActivity(), true, "/rich/v1/user/verifyAuthCode") {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // Same success path as login: a register response carrying a user stores
                        // its token and reports LoginSuccess.
                        if (userInfo != null) {
                            UserDataUtil.getInstance().setToken(userInfo.getToken());
                            viewInterface.LoginSuccess(userInfo);
                        }
                    }

                    @Override
                    public void onFailure(ErrorBean t) {
                        super.onFailure(t);
                    }
                });
    }

    @Override
    public void sendCode(SendCodeBean sendCodeBean) {
        // Only the phone number is checked here, since the code is what this request asks for.
        if (TextUtils.isEmpty(sendCodeBean.getPhoneNum())) {
            HttpUiTips.alertTip(viewInterface.getActivity(), "请输入手机号", HttpUiTips.ERROR);
            return;
        }
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("mobile", sendCodeBean.getPhoneNum());

        codeMap.put("timestampMs", System.currentTimeMillis());
        codeMap.put("version", "v1.0");
        codeMap.put("sign", BaseInterceptor.sortMap(codeMap));
        // The action comes from the caller, unlike the fixed 1 or 2 used by login and register,
        // and is added after sign.
        codeMap.put("targetAction", sendCodeBean.getAction());
        // Unlike the other two requests, this chain also applies subscribeOn(Schedulers.io())
        // before the SchedulerUtil composition.
        NetManager.getInstance().getApi(AccountApi.class).sendCode(codeMap).subscribeOn(Schedulers.io())
                .compose(SchedulerUtil.compose(viewInterface.getActivity().bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfo>(viewInterface.getActivity(), true, "/rich/v1/user/generateAuthCode") {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // The returned user body is not used; success only shows a toast.
                        ToastUtils.showToast("发送成功");
                    }

                    @Override
                    public void onFailure(ErrorBean t) {
                        super.onFailure(t);
                    }
                });
    }


    public enum RequestType {REGISTER, LOGIN, SENDCODE}

}
