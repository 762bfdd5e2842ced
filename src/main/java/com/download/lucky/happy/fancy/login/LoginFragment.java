/*
 * Login page of the login screen's pager. It holds only the action button, and the phone and code
 * fields live in the hosting activity. A click is forwarded to the LoginInterface the activity
 * sets before the fragment is added to the pager.
 */
package com.download.lucky.happy.fancy.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.fragment.LazyBaseFragment;

public class LoginFragment extends LazyBaseFragment {


    @BindView(R.id.action)
    Button action;
    int page = 1;
    LoginInterface loginInterface;

    public void setLoginInterface(LoginInterface loginInterface) {
        this.loginInterface = loginInterface;
    }

    @Override
    public void finishCreateView(Bundle state) {
        initView();
    }

    private void initView() {
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No interface set means a click does nothing.
                if (loginInterface != null) {
                    loginInterface.onLoginClick();
                }
            }
        });
    }

    @Override
    protected void onVisible() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_login;
    }
}
