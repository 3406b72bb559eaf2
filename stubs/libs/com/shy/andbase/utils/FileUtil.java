package com.shy.andbase.utils;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for com.shy.andbase.utils.FileUtil (AndBase): the app's cache and files folders.
 */
public class FileUtil {

    /**
     * A named folder in the external cache (the internal one when there is no external storage),
     * created when missing.
     */
    public static File getCacheDir(Context context, String name) {
        File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }

    public static File getExternalDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        dir.mkdirs();
        return dir;
    }
}
