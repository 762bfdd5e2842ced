package com.download.lucky.happy.fancy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.base.BaseActivity;
import com.download.lucky.happy.fancy.utils.LoginUtil;
import com.download.lucky.happy.fancy.view.TitleBarView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Settings screen. Its only action is logging out from the desc row.
 */
@Route(path = "/native/setting")
public class SettingActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.desc)
    RelativeLayout desc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Status bar styling is applied right after the base onCreate, on every creation of the
        // screen.
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        QMUIStatusBarHelper.translucent(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initView() {
        titlebar.setBackClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A tap asks for confirmation (LoginUtil.logoutClean) before logging out.
        desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUtil.logoutClean(mActivity);
            }
        });
    }
}
