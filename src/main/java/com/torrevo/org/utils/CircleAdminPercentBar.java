/*
 * Extends CirclePercentBar with an overload of setPercentData that first recolours both the arc
 * and the centre figure through setRingColor and then starts the same count-up animation, so the
 * new colour is already in place when the first frame is drawn.
 */
package com.torrevo.org.utils;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;

/**
 * The CirclePercentBar of the admin home, drawn in a colour given with the figure.
 */
public class CircleAdminPercentBar extends CirclePercentBar {

    public CircleAdminPercentBar(Context context) {
        super(context);
    }

    public CircleAdminPercentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleAdminPercentBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPercentData(float data, int color, TimeInterpolator interpolator) {
        setRingColor(color);
        setPercentData(data, interpolator);
    }
}
