/*
 * Callback for taps and long presses on a list item, given the parent, view, item and position.
 */
package com.torrevo.org.cityselct;

import android.view.View;
import android.view.ViewGroup;

/**
 * 点击回调
 */
public interface OnItemClickListener<T> {

    public void onItemClick(ViewGroup parent, View view, T t, int position);

    public boolean onItemLongClick(ViewGroup parent, View view, T t, int position);

}
