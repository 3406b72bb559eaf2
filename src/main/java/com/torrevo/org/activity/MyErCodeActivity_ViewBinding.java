/*
 * ButterKnife binding for MyErCodeActivity. The constructor finds the eight annotated views in
 * source by id and assigns them to the activity's fields, and unbind nulls each of them. The
 * Unbinder can be used once: after unbind, target is null and another unbind call throws.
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
import com.torrevo.org.utils.RoundAngleImageView;

public class MyErCodeActivity_ViewBinding<T extends MyErCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyErCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view cannot be cast to the given
    // class. The quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_text, "field 'tvRight'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    // The view with this id must be a RoundAngleImageView or a subclass, or the cast check fails.
    target.round_image = Utils.findRequiredViewAsType(source, R.id.round_image, "field 'round_image'", RoundAngleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.er_code = Utils.findRequiredViewAsType(source, R.id.er_code, "field 'er_code'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled first, so calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once they are unbound.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.toolroot = null;
    target.round_image = null;
    target.tv_name = null;
    target.tv_address = null;
    target.er_code = null;
  }
}
