package com.download.lucky.happy.fancy.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.bean.UserInfo;
import com.download.lucky.happy.fancy.interfaces.CommonCallBack;
import com.download.lucky.happy.fancy.login.bean.ErrorBean;
import com.download.lucky.happy.fancy.login.netWork.AccountApi;
import com.download.lucky.happy.fancy.network.NetManager;
import com.download.lucky.happy.fancy.network.httplib.BaseObserver;
import com.download.lucky.happy.fancy.presenter.UserCommonPresenter;
import com.download.lucky.happy.fancy.utils.UserDataUtil;
import com.download.lucky.happy.fancy.view.CheckEdit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks for the real name and Alipay account, binds them on the server and then lets the
 * withdrawal go on.
 */
public class AliDialog extends AlertDialog {

    CheckEdit nameEdit, accountEdit;
    WithDrawListen listen;

    public interface WithDrawListen {
        void onSuccess();
    }

    public AliDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public void setListen(WithDrawListen listen) {
        this.listen = listen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ali);
        nameEdit = findViewById(R.id.nameEdit);
        accountEdit = findViewById(R.id.accountEdit);
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = nameEdit.getText().toString();
                final String account = accountEdit.getText().toString();
                UserCommonPresenter.bindWithdrawAccount(getContext(), name, account, new CommonCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        // The stored user is fetched again so that it carries the bound name.
                        NetManager.getInstance().getApi(AccountApi.class)
                                .checkToken()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<UserInfo>(getContext(), true, "/rich/v1/user/checkToken") {
                                    @Override
                                    public void onSuccess(UserInfo userInfo) {
                                        if (userInfo != null) {
                                            UserDataUtil.getInstance().setUserInfo(userInfo);
                                        }
                                        dismiss();
                                        if (listen != null) {
                                            listen.onSuccess();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onFailure(ErrorBean errorBean) {
                    }
                });
            }
        });
    }
}
