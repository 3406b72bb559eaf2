/*
 * Connects the views of an OrderActivity layout to that activity's fields and later releases them.
 * The constructor looks up each view in source by resource id and assigns it to the matching field
 * of target. unbind clears the same fields and then drops target. The constructor needs a source
 * that already holds the inflated layout, and unbind may run only once per instance.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

/**
 * T lets this binding serve OrderActivity and its subclasses; each field it assigns must be
 * visible from this package, so none of the target's bound fields can be private.
 */
public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Each lookup throws IllegalStateException naming the quoted field if its id is absent from
   * source, so a layout missing any of these ids fails here instead of later with a
   * NullPointerException.
   */
  @UiThread
  public OrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView only has to be a View, so no class is checked; every other lookup also checks
    // the view against the given class and throws on a mismatch.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvOrderTotal'", TextView.class);
    target.tvOrderSure = Utils.findRequiredViewAsType(source, R.id.tv_order_sure, "field 'tvOrderSure'", TextView.class);
    target.addressRoot = Utils.findRequiredViewAsType(source, R.id.address_root, "field 'addressRoot'", LinearLayout.class);
    target.ivPayClose = Utils.findRequiredViewAsType(source, R.id.iv_pay_close, "field 'ivPayClose'", ImageView.class);
    target.payZhifubaoRoot = Utils.findRequiredViewAsType(source, R.id.pay_zhifubao_root, "field 'payZhifubaoRoot'", LinearLayout.class);
    target.payWxRoot = Utils.findRequiredViewAsType(source, R.id.pay_wx_root, "field 'payWxRoot'", LinearLayout.class);
    target.ivPaySure = Utils.findRequiredViewAsType(source, R.id.iv_pay_sure, "field 'ivPaySure'", ImageView.class);
    target.rlPayRoot = Utils.findRequiredViewAsType(source, R.id.rl_pay_root, "field 'rlPayRoot'", RelativeLayout.class);
    target.ivZhifubaoSelct = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_selct, "field 'ivZhifubaoSelct'", ImageView.class);
    target.ivWxSelct = Utils.findRequiredViewAsType(source, R.id.iv_wx_selct, "field 'ivWxSelct'", ImageView.class);
    target.noAddressRoot = Utils.findRequiredViewAsType(source, R.id.no_address_root, "field 'noAddressRoot'", LinearLayout.class);
    target.tvOrderAddressName = Utils.findRequiredViewAsType(source, R.id.tv_order_address_name, "field 'tvOrderAddressName'", TextView.class);
    target.tvOrderAddressAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address_address, "field 'tvOrderAddressAddress'", TextView.class);
    target.tvOrderAddressTel = Utils.findRequiredViewAsType(source, R.id.tv_order_address_tel, "field 'tvOrderAddressTel'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.et_memo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'et_memo'", EditText.class);
  }

  /**
   * Subclasses that override unbind must call this version so that these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after the bindings were cleared, throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the views be collected even while the activity object itself lives
    // on.
    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.tvOrderTotal = null;
    target.tvOrderSure = null;
    target.addressRoot = null;
    target.ivPayClose = null;
    target.payZhifubaoRoot = null;
    target.payWxRoot = null;
    target.ivPaySure = null;
    target.rlPayRoot = null;
    target.ivZhifubaoSelct = null;
    target.ivWxSelct = null;
    target.noAddressRoot = null;
    target.tvOrderAddressName = null;
    target.tvOrderAddressAddress = null;
    target.tvOrderAddressTel = null;
    target.toolroot = null;
    target.tv_price = null;
    target.iv_head = null;
    target.tv_title = null;
    target.tv_money = null;
    target.et_memo = null;

    // target is cleared last, so any further unbind call hits the check above.
    this.target = null;
  }
}
