/*
 * Adds room under each row of a vertical list and paints the drawable there, inset from the list's
 * padding by the two margins.
 */
package com.download.lucky.happy.fancy.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.download.lucky.happy.fancy.R;

/**
 * A drawable line under each row of a vertical list, inset by a left and a right margin in pixels.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int mMarginLeft;
    private final int mMarginRight;

    public SimpleDividerItemDecoration(Context context, int drawableId, int marginLeft, int marginRight) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
    }

    /**
     * The plain divider line, inset by marginLeft on the left only.
     */
    public SimpleDividerItemDecoration(Context context, int marginLeft) {
        this(context, R.drawable.divider, marginLeft, 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The height is the drawable's intrinsic height, but at least 1 pixel, because drawables
        // without one report -1; onDraw uses the same value, so the line fills exactly the
        // reserved room.
        outRect.set(0, 0, 0, Math.max(1, mDivider.getIntrinsicHeight()));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Left and right are the same for every row, so they are computed once; for example, width
        // 1080, padding 0 and margins 48 and 0 give a line from x 48 to 1080.
        int left = parent.getPaddingLeft() + mMarginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - mMarginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + Math.max(1, mDivider.getIntrinsicHeight()));
            mDivider.draw(c);
        }
    }
}
