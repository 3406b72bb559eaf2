// Stand-in for SuspensionIndexBar: draws a group title bar (the row's tag) above the first row of each group and keeps the current group's title pinned at the top of the list.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private static final int COLOR_TITLE_BG = 0xFFDFDFDF;
    private static final int COLOR_TITLE_FONT = 0xFF999999;

    private List<? extends ISuspensionInterface> mDatas;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect mBounds = new Rect();
    private int mTitleHeight;
    private int mTextPaddingLeft;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTextPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    // A row starts a group when it is the first one or its tag differs from the row before.
    private boolean startsGroup(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size() || !mDatas.get(position).isShowSuspension()) {
            return false;
        }
        return position == 0 || !TextUtils.equals(mDatas.get(position).getSuspensionTag(), mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Layout positions index mDatas directly; the library's decoration first subtracts a
        // header-row count that can be set on it, which this stub does not have.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (startsGroup(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (startsGroup(position)) {
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, bottom - mTitleHeight, right, bottom, mDatas.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (mDatas == null || pos < 0 || pos >= mDatas.size() || !mDatas.get(pos).isShowSuspension()) {
            return;
        }
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(pos);
        if (holder == null) {
            return;
        }
        View child = holder.itemView;
        String tag = mDatas.get(pos).getSuspensionTag();
        int top = parent.getPaddingTop();
        // The next group's title pushes this one up.
        if (pos + 1 < mDatas.size() && !TextUtils.equals(tag, mDatas.get(pos + 1).getSuspensionTag())
                && child.getHeight() + child.getTop() < mTitleHeight) {
            top += child.getHeight() + child.getTop() - mTitleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), top, parent.getRight() - parent.getPaddingRight(), top + mTitleHeight, tag);
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String tag) {
        mPaint.setColor(COLOR_TITLE_BG);
        c.drawRect(left, top, right, bottom, mPaint);
        if (tag == null) {
            return;
        }
        mPaint.setColor(COLOR_TITLE_FONT);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        c.drawText(tag, left + mTextPaddingLeft, bottom - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
    }
}
