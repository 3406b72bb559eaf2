// Stand-in for SmartRefreshLayout 1.1: a container that stacks header, content and footer; autoRefresh()/autoLoadMore() start a refresh or a load (what a pull does) and the finish calls end them; it keeps the no-more-data state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * No touch handling, so dragging never starts a refresh or a load here, unlike the library, where
 * a pull past the header or footer does.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private View mHeader;
    private View mFooter;
    private OnRefreshLoadMoreListener mListener;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData = false;
    private boolean mRefreshing = false;
    private boolean mLoading = false;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = (View) header;
        addView(mHeader, 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateViews();
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = (View) footer;
        addView(mFooter, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.setNoMoreData(mNoMoreData);
        updateViews();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            ((RefreshFooter) mFooter).setNoMoreData(noMoreData);
        }
        updateViews();
        return this;
    }

    // As in 1.1, a finished refresh also clears the no-more-data state.
    @Override
    public RefreshLayout finishRefresh() {
        // The refresh ends at once; the library's finishRefresh() ends it after a short delay
        // while the header closes.
        mRefreshing = false;
        setNoMoreData(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        updateViews();
        return this;
    }

    // A failed refresh or load ends as a successful one does; the stand-in draws no failure state.
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        setNoMoreData(true);
        return this;
    }

    // Starts a refresh as a pull down would; false when one is already running.
    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        updateViews();
        // The listener runs at once, inside this call; the library first animates the header open
        // and calls onRefresh afterwards.
        if (mListener != null) {
            mListener.onRefresh(this);
        }
        return true;
    }

    // Starts loading more as a pull up would; false when load more is off, all data is loaded or
    // something is already running.
    @Override
    public boolean autoLoadMore() {
        if (mRefreshing || mLoading || !mEnableLoadMore || mNoMoreData) {
            return false;
        }
        mLoading = true;
        updateViews();
        // As in autoRefresh, the listener runs inside this call; the library calls onLoadMore only
        // after the footer has been pulled open.
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
        return true;
    }

    // The header shows while refreshing, the footer while loading or when there is no more data.
    private void updateViews() {
        if (mHeader != null) {
            mHeader.setVisibility(mRefreshing ? VISIBLE : GONE);
        }
        if (mFooter != null) {
            mFooter.setVisibility(mLoading || (mNoMoreData && mEnableLoadMore) ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int used = getPaddingTop() + getPaddingBottom();
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && (child == mHeader || child == mFooter)) {
                measureChildWithMargins(child, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED), 0);
                used += child.getMeasuredHeight();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            }
        }
        // The content gets the height that is left.
        int rest = Math.max(0, height - used);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child != mHeader && child != mFooter) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
                int childHeightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(rest, heightMode), lp.topMargin + lp.bottomMargin, lp.height);
                child.measure(childWidthSpec, childHeightSpec);
                used += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, heightMode == MeasureSpec.EXACTLY ? height : resolveSize(used, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Header and footer are stacked in the flow and push the content down; the library lays
        // the header out above its top edge and shows it by moving the content.
        int top = getPaddingTop();
        top = layoutChild(mHeader, top);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                top = layoutChild(child, top);
            }
        }
        layoutChild(mFooter, top);
    }

    private int layoutChild(View child, int top) {
        if (child == null || child.getVisibility() == GONE) {
            return top;
        }
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int childTop = top + lp.topMargin;
        int left = getPaddingLeft() + lp.leftMargin;
        child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        return childTop + child.getMeasuredHeight() + lp.bottomMargin;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
