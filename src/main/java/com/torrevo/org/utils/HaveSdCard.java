package com.torrevo.org.utils;

import android.os.Environment;

/**
 * Whether external storage is mounted and writable.
 */
public class HaveSdCard {

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
