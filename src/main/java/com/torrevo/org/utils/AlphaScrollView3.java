package com.torrevo.org.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scroll view of the hot list that fades the toolbar in: the AlphaScrollView2.
 */
public class AlphaScrollView3 extends AlphaScrollView2 {

    public AlphaScrollView3(Context context) {
        super(context);
    }

    public AlphaScrollView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaScrollView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
