package com.torrevo.org.views;

import android.content.Context;
import android.util.AttributeSet;

import com.astuetz.PagerSlidingTabStrip;

/**
 * The tabs over a ViewPager: one tab per page, titled by the adapter's getPageTitle
 * (setViewPager); a PagerSlidingTabStrip.
 */
public class TabStrip extends PagerSlidingTabStrip {

    public TabStrip(Context context) {
        super(context);
    }

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
