/*
 * Connects a ShopFragment to the views inside its inflated layout and later releases them. The
 * constructor looks up each view by resource id under the given root view and stores it in a
 * matching field on the fragment. unbind() sets every one of those fields back to null and then
 * drops the fragment reference. The constructor must run first, and unbind() may run only once per
 * instance. A second call throws instead of silently doing nothing.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.fivehundredpx.android.blur.BlurringView;
import com.torrevo.org.R;
import com.torrevo.org.sign.SignDate;
import com.torrevo.org.utils.AlphaScrollView2;
import com.torrevo.org.utils.FlipLayout;
import com.torrevo.org.utils.UPMarqueeView;
import com.liaoinstan.springview.widget.SpringView;

import me.relex.circleindicator.CircleIndicator;

/**
 * The type parameter lets this binding serve ShopFragment or any subclass of it. Every field
 * assigned below must exist on ShopFragment with a type that the named view class can be assigned
 * to, or the code will not compile.
 */
public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  /**
   * Holds the bound fragment from construction until unbind(). A null value marks the bindings as
   * already cleared, and unbind() checks for that.
   */
  protected T target;

  /**
   * Marked for the UI thread because it reads the view hierarchy and writes the view fields that
   * the fragment uses on that thread.
   */
  @UiThread
  public ShopFragment_ViewBinding(T target, View source) {
    // The fragment is stored before any lookup. If a later lookup throws, the constructor never
    // returns, and the fields assigned before the failure stay set on the fragment.
    this.target = target;

    // Each call finds the view with the given id anywhere under source and casts it to the given
    // class. If the view is missing or has the wrong type, the call throws, and the message uses
    // the quoted description. Keep that text matching the field name so errors point at the right
    // member.
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    // The banner view and its circle indicator are bound as two separate lookups. Any link between
    // them is made by the fragment, not here.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_shop_banner_bannerview, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.layout_shop_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.upview1 = Utils.findRequiredViewAsType(source, R.id.upview1, "field 'upview1'", UPMarqueeView.class);
    // The two RecyclerViews come from different ids: rc_shop_mall fills mRecyclerViews and
    // rc_shop_goods fills rcShopGoods.
    target.mRecyclerViews = Utils.findRequiredViewAsType(source, R.id.rc_shop_mall, "field 'mRecyclerViews'", RecyclerView.class);
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_shop_goods, "field 'rcShopGoods'", RecyclerView.class);
    target.headerRoot = Utils.findRequiredViewAsType(source, R.id.header_root, "field 'headerRoot'", LinearLayout.class);
    target.headerRootLl = Utils.findRequiredViewAsType(source, R.id.header_root_ll, "field 'headerRootLl'", LinearLayout.class);
    // The class argument must be the custom scroll view type so that the cast matches the field's
    // declared type.
    target.alphaScrollView = Utils.findRequiredViewAsType(source, R.id.alphaScrollView, "field 'alphaScrollView'", AlphaScrollView2.class);
    // The lookup uses the id main_shop_search_root2, not the field name. Renaming either the id or
    // the field needs only the matching side changed here.
    target.mainShopSearchRoot = Utils.findRequiredViewAsType(source, R.id.main_shop_search_root2, "field 'mainShopSearchRoot'", FrameLayout.class);
    // Discount, sale-number and price each appear in two forms: a header_root_ll_* layout with its
    // header_root_ll_iv_* image, and a header_root_* layout with its header_root_iv_* image. That
    // gives twelve bindings in four groups of three.
    target.headerRootLlDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_ll_discount, "field 'headerRootLlDiscount'", LinearLayout.class);
    target.headerRootLlSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_ll_salenum, "field 'headerRootLlSalenum'", LinearLayout.class);
    target.headerRootLlPrice = Utils.findRequiredViewAsType(source, R.id.header_root_ll_price, "field 'headerRootLlPrice'", LinearLayout.class);
    target.headerRootDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_discount, "field 'headerRootDiscount'", LinearLayout.class);
    target.headerRootSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_salenum, "field 'headerRootSalenum'", LinearLayout.class);
    target.headerRootPrice = Utils.findRequiredViewAsType(source, R.id.header_root_price, "field 'headerRootPrice'", LinearLayout.class);
    target.LlIvDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_ll_iv_discount, "field 'LlIvDiscount'", ImageView.class);
    target.LlIvSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_ll_iv_salenum, "field 'LlIvSalenum'", ImageView.class);
    target.LlIvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_ll_iv_price, "field 'LlIvPrice'", ImageView.class);
    target.IvDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_iv_discount, "field 'IvDiscount'", ImageView.class);
    target.IvSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_iv_salenum, "field 'IvSalenum'", ImageView.class);
    target.IvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_iv_price, "field 'IvPrice'", ImageView.class);
    target.rlSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_search_shopping, "field 'rlSearchShopping'", LinearLayout.class);
    target.ivShopppingMore = Utils.findRequiredViewAsType(source, R.id.iv_shoppping_more, "field 'ivShopppingMore'", ImageView.class);
    // The view with id fg_sign is cast to the custom SignDate class, so that layout element must
    // actually be a SignDate.
    target.fgSign = Utils.findRequiredViewAsType(source, R.id.fg_sign, "field 'fgSign'", SignDate.class);
    target.tvSignTop = Utils.findRequiredViewAsType(source, R.id.tv_sign_top, "field 'tvSignTop'", TextView.class);
    target.tvSignBottom = Utils.findRequiredViewAsType(source, R.id.tv_sign_bottom, "field 'tvSignBottom'", TextView.class);
    // The close control is a RelativeLayout, not an ImageView, despite the iv prefix. The class
    // argument must match the element in the layout, not the field's name.
    target.ivSignClose = Utils.findRequiredViewAsType(source, R.id.iv_sign_close, "field 'ivSignClose'", RelativeLayout.class);
    target.tvSignSure = Utils.findRequiredViewAsType(source, R.id.tv_sign_sure, "field 'tvSignSure'", TextView.class);
    target.signRoot = Utils.findRequiredViewAsType(source, R.id.sign_root, "field 'signRoot'", RelativeLayout.class);
    // The ten image fields are bound in the order 1, 4, 2, 3, 5 and onward. Order has no effect
    // because each lookup is independent and writes only its own field.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv6'", ImageView.class);
    target.iv7 = Utils.findRequiredViewAsType(source, R.id.iv_7, "field 'iv7'", ImageView.class);
    target.iv8 = Utils.findRequiredViewAsType(source, R.id.iv_8, "field 'iv8'", ImageView.class);
    target.iv9 = Utils.findRequiredViewAsType(source, R.id.iv_9, "field 'iv9'", ImageView.class);
    target.iv10 = Utils.findRequiredViewAsType(source, R.id.iv_10, "field 'iv10'", ImageView.class);
    target.tvMoreCategory = Utils.findRequiredViewAsType(source, R.id.tv_more_category, "field 'tvMoreCategory'", TextView.class);
    target.tvMoreCategoryRoot = Utils.findRequiredViewAsType(source, R.id.tv_more_category_root, "field 'tvMoreCategoryRoot'", RelativeLayout.class);
    target.tvSearchLocation = Utils.findRequiredViewAsType(source, R.id.tv_search_location, "field 'tvSearchLocation'", TextView.class);
    target.ivTelRoot = Utils.findRequiredViewAsType(source, R.id.iv_tel_root, "field 'ivTelRoot'", ImageView.class);
    target.ivTel1 = Utils.findRequiredViewAsType(source, R.id.iv_tel_1, "field 'ivTel1'", ImageView.class);
    target.ivTel2 = Utils.findRequiredViewAsType(source, R.id.iv_tel_2, "field 'ivTel2'", ImageView.class);
    target.ivTel3 = Utils.findRequiredViewAsType(source, R.id.iv_tel_3, "field 'ivTel3'", ImageView.class);
    target.ivTel4 = Utils.findRequiredViewAsType(source, R.id.iv_tel_4, "field 'ivTel4'", ImageView.class);
    target.signGuizeRoot = Utils.findRequiredViewAsType(source, R.id.sign_guize_root, "field 'signGuizeRoot'", LinearLayout.class);
    target.ivSignImage = Utils.findRequiredViewAsType(source, R.id.iv_sign_image, "field 'ivSignImage'", ImageView.class);
    target.signRootLl = Utils.findRequiredViewAsType(source, R.id.sign_root_ll, "field 'signRootLl'", LinearLayout.class);
    target.tvSignMoney = Utils.findRequiredViewAsType(source, R.id.tv_sign_money, "field 'tvSignMoney'", TextView.class);
    target.signMoneyRl = Utils.findRequiredViewAsType(source, R.id.sign_money_rl, "field 'signMoneyRl'", RelativeLayout.class);
    target.ivTaobaoRoot = Utils.findRequiredViewAsType(source, R.id.iv_taobao_root, "field 'ivTaobaoRoot'", ImageView.class);
    // The blurring view is found by the id blurring_view2. Its blur source, if any, is set outside
    // this class.
    target.mBlurringView = Utils.findRequiredViewAsType(source, R.id.blurring_view2, "field 'mBlurringView'", BlurringView.class);
    target.ivSignMoneyClose2 = Utils.findRequiredViewAsType(source, R.id.iv_sign_money_close2, "field 'ivSignMoneyClose2'", ImageView.class);
    // Six FlipLayout views are bound from ids flow_1 to flow_6, and their parent container
    // flipRoot is bound right after them.
    target.flow1 = Utils.findRequiredViewAsType(source, R.id.flow_1, "field 'flow1'", FlipLayout.class);
    target.flow2 = Utils.findRequiredViewAsType(source, R.id.flow_2, "field 'flow2'", FlipLayout.class);
    target.flow3 = Utils.findRequiredViewAsType(source, R.id.flow_3, "field 'flow3'", FlipLayout.class);
    target.flow4 = Utils.findRequiredViewAsType(source, R.id.flow_4, "field 'flow4'", FlipLayout.class);
    target.flow5 = Utils.findRequiredViewAsType(source, R.id.flow_5, "field 'flow5'", FlipLayout.class);
    target.flow6 = Utils.findRequiredViewAsType(source, R.id.flow_6, "field 'flow6'", FlipLayout.class);
    target.flipRoot = Utils.findRequiredViewAsType(source, R.id.flip_root, "field 'flipRoot'", LinearLayout.class);
    // Four numbered images and their root image follow the same pattern as the ivTel group, each
    // with its own id.
    target.ivTravleRoot = Utils.findRequiredViewAsType(source, R.id.iv_travle_root, "field 'ivTravleRoot'", ImageView.class);
    target.ivTravle1 = Utils.findRequiredViewAsType(source, R.id.iv_travle_1, "field 'ivTravle1'", ImageView.class);
    target.ivTravle2 = Utils.findRequiredViewAsType(source, R.id.iv_travle_2, "field 'ivTravle2'", ImageView.class);
    target.ivTravle3 = Utils.findRequiredViewAsType(source, R.id.iv_travle_3, "field 'ivTravle3'", ImageView.class);
    target.ivTravle4 = Utils.findRequiredViewAsType(source, R.id.iv_travle_4, "field 'ivTravle4'", ImageView.class);
    target.tvMoreTelCategory = Utils.findRequiredViewAsType(source, R.id.tv_more_tel_category, "field 'tvMoreTelCategory'", TextView.class);
    target.tvMoreCategoryTelRoot = Utils.findRequiredViewAsType(source, R.id.tv_more_category_tel_root, "field 'tvMoreCategoryTelRoot'", RelativeLayout.class);
    target.travleRoot = Utils.findRequiredViewAsType(source, R.id.travle_root, "field 'travleRoot'", RelativeLayout.class);
    target.ivSearchLocation = Utils.findRequiredViewAsType(source, R.id.iv_search_location, "field 'ivSearchLocation'", ImageView.class);
    target.tvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'tvOnlineNum'", TextView.class);
    target.tvOnlineBuy = Utils.findRequiredViewAsType(source, R.id.tv_online_buy, "field 'tvOnlineBuy'", TextView.class);
    target.onlineRoot = Utils.findRequiredViewAsType(source, R.id.online_root, "field 'onlineRoot'", LinearLayout.class);
    // These l-prefixed fields mirror tvOnlineNum, tvOnlineBuy and onlineRoot but read distinct
    // ids. Both sets must exist in the layout, or construction throws.
    target.lTvOnlineNum = Utils.findRequiredViewAsType(source, R.id.l_tv_online_num, "field 'lTvOnlineNum'", TextView.class);
    target.lTvOnlineBuy = Utils.findRequiredViewAsType(source, R.id.l_tv_online_buy, "field 'lTvOnlineBuy'", TextView.class);
    target.lOnlineRoot = Utils.findRequiredViewAsType(source, R.id.l_online_root, "field 'lOnlineRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used for the null check and all clearing writes, so the field itself is
    // reset only once, at the end.
    T target = this.target;
    // Calling unbind() a second time reaches this check with a null target and throws. Callers
    // must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled here, so the fragment stops referencing views
    // from a layout it no longer shows. A field added to the constructor but left out of this list
    // would keep its view reachable after unbinding.
    target.springView = null;
    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.upview1 = null;
    target.mRecyclerViews = null;
    target.rcShopGoods = null;
    target.headerRoot = null;
    target.headerRootLl = null;
    target.alphaScrollView = null;
    target.mainShopSearchRoot = null;
    target.headerRootLlDiscount = null;
    target.headerRootLlSalenum = null;
    target.headerRootLlPrice = null;
    target.headerRootDiscount = null;
    target.headerRootSalenum = null;
    target.headerRootPrice = null;
    target.LlIvDiscount = null;
    target.LlIvSalenum = null;
    target.LlIvPrice = null;
    target.IvDiscount = null;
    target.IvSalenum = null;
    target.IvPrice = null;
    target.rlSearchShopping = null;
    target.ivShopppingMore = null;
    target.fgSign = null;
    target.tvSignTop = null;
    target.tvSignBottom = null;
    target.ivSignClose = null;
    target.tvSignSure = null;
    target.signRoot = null;
    target.iv1 = null;
    target.iv4 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.iv7 = null;
    target.iv8 = null;
    target.iv9 = null;
    target.iv10 = null;
    target.tvMoreCategory = null;
    target.tvMoreCategoryRoot = null;
    target.tvSearchLocation = null;
    target.ivTelRoot = null;
    target.ivTel1 = null;
    target.ivTel2 = null;
    target.ivTel3 = null;
    target.ivTel4 = null;
    target.signGuizeRoot = null;
    target.ivSignImage = null;
    target.signRootLl = null;
    target.tvSignMoney = null;
    target.signMoneyRl = null;
    target.ivTaobaoRoot = null;
    target.mBlurringView = null;
    target.ivSignMoneyClose2 = null;
    target.flow1 = null;
    target.flow2 = null;
    target.flow3 = null;
    target.flow4 = null;
    target.flow5 = null;
    target.flow6 = null;
    target.flipRoot = null;
    target.ivTravleRoot = null;
    target.ivTravle1 = null;
    target.ivTravle2 = null;
    target.ivTravle3 = null;
    target.ivTravle4 = null;
    target.tvMoreTelCategory = null;
    target.tvMoreCategoryTelRoot = null;
    target.travleRoot = null;
    target.ivSearchLocation = null;
    target.tvOnlineNum = null;
    target.tvOnlineBuy = null;
    target.onlineRoot = null;
    target.lTvOnlineNum = null;
    target.lTvOnlineBuy = null;
    target.lOnlineRoot = null;

    // Cleared last, after every view field, so a repeated call trips the guard above. This also
    // releases this object's own reference to the fragment.
    this.target = null;
  }
}
