/*
 * Binds the toolbar views, the avatar and name views and the code image of a MyZxingCodeActivity
 * layout to that activity's fields. The activity's onCreate uses these fields right after binding.
 * unbind nulls all seven and then the target, so a binding can be cleared only once.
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

public class MyZxingCodeActivity_ViewBinding<T extends MyZxingCodeActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; after that, null marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public MyZxingCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing under source or has another view type. The quoted
    // field name appears in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_icon, "field 'ivRight'", ImageView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.myZxingNameIv = Utils.findRequiredViewAsType(source, R.id.my_zxing_name_iv, "field 'myZxingNameIv'", ImageView.class);
    target.myZxingNameTv = Utils.findRequiredViewAsType(source, R.id.my_zxing_name_tv, "field 'myZxingNameTv'", TextView.class);
    target.myZxingCodeIv = Utils.findRequiredViewAsType(source, R.id.my_zxing_code_iv, "field 'myZxingCodeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.toolroot = null;
    target.myZxingNameIv = null;
    target.myZxingNameTv = null;
    target.myZxingCodeIv = null;

    this.target = null;
  }
}
