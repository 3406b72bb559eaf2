/*
 * Fills VipActivityFirst's four view fields from a root view and clears them again in unbind. Each
 * lookup is required, so a missing id or a view of the wrong class fails at bind time.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class VipActivityFirst_ViewBinding<T extends VipActivityFirst> implements Unbinder {
  protected T target;

  @UiThread
  public VipActivityFirst_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is a plain View, so it uses the untyped lookup; the other three are cast to
    // their declared classes.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;

    // Dropping target releases the activity reference held by this binding.
    this.target = null;
  }
}
