/*
 * Holds the item and its menu buttons in one horizontal strip and scrolls its own content to
 * reveal the menu. onMeasure sizes the item first and forces each menu child to the item's height.
 * onLayout spreads the item across the full width and places the menus past the right edge, so a
 * scrollX from 0 to getMenuWidth reveals them. dragBy moves the strip directly, while open and
 * close animate through mScroller, which computeScroll advances frame by frame. The nested
 * listener reads the RecyclerView's touch events, picks the item to drag and tracks the single
 * open item.
 */
package com.torrevo.org.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list item that slides left to show its menu. The first child is the item itself, the others
 * are the menu buttons, laid out to its right. The swiping is done by OnSwipeItemTouchListener,
 * added to the RecyclerView.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Animates scrollX for open and close; computeScroll reads its position back on each frame.
     */
    private final Scroller mScroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View main = getChildAt(0);
        // Child 0 must exist: the height of the whole layout is taken from it.
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        int height = main.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // An UNSPECIFIED width lets each button take its natural width, and the EXACTLY height
            // matches the item's.
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(main.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child 0 spans this view's measured width, so the menus start just past its right
            // edge; at width 1080, two 150px buttons sit at 1080 to 1230 and 1230 to 1380.
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(x, 0, x + width, child.getMeasuredHeight());
            x += width;
        }
    }

    /** The width of all the menu buttons: how far the item slides. */
    int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    public boolean isOpen() {
        // Any positive scroll counts as open, including part-way positions during a drag or
        // animation.
        return getScrollX() > 0;
    }

    public void open() {
        smoothTo(getMenuWidth());
    }

    public void close() {
        smoothTo(0);
    }

    void dragBy(float dx) {
        // A drag to the right (positive dx) lowers scrollX and closes the menu. The result is
        // clamped to 0..menu width: with a 300px menu, scrollX 250 and dx -80, the raw 330 becomes
        // 300.
        int x = (int) Math.max(0, Math.min(getMenuWidth(), getScrollX() - dx));
        scrollTo(x, 0);
    }

    private void smoothTo(int x) {
        // Stopping an earlier animation first makes the new 200 ms scroll start from the current
        // position.
        mScroller.abortAnimation();
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation ends, which stops the chain of
        // invalidate calls.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    /**
     * Swipes the SwipeItemLayout items of a RecyclerView: a sideways drag slides an item, and on
     * release it opens if slid more than half way, else closes. One item is open at a time; a
     * touch anywhere else first closes it.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int mTouchSlop;
        /**
         * Item under the current gesture's down event, or null if that child is not a
         * SwipeItemLayout.
         */
        private SwipeItemLayout mTouched;
        /**
         * The one item left open, closed by the next touch elsewhere.
         */
        private SwipeItemLayout mOpened;
        private float mDownX, mDownY, mLastX;
        private boolean mDragging;

        public OnSwipeItemTouchListener(Context context) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = mLastX = e.getX();
                    mDownY = e.getY();
                    mDragging = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    mTouched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // A down away from the open item closes it and returns true to take the whole
                    // gesture, so the list and its children get nothing. mTouched is cleared and
                    // mDragging stays false, so onTouchEvent ignores the remaining events.
                    if (mOpened != null && mOpened != mTouched) {
                        mOpened.close();
                        mOpened = null;
                        mTouched = null;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - mDownX;
                    // A drag starts only once horizontal travel passes the touch slop and exceeds
                    // vertical travel; otherwise the list keeps vertical scrolling.
                    if (mTouched != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(e.getY() - mDownY)) {
                        mDragging = true;
                        // Resetting mLastX here makes the first dragBy count from where the drag
                        // was recognised, not from the down point.
                        mLastX = e.getX();
                        // Stops the RecyclerView's own parents from intercepting the rest of this
                        // gesture.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // a tap on the open item, outside its menu, closes it
                    if (mTouched != null && mTouched == mOpened
                            && e.getX() < mTouched.getRight() - mTouched.getMenuWidth()) {
                        mOpened.close();
                        mOpened = null;
                        return true;
                    }
                    break;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (!mDragging || mTouched == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    mTouched.dragBy(e.getX() - mLastX);
                    mLastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDragging = false;
                    // Release rule: with a 300px menu, letting go at scrollX 160 opens it and at
                    // 140 closes it.
                    if (mTouched.getScrollX() > mTouched.getMenuWidth() / 2) {
                        mTouched.open();
                        mOpened = mTouched;
                    } else {
                        mTouched.close();
                        mOpened = null;
                    }
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
