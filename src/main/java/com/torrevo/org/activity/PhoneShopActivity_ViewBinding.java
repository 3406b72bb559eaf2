/*
 * Connects PhoneShopActivity's view fields to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each id inside source and stores the view, cast to
 * the field's type, on target. unbind sets every one of those fields back to null and drops its
 * own reference to target. The two methods must run in that order, and unbind may be called at
 * most once per instance. The field lists in both methods have to stay in step when a view is
 * added or removed.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.torrevo.org.R;
import com.torrevo.org.utils.AlphaScrollView;
import com.torrevo.org.utils.RoundAngleImageView;
import com.liaoinstan.springview.widget.SpringView;

/**
 * T lets the same binder serve PhoneShopActivity or any subclass of it, because the fields are
 * assigned through the target's type.
 */
public class PhoneShopActivity_ViewBinding<T extends PhoneShopActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is kept only so unbind can clear them, and unbind
   * sets it to null to mark the binding as spent.
   */
  protected T target;

  @UiThread
  public PhoneShopActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. findRequiredViewAsType fails with an exception whose message names
    // the quoted field if the id is missing from source or the view has another type. A layout
    // change therefore shows up at binding time rather than as a later null.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_shop_banner_bannerview, "field 'mBannerView'", BannerView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", RoundAngleImageView.class);
    target.rcPhoneShopList = Utils.findRequiredViewAsType(source, R.id.rc_phone_shop_list, "field 'rcPhoneShopList'", RecyclerView.class);
    target.alphaScrollView = Utils.findRequiredViewAsType(source, R.id.alphaScrollView, "field 'alphaScrollView'", AlphaScrollView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.ivPhoneShopIphone = Utils.findRequiredViewAsType(source, R.id.iv_phone_shop_iphone, "field 'ivPhoneShopIphone'", ImageView.class);
    target.ivPhoneShopHuawei = Utils.findRequiredViewAsType(source, R.id.iv_phone_shop_huawei, "field 'ivPhoneShopHuawei'", ImageView.class);
    target.ivPhoneShopXiaomi = Utils.findRequiredViewAsType(source, R.id.iv_phone_shop_xiaomi, "field 'ivPhoneShopXiaomi'", ImageView.class);
    target.tvPhoneShopIphone = Utils.findRequiredViewAsType(source, R.id.tv_phone_shop_iphone, "field 'tvPhoneShopIphone'", TextView.class);
    target.tvPhoneShopHuawei = Utils.findRequiredViewAsType(source, R.id.tv_phone_shop_huawei, "field 'tvPhoneShopHuawei'", TextView.class);
    target.tvPhoneShopXiaomi = Utils.findRequiredViewAsType(source, R.id.tv_phone_shop_xiaomi, "field 'tvPhoneShopXiaomi'", TextView.class);
    target.vpHomeShuf = Utils.findRequiredViewAsType(source, R.id.vp_home_shuf, "field 'vpHomeShuf'", ViewPager.class);
    target.rlHomeShuf = Utils.findRequiredViewAsType(source, R.id.rl_home_shuf, "field 'rlHomeShuf'", RelativeLayout.class);
    // The field name and the id differ here: mainShopSearchRoot2 receives the view whose id is
    // main_tel_search_root. Renaming either side must keep this pairing.
    target.mainShopSearchRoot2 = Utils.findRequiredViewAsType(source, R.id.main_tel_search_root, "field 'mainShopSearchRoot2'", LinearLayout.class);
    target.cateRoot1 = Utils.findRequiredViewAsType(source, R.id.cate_root_1, "field 'cateRoot1'", LinearLayout.class);
    target.cateRoot2 = Utils.findRequiredViewAsType(source, R.id.cate_root_2, "field 'cateRoot2'", LinearLayout.class);
    target.cateRoot3 = Utils.findRequiredViewAsType(source, R.id.cate_root_3, "field 'cateRoot3'", LinearLayout.class);
    target.moreRoot = Utils.findRequiredViewAsType(source, R.id.more_root, "field 'moreRoot'", LinearLayout.class);
    target.ivTelSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_tel_search_back, "field 'ivTelSearchBack'", ImageView.class);
    target.ivShopLeft = Utils.findRequiredViewAsType(source, R.id.iv_shop_left, "field 'ivShopLeft'", ImageView.class);
    target.rlSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_search_shopping, "field 'rlSearchShopping'", LinearLayout.class);
    target.rvPhoneShopRecGoods = Utils.findRequiredViewAsType(source, R.id.rv_phone_shop_rec_goods, "field 'rvPhoneShopRecGoods'", RecyclerView.class);
    target.rightIvRoot = Utils.findRequiredViewAsType(source, R.id.right_iv_root, "field 'rightIvRoot'", RelativeLayout.class);
    target.phoneGuideSureIv = Utils.findRequiredViewAsType(source, R.id.phone_guide_sure_iv, "field 'phoneGuideSureIv'", ImageView.class);
    target.phoneGuideRoot = Utils.findRequiredViewAsType(source, R.id.phone_guide_root, "field 'phoneGuideRoot'", RelativeLayout.class);
    target.itemTaobaoGoLeft = Utils.findRequiredViewAsType(source, R.id.item_taobao_go_left, "field 'itemTaobaoGoLeft'", ImageView.class);
    target.itemTaobaoGoRight = Utils.findRequiredViewAsType(source, R.id.item_taobao_go_right, "field 'itemTaobaoGoRight'", ImageView.class);
    // This is the last lookup; by this point all 28 fields that unbind clears have been assigned.
    target.itemFgCommonRoot = Utils.findRequiredViewAsType(source, R.id.item_fg_common_root, "field 'itemFgCommonRoot'", FrameLayout.class);
  }

  /**
   * Releases the view references so the activity no longer holds the layout's views. Overrides
   * must call super, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or any call after target was cleared, throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerView = null;
    target.ivBanner = null;
    target.rcPhoneShopList = null;
    target.alphaScrollView = null;
    target.springView = null;
    target.ivPhoneShopIphone = null;
    target.ivPhoneShopHuawei = null;
    target.ivPhoneShopXiaomi = null;
    target.tvPhoneShopIphone = null;
    target.tvPhoneShopHuawei = null;
    target.tvPhoneShopXiaomi = null;
    target.vpHomeShuf = null;
    target.rlHomeShuf = null;
    target.mainShopSearchRoot2 = null;
    target.cateRoot1 = null;
    target.cateRoot2 = null;
    target.cateRoot3 = null;
    target.moreRoot = null;
    target.ivTelSearchBack = null;
    target.ivShopLeft = null;
    target.rlSearchShopping = null;
    target.rvPhoneShopRecGoods = null;
    target.rightIvRoot = null;
    target.phoneGuideSureIv = null;
    target.phoneGuideRoot = null;
    target.itemTaobaoGoLeft = null;
    target.itemTaobaoGoRight = null;
    target.itemFgCommonRoot = null;

    // Clearing target last is what makes the guard above reject every later call.
    this.target = null;
  }
}
