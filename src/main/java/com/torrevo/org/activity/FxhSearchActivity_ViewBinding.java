/*
 * Connects FxhSearchActivity's @BindView fields to the inflated layout. The constructor looks up
 * each id in source and assigns the matching view to the target activity's field, and unbind later
 * sets every one of those fields back to null. ButterKnife.bind in the activity's onCreate runs
 * the constructor, so the fields can be used right after that call.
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
 * The type bound to T allows the same binding to serve subclasses of the activity.
 */
public class FxhSearchActivity_ViewBinding<T extends FxhSearchActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as used
   * up.
   */
  protected T target;

  /**
   * Must run on the UI thread. Each required lookup reports the field name in its error message,
   * so a layout that lacks an id, or holds a view of another class, fails when the screen is
   * created rather than when the field is first used.
   */
  @UiThread
  public FxhSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Uses the untyped lookup because statusBarView is declared as a plain View, so no class check
    // is needed.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearEditText.class);
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'ivSearchClose'", RelativeLayout.class);
    target.rlSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_search_shopping, "field 'rlSearchShopping'", LinearLayout.class);
    target.ivRecentSearchDel = Utils.findRequiredViewAsType(source, R.id.iv_recent_search_del, "field 'ivRecentSearchDel'", ImageView.class);
    target.recentSearchRoot = Utils.findRequiredViewAsType(source, R.id.recent_search_root, "field 'recentSearchRoot'", LinearLayout.class);
    target.rcSearchRecentsearch = Utils.findRequiredViewAsType(source, R.id.rc_search_recentsearch, "field 'rcSearchRecentsearch'", FlowLayout.class);
    target.hotSearchRoot = Utils.findRequiredViewAsType(source, R.id.hot_search_root, "field 'hotSearchRoot'", LinearLayout.class);
    target.rcSearchHotsearch = Utils.findRequiredViewAsType(source, R.id.rc_search_hotsearch, "field 'rcSearchHotsearch'", FlowLayout.class);
    target.bgSearchRoot = Utils.findRequiredViewAsType(source, R.id.bg_search_root, "field 'bgSearchRoot'", LinearLayout.class);
    // The rc_search id is bound to the field rcShopGoods, so layout ids and field names do not
    // always match.
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_search, "field 'rcShopGoods'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.sprRoot = Utils.findRequiredViewAsType(source, R.id.spr_root, "field 'sprRoot'", LinearLayout.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
    target.IvAll = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_all, "field 'IvAll'", ImageView.class);
    target.llHeaderRootAll = Utils.findRequiredViewAsType(source, R.id.ll_header_root_all, "field 'llHeaderRootAll'", LinearLayout.class);
    target.IvDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_discount, "field 'IvDiscount'", ImageView.class);
    target.llHeaderRootDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_discount, "field 'llHeaderRootDiscount'", LinearLayout.class);
    target.IvTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_time, "field 'IvTime'", ImageView.class);
    target.llHeaderRootTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_time, "field 'llHeaderRootTime'", LinearLayout.class);
    target.IvPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_price, "field 'IvPrice'", ImageView.class);
    target.llHeaderRootPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_price, "field 'llHeaderRootPrice'", LinearLayout.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A local copy is taken so the fields can be cleared through it before the stored reference is
    // dropped.
    T target = this.target;
    // A second call to unbind throws, so each binding can be released once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views once the binding is
    // released.
    target.statusBarView = null;
    target.edtSearch = null;
    target.ivSearchClose = null;
    target.rlSearchShopping = null;
    target.ivRecentSearchDel = null;
    target.recentSearchRoot = null;
    target.rcSearchRecentsearch = null;
    target.hotSearchRoot = null;
    target.rcSearchHotsearch = null;
    target.bgSearchRoot = null;
    target.rcShopGoods = null;
    target.springView = null;
    target.sprRoot = null;
    target.nodataSearchRoot = null;
    target.IvAll = null;
    target.llHeaderRootAll = null;
    target.IvDiscount = null;
    target.llHeaderRootDiscount = null;
    target.IvTime = null;
    target.llHeaderRootTime = null;
    target.IvPrice = null;
    target.llHeaderRootPrice = null;
    target.toolroot = null;

    // Setting target to null at the end is what makes a later call to unbind fail the check above.
    this.target = null;
  }
}
