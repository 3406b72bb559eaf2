package com.evlaza.library_comres.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring.
 */
public class StatusBarUtil2 {

    /**
     * Paints the status bar in the given colour, not translucent. Before Android 5.0 the bar
     * cannot be coloured and is left as it is.
     */
    public static void setColorNoTranslucent(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
