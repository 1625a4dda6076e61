/*
 * Positions a RecyclerView's items in pages the size of the padded view, set side by side to the
 * right, and scrolls them through one horizontal offset. mOffsetX is the only mutable state:
 * scrollHorizontallyBy clamps and stores it, onLayoutChildren pulls it back within the current
 * item count, and both then call fill, which places every visible item from its index and that
 * offset. The scroll offset, extent and range are reported in pixels from the same offset and page
 * width, and the three position checks map an adapter position to its slot inside a page.
 */
package com.jaltetix.caidai.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Lays the items out page by page from left to right: each page is as large as the RecyclerView
 * and holds rows x columns items, filled row by row.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager implements PageDecorationLastJudge {
    private final int mRows;
    private final int mColumns;
    /**
     * Items per page, for example 8 with 2 rows and 4 columns; rows and columns must be positive,
     * since getMaxOffset and fill divide by it.
     */
    private final int mOnePageSize;
    /**
     * Pixels scrolled from the left edge of the first page; kept between 0 and getMaxOffset.
     */
    private int mOffsetX = 0;

    public HorizontalPageLayoutManager(int rows, int columns) {
        mRows = rows;
        mColumns = columns;
        mOnePageSize = rows * columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getPageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int getMaxOffset() {
        // Ceiling division gives the page count: 9 items at 8 per page make (9 + 7) / 8 = 2 pages,
        // so the last page starts one page width in; 0 items make 0 pages and the max keeps the
        // offset at 0.
        int pages = (getItemCount() + mOnePageSize - 1) / mOnePageSize;
        return Math.max(0, (pages - 1) * getPageWidth());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Fewer items or a narrower view can leave the old offset past the last page, so it is
        // pulled back before laying out.
        mOffsetX = Math.min(mOffsetX, getMaxOffset());
        fill(recycler);
    }

    /**
     * Lays out the items that are at least partly inside the visible width.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Views reused for visible positions come back out of the scrap through
        // getViewForPosition; whatever stays in the scrap is recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int pageWidth = getPageWidth();
        // Before the view has a size there is nothing to place.
        if (pageWidth <= 0) {
            return;
        }
        // Integer division: 1080 px over 4 columns gives 270 px each; any remainder stays empty at
        // the right.
        int itemWidth = pageWidth / mColumns;
        int itemHeight = getPageHeight() / mRows;
        for (int i = 0; i < getItemCount(); i++) {
            int index = i % mOnePageSize;
            // Example with 8 per page, 4 columns, page width 1080 and offset 0: item 9 is on page
            // 1 at index 1, column 1, so left = padding + 1080 + 270.
            int left = getPaddingLeft() + (i / mOnePageSize) * pageWidth + (index % mColumns) * itemWidth - mOffsetX;
            int top = getPaddingTop() + (index / mColumns) * itemHeight;
            // Skips items lying wholly left of the padded area or starting at or beyond its right
            // edge.
            if (left + itemWidth <= getPaddingLeft() || left >= getPaddingLeft() + pageWidth) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
        }
        // Items scrolled out of sight go back to the pool.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The returned distance can be smaller than dx at an edge: offset 1000, max 1080 and dx
        // 200 give 80.
        int newOffset = Math.max(0, Math.min(getMaxOffset(), mOffsetX + dx));
        int scrolled = newOffset - mOffsetX;
        mOffsetX = newOffset;
        fill(recycler);
        return scrolled;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return mOffsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // Total width of all pages, so range divided by extent is the page count.
        return getMaxOffset() + getPageWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getPageWidth();
    }

    @Override
    public boolean isPageLast(int position) {
        // Example with 8 per page: position 7 or 15 is the last of its page.
        return (position + 1) % mOnePageSize == 0;
    }

    @Override
    public boolean isLastColumn(int position) {
        // Example with 4 columns: position 11 is index 3 on page 1, so it is in the last column.
        return (position % mOnePageSize) % mColumns == mColumns - 1;
    }

    @Override
    public boolean isLastRow(int position) {
        return (position % mOnePageSize) / mColumns == mRows - 1;
    }
}
