/*
 * Shows the withdrawal success layout. The title bar's back control and the action button share
 * one listener that finishes this screen, which uncovers the screen that started it.
 */
package com.download.lucky.happy.fancy.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.base.BaseActivity;
import com.download.lucky.happy.fancy.constants.ActivityPath;
import com.download.lucky.happy.fancy.view.TitleBarView;

/**
 * Shown after a withdrawal was accepted; going back returns to the withdraw screen.
 */
@Route(path = ActivityPath.WITHDRAW_SUC)
public class WithdrawSucActivity extends BaseActivity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_withdraw_suc);
    }

    @Override
    protected void initView() {
        // One listener serves both controls, so they always do the same thing; finish() pops this
        // screen rather than starting a new one.
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        ((TitleBarView) findViewById(R.id.titlebar)).setBackClickListen(back);
        findViewById(R.id.action).setOnClickListener(back);
    }
}
