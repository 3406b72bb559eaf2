package com.evlaza.library_comres.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast per screen: a new message replaces the one still showing.
 */
public class ToastUtils {

    private Context mContext;
    private Toast mToast;

    public ToastUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public void showShort(String msg) {
        cancel();
        mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void cancel() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
