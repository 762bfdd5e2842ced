/*
 * A RelativeLayout that, when inflated from XML, pushes its first child down by the status bar
 * height, measured through QMUIStatusBarHelper, so that child starts below the status bar.
 * Separately, init() inflates layout_top into this view, looks up its container and top views, and
 * returns the same instance so the call can be chained.
 */
package com.download.lucky.happy.fancy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.download.lucky.happy.fancy.R;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class MyTopView extends RelativeLayout {


    public interface OnArrowClickListener {
        void onArrowClick(View v);
    }

    public interface OnRootClickListener {
        void onRootClick(View v);
    }

    private View childView;

    private RelativeLayout container, top;
    private View dividerTop, dividerBottom;


    public MyTopView(Context context) {
        super(context);
        initView(context);
    }

    public MyTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {

    }

    /**
     * Pushes the first child below the status bar once inflation is finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            childView = getChildAt(0);
            // The cast holds because children of a RelativeLayout carry
            // RelativeLayout.LayoutParams. Only the first child is shifted; any later children
            // keep their own margins. A view built in code never gets onFinishInflate, so it gets
            // no margin.
            LayoutParams params = (LayoutParams) childView.getLayoutParams();
            params.topMargin = QMUIStatusBarHelper.getStatusbarHeight(getContext());
            childView.setLayoutParams(params);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return super.generateLayoutParams(lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public MyTopView init() {
        // layout_top is attached as new children of this view, and the lookups that follow depend
        // on it. The container and top fields stay null until init() is called.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_top, this, true);
        container = findViewById(R.id.container);
        top = findViewById(R.id.top);
        return this;
    }


}
