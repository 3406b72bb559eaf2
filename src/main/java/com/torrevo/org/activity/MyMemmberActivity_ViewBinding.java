/*
 * ButterKnife binding for MyMemmberActivity. The constructor assigns each of the six annotated
 * views found in source to the activity's fields, and unbind sets them to null.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMemmberActivity_ViewBinding<T extends MyMemmberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyMemmberActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not under source or the view is of another class.
    // The quoted field name labels that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.rcMyMemmber = Utils.findRequiredViewAsType(source, R.id.rc_my_memmber, "field 'rcMyMemmber'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodataMsRoot = Utils.findRequiredViewAsType(source, R.id.nodata_ms_root, "field 'nodataMsRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null before the fields are cleared, so unbind works only once and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolroot = null;
    target.rcMyMemmber = null;
    target.refreshLayout = null;
    target.nodataMsRoot = null;
  }
}
