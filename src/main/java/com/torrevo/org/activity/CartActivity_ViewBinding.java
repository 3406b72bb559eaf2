/*
 * Connects the ten view fields of a CartActivity to views in its layout by resource id, and clears
 * them on unbind. The constructor assigns each field once. unbind nulls the same ten fields and
 * then forgets the target, so the binding can be released only once.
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

public class CartActivity_ViewBinding<T extends CartActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CartActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is declared as a plain View, so it uses the untyped lookup. That lookup still
    // throws if the id is missing.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    // The field name and the layout id differ here: rcShopGoods is bound from rc_cart_mall.
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_cart_mall, "field 'rcShopGoods'", RecyclerView.class);
    target.cartSeltIv = Utils.findRequiredViewAsType(source, R.id.cart_selt_iv, "field 'cartSeltIv'", ImageView.class);
    target.cartSeltRoot = Utils.findRequiredViewAsType(source, R.id.cart_selt_root, "field 'cartSeltRoot'", LinearLayout.class);
    target.tvCartTotal = Utils.findRequiredViewAsType(source, R.id.tv_cart_total, "field 'tvCartTotal'", TextView.class);
    target.tvCartSure = Utils.findRequiredViewAsType(source, R.id.tv_cart_sure, "field 'tvCartSure'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.rcShopGoods = null;
    target.cartSeltIv = null;
    target.cartSeltRoot = null;
    target.tvCartTotal = null;
    target.tvCartSure = null;
    target.ivBack = null;
    target.toolroot = null;

    // Clearing the target last is what makes the null check above reject any later unbind.
    this.target = null;
  }
}
