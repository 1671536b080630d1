/*
 * Reserves space for a divider drawable in getItemOffsets and paints it in onDraw, and both follow
 * the same rule. Every item gets a divider after it, except that the last item's divider depends
 * on showLastDivider; position 0 also gets one before it when showFirstDivider is on. The
 * thickness is the drawable's intrinsic height for orientation 1 and its intrinsic width
 * otherwise.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable between the rows of a list: under each row for orientation 1 (vertical list),
 * right of each item for 0. The first and last dividers are optional; with includeEdge the first
 * row also gets one above (left of) it.
 */
public class DmDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;
    private boolean showFirstDivider;
    private boolean showLastDivider = true;

    public DmDividerItemDecoration(Context context, int orientation, int drawableRes) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.orientation = orientation;
    }

    public void setShowFirstDivider(boolean show) {
        showFirstDivider = show;
    }

    public void setShowLastDivider(boolean show) {
        showLastDivider = show;
    }

    public void setIncludeEdge(boolean includeEdge) {
        // Sets the same flag as setShowFirstDivider, so whichever of the two is called last wins.
        showFirstDivider = includeEdge;
    }

    private int size() {
        // Any orientation other than 1 is treated as horizontal.
        return orientation == 1 ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
    }

    private boolean hasDividerAfter(int position, int count) {
        // A position of NO_POSITION (-1) gets no divider. With 5 items, positions 0 to 3 always
        // get one, and position 4 gets one only if showLastDivider is set.
        return position >= 0 && (position < count - 1 || showLastDivider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A drawable without an intrinsic size reports -1, so the size is clamped to 0 to keep the
        // offsets from going negative.
        int size = Math.max(0, size());
        int before = position == 0 && showFirstDivider ? size : 0;
        int after = hasDividerAfter(position, state.getItemCount()) ? size : 0;
        if (orientation == 1) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int size = Math.max(0, size());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == 0 && showFirstDivider) {
                draw(c, child, true, size);
            }
            if (hasDividerAfter(position, state.getItemCount())) {
                draw(c, child, false, size);
            }
        }
    }

    private void draw(Canvas c, View child, boolean before, int size) {
        if (orientation == 1) {
            // The divider before a child fills the offset above it, from top - size to top; the
            // divider after a child starts at the child's bottom.
            int top = before ? child.getTop() - size : child.getBottom();
            divider.setBounds(child.getLeft(), top, child.getRight(), top + size);
        } else {
            int left = before ? child.getLeft() - size : child.getRight();
            divider.setBounds(left, child.getTop(), left + size, child.getBottom());
        }
        divider.draw(c);
    }
}
