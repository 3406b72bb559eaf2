/*
 * Connects HotFragment2's @BindView fields to the views in the source view passed in by
 * ButterKnife.bind. The constructor looks up each id with Utils.findRequiredViewAsType, which
 * throws if a view is absent or of the wrong type. Only views in the fragment's own layout are
 * bound here. The list header's views are looked up by hand in addHeadView. unbind nulls every
 * field it set, then drops the target.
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

public class HotFragment2_ViewBinding<T extends HotFragment2> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses this to detect a second call.
   */
  protected T target;

  @UiThread
  public HotFragment2_ViewBinding(T target, View source) {
    this.target = target;

    // The failure messages name each field, so a layout missing one of these ids fails at bind
    // time with that name.
    target.rcHotList = Utils.findRequiredViewAsType(source, R.id.rc_hot_list, "field 'rcHotList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.IvDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_iv_discount, "field 'IvDiscount'", ImageView.class);
    target.headerRootDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_discount, "field 'headerRootDiscount'", LinearLayout.class);
    target.IvSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_iv_salenum, "field 'IvSalenum'", ImageView.class);
    target.headerRootSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_salenum, "field 'headerRootSalenum'", LinearLayout.class);
    target.IvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_iv_price, "field 'IvPrice'", ImageView.class);
    target.headerRootPrice = Utils.findRequiredViewAsType(source, R.id.header_root_price, "field 'headerRootPrice'", LinearLayout.class);
    target.headerRoot = Utils.findRequiredViewAsType(source, R.id.header_root_hot, "field 'headerRoot'", LinearLayout.class);
    target.rlSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_search_shopping, "field 'rlSearchShopping'", LinearLayout.class);
    target.mainhotSearchRoot = Utils.findRequiredViewAsType(source, R.id.main_hot_search_root, "field 'mainhotSearchRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcHotList = null;
    target.refreshLayout = null;
    target.IvDiscount = null;
    target.headerRootDiscount = null;
    target.IvSalenum = null;
    target.headerRootSalenum = null;
    target.IvPrice = null;
    target.headerRootPrice = null;
    target.headerRoot = null;
    target.rlSearchShopping = null;
    target.mainhotSearchRoot = null;

    // Clearing target last lets a repeated unbind fail the null check above instead of nulling the
    // fields again.
    this.target = null;
  }
}
