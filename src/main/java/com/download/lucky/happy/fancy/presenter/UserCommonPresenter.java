/*
 * Binds a withdrawal account through the bindWithdrawAccount endpoint. The request runs on the io
 * scheduler, and the outcome is delivered to an optional CommonCallBack on the main thread.
 */
package com.download.lucky.happy.fancy.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.download.lucky.happy.fancy.interfaces.CommonCallBack;
import com.download.lucky.happy.fancy.login.bean.ErrorBean;
import com.download.lucky.happy.fancy.network.NetManager;
import com.download.lucky.happy.fancy.network.ProductApi;
import com.download.lucky.happy.fancy.network.httplib.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UserCommonPresenter {

    /**
     * Account type codes sent as the accountType field.
     */
    public final static int ACCOUNT_TYPE_ALI = 1;
    public final static int ACCOUNT_TYPE_WX = 2;

    /**
     * 绑定提现账户
     */
    public static void bindWithdrawAccount(final Context context,String realName , String account, final CommonCallBack commonCallBack) {
        // An empty realName or account returns at once, without a request and without calling the
        // callback. Callers therefore get no failure signal for blank input.
        if (TextUtils.isEmpty(realName))
        {
            return;
        }
        if (TextUtils.isEmpty(account))
        {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("realName",realName);
        map.put("account",account);
        // The account type is always sent as ACCOUNT_TYPE_ALI, whatever the account string holds.
        map.put("accountType",ACCOUNT_TYPE_ALI);
        NetManager.getInstance().getApi(ProductApi.class)
                .bindWithdrawAccount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,true,"/rich/v1/user/bindWithdrawAccount") {
                    @Override
                    public void onSuccess(Object o) {
                       if (commonCallBack != null)
                       {
                           commonCallBack.onSuccess(o);
                       }
                    }

                    @Override
                    public void onFailure(ErrorBean errorBean) {
                        // BaseObserver's own failure handling runs first, and then the failure is
                        // passed on to the caller.
                        super.onFailure(errorBean);
                        if (commonCallBack != null)
                        {
                            commonCallBack.onFailure(errorBean);
                        }
                    }
                });

    }




}
