/*
 * Reserves room after each child in getItemOffsets and paints the divider drawable into that room
 * in onDraw; the orientation decides whether the room and the line sit below the child or to its
 * right.
 */
package com.download.lucky.happy.fancy.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.download.lucky.happy.fancy.R;

/**
 * A thin line between the rows of a list, across it for a vertical list and down it for a
 * horizontal one.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final android.graphics.drawable.Drawable mDivider;
    private final int mDividerSize;

    public RecycleViewDivider(Context context, int orientation) {
        mOrientation = orientation;
        mDivider = ContextCompat.getDrawable(context, R.drawable.divider);
        // The size is the drawable's intrinsic height or width, but at least 1 pixel, because a
        // drawable without an intrinsic size reports -1 and would reserve no room.
        mDividerSize = Math.max(1, mOrientation == LinearLayoutManager.VERTICAL
                ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every child gets the offset, the last one included, so a line also follows the final
        // row.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Starts past the margin so the line sits in the reserved room and spans the list
                // inside its padding; for example, child bottom 100, margin 4 and size 1 draw from
                // y 104 to 105.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerSize);
            } else {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + mDividerSize, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
