/*
 * Draws a translucent filled rounded rectangle behind the image, then lets ImageView draw the
 * image over it. The corner radii are half the view's width and height, so the background is an
 * ellipse that fills the view, or a circle when the view is square. onMeasure keeps the rectangle
 * matched to the measured size, and onDraw reads it.
 */
package com.torvalia.ptgapi.component.reward;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class ShadowImageView extends ImageView {
    private Paint paint;//画背景的画笔
    private RectF rectF;//画背景的空间

    public ShadowImageView(Context context) {
        super(context);
        init();
    }

    public ShadowImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShadowImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        //String 颜色透明度 + 颜色Rgb值
        paint.setColor(Color.parseColor("#99333333"));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(0);
        rectF = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The rectangle is reset only when the measured size changes. It starts empty, so no
        // background shows before the first measure.
        if (rectF.right != getMeasuredWidth() || rectF.bottom != getMeasuredHeight())
            rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //画背景
        //RectF空间 横向圆角半径  纵向圆角半径
        canvas.drawRoundRect(rectF, rectF.right / 2, rectF.bottom / 2, paint);
        // Called after the background so the image sits on top of it. For a 100 by 60 view the
        // radii are 50 and 30.
        super.onDraw(canvas);
    }
}
