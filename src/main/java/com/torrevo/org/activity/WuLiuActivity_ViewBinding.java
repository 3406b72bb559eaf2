/*
 * Connects WuLiuActivity's annotated view fields to the views under a given root. The constructor
 * looks up each id inside source and stores the view in the matching field of target. unbind later
 * sets those fields back to null.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class WuLiuActivity_ViewBinding<T extends WuLiuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WuLiuActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The findRequired calls throw when an id is absent from source or has the wrong view class,
    // so a layout missing any of these views fails here instead of later with a null field.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.rcWuliuList = Utils.findRequiredViewAsType(source, R.id.rc_wuliu_list, "field 'rcWuliuList'", RecyclerView.class);
    target.tvWuliuOrderid = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_orderid, "field 'tvWuliuOrderid'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference doubles as the bound flag, so calling unbind a second time throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.rcWuliuList = null;
    target.tvWuliuOrderid = null;
    target.toolroot = null;

    // Dropping the reference means the binding no longer keeps the activity reachable, and it
    // trips the check above on any repeat call.
    this.target = null;
  }
}
