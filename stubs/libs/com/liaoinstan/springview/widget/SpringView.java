// Stand-in for SpringView: a container that stacks header, content and footer; callFresh()/callLoadmore() start a refresh or a load (what a pull does) and onFinishFreshAndLoad() ends it.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * No touch or drag handling is here, so a refresh or load starts only through callFresh or
 * callLoadmore, unlike SpringView, where pulling the content past the header or footer starts it.
 * The header and footer also appear and vanish at once rather than sliding in and springing back.
 */
public class SpringView extends ViewGroup {

    public enum Type {OVERLAP, FOLLOW}

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    // A header or footer: getView may inflate into the given SpringView (attachToRoot true) or return a
    // detached view; the start/finish calls bracket a refresh or load.
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        void onStartAnim();

        void onFinishAnim();
    }

    private Type type = Type.OVERLAP;
    private OnFreshListener listener;
    private DragHander headerHander;
    private DragHander footerHander;
    private View header;
    private View footer;
    private boolean refreshing;
    private boolean loading;

    public SpringView(Context context) {
        super(context);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // The type only shapes the drag animation, which this stand-in does not draw.
    public void setType(Type type) {
        this.type = type;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DragHander headerHander) {
        if (header != null) {
            removeView(header);
        }
        this.headerHander = headerHander;
        header = addHanderView(headerHander);
        header.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public void setFooter(DragHander footerHander) {
        if (footer != null) {
            removeView(footer);
        }
        this.footerHander = footerHander;
        footer = addHanderView(footerHander);
        footer.setVisibility(loading ? VISIBLE : GONE);
    }

    private View addHanderView(DragHander hander) {
        View view = hander.getView(LayoutInflater.from(getContext()), this);
        if (view != this && view.getParent() == null) {
            addView(view, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return getChildAt(getChildCount() - 1);
    }

    // Starts a refresh as a pull down would.
    public void callFresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
            headerHander.onStartAnim();
        }
        if (listener != null) {
            listener.onRefresh();
        }
    }

    // Starts loading more as a pull up would.
    public void callLoadmore() {
        if (refreshing || loading) {
            return;
        }
        loading = true;
        if (footer != null) {
            footer.setVisibility(VISIBLE);
            footerHander.onStartAnim();
        }
        if (listener != null) {
            listener.onLoadmore();
        }
    }

    public void onFinishFreshAndLoad() {
        if (refreshing && header != null) {
            headerHander.onFinishAnim();
            header.setVisibility(GONE);
        }
        if (loading && footer != null) {
            footerHander.onFinishAnim();
            footer.setVisibility(GONE);
        }
        refreshing = false;
        loading = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int used = getPaddingTop() + getPaddingBottom();
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && (child == header || child == footer)) {
                measureChildWithMargins(child, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED), 0);
                used += child.getMeasuredHeight();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            }
        }
        // The content gets the height that is left.
        int rest = Math.max(0, height - used);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child != header && child != footer) {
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
        int top = getPaddingTop();
        top = layoutChild(header, top);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                top = layoutChild(child, top);
            }
        }
        layoutChild(footer, top);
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
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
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
