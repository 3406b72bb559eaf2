/*
 * Connects a ShopFragment2Tab's view fields to views in its inflated layout and later disconnects
 * them, in ButterKnife's generated-binding form. The constructor looks up each id inside source
 * and stores the typed view straight into the fragment's field. unbind sets the same fields back
 * to null and then drops its own target reference. The two calls must run in that order, and
 * unbind only once, because the cleared target is what marks the binding as spent.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopFragment2Tab_ViewBinding<T extends ShopFragment2Tab> implements Unbinder {
  /**
   * Reference to the bound fragment. It is set in the constructor and cleared at the end of
   * unbind, so null here means the bindings are already gone.
   */
  protected T target;

  @UiThread
  public ShopFragment2Tab_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if source lacks the id or
    // the view is not of the given class, so the layout must provide all thirteen views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_shop_goods, "field 'rcShopGoods'", RecyclerView.class);
    target.headerRoot = Utils.findRequiredViewAsType(source, R.id.header_root, "field 'headerRoot'", LinearLayout.class);
    target.headerRootDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_discount, "field 'headerRootDiscount'", LinearLayout.class);
    target.headerRootSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_salenum, "field 'headerRootSalenum'", LinearLayout.class);
    target.headerRootPrice = Utils.findRequiredViewAsType(source, R.id.header_root_price, "field 'headerRootPrice'", LinearLayout.class);
    target.IvDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_iv_discount, "field 'IvDiscount'", ImageView.class);
    target.IvSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_iv_salenum, "field 'IvSalenum'", ImageView.class);
    target.IvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_iv_price, "field 'IvPrice'", ImageView.class);
    target.headerRootIvChange = Utils.findRequiredViewAsType(source, R.id.header_root_iv_change, "field 'headerRootIvChange'", ImageView.class);
    target.headerRootChange = Utils.findRequiredViewAsType(source, R.id.header_root_change, "field 'headerRootChange'", LinearLayout.class);
    target.tv_reload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tv_reload'", TextView.class);
    target.ll_neterror = Utils.findRequiredViewAsType(source, R.id.ll_neterror, "field 'll_neterror'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the fragment outlive its view hierarchy without still referencing
    // those views.
    target.refreshLayout = null;
    target.rcShopGoods = null;
    target.headerRoot = null;
    target.headerRootDiscount = null;
    target.headerRootSalenum = null;
    target.headerRootPrice = null;
    target.IvDiscount = null;
    target.IvSalenum = null;
    target.IvPrice = null;
    target.headerRootIvChange = null;
    target.headerRootChange = null;
    target.tv_reload = null;
    target.ll_neterror = null;

    this.target = null;
  }
}
