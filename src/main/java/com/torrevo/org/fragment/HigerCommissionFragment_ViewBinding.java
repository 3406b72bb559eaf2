/*
 * Connects each view field of a HigerCommissionFragment to its view in an inflated layout, and
 * clears those fields again afterwards. The constructor looks up 25 views under the given source
 * by resource id and stores each one in a field of the fragment. unbind() sets those same 25
 * fields to null and then drops the fragment reference. Calls must come in the order construct,
 * then unbind once; a second unbind throws.
 */
package com.torrevo.org.fragment;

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

/**
 * T lets the binding serve HigerCommissionFragment and any subclass of it, because every field
 * written here is declared on that fragment type.
 */
public class HigerCommissionFragment_ViewBinding<T extends HigerCommissionFragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. A null value is how unbind detects that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread and fills every field at once. Each lookup is a required one, so a
   * missing id or a view of the wrong class throws here instead of leaving a null field for later
   * code.
   */
  @UiThread
  public HigerCommissionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The field name in quotes only appears in the error message when this lookup fails. The
    // RecyclerView.class argument is what checks the view's type and casts it.
    target.tbRcSearch = Utils.findRequiredViewAsType(source, R.id.tb_rc_search, "field 'tbRcSearch'", RecyclerView.class);
    // The field named refreshLayout is bound to the view whose id is spr, so renaming the layout
    // id means changing this line and not the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.tbSearchDetailToolbarRoot = Utils.findRequiredViewAsType(source, R.id.tb_search_detail_toolbar_root, "field 'tbSearchDetailToolbarRoot'", LinearLayout.class);
    target.LlIvDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_discount, "field 'LlIvDiscount'", ImageView.class);
    target.llHeaderRootDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_discount, "field 'llHeaderRootDiscount'", LinearLayout.class);
    target.LlIvPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_price, "field 'LlIvPrice'", ImageView.class);
    target.llHeaderRootPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_price, "field 'llHeaderRootPrice'", LinearLayout.class);
    target.LlIvSell = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_sell, "field 'LlIvSell'", ImageView.class);
    target.llHeaderRootSell = Utils.findRequiredViewAsType(source, R.id.ll_header_root_sell, "field 'llHeaderRootSell'", LinearLayout.class);
    target.llHeaderRootIvChange = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_change, "field 'llHeaderRootIvChange'", ImageView.class);
    target.llHeaderRootChange = Utils.findRequiredViewAsType(source, R.id.ll_header_root_change, "field 'llHeaderRootChange'", LinearLayout.class);
    target.tipTitleTv = Utils.findRequiredViewAsType(source, R.id.tip_title_tv, "field 'tipTitleTv'", TextView.class);
    target.tipDesTv = Utils.findRequiredViewAsType(source, R.id.tip_des_tv, "field 'tipDesTv'", TextView.class);
    target.tipSureIv = Utils.findRequiredViewAsType(source, R.id.tip_sure_iv, "field 'tipSureIv'", ImageView.class);
    target.tipBottomTv = Utils.findRequiredViewAsType(source, R.id.tip_bottom_tv, "field 'tipBottomTv'", TextView.class);
    target.tipRoot = Utils.findRequiredViewAsType(source, R.id.tip_root, "field 'tipRoot'", RelativeLayout.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.ll_order_root = Utils.findRequiredViewAsType(source, R.id.ll_order_root, "field 'll_order_root'", LinearLayout.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.im_change_video = Utils.findRequiredViewAsType(source, R.id.im_change_video, "field 'im_change_video'", ImageView.class);
    // The only lookup without a class argument, so any View type satisfies it and no cast is made.
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
  }

  /**
   * Subclasses that override unbind must call this version, or the fragment keeps references to
   * views that no longer belong to a live layout.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call. The first call sets target to null at its end, so calling
    // again fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls exactly the fields the constructor set. A field added to one list must be added to the
    // other.
    target.tbRcSearch = null;
    target.refreshLayout = null;
    target.nodataSearchRoot = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.tbSearchDetailToolbarRoot = null;
    target.LlIvDiscount = null;
    target.llHeaderRootDiscount = null;
    target.LlIvPrice = null;
    target.llHeaderRootPrice = null;
    target.LlIvSell = null;
    target.llHeaderRootSell = null;
    target.llHeaderRootIvChange = null;
    target.llHeaderRootChange = null;
    target.tipTitleTv = null;
    target.tipDesTv = null;
    target.tipSureIv = null;
    target.tipBottomTv = null;
    target.tipRoot = null;
    target.iv_video = null;
    target.ll_order_root = null;
    target.ll_video = null;
    target.im_change_video = null;
    target.status_bar_view = null;

    // Dropped last so the fields above are cleared through a reference that is still valid.
    this.target = null;
  }
}
