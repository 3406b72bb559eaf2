/*
 * Binds the toolbar, sort headers, list, refresh layout and empty view of the product-list screen
 * to the matching fields of a SearchDetailActivity, and releases them on unbind. The constructor
 * fills every field from source. unbind nulls the same fields and then drops target, so it can be
 * called only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchDetailActivity_ViewBinding<T extends SearchDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; a null value marks the bindings as released.
   */
  protected T target;

  /**
   * Runs on the UI thread once the content view exists, since each lookup searches the view tree
   * under source.
   */
  @UiThread
  public SearchDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing ID throws with the quoted field name in the message. The AsType calls also throw
    // when the found view is of another class.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.IvDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_iv_discount, "field 'IvDiscount'", ImageView.class);
    target.headerRootDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_discount, "field 'headerRootDiscount'", LinearLayout.class);
    target.IvSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_iv_salenum, "field 'IvSalenum'", ImageView.class);
    target.headerRootSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_salenum, "field 'headerRootSalenum'", LinearLayout.class);
    target.IvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_iv_price, "field 'IvPrice'", ImageView.class);
    target.headerRootPrice = Utils.findRequiredViewAsType(source, R.id.header_root_price, "field 'headerRootPrice'", LinearLayout.class);
    // rcShopGoods takes its view from rc_search, and refreshLayout on the next line takes its view
    // from spr, so field and ID names do not match one to one.
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_search, "field 'rcShopGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
    target.searchDetailToolbarRoot = Utils.findRequiredViewAsType(source, R.id.search_detail_toolbar_root, "field 'searchDetailToolbarRoot'", LinearLayout.class);
  }

  /**
   * CallSuper requires a subclass that overrides unbind to call this one as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the last step of the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the activity with no references to the released views.
    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.IvDiscount = null;
    target.headerRootDiscount = null;
    target.IvSalenum = null;
    target.headerRootSalenum = null;
    target.IvPrice = null;
    target.headerRootPrice = null;
    target.rcShopGoods = null;
    target.refreshLayout = null;
    target.nodataSearchRoot = null;
    target.searchDetailToolbarRoot = null;

    this.target = null;
  }
}
