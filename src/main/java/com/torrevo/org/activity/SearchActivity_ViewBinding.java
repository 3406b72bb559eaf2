/*
 * Connects the views of the search screen's layout to the matching fields of a SearchActivity, and
 * later releases them. The constructor finds each view by its resource ID under source and stores
 * it on target. unbind then nulls every one of those fields and drops target. The two must run in
 * that order, once each, because a second unbind throws once target is already null.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.torrevo.org.utils.FlowLayout;
import com.liaoinstan.springview.widget.SpringView;
import com.shy.andbase.widget.ClearEditText;

/**
 * Type parameter T lets this binding serve SearchActivity or any subclass, whose inherited fields
 * are filled the same way.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null here means the bindings were
   * already released.
   */
  protected T target;

  /**
   * Runs on the UI thread after the content view exists, since every lookup searches the view tree
   * under source.
   */
  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is not found under source, and the quoted field name
    // goes into that error message. statusBarView is kept as a plain View, so no cast is done for
    // it.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // The AsType variant also casts the found view and throws when it is not of the given class,
    // for example if rl_search_shopping were not a LinearLayout.
    target.rlSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_search_shopping, "field 'rlSearchShopping'", LinearLayout.class);
    target.ivRecentSearchDel = Utils.findRequiredViewAsType(source, R.id.iv_recent_search_del, "field 'ivRecentSearchDel'", ImageView.class);
    target.recentSearchRoot = Utils.findRequiredViewAsType(source, R.id.recent_search_root, "field 'recentSearchRoot'", LinearLayout.class);
    target.rcSearchRecentsearch = Utils.findRequiredViewAsType(source, R.id.rc_search_recentsearch, "field 'rcSearchRecentsearch'", FlowLayout.class);
    target.rcSearchHotsearch = Utils.findRequiredViewAsType(source, R.id.rc_search_hotsearch, "field 'rcSearchHotsearch'", FlowLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearEditText.class);
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'ivSearchClose'", RelativeLayout.class);
    target.comres_toolbar_back_icon = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'comres_toolbar_back_icon'", ImageView.class);
    target.hotSearchRoot = Utils.findRequiredViewAsType(source, R.id.hot_search_root, "field 'hotSearchRoot'", LinearLayout.class);
    // Field and ID names differ here: rcShopGoods is filled from rc_search, and springView on the
    // next line from spr.
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_search, "field 'rcShopGoods'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.bgSearchRoot = Utils.findRequiredViewAsType(source, R.id.bg_search_root, "field 'bgSearchRoot'", LinearLayout.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
    target.sprRoot = Utils.findRequiredViewAsType(source, R.id.spr_root, "field 'sprRoot'", LinearLayout.class);
    target.IvDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_iv_discount, "field 'IvDiscount'", ImageView.class);
    target.headerRootDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_discount, "field 'headerRootDiscount'", LinearLayout.class);
    target.IvSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_iv_salenum, "field 'IvSalenum'", ImageView.class);
    target.headerRootSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_salenum, "field 'headerRootSalenum'", LinearLayout.class);
    target.IvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_iv_price, "field 'IvPrice'", ImageView.class);
    target.headerRootPrice = Utils.findRequiredViewAsType(source, R.id.header_root_price, "field 'headerRootPrice'", LinearLayout.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.header_root_iv_change = Utils.findRequiredViewAsType(source, R.id.header_root_iv_change, "field 'header_root_iv_change'", ImageView.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must still call this one to clear these
   * fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target once lets a repeated call fail at once with a clear message, rather than
    // reaching the field assignments below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding references to the view tree after it is
    // torn down.
    target.statusBarView = null;
    target.rlSearchShopping = null;
    target.ivRecentSearchDel = null;
    target.recentSearchRoot = null;
    target.rcSearchRecentsearch = null;
    target.rcSearchHotsearch = null;
    target.edtSearch = null;
    target.ivSearchClose = null;
    target.comres_toolbar_back_icon = null;
    target.hotSearchRoot = null;
    target.rcShopGoods = null;
    target.springView = null;
    target.bgSearchRoot = null;
    target.nodataSearchRoot = null;
    target.sprRoot = null;
    target.IvDiscount = null;
    target.headerRootDiscount = null;
    target.IvSalenum = null;
    target.headerRootSalenum = null;
    target.IvPrice = null;
    target.headerRootPrice = null;
    target.rgType = null;
    target.ll_order = null;
    target.header_root_iv_change = null;

    // Cleared last, so the check above rejects any later call.
    this.target = null;
  }
}
