/*
 * A SwipeRefreshLayout whose pull-to-refresh check can be driven by a container registered through
 * setViewGroup, instead of its default child test.
 */
package com.download.lucky.happy.fancy.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

//自定义SwipeRefreshLayout实现overscroll效果

public class  MySwipeRefreshLayout extends SwipeRefreshLayout {

    // WebView,Scrollview等的容器
    private ViewGroup mChildViewGroup;

    public MySwipeRefreshLayout(Context context) {

        super(context);

    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    public ViewGroup getViewGroup() {
        return mChildViewGroup;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        mChildViewGroup = viewGroup;
    }

    /**
     * With a container set, refresh is allowed only at scrollY 0, so scrollY 1 already blocks it;
     * with none, the default check applies.
     */
    @Override

    public boolean canChildScrollUp() {
        // 只有children View的下拉幅度小于overscroll的幅度时才允许手势进入
        if (mChildViewGroup != null) {
            return mChildViewGroup.getScrollY() > 0;
        }
        return super.canChildScrollUp();
    }

}
