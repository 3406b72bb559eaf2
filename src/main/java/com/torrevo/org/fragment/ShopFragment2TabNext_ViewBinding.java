/*
 * Binds ShopFragment2TabNext's view fields to views in its inflated layout, and clears them in
 * unbind. Each lookup uses Utils.findRequiredViewAsType, which fails when an id is missing or has
 * another type. Several field names differ from their ids: refreshLayout comes from R.id.spr and
 * IvDiscount from header_root_iv_discount. After unbind, every field and the stored target are
 * null, and a further call throws.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopFragment2TabNext_ViewBinding<T extends ShopFragment2TabNext> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  @UiThread
  public ShopFragment2TabNext_ViewBinding(T target, View source) {
    this.target = target;

    // The error text names the field (refreshLayout), not the id (spr), so search by field name
    // when a lookup fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_shop_goods, "field 'rcShopGoods'", RecyclerView.class);
    target.headerRoot = Utils.findRequiredViewAsType(source, R.id.header_root, "field 'headerRoot'", LinearLayout.class);
    target.headerRootDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_discount, "field 'headerRootDiscount'", LinearLayout.class);
    target.headerRootPrice = Utils.findRequiredViewAsType(source, R.id.header_root_price, "field 'headerRootPrice'", LinearLayout.class);
    // IvDiscount, IvSalenum and IvPrice are the icons inside the matching header_root_* containers
    // bound next to them.
    target.IvDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_iv_discount, "field 'IvDiscount'", ImageView.class);
    target.IvSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_iv_salenum, "field 'IvSalenum'", ImageView.class);
    target.IvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_iv_price, "field 'IvPrice'", ImageView.class);
    target.header_root_salenum = Utils.findRequiredViewAsType(source, R.id.header_root_salenum, "field 'header_root_salenum'", LinearLayout.class);
    target.headerRootIvChange = Utils.findRequiredViewAsType(source, R.id.header_root_iv_change, "field 'headerRootIvChange'", ImageView.class);
    target.headerRootChange = Utils.findRequiredViewAsType(source, R.id.header_root_change, "field 'headerRootChange'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.rcShopGoods = null;
    target.headerRoot = null;
    target.headerRootDiscount = null;
    target.headerRootPrice = null;
    target.IvDiscount = null;
    target.IvSalenum = null;
    target.IvPrice = null;
    target.header_root_salenum = null;
    target.headerRootIvChange = null;
    target.headerRootChange = null;

    // With target cleared, the check above rejects any later call.
    this.target = null;
  }
}
