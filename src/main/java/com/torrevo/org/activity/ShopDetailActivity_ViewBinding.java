/*
 * Wires ten views of the shop detail layout into fields of a ShopDetailActivity when constructed,
 * and nulls them again in unbind(), which may be called once.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.torrevo.org.R;

import me.relex.circleindicator.CircleIndicator;

public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id or a view of another class throws an
   * IllegalStateException naming the field, and the fields after it stay unassigned.
   */
  @UiThread
  public ShopDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.shopdetai_banner, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.shopdetai_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_price, "field 'tvPrice'", TextView.class);
    target.tvOldprice = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_oldprice, "field 'tvOldprice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_discount, "field 'tvDiscount'", TextView.class);
    // ivBack is bound as a RelativeLayout here too, and tvGoodsTodetailRoot as a LinearLayout, so
    // the activity fields need those types despite their prefixes.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_goods_detail_back, "field 'ivBack'", RelativeLayout.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_desc, "field 'tvGoodsDesc'", TextView.class);
    target.tvGoodsTodetailRoot = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_todetail_root, "field 'tvGoodsTodetailRoot'", LinearLayout.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the unbound flag: once it is cleared at the end, a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.tvPrice = null;
    target.tvOldprice = null;
    target.tvDiscount = null;
    target.ivBack = null;
    target.tvGoodsTitle = null;
    target.tvGoodsDesc = null;
    target.tvGoodsTodetailRoot = null;
    target.tvSure = null;

    // Releasing the activity reference last keeps the guard above consistent with the fields
    // already nulled.
    this.target = null;
  }
}
