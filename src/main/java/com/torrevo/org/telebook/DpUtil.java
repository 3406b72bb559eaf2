/*
 * Width is read from the display metrics, and height is delegated to DensityUtil.getScreenHeight.
 */
package com.torrevo.org.telebook;

import android.content.Context;

import com.torrevo.org.utils.DensityUtil;

/**
 * Screen size in pixels.
 */
public class DpUtil {

    public static int getScreenSizeWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenSizeHeight(Context context) {
        return DensityUtil.getScreenHeight(context);
    }
}
