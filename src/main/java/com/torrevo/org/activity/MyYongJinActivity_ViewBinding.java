/*
 * Binds seven views from a MyYongJinActivity layout onto the activity's fields when constructed,
 * and clears them again on unbind. The constructor looks up each id under the source view and
 * casts it to the field's type. unbind nulls each field and then drops the target, so the binding
 * can be cleared only once.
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

public class MyYongJinActivity_ViewBinding<T extends MyYongJinActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public MyYongJinActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent under source or the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_text, "field 'tvRight'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.rcMyYongjin = Utils.findRequiredViewAsType(source, R.id.rc_my_yongjin, "field 'rcMyYongjin'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodataMsRoot = Utils.findRequiredViewAsType(source, R.id.nodata_ms_root, "field 'nodataMsRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the target reference was nulled at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.toolroot = null;
    target.rcMyYongjin = null;
    target.refreshLayout = null;
    target.nodataMsRoot = null;

    this.target = null;
  }
}
