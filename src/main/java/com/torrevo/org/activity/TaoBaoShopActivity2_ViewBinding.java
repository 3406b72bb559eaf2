/*
 * Binds TaoBaoShopActivity2's views. The constructor finds each required view by ID in the source
 * view, checks its class and assigns it to the matching activity field. unbind sets every one of
 * them back to null. Binding must complete before the activity uses the fields, and unbind is
 * valid once per instance.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaoBaoShopActivity2_ViewBinding<T extends TaoBaoShopActivity2> implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public TaoBaoShopActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // A missing ID or wrong widget class throws, naming the quoted field in the message, so the
    // layout must contain all 17 views bound here.
    target.rvTaobaoShopGoods = Utils.findRequiredViewAsType(source, R.id.rv_taobao_shop_goods, "field 'rvTaobaoShopGoods'", RecyclerView.class);
    // The refreshLayout field is bound to ID spr, whose name differs from the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.LlIvDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_discount, "field 'LlIvDiscount'", ImageView.class);
    target.llHeaderRootDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_discount, "field 'llHeaderRootDiscount'", LinearLayout.class);
    target.LlIvPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_price, "field 'LlIvPrice'", ImageView.class);
    target.llHeaderRootPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_price, "field 'llHeaderRootPrice'", LinearLayout.class);
    target.LlIvSell = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_sell, "field 'LlIvSell'", ImageView.class);
    target.llHeaderRootSell = Utils.findRequiredViewAsType(source, R.id.ll_header_root_sell, "field 'llHeaderRootSell'", LinearLayout.class);
    // Unlike the list screen's binding, the change icon here is stored in LlIvChange.
    target.LlIvChange = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_change, "field 'LlIvChange'", ImageView.class);
    target.llHeaderRootChange = Utils.findRequiredViewAsType(source, R.id.ll_header_root_change, "field 'llHeaderRootChange'", LinearLayout.class);
    target.llHeaderOrderRoot = Utils.findRequiredViewAsType(source, R.id.ll_header_order_root, "field 'llHeaderOrderRoot'", LinearLayout.class);
    target.ivTaobaoSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_taobao_search_back, "field 'ivTaobaoSearchBack'", ImageView.class);
    target.rlTaobaoSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_taobao_search_shopping, "field 'rlTaobaoSearchShopping'", LinearLayout.class);
    // The search root field is bound to ID main_taobao_shop_search_root; field and ID names
    // differ, so both must be kept in step.
    target.mainTaobaoSearchRoot = Utils.findRequiredViewAsType(source, R.id.main_taobao_shop_search_root, "field 'mainTaobaoSearchRoot'", LinearLayout.class);
    target.downRoot = Utils.findRequiredViewAsType(source, R.id.down_root, "field 'downRoot'", RelativeLayout.class);
    // The guide confirm icon and the guide root are bound as separate fields.
    target.taobaoGuideSureIv = Utils.findRequiredViewAsType(source, R.id.taobao_guide_sure_iv, "field 'taobaoGuideSureIv'", ImageView.class);
    target.taobaoGuideRoot = Utils.findRequiredViewAsType(source, R.id.taobao_guide_root, "field 'taobaoGuideRoot'", RelativeLayout.class);
  }

  /**
   * Overrides must call super so these fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvTaobaoShopGoods = null;
    target.refreshLayout = null;
    target.LlIvDiscount = null;
    target.llHeaderRootDiscount = null;
    target.LlIvPrice = null;
    target.llHeaderRootPrice = null;
    target.LlIvSell = null;
    target.llHeaderRootSell = null;
    target.LlIvChange = null;
    target.llHeaderRootChange = null;
    target.llHeaderOrderRoot = null;
    target.ivTaobaoSearchBack = null;
    target.rlTaobaoSearchShopping = null;
    target.mainTaobaoSearchRoot = null;
    target.downRoot = null;
    target.taobaoGuideSureIv = null;
    target.taobaoGuideRoot = null;

    // Reset last so the check above rejects any later call.
    this.target = null;
  }
}
