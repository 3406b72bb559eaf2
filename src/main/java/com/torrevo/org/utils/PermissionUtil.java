/*
 * Static helpers for Android runtime permissions. The two hasPermission overloads only check.
 * needPermission and needReadStoragePermission check too, and when access is denied they start a
 * request through ActivityCompat and return false, so the caller waits for the permission result.
 */
package com.torrevo.org.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

/**
 * 权限相关的工具类
 */
public class PermissionUtil {
    /**
     * Raw permission names equal to the Manifest.permission constants, for callers to pass to
     * hasPermission.
     */
    public static final String READ_CONTACTS_PERMISSION = "android.permission.READ_CONTACTS";
    public static final String WRITE_CONTACTS_PERMISSION = "android.permission.WRITE_CONTACTS";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";


    /**
     * 判断是否有某项权限
     *
     * @param string_permission 权限
     * @param context           上下文
     * @return true:已经获取权限
     */
    public static boolean hasPermission(Context context, String string_permission) {
        return context.checkCallingOrSelfPermission(string_permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission(Context context, String[] permission) {
        boolean result = true;
        // Stops at the first permission that is not granted; an empty array leaves result true.
        for (String mPermission : permission) {
            if (context.checkCallingOrSelfPermission(mPermission) !=
                    PackageManager.PERMISSION_GRANTED) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 检查相机权限，没有则申请
     */
    public static boolean needPermission(Activity activity, String[] permission, int requestCode) {
        // Returns true when the camera permission is granted. Otherwise it asks for camera under
        // requestCode and returns false, and the answer arrives in the Activity's permission
        // result callback.
        if (ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA},
                    requestCode);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 是否需要读写权限
     */
    public static boolean needReadStoragePermission(Activity activity, int requestCode) {
        // Read access decides the result, but the request asks for read and write together, so one
        // dialog covers both.
        if (ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE},
                    requestCode);
            return false;
        } else {
            return true;
        }
    }

}
