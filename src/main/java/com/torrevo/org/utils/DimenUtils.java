/*
 * Static helpers: dp2px converts dp through the display metrics of the ComApp context, and
 * getGifDrawable loads the qidongye GIF resource for a given context.
 */
package com.torrevo.org.utils;

import android.content.Context;
import android.util.TypedValue;

import com.evlaza.library_comres.ComApp;
import com.torrevo.org.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 用于获取一些默认件的尺寸
 */
public class DimenUtils {
    /**
     * dp转px
     */
    public static int dp2px(int dpValue) {
        // The int cast truncates without rounding. For example, 3 dp at density 1.5 gives 4.5, so
        // 4 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, ComApp.getContext()
                .getResources().getDisplayMetrics()));
    }

    public static GifDrawable getGifDrawable(Context context) throws IOException {
        //获取屏幕尺寸
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;

        System.out.println(width + "---" + height);
        // Decoding happens here, and a failure reaches the caller as IOException. The width and
        // height above go only to standard output.
        GifDrawable gifDrawable = new GifDrawable(context.getResources(), R.drawable.qidongye);
        return gifDrawable;
    }
}
