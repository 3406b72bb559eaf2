/*
 * Binds the city selection activity's search field, close button, toolbar and result list from its
 * layout by id. unbind nulls the same four fields and clears target, so each binding is cleared
 * once.
 */
package com.torrevo.org.cityselct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.shy.andbase.widget.ClearEditText;

public class MeituanSelectCityActivity_ViewBinding<T extends MeituanSelectCityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MeituanSelectCityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tbEdtCity = Utils.findRequiredViewAsType(source, R.id.tb_edt_city, "field 'tbEdtCity'", ClearEditText.class);
    // This field receives a RelativeLayout, so its declared type on the activity must accept one.
    target.ivTbCityClose = Utils.findRequiredViewAsType(source, R.id.iv_tb_city_close, "field 'ivTbCityClose'", RelativeLayout.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbEdtCity = null;
    target.ivTbCityClose = null;
    target.toolroot = null;
    target.rvSearch = null;

    this.target = null;
  }
}
