/*
 * Binds the back icon, title, right menu icon, toolbar root and code image of a
 * MyZxingCodeActivity2 layout to that activity's fields. unbind nulls those fields and the target,
 * so a second call fails.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class MyZxingCodeActivity2_ViewBinding<T extends MyZxingCodeActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public MyZxingCodeActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing under source or has the wrong view type. The quoted
    // field name is used in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_icon, "field 'ivRight'", ImageView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.myZxingCodeIv = Utils.findRequiredViewAsType(source, R.id.my_zxing_code_iv, "field 'myZxingCodeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target was nulled by a previous unbind, so this call is rejected rather than silently
    // repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.toolroot = null;
    target.myZxingCodeIv = null;

    this.target = null;
  }
}
