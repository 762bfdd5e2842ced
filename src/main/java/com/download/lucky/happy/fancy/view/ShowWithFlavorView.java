/*
 * A TextView that stays hidden whenever LoginUtil.needAuthorization() returns true. Each
 * constructor applies this rule through initView. setVisibility is overridden so that, while
 * authorization is needed, any later visibility request becomes GONE; otherwise the request is
 * passed through unchanged.
 */
package com.download.lucky.happy.fancy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.download.lucky.happy.fancy.utils.LoginUtil;

public class ShowWithFlavorView extends TextView {
    public ShowWithFlavorView(Context context) {
        super(context);
        initView(context);
    }

    public ShowWithFlavorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShowWithFlavorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ShowWithFlavorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context ctx) {
        // 需要授权时始终隐藏
        setVisibility(LoginUtil.needAuthorization() ? View.GONE : VISIBLE);
    }

    @Override
    public void setVisibility(int visibility) {
        // The check runs on every call, so a change in authorization state only shows the next
        // time visibility is set. For example, setVisibility(VISIBLE) yields GONE while
        // needAuthorization() is true, and VISIBLE once it is false.
        super.setVisibility(LoginUtil.needAuthorization() ? View.GONE : visibility);
    }
}
