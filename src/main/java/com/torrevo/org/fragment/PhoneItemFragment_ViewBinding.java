/*
 * Connects a PhoneItemFragment's view fields to the views of an inflated layout, and disconnects
 * them again, through Butter Knife's Unbinder contract. The constructor looks up each view by id
 * in source and assigns it to the matching target field. unbind nulls those same fields and then
 * drops the target, so each binding can be unbound only once.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.torrevo.org.R;

import me.relex.circleindicator.CircleIndicator;

public class PhoneItemFragment_ViewBinding<T extends PhoneItemFragment> implements Unbinder {
  /**
   * The fragment whose fields this binding fills. unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  protected T target;

  @UiThread
  public PhoneItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup goes through findRequiredViewAsType, which fails if the id is absent from source
    // or the view is not of the given class. The quoted field name is used in that failure
    // message.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_bannerview_miaoshao, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator_miaoshao, "field 'mCircleIndicator'", CircleIndicator.class);
    target.vpHomeShuf = Utils.findRequiredViewAsType(source, R.id.vp_home_shuf_miaoshao, "field 'vpHomeShuf'", ViewPager.class);
    target.itemGoLeftMiaoshao = Utils.findRequiredViewAsType(source, R.id.item_go_left_miaoshao, "field 'itemGoLeftMiaoshao'", ImageView.class);
    target.itemGoRightMiaoshao = Utils.findRequiredViewAsType(source, R.id.item_go_right_miaoshao, "field 'itemGoRightMiaoshao'", ImageView.class);
    target.rlHomeShufMiaoshao = Utils.findRequiredViewAsType(source, R.id.rl_home_shuf_miaoshao, "field 'rlHomeShufMiaoshao'", RelativeLayout.class);
    target.nodataRecomRoot = Utils.findRequiredViewAsType(source, R.id.nodata_recom_root, "field 'nodataRecomRoot'", RelativeLayout.class);
    target.nodataGoodsBelowRoot = Utils.findRequiredViewAsType(source, R.id.nodata_goods_below_root, "field 'nodataGoodsBelowRoot'", RelativeLayout.class);
    target.nodataGoodsRoot = Utils.findRequiredViewAsType(source, R.id.nodata_goods_root, "field 'nodataGoodsRoot'", RelativeLayout.class);
    target.itemFgCommonRoot = Utils.findRequiredViewAsType(source, R.id.item_fg_common_root, "field 'itemFgCommonRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call throws rather than passing silently, because target was cleared at the end
    // of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    // Every field assigned in the constructor is cleared here, so the fragment holds no references
    // to these views after unbinding.
    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.vpHomeShuf = null;
    target.itemGoLeftMiaoshao = null;
    target.itemGoRightMiaoshao = null;
    target.rlHomeShufMiaoshao = null;
    target.nodataRecomRoot = null;
    target.nodataGoodsBelowRoot = null;
    target.nodataGoodsRoot = null;
    target.itemFgCommonRoot = null;

    // Clearing target last is what makes the null check above reject any later unbind.
    this.target = null;
  }
}
