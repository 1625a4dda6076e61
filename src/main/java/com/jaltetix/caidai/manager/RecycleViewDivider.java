/*
 * Reserves a strip below every item, and in the grid form also to its right unless it ends a row,
 * then paints the drawable into those strips. getItemOffsets sets aside the space and onDraw fills
 * it for each attached child; both ask isLastColumn which of the two strips an item gets.
 */
package com.jaltetix.caidai.manager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable between the items. LinearLayoutManager.HORIZONTAL (0) draws horizontal lines
 * between the rows of a vertical list, the line as high as the drawable; any other value is the
 * grid form, which also draws vertical lines between the columns of a GridLayoutManager.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final Drawable mDivider;

    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        mOrientation = orientation;
        mDivider = ContextCompat.getDrawable(context, drawableId);
    }

    private boolean isLastColumn(RecyclerView parent, int position) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            return true;
        }
        // The grid form casts the layout manager, so it needs a GridLayoutManager; with span 3,
        // position 5 gives 5 % 3 = 2 and counts as last.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        return position % spanCount == spanCount - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The bottom inset is always the drawable's height; the right inset is its width except in
        // the last column.
        outRect.set(0, 0, isLastColumn(parent, position) ? 0 : mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The list form draws across the padded width of the RecyclerView; the grid form only
            // under the child.
            int left = mOrientation == LinearLayoutManager.HORIZONTAL ? parent.getPaddingLeft() : child.getLeft();
            int right = mOrientation == LinearLayoutManager.HORIZONTAL ? parent.getWidth() - parent.getPaddingRight() : child.getRight();
            mDivider.setBounds(left, child.getBottom(), right, child.getBottom() + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
            if (!isLastColumn(parent, parent.getChildAdapterPosition(child))) {
                // The vertical strip runs down the child's right side, into the space
                // getItemOffsets reserved.
                mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + mDivider.getIntrinsicWidth(), child.getBottom());
                mDivider.draw(c);
            }
        }
    }
}
