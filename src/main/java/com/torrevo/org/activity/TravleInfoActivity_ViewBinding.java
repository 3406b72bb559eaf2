/*
 * Connects TravleInfoActivity's view fields to the views in its layout, and clears them again. The
 * constructor looks up each id in source and assigns the cast view to the target. unbind nulls
 * those same fields and drops the target, and a second call throws.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class TravleInfoActivity_ViewBinding<T extends TravleInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TravleInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing. The quoted field name appears in that error.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    // The view is checked against TextView and cast to it. A different view type at this id raises
    // an error naming ivTravleInfoTelTv.
    target.ivTravleInfoTelTv = Utils.findRequiredViewAsType(source, R.id.iv_travle_info_tel_tv, "field 'ivTravleInfoTelTv'", TextView.class);
    target.tvDialInfo = Utils.findRequiredViewAsType(source, R.id.tv_dial_info, "field 'tvDialInfo'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.ivTravleInfoTelTv = null;
    target.tvDialInfo = null;
    target.toolroot = null;

    // The target is cleared last, after every field, so that a later call trips the null check
    // above.
    this.target = null;
  }
}
