/*
 * Fills MyOrderActivity's annotated view fields by looking each id up in a source view, and clears
 * them again on unbind. Every lookup is required, so a missing id, or a view of the wrong class,
 * fails inside the constructor with the field name in the message. The binding holds its target
 * until unbind, which works only once.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrevo.org.R;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is fetched as a plain View, so no type check applies to it.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.tl_slidingtab = Utils.findRequiredViewAsType(source, R.id.tl_slidingtab, "field 'tl_slidingtab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already nulled below and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.tl_slidingtab = null;
    target.vp = null;

    // Clearing the reference marks the binding as spent and lets the activity be collected.
    this.target = null;
  }
}
