/*
 * Adds no behaviour of its own: every constructor passes its arguments straight to RoundImageView,
 * which does all the drawing and rounding.
 */
package com.torrevo.org.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A rounded-corner picture: the RoundImageView.
 */
public class RoundAngleImageView extends RoundImageView {

    public RoundAngleImageView(Context context) {
        super(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
