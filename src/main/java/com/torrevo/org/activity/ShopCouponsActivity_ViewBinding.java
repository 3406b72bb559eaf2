/*
 * Connects the view fields of ShopCouponsActivity to the views of an inflated layout, and later
 * releases them, following the ButterKnife Unbinder contract. The constructor looks up each view
 * id under source and stores the view, cast to its type, in the matching field of target. unbind
 * clears those same fields and then the stored target. The calls must come in that order, and
 * unbind may run only once for each binding object.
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

import com.torrevo.org.R;
import com.shy.andbase.widget.CircleImageView;

/**
 * The type parameter lets this binding take ShopCouponsActivity or any subclass of it, while every
 * field is assigned on the declared activity type.
 */
public class ShopCouponsActivity_ViewBinding<T extends ShopCouponsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind runs; the null that unbind leaves here is how a later
   * call detects that the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public ShopCouponsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws if the id is missing under source or
    // the view is not of the given class. The quoted field name appears in that error message, so
    // a layout change that drops an id fails here and names the field.
    target.shopCouponsBackRoot = Utils.findRequiredViewAsType(source, R.id.shop_coupons_back_root, "field 'shopCouponsBackRoot'", RelativeLayout.class);
    target.shopCouponsIv = Utils.findRequiredViewAsType(source, R.id.shop_coupons_iv, "field 'shopCouponsIv'", ImageView.class);
    target.shopCouponsTvTitle = Utils.findRequiredViewAsType(source, R.id.shop_coupons_tv_title, "field 'shopCouponsTvTitle'", TextView.class);
    target.shopCouponsTvOldprice = Utils.findRequiredViewAsType(source, R.id.shop_coupons_tv_oldprice, "field 'shopCouponsTvOldprice'", TextView.class);
    target.shopCouponsTvPrice = Utils.findRequiredViewAsType(source, R.id.shop_coupons_tv_price, "field 'shopCouponsTvPrice'", TextView.class);
    target.shopCouponsIvShop = Utils.findRequiredViewAsType(source, R.id.shop_coupons_iv_shop, "field 'shopCouponsIvShop'", CircleImageView.class);
    target.shopCouponsTvShopTitle = Utils.findRequiredViewAsType(source, R.id.shop_coupons_tv_shop_title, "field 'shopCouponsTvShopTitle'", TextView.class);
    target.shopCouponsTvMoney = Utils.findRequiredViewAsType(source, R.id.shop_coupons_tv_money, "field 'shopCouponsTvMoney'", TextView.class);
    target.shopCouponsTvSure = Utils.findRequiredViewAsType(source, R.id.shop_coupons_tv_sure, "field 'shopCouponsTvSure'", TextView.class);
    target.shopCouponsTvTime = Utils.findRequiredViewAsType(source, R.id.shop_coupons_tv_time, "field 'shopCouponsTvTime'", TextView.class);
    target.couponsIsTianmallIv = Utils.findRequiredViewAsType(source, R.id.coupons_is_tianmall_iv, "field 'couponsIsTianmallIv'", ImageView.class);
    target.couponsSellCountTv = Utils.findRequiredViewAsType(source, R.id.coupons_sell_count_tv, "field 'couponsSellCountTv'", TextView.class);
    target.couponsIsFreeTv = Utils.findRequiredViewAsType(source, R.id.coupons_is_free_tv, "field 'couponsIsFreeTv'", TextView.class);
    target.webCoupons = Utils.findRequiredViewAsType(source, R.id.web_coupons, "field 'webCoupons'", WebView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.root2 = Utils.findRequiredViewAsType(source, R.id.root2, "field 'root2'", RelativeLayout.class);
    target.root3 = Utils.findRequiredViewAsType(source, R.id.root3, "field 'root3'", RelativeLayout.class);
    target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind on the same object throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting every view field to null drops the activity's references to the layout, including
    // the WebView, so those views can be collected even if the activity object is still reachable.
    target.shopCouponsBackRoot = null;
    target.shopCouponsIv = null;
    target.shopCouponsTvTitle = null;
    target.shopCouponsTvOldprice = null;
    target.shopCouponsTvPrice = null;
    target.shopCouponsIvShop = null;
    target.shopCouponsTvShopTitle = null;
    target.shopCouponsTvMoney = null;
    target.shopCouponsTvSure = null;
    target.shopCouponsTvTime = null;
    target.couponsIsTianmallIv = null;
    target.couponsSellCountTv = null;
    target.couponsIsFreeTv = null;
    target.webCoupons = null;
    target.root = null;
    target.root2 = null;
    target.root3 = null;
    target.gif = null;

    this.target = null;
  }
}
