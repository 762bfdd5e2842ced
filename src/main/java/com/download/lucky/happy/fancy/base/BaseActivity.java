package com.download.lucky.happy.fancy.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Base screen: sets the layout, binds the views and ARouter's autowired fields, then sets up the
 * views. bindToLifecycle() comes from RxAppCompatActivity.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    protected BaseActivity mActivity;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        ARouter.getInstance().inject(this);
        initLayout();
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected abstract void initLayout();

    protected abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
