/*
 * Connects each annotated view field of PhoneSearchActivity to its view in the inflated layout and
 * clears those fields again on unbind. The constructor fills every field from the source view;
 * unbind nulls the same fields and then drops the target, so a binding can be released only once.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.torrevo.org.utils.FlowLayout;
import com.liaoinstan.springview.widget.SpringView;
import com.shy.andbase.widget.ClearEditText;

/**
 * The type parameter lets the same binding serve PhoneSearchActivity or a subclass of it.
 */
public class PhoneSearchActivity_ViewBinding<T extends PhoneSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Runs during ButterKnife.bind(this) in onCreate, so the fields are set before onCreate uses
   * them. A missing id or a view of the wrong type throws at that point instead of leaving a null
   * field.
   */
  @UiThread
  public PhoneSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is the only plain View, so it needs no type check.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.rlSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_search_shopping, "field 'rlSearchShopping'", LinearLayout.class);
    target.ivRecentSearchDel = Utils.findRequiredViewAsType(source, R.id.iv_recent_search_del, "field 'ivRecentSearchDel'", ImageView.class);
    target.recentSearchRoot = Utils.findRequiredViewAsType(source, R.id.recent_search_root, "field 'recentSearchRoot'", LinearLayout.class);
    target.rcSearchRecentsearch = Utils.findRequiredViewAsType(source, R.id.rc_search_recentsearch, "field 'rcSearchRecentsearch'", FlowLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearEditText.class);
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'ivSearchClose'", RelativeLayout.class);
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_search, "field 'rcShopGoods'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.bgSearchRoot = Utils.findRequiredViewAsType(source, R.id.bg_search_root, "field 'bgSearchRoot'", LinearLayout.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
    target.sprRoot = Utils.findRequiredViewAsType(source, R.id.spr_root, "field 'sprRoot'", LinearLayout.class);
    target.IvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_iv_price, "field 'IvPrice'", ImageView.class);
    target.headerRootPrice = Utils.findRequiredViewAsType(source, R.id.header_root_price, "field 'headerRootPrice'", LinearLayout.class);
    target.IvSize = Utils.findRequiredViewAsType(source, R.id.header_root_iv_size, "field 'IvSize'", ImageView.class);
    target.headerRootSize = Utils.findRequiredViewAsType(source, R.id.header_root_size, "field 'headerRootSize'", LinearLayout.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding on to the view hierarchy after unbinding.
    target.statusBarView = null;
    target.rlSearchShopping = null;
    target.ivRecentSearchDel = null;
    target.recentSearchRoot = null;
    target.rcSearchRecentsearch = null;
    target.edtSearch = null;
    target.ivSearchClose = null;
    target.rcShopGoods = null;
    target.springView = null;
    target.bgSearchRoot = null;
    target.nodataSearchRoot = null;
    target.sprRoot = null;
    target.IvPrice = null;
    target.headerRootPrice = null;
    target.IvSize = null;
    target.headerRootSize = null;
    target.toolroot = null;

    // Clearing the target is what makes a later unbind call fail the check above.
    this.target = null;
  }
}
