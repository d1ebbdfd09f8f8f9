package com.melsarix.library.widget.recyclerview.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a solid divider of a given colour and size next to each item. The divider after the last
 * item (the last row of a grid) is drawn only with showLastDivider; a VisibilityProvider can hide
 * any other.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    protected final Paint paint = new Paint();
    protected final int size;
    private final boolean showLastDivider;
    private final VisibilityProvider visibilityProvider;
    private final Rect bounds = new Rect();

    protected FlexibleDividerDecoration(int color, int size, boolean showLastDivider, VisibilityProvider provider) {
        paint.setColor(color);
        this.size = size;
        this.showLastDivider = showLastDivider;
        this.visibilityProvider = provider;
    }

    /** Where the divider of this child goes. */
    protected abstract void getDividerBound(View child, RecyclerView parent, Rect bounds);

    /** The room kept for a divider around one item. */
    protected abstract void setItemOffsets(Rect outRect);

    private boolean hasDivider(int position, RecyclerView parent) {
        if (position < 0) return false;
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        boolean lastRow;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            lastRow = lookup.getSpanGroupIndex(position, grid.getSpanCount())
                    == lookup.getSpanGroupIndex(count - 1, grid.getSpanCount());
        } else {
            lastRow = position == count - 1;
        }
        if (lastRow && !showLastDivider) return false;
        return visibilityProvider == null || !visibilityProvider.shouldHideDivider(position, parent);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent.getChildAdapterPosition(child), parent)) {
                getDividerBound(child, parent, bounds);
                c.drawRect(bounds, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent.getChildAdapterPosition(view), parent)) {
            setItemOffsets(outRect);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    public interface VisibilityProvider {
        /** True hides the divider of the item at this adapter position. */
        boolean shouldHideDivider(int position, RecyclerView parent);
    }
}
