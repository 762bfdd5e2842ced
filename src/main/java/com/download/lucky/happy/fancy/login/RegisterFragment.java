/*
 * Shows the registration form. The action button hands the entered code to a RegisterInterface,
 * but only once the user-agreement checkbox is ticked. The agreement link opens the rule page in a
 * web screen. The listener must be set through setRegisterInterface before the button is used;
 * until then a click that passes the checkbox does nothing.
 */
package com.download.lucky.happy.fancy.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.fragment.LazyBaseFragment;
import com.download.lucky.happy.fancy.utils.AppUtils;
import com.download.lucky.happy.fancy.utils.ToastUtils;
import com.download.lucky.happy.fancy.utils.UserDataUtil;
import com.download.lucky.happy.fancy.view.CheckEdit;

public class RegisterFragment extends LazyBaseFragment {
    @BindView(R.id.action)
    Button action;
    @BindView(R.id.agreement)
    TextView agreement;
    public void setRegisterInterface(RegisterInterface registerInterface) {
        this.registerInterface = registerInterface;
    }

    @BindView(R.id.codeEdit)
    CheckEdit codeEdit;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    RegisterInterface registerInterface;

    int page = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_register;
    }

    @Override
    public void finishCreateView(Bundle state) {
        initView();

    }

    @Override
    protected void onVisible() {
    }

    private void initView() {

        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The agreement check runs first, so an unticked box ends the click with a
                    // toast and the listener is never called.
                    if (!checkbox.isChecked()) {
                        ToastUtils.showToast("您尚未签署用户协议,请勾选后再次提交");
                        return;
                    }
                    String code = codeEdit.getText().toString();
                    if (registerInterface != null) {
                        // An empty entry is handed on as an empty string rather than stopping the
                        // click.
                        if (TextUtils.isEmpty(code)) {
                            code = "";
                        }
                        if (registerInterface != null) registerInterface.onRegisterClick(code);
                    }

                } catch (Exception e) {
                    // Any exception inside the handler still triggers registration, with an empty
                    // code in place of the entered one.
                    if (registerInterface != null) registerInterface.onRegisterClick("");
                }

            }
        });
        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNotFastClick throttles repeated taps. Without a loaded global bean there is no
                // rule URL to open, so the tap is ignored.
                if (AppUtils.isNotFastClick() && UserDataUtil.getInstance().getGlobalBean() != null) {
                    ARouter.getInstance().build("/web/common")
                            .withString("common_title", "用户服务协议")
                            .withString("h5url", UserDataUtil.getInstance().getGlobalBean().getRuleUrl())
                            .navigation();
                }
            }
        });
    }

}
