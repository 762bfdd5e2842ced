/*
 * A FrameLayout that inflates layout_loading_view, adds it as its child, and spins the
 * icon_loading image in place. Every constructor funnels into initView, so the spinning starts as
 * soon as the view is created, without any call from the caller. startRotate() can be called again
 * to restart the spin, and each call builds a fresh animation.
 */
package com.download.lucky.happy.fancy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.download.lucky.happy.fancy.R;

public class RotateLoadingView extends FrameLayout {
    public RotateLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public RotateLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RotateLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Set once in initView before startRotate runs; startRotate depends on it being non-null.
     */
    private ImageView mImageView;

    private void initView(Context ctx) {
        // With a null root, layout attributes on the inflated root are not applied. addView then
        // gives the view FrameLayout's default parameters, which fill the parent in both
        // directions.
        View view = LayoutInflater.from(ctx).inflate(R.layout.layout_loading_view, null);
        mImageView = view.findViewById(R.id.icon_loading);
        addView(view);
        startRotate();
    }

    /**
     * The rotation goes from 0 to 359 degrees around the image's own center, a pivot at half its
     * width and half its height. It turns once every 800 ms at constant speed and repeats without
     * end, so it keeps spinning until the animation is cleared or replaced.
     */
    public void startRotate() {
        // 开始旋转

        Animation mAnimation = new RotateAnimation(0, 359,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            /*
	           Interpolator 翻译成人话就是插值器，
	           当一个动画被加给一个 View 时，插值器定义了这个动画在各个时间点上的变化率。
             */
        mAnimation.setInterpolator(new LinearInterpolator());
            /*
            设置动画的持续时间，单位是毫秒
             */
        mAnimation.setDuration(800);
            /*
            repeatCount参数指定了动画重复的次数，初始化为0，
            因此动画会运行一次后并不重复。除了整型数值，
            还可以将 repeatCount 设置成 Animation.INFINITE（-1） 来表示动画一直重复
             */
        mAnimation.setRepeatCount(Animation.INFINITE);
            /*
            设置了这个动画在结束的时候是否还原成执行前的状态
             */
        mAnimation.setFillAfter(true);
        // Each call replaces whatever animation the image had before, so repeated calls restart
        // the spin from 0 degrees rather than stacking speeds.
        mImageView.setAnimation(mAnimation);
            /*
            开始动画
             */
        mImageView.startAnimation(mAnimation);
    }
}
