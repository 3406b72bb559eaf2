/*
 * Checks for an installed app by asking the PackageManager for its package info.
 */
package com.torrevo.org.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether other apps (Taobao, WeChat, QQ) are installed.
 */
public class AppInstallUtils {

    public static boolean isPackageAvailable(Context context, String packageName) {
        try {
            // A flags value of 0 requests no extra details; the call only needs to succeed or
            // throw.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is thrown exactly when no package of that name is installed.
            return false;
        }
    }

    /**
     * These wrappers pass fixed package names to isPackageAvailable.
     */
    public static boolean isWeixinAvailable(Context context) {
        return isPackageAvailable(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isPackageAvailable(context, "com.tencent.mobileqq");
    }
}
