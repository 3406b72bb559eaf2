package com.shy.andbase.mvpbase;

import android.content.Context;

import com.shy.andbase.utils.SPUtils;

/**
 * Stand-in for com.shy.andbase.mvpbase.AndBaseModel (AndBase): a model reading and writing its
 * values in the app's SharedPreferences.
 */
public class AndBaseModel {

    private final Context mContext;

    public AndBaseModel(Context context) {
        mContext = context;
    }

    public Object getFromSPs(String key, Object defaultValue) {
        return SPUtils.get(mContext, key, defaultValue);
    }

    public void saveToSPs(String key, Object value) {
        SPUtils.put(mContext, key, value);
    }
}
