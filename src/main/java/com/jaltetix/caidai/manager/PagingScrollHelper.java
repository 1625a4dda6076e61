package com.jaltetix.caidai.manager;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a RecyclerView whose pages are as large as the view (HorizontalPageLayoutManager) into a
 * slider: a fling along the helper's orientation moves one page, a tap reports the current page,
 * and the auto slider moves to the next page every few seconds.
 */
public class PagingScrollHelper {
    public enum ORIENTATION {
        HORIZONTAL, VERTICAL
    }

    public interface onPageChangeListener {
        void onPageChange(int index);

        void onClick(int index);
    }

    private static final int SLIDE_INTERVAL = 3000;

    /**
     * When true, auto-sliding goes back to the first page after the last one; else it stops there.
     */
    private final boolean mLoop;
    private final ORIENTATION mOrientation;
    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    private int mPage = 0;
    private boolean mLastPage = false;

    private final Runnable mSlider = new Runnable() {
        @Override
        public void run() {
            if (!mLastPage && mPage + 1 < getPageCount()) {
                scrollToPage(mPage + 1);
            } else if (mLoop) {
                scrollToPage(0);
            }
            mRecyclerView.postDelayed(this, SLIDE_INTERVAL);
        }
    };

    public PagingScrollHelper(boolean loop) {
        this(loop, ORIENTATION.HORIZONTAL);
    }

    public PagingScrollHelper(boolean loop, ORIENTATION orientation) {
        mLoop = loop;
        mOrientation = orientation;
    }

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        final GestureDetector detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnPageChangeListener != null && mPage < getPageCount()) {
                    mOnPageChangeListener.onClick(mPage);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float velocity = mOrientation == ORIENTATION.VERTICAL ? velocityY : velocityX;
                scrollToPage(velocity < 0 ? mPage + 1 : mPage - 1);
                return true;
            }
        });
        // The helper takes every touch on the slider, so pages only move a whole page at a time.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (mOrientation == ORIENTATION.VERTICAL && e.getAction() == MotionEvent.ACTION_DOWN) {
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
                detector.onTouchEvent(e);
                return true;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void setLastPage(boolean lastPage) {
        mLastPage = lastPage;
    }

    /**
     * Reports the current page and slides on from there; calling it again restarts the timer.
     */
    public void startAutoSlider() {
        mRecyclerView.removeCallbacks(mSlider);
        mPage = Math.max(0, Math.min(mPage, getPageCount() - 1));
        scrollToPage(mPage);
        mRecyclerView.postDelayed(mSlider, SLIDE_INTERVAL);
    }

    private int getPageCount() {
        int extent = mRecyclerView.computeHorizontalScrollExtent();
        return extent <= 0 ? (mRecyclerView.getAdapter() == null ? 0 : mRecyclerView.getAdapter().getItemCount())
                : (mRecyclerView.computeHorizontalScrollRange() + extent - 1) / extent;
    }

    private void scrollToPage(int page) {
        if (page < 0 || page >= getPageCount()) {
            return;
        }
        mPage = page;
        int extent = mRecyclerView.computeHorizontalScrollExtent();
        mRecyclerView.smoothScrollBy(page * extent - mRecyclerView.computeHorizontalScrollOffset(), 0);
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageChange(page);
        }
    }
}
