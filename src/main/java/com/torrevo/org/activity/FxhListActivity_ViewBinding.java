/*
 * Connects FxhListActivity's view fields to the views of a layout and clears them again. The
 * constructor looks up each id in source and writes the view into the matching field of target.
 * unbind sets those same fields to null and drops the target reference, after which a second
 * unbind throws.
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
import com.liaoinstan.springview.widget.SpringView;

/**
 * T lets one binding serve FxhListActivity or a subclass, since it only writes fields that
 * FxhListActivity declares.
 */
public class FxhListActivity_ViewBinding<T extends FxhListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FxhListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.IvAll = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_all, "field 'IvAll'", ImageView.class);
    target.llHeaderRootAll = Utils.findRequiredViewAsType(source, R.id.ll_header_root_all, "field 'llHeaderRootAll'", LinearLayout.class);
    target.IvDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_discount, "field 'IvDiscount'", ImageView.class);
    target.llHeaderRootDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_discount, "field 'llHeaderRootDiscount'", LinearLayout.class);
    target.IvTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_time, "field 'IvTime'", ImageView.class);
    target.llHeaderRootTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_time, "field 'llHeaderRootTime'", LinearLayout.class);
    target.IvPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_price, "field 'IvPrice'", ImageView.class);
    target.llHeaderRootPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_price, "field 'llHeaderRootPrice'", LinearLayout.class);
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_fxh_search_list, "field 'rcShopGoods'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  /**
   * Meant to run once; it nulls all fifteen view fields that the constructor assigned.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call is rejected rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.IvAll = null;
    target.llHeaderRootAll = null;
    target.IvDiscount = null;
    target.llHeaderRootDiscount = null;
    target.IvTime = null;
    target.llHeaderRootTime = null;
    target.IvPrice = null;
    target.llHeaderRootPrice = null;
    target.rcShopGoods = null;
    target.springView = null;
    target.toolroot = null;

    // Releases the activity so the binding no longer holds a reference to it.
    this.target = null;
  }
}
