/*
 * Generic contracts for the phone-and-code flow: sending a verification code, requesting login or
 * registration, and the view callbacks through which results are reported. The view side also
 * exposes its BaseActivity.
 */
package com.download.lucky.happy.fancy.login;

import com.download.lucky.happy.fancy.base.BaseActivity;

/**
 * Description:用于定义些基本的接口
 * ************************
 * 手机号     Code（验证码
 * 登录
 * 注册
 * 验证码获取
 * ************************
 */

public class LoginBaseInterface {

    public interface SendCode<T>{
        void sendCode(T bean);
    }

    public interface LoginPresenterInterface<T>{
        void requestToLogin(T bean);
    }

    public interface LoginViewInterface<T>{
        void LoginSuccess(T o);
        void LoginUnSuccess();
        void registerSuccess(T o);
        void registerError(T o);
        /**
         * Hands the hosting activity to whoever reports through this interface.
         */
        BaseActivity getActivity();
    }

    public interface RegiserInterface<T>{
        void requestToRegister(T bean);
    }
}
