/*
 * ButterKnife binding for MyDrawCrashListActivity. The constructor looks up each annotated view in
 * source by id and stores it in the activity's package-visible fields, and unbind sets those
 * fields back to null.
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

public class MyDrawCrashListActivity_ViewBinding<T extends MyDrawCrashListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyDrawCrashListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.rcMyDrawcrash = Utils.findRequiredViewAsType(source, R.id.rc_my_drawcrash, "field 'rcMyDrawcrash'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodataMsRoot = Utils.findRequiredViewAsType(source, R.id.nodata_ms_root, "field 'nodataMsRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolroot = null;
    target.rcMyDrawcrash = null;
    target.refreshLayout = null;
    target.nodataMsRoot = null;
  }
}
