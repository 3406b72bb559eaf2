/*
 * Connects MianDanDetailActivity's view fields to the inflated layout. The constructor looks up
 * each view by id under source and assigns it directly to the target's field, and unbind clears
 * those fields again. Utils.findRequiredViewAsType throws if a view is missing or has another
 * type, and the quoted field text appears only in that error message, so every listed id must
 * exist in the layout. Construction must happen on the UI thread before the activity reads these
 * fields, and unbind can succeed only once.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.torrevo.org.R;
import com.torrevo.org.web.TinyWebView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Generic in T, so the same binding also serves subclasses of MianDanDetailActivity. Fields are
 * assigned directly, so they must not be private in the activity.
 */
public class MianDanDetailActivity_ViewBinding<T extends MianDanDetailActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public MianDanDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in the order written here. The first missing or mismatched id throws, and the
    // fields after it stay unset.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.shopdetai_banner2, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.shopdetai_banner_indicator2, "field 'mCircleIndicator'", CircleIndicator.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_price2, "field 'tvPrice'", TextView.class);
    target.FuwuRoot = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_fuwu_root, "field 'FuwuRoot'", LinearLayout.class);
    target.ParmsRoot = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_parms_root, "field 'ParmsRoot'", LinearLayout.class);
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_sure2, "field 'tvSure'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_goods_detail_back2, "field 'ivBack'", ImageView.class);
    target.iv_goods_detail_share = Utils.findRequiredViewAsType(source, R.id.iv_goods_detail_share, "field 'iv_goods_detail_share'", ImageView.class);
    target.fuwuFinishTv = Utils.findRequiredViewAsType(source, R.id.fuwu_finish_tv, "field 'fuwuFinishTv'", TextView.class);
    target.fuwuDialRoot = Utils.findRequiredViewAsType(source, R.id.fuwu_dial_root, "field 'fuwuDialRoot'", RelativeLayout.class);
    target.parmsFinishTv = Utils.findRequiredViewAsType(source, R.id.parms_finish_tv, "field 'parmsFinishTv'", TextView.class);
    target.parmsDialRoot = Utils.findRequiredViewAsType(source, R.id.parms_dial_root, "field 'parmsDialRoot'", RelativeLayout.class);
    target.tvBeforePrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_beforePice, "field 'tvBeforePrice'", TextView.class);
    target.ll_bg_buy = Utils.findRequiredViewAsType(source, R.id.ll_bg_buy, "field 'll_bg_buy'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.recomonIv = Utils.findRequiredViewAsType(source, R.id.recomon_iv, "field 'recomonIv'", ImageView.class);
    // statusBarView is declared as a plain View, so no type check is needed and findRequiredView
    // is used instead.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    // web_ali and progress_webview are distinct views, and the activity's back handling uses only
    // this one.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_ali, "field 'webView'", WebView.class);
    target.tv_enter_shop = Utils.findRequiredViewAsType(source, R.id.tv_enter_shop, "field 'tv_enter_shop'", TextView.class);
    target.tv_evelue_more = Utils.findRequiredViewAsType(source, R.id.tv_evelue_more, "field 'tv_evelue_more'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_subtitle2, "field 'tvSubTitle'", TextView.class);
    target.itemGoodsDetailSubtitleroot = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_subtitleroot, "field 'itemGoodsDetailSubtitleroot'", LinearLayout.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_title2, "field 'tvGoodTitle'", TextView.class);
    target.tvSellnumber = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_sellnumber, "field 'tvSellnumber'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_from, "field 'tvFrom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently succeeding, which exposes double cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding stops holding
    // the activity.
    this.target = null;

    // Nulling each field releases the views. Any activity code that touches them after unbind gets
    // a NullPointerException.
    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.tvPrice = null;
    target.FuwuRoot = null;
    target.ParmsRoot = null;
    target.progressWebview = null;
    target.tvSure = null;
    target.ivBack = null;
    target.iv_goods_detail_share = null;
    target.fuwuFinishTv = null;
    target.fuwuDialRoot = null;
    target.parmsFinishTv = null;
    target.parmsDialRoot = null;
    target.tvBeforePrice = null;
    target.ll_bg_buy = null;
    target.ll_bottom = null;
    target.recomonIv = null;
    target.statusBarView = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.webView = null;
    target.tv_enter_shop = null;
    target.tv_evelue_more = null;
    target.tvSubTitle = null;
    target.itemGoodsDetailSubtitleroot = null;
    target.tvGoodTitle = null;
    target.tvSellnumber = null;
    target.tvFrom = null;
  }
}
