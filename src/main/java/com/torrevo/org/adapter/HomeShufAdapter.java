package com.torrevo.org.adapter;

import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Card carousel over prebuilt page views. Callers pad every page by sWidthPadding and
 * sHeightPadding, which shows it shrunk; while the pager scrolls, the page in front loses its
 * padding (full size) and the pages beside it get it back, so the front card stands out.
 */
public class HomeShufAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    public static int sWidthPadding = dp(24);
    public static int sHeightPadding = dp(32);

    private List<View> mViews;
    private OnPageSelectListener mOnPageSelectListener;

    public HomeShufAdapter(List<View> views) {
        mViews = views;
    }

    private static int dp(int value) {
        return (int) (value * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        mOnPageSelectListener = listener;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages removed from the list are dropped from the pager on notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        int index = mViews.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Page position leaves the front as the offset grows, page position + 1 comes in.
        if (position < mViews.size()) {
            setScale(mViews.get(position), positionOffset);
        }
        if (position + 1 < mViews.size()) {
            setScale(mViews.get(position + 1), 1 - positionOffset);
        }
    }

    /**
     * away 0 is the front page (no padding), 1 a side page (full padding).
     */
    private void setScale(View view, float away) {
        int w = (int) (sWidthPadding * away);
        int h = (int) (sHeightPadding * away);
        view.setPadding(w, h, w, h);
    }

    @Override
    public void onPageSelected(int position) {
        if (mOnPageSelectListener != null) {
            mOnPageSelectListener.select(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface OnPageSelectListener {
        void select(int position);
    }
}
