/*
 * Converts between dp and px and reports facts about the screen, all through static state.
 * Building an instance copies the application's display density into static fields, so dip2px and
 * px2dip give meaningful results only after some instance has been constructed.
 * getScreenRealHeight and isAllScreenDevice read the default display's real size and cache their
 * answers in static volatile fields for later calls.
 */
package com.torrevo.org.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 尺寸转换类
 */
public class DensityUtil {

    private static float dmDensity;// 当前的显示密度
    private static float scale;
    private static float dmDensityDpi; // 屏幕密度（每寸像素：120/160/240/320）
    private static DisplayMetrics dm;

    /**
     * 构造函数初始化值
     *
     * @param context
     */
    public DensityUtil(Context context) {
        dm = context.getApplicationContext().getResources().getDisplayMetrics();

        setDmDensity(dm.density);
        scale = getDmDensity();
        dmDensityDpi = dm.densityDpi;

    }

    public static float getDmDensity() {
        return dmDensity;
    }

    public static void setDmDensity(float dmDensity) {
        DensityUtil.dmDensity = dmDensity;
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px
     *
     * @param dipValue
     * @return int
     */
    public static int dip2px(float dipValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 1.5, 3 dp gives 4.5
        // + 0.5 = 5.0, so 5 px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px 的单位 转成为 dip
     *
     * @param pxValue
     * @return int
     */
    public int px2dip(float pxValue) {
        // Uses the same rounding in the other direction. At density 2.0, 15 px gives 7.5 + 0.5, so
        // 8 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    public String toString() {
        return " dmDensity:" + dmDensity + " dmDensityDpi:" + dmDensityDpi;
    }

    private static final int PORTRAIT = 0;
    private static final int LANDSCAPE = 1;
    @NonNull
    private static volatile Point[] mRealSizes = new Point[2];

    public static int getScreenRealHeight(@Nullable final Context context) {
        // Display.getRealSize needs API 17, so older devices and a null context fall back to
        // getScreenHeight. That method returns 0 for a null context.
        if (Build.VERSION.SDK_INT < 17 || context == null) {
            return getScreenHeight(context);
        }
        int orientation = context != null
                ? context.getResources().getConfiguration().orientation
                : context.getResources().getConfiguration().orientation;

        // Every orientation other than portrait, including undefined, maps to the landscape slot.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = PORTRAIT;
        } else {
            orientation = LANDSCAPE;
        }

        // Each orientation is measured once, and its point is reused by every later call in the
        // process.
        if (mRealSizes[orientation] == null) {
            WindowManager windowManager = null;

            if (context != null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            } else {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            }

            if (windowManager == null) {
                return getScreenHeight(context);
            }
            final Display display = windowManager.getDefaultDisplay();

            final Point point = new Point();
            display.getRealSize(point);

            mRealSizes[orientation] = point;
        }

        return mRealSizes[orientation].y;
    }

    public static int getScreenHeight(@Nullable final Context context) {
        if (context != null) {
            return context.getResources().getDisplayMetrics().heightPixels;
        }
        return 0;
    }

    private static volatile boolean mHasCheckAllScreen;
    private static volatile boolean mIsAllScreenDevice;

    public static boolean isAllScreenDevice(Context context) {
        if (mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }
        // The flag is set before the API check. The first call's answer, including false on
        // pre-Lollipop devices, is therefore returned by every later call.
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;
        // 低于 API 21的，都不会是全面屏。。。
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            float width, height;
            // Orders the sides so the ratio below is always long side over short side, whatever
            // the current rotation.
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }
            // For example, 1080×2160 gives 2.0 and counts as all-screen, while 1080×1920 gives
            // about 1.78 and does not.
            if (height / width >= 1.97f) {
                // 当符合全面屏的关键特性时，就返回 true，不然就 false。。。
                mIsAllScreenDevice = true;
            }
        }
        return mIsAllScreenDevice;
    }
}
