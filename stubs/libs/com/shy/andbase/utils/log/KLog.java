package com.shy.andbase.utils.log;

import android.util.Log;

/**
 * Stand-in for com.shy.andbase.utils.log.KLog (AndBase): android.util.Log, silent until
 * init(true).
 */
public class KLog {

    private static final String TAG = "KLog";
    private static boolean sEnabled;

    public static void init(boolean enabled) {
        sEnabled = enabled;
    }

    public static void e(String msg) {
        if (sEnabled) Log.e(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sEnabled) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (sEnabled) Log.w(tag, msg);
    }
}
