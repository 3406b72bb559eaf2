/*
 * Looks up every view the shop detail screen needs in an inflated layout and writes each one into
 * a field of the activity passed in, then clears those same fields when unbound. The constructor
 * does all lookups at once, so the layout must contain every listed id with a compatible view
 * type. unbind() reverses the assignments and marks the binding as spent, so it can run only once
 * per instance.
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

import com.evlaza.library_banner.view.BannerView;
import com.torrevo.org.R;
import com.torrevo.org.utils.FlowLayout;
import com.torrevo.org.web.TinyWebView;
import com.shy.andbase.widget.CircleImageView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Generic over the activity type so that a subclass of ShopDetailActivity3 can reuse this binding.
 * Every field it writes is assigned directly, so each one must be reachable from this package.
 */
public class ShopDetailActivity3_ViewBinding<T extends ShopDetailActivity3> implements Unbinder {
  /**
   * Set only between construction and unbind(); it is null afterwards and serves as the
   * already-unbound marker.
   */
  protected T target;

  /**
   * Must run on the main thread after the layout holding these ids has been inflated into source.
   * Each findRequiredViewAsType call throws an IllegalStateException naming the quoted field if
   * the id is missing or the view is not of the requested class, so one absent id stops the
   * binding partway.
   */
  @UiThread
  public ShopDetailActivity3_ViewBinding(T target, View source) {
    this.target = target;

    // Ids ending in 2 differ from the ones ShopDetailActivity's binding uses, so the two screens
    // need separate layouts even where field names match.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.shopdetai_banner2, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.shopdetai_banner_indicator2, "field 'mCircleIndicator'", CircleIndicator.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_price2, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_oldprice2, "field 'tvOldPrice'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_subtitle2, "field 'tvSubTitle'", TextView.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_title2, "field 'tvGoodTitle'", TextView.class);
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_delivery, "field 'tvDelivery'", TextView.class);
    target.tvSellnumber = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_sellnumber, "field 'tvSellnumber'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_from, "field 'tvFrom'", TextView.class);
    target.tvFuwuTitle = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_fuwu_title, "field 'tvFuwuTitle'", TextView.class);
    target.FuwuRoot = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_fuwu_root, "field 'FuwuRoot'", LinearLayout.class);
    target.tvParmsTitle = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_parms_title, "field 'tvParmsTitle'", TextView.class);
    target.ParmsRoot = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_parms_root, "field 'ParmsRoot'", LinearLayout.class);
    target.itemGoodsDetailFlow = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_flow, "field 'itemGoodsDetailFlow'", FlowLayout.class);
    target.IvShop = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_shop_iv, "field 'IvShop'", CircleImageView.class);
    target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_shop_title, "field 'tvShopTitle'", TextView.class);
    target.ShopLeft = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_shop_left, "field 'ShopLeft'", TextView.class);
    target.ShopMiddle = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_shop_middle, "field 'ShopMiddle'", TextView.class);
    target.ShopRight = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_shop_right, "field 'ShopRight'", TextView.class);
    // The view at this id must be a TinyWebView or a subclass of it, otherwise the type check
    // throws.
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_sure2, "field 'tvSure'", TextView.class);
    // Despite its name, ivBack is bound as a RelativeLayout, so the activity field must be
    // declared as RelativeLayout or a supertype.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_goods_detail_back2, "field 'ivBack'", RelativeLayout.class);
    target.itemGoodsDetailSubtitleimg = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_subtitleimg, "field 'itemGoodsDetailSubtitleimg'", ImageView.class);
    target.itemGoodsDetailSubtitleroot = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_subtitleroot, "field 'itemGoodsDetailSubtitleroot'", LinearLayout.class);
    // The binding only attaches the RecyclerViews here and below; they display nothing until a
    // layout manager and an adapter are set on them.
    target.rcFuwu = Utils.findRequiredViewAsType(source, R.id.rc_fuwu, "field 'rcFuwu'", RecyclerView.class);
    target.fuwuFinishTv = Utils.findRequiredViewAsType(source, R.id.fuwu_finish_tv, "field 'fuwuFinishTv'", TextView.class);
    target.fuwuDialRoot = Utils.findRequiredViewAsType(source, R.id.fuwu_dial_root, "field 'fuwuDialRoot'", RelativeLayout.class);
    target.rcParms = Utils.findRequiredViewAsType(source, R.id.rc_parms, "field 'rcParms'", RecyclerView.class);
    target.parmsFinishTv = Utils.findRequiredViewAsType(source, R.id.parms_finish_tv, "field 'parmsFinishTv'", TextView.class);
    target.parmsDialRoot = Utils.findRequiredViewAsType(source, R.id.parms_dial_root, "field 'parmsDialRoot'", RelativeLayout.class);
    target.rcShopdetail2RecomGoods = Utils.findRequiredViewAsType(source, R.id.rc_shopdetail2_recom_goods, "field 'rcShopdetail2RecomGoods'", RecyclerView.class);
    target.rcFuwu2 = Utils.findRequiredViewAsType(source, R.id.rc_fuwu2, "field 'rcFuwu2'", RecyclerView.class);
    target.shopDetailFuwuOtherRoot = Utils.findRequiredViewAsType(source, R.id.shop_detail_fuwu_other_root, "field 'shopDetailFuwuOtherRoot'", LinearLayout.class);
    target.itemShopdetail2DiscountNew = Utils.findRequiredViewAsType(source, R.id.item_shopdetail2_discount_new, "field 'itemShopdetail2DiscountNew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind() can be used once per binding
    // instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the views and their layout be collected while the activity object
    // lives on; any later access to these fields sees null.
    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvSubTitle = null;
    target.tvGoodTitle = null;
    target.tvDelivery = null;
    target.tvSellnumber = null;
    target.tvFrom = null;
    target.tvFuwuTitle = null;
    target.FuwuRoot = null;
    target.tvParmsTitle = null;
    target.ParmsRoot = null;
    target.itemGoodsDetailFlow = null;
    target.IvShop = null;
    target.tvShopTitle = null;
    target.ShopLeft = null;
    target.ShopMiddle = null;
    target.ShopRight = null;
    target.progressWebview = null;
    target.tvSure = null;
    target.ivBack = null;
    target.itemGoodsDetailSubtitleimg = null;
    target.itemGoodsDetailSubtitleroot = null;
    target.rcFuwu = null;
    target.fuwuFinishTv = null;
    target.fuwuDialRoot = null;
    target.rcParms = null;
    target.parmsFinishTv = null;
    target.parmsDialRoot = null;
    target.rcShopdetail2RecomGoods = null;
    target.rcFuwu2 = null;
    target.shopDetailFuwuOtherRoot = null;
    target.itemShopdetail2DiscountNew = null;

    // Dropping the reference last releases this binding's hold on the activity and arms the guard
    // above.
    this.target = null;
  }
}
