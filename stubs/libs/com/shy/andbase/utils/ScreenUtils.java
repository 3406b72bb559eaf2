package com.shy.andbase.utils;

import android.content.Context;

/**
 * Stand-in for com.shy.andbase.utils.ScreenUtils (AndBase): dp to pixels.
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
