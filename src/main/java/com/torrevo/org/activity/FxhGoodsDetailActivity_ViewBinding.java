/*
 * Connects FxhGoodsDetailActivity's twelve @BindView fields to views found under a given root, and
 * later clears them. The constructor looks up each view by id, checks its class and writes it into
 * the target's field, so the activity can use the views right after binding. unbind nulls every
 * field and forgets the target, after which any further unbind throws.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.torrevo.org.R;
import com.torrevo.org.web.TinyWebView;

import me.relex.circleindicator.CircleIndicator;

public class FxhGoodsDetailActivity_ViewBinding<T extends FxhGoodsDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field when the id is missing or the view has
   * another class. The layout must therefore hold all twelve ids with these view types, including
   * the custom BannerView, CircleIndicator and TinyWebView.
   */
  @UiThread
  public FxhGoodsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.fxh_shopdetai_banner, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.fxh_shopdetai_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.fxhItemGoodsDetailTitle = Utils.findRequiredViewAsType(source, R.id.fxh_item_goods_detail_title, "field 'fxhItemGoodsDetailTitle'", TextView.class);
    target.fxhItemGoodsDetailPrice = Utils.findRequiredViewAsType(source, R.id.fxh_item_goods_detail_price, "field 'fxhItemGoodsDetailPrice'", TextView.class);
    target.fxhItemGoodsDetailSalenumber = Utils.findRequiredViewAsType(source, R.id.fxh_item_goods_detail_salenumber, "field 'fxhItemGoodsDetailSalenumber'", TextView.class);
    target.fxhItemGoodsDetailWeight = Utils.findRequiredViewAsType(source, R.id.fxh_item_goods_detail_weight, "field 'fxhItemGoodsDetailWeight'", TextView.class);
    target.fxhItemGoodsDetailOrdernumber = Utils.findRequiredViewAsType(source, R.id.fxh_item_goods_detail_ordernumber, "field 'fxhItemGoodsDetailOrdernumber'", TextView.class);
    target.fxhItemGoodsDetailCreattime = Utils.findRequiredViewAsType(source, R.id.fxh_item_goods_detail_creattime, "field 'fxhItemGoodsDetailCreattime'", TextView.class);
    target.fxhItemGoodsDetailSure = Utils.findRequiredViewAsType(source, R.id.fxh_item_goods_detail_sure, "field 'fxhItemGoodsDetailSure'", TextView.class);
    target.fxhIvGoodsDetailBack = Utils.findRequiredViewAsType(source, R.id.fxh_iv_goods_detail_back, "field 'fxhIvGoodsDetailBack'", RelativeLayout.class);
    target.fxhTvIsreturn = Utils.findRequiredViewAsType(source, R.id.fxh_tv_isreturn, "field 'fxhTvIsreturn'", TextView.class);
    // progressWebview is set here and later nulled both by unbind and by the activity's own
    // onDestroy after it destroys the web view.
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: once target has been cleared, a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.fxhItemGoodsDetailTitle = null;
    target.fxhItemGoodsDetailPrice = null;
    target.fxhItemGoodsDetailSalenumber = null;
    target.fxhItemGoodsDetailWeight = null;
    target.fxhItemGoodsDetailOrdernumber = null;
    target.fxhItemGoodsDetailCreattime = null;
    target.fxhItemGoodsDetailSure = null;
    target.fxhIvGoodsDetailBack = null;
    target.fxhTvIsreturn = null;
    target.progressWebview = null;

    // Dropping the target last means any later unbind call hits the check above instead of nulling
    // fields again.
    this.target = null;
  }
}
