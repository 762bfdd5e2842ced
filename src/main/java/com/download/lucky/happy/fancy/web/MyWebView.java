/*
 * A WebView that, when a touch starts at or above the top, shifts its content by one pixel before
 * normal touch handling.
 */
package com.download.lucky.happy.fancy.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {
    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);

    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The nudge runs only on ACTION_DOWN and before super.onTouchEvent, so each gesture starts
     * from scrollY 1; other actions pass through unchanged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // 当WebView处于顶端时，将ScrollY置为1，使得WebView无法显示顶部到1px的内容
                if (this.getScrollY() <= 0)
                    this.scrollTo(0, 1);
                break;

            default:
                break;
        }

        return super.onTouchEvent(event);
    }
}
