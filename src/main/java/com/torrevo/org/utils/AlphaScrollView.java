package com.torrevo.org.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scroll view of the shop pages that fades the toolbar in: the AlphaScrollView2.
 */
public class AlphaScrollView extends AlphaScrollView2 {

    public AlphaScrollView(Context context) {
        super(context);
    }

    public AlphaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
