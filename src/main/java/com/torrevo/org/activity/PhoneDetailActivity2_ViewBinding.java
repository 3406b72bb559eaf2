/*
 * Looks up the views of a product detail screen inside a given root view, casts each one to its
 * declared class and stores it in the matching field of the target activity. Later, the same
 * fields are cleared again on request. The constructor does every lookup at once, so the source
 * view must already contain every listed id. A missing id, or a view of another class, stops
 * binding with an exception that quotes the field description string. unbind reverses the
 * constructor field by field and then drops the target, so it can succeed only once per instance.
 * The set of fields written in both methods has to stay in step.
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
 * The type parameter is bounded by PhoneDetailActivity2, so the binding can write that activity's
 * non-private view fields, and subclasses of the activity can reuse the same binding.
 */
public class PhoneDetailActivity2_ViewBinding<T extends PhoneDetailActivity2>
        implements Unbinder {
    /**
     * The activity that receives the views. It is non-null from construction until unbind sets it
     * to null, and unbind uses that null to detect a repeat call.
     */
    protected T target;

    /**
     * Every lookup runs synchronously on the calling thread, and the annotation marks that thread
     * as the UI thread, where views must be touched.
     */
    @UiThread
    public PhoneDetailActivity2_ViewBinding(T target, View source) {
        this.target = target;

        // The banner, indicator, price and title views use ids ending in 2. These differ from the
        // ids that PhoneDetailActivity_ViewBinding reads for its own banner fields with the same
        // names.
        target.mBannerView = Utils.findRequiredViewAsType(source,
                R.id.shopdetai_banner2, "field 'mBannerView'",
                BannerView.class);
        target.mCircleIndicator = Utils.findRequiredViewAsType(source,
                R.id.shopdetai_banner_indicator2, "field 'mCircleIndicator'",
                CircleIndicator.class);
        target.tvPrice = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_price2, "field 'tvPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_oldprice2, "field 'tvOldPrice'",
                TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_subtitle2, "field 'tvSubTitle'",
                TextView.class);
        target.tvGoodTitle = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_title2, "field 'tvGoodTitle'",
                TextView.class);
        target.tvDelivery = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_delivery, "field 'tvDelivery'",
                TextView.class);
        target.tvSellnumber = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_sellnumber, "field 'tvSellnumber'",
                TextView.class);
        target.tvFrom = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_from, "field 'tvFrom'", TextView.class);
        target.tvFuwuTitle = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_fuwu_title, "field 'tvFuwuTitle'",
                TextView.class);
        // FuwuRoot and ParmsRoot are bound as LinearLayout, so the views under those ids in the
        // layout must be LinearLayout or a subclass; otherwise the cast inside the lookup throws.
        target.FuwuRoot = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_fuwu_root, "field 'FuwuRoot'",
                LinearLayout.class);
        target.tvParmsTitle = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_parms_title, "field 'tvParmsTitle'",
                TextView.class);
        target.ParmsRoot = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_parms_root, "field 'ParmsRoot'",
                LinearLayout.class);
        target.itemGoodsDetailFlow = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_flow, "field 'itemGoodsDetailFlow'",
                FlowLayout.class);
        target.IvShop = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_shop_iv, "field 'IvShop'",
                CircleImageView.class);
        target.tvShopTitle = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_shop_title, "field 'tvShopTitle'",
                TextView.class);
        target.ShopLeft = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_shop_left, "field 'ShopLeft'",
                TextView.class);
        target.ShopMiddle = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_shop_middle, "field 'ShopMiddle'",
                TextView.class);
        target.ShopRight = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_shop_right, "field 'ShopRight'",
                TextView.class);
        target.progressWebview = Utils.findRequiredViewAsType(source,
                R.id.progress_webview, "field 'progressWebview'",
                TinyWebView.class);
        target.tvSure = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_sure2, "field 'tvSure'", TextView.class);
        // ivBack receives a RelativeLayout, not an image view. The class argument decides the
        // cast, and it must match the field's declared type in the activity.
        target.ivBack = Utils.findRequiredViewAsType(source,
                R.id.iv_goods_detail_back2, "field 'ivBack'",
                RelativeLayout.class);
        target.itemGoodsDetailSubtitleimg = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_subtitleimg, "field 'itemGoodsDetailSubtitleimg'",
                ImageView.class);
        target.itemGoodsDetailSubtitleroot = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_subtitleroot, "field 'itemGoodsDetailSubtitleroot'",
                LinearLayout.class);
        // A list, a finish text and a root layout form the service panel. The parameter panel
        // below has the same three-part shape with its own ids.
        target.rcFuwu = Utils.findRequiredViewAsType(source,
                R.id.rc_fuwu, "field 'rcFuwu'", RecyclerView.class);
        target.fuwuFinishTv = Utils.findRequiredViewAsType(source,
                R.id.fuwu_finish_tv, "field 'fuwuFinishTv'", TextView.class);
        target.fuwuDialRoot = Utils.findRequiredViewAsType(source,
                R.id.fuwu_dial_root, "field 'fuwuDialRoot'",
                RelativeLayout.class);
        target.rcParms = Utils.findRequiredViewAsType(source,
                R.id.rc_parms, "field 'rcParms'", RecyclerView.class);
        target.parmsFinishTv = Utils.findRequiredViewAsType(source,
                R.id.parms_finish_tv, "field 'parmsFinishTv'", TextView.class);
        target.parmsDialRoot = Utils.findRequiredViewAsType(source,
                R.id.parms_dial_root, "field 'parmsDialRoot'",
                RelativeLayout.class);
        // The recommended-goods list and a second service list are both plain RecyclerView
        // lookups. Their adapters are not set here.
        target.rcShopdetail2RecomGoods = Utils.findRequiredViewAsType(source,
                R.id.rc_shopdetail2_recom_goods, "field 'rcShopdetail2RecomGoods'",
                RecyclerView.class);
        target.rcFuwu2 = Utils.findRequiredViewAsType(source,
                R.id.rc_fuwu2, "field 'rcFuwu2'", RecyclerView.class);
        target.shopDetailFuwuOtherRoot = Utils.findRequiredViewAsType(source,
                R.id.shop_detail_fuwu_other_root, "field 'shopDetailFuwuOtherRoot'",
                LinearLayout.class);
        target.itemShopdetail2DiscountNew = Utils.findRequiredViewAsType(source,
                R.id.item_shopdetail2_discount_new, "field 'itemShopdetail2DiscountNew'",
                TextView.class);
        target.sureIvLove = Utils.findRequiredViewAsType(source,
                R.id.sure_iv_love, "field 'sureIvLove'", ImageView.class);
        target.sureLoveRoot = Utils.findRequiredViewAsType(source,
                R.id.sure_love_root, "field 'sureLoveRoot'",
                RelativeLayout.class);
        target.sureTvDiscount = Utils.findRequiredViewAsType(source,
                R.id.sure_tv_discount, "field 'sureTvDiscount'", TextView.class);
        // The left, middle and right shop entries each get a level view and a title view, giving
        // three matching pairs bound in the same left, middle, right order.
        target.itemGoodsDetailShopLeftLevel = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_shop_left_level, "field 'itemGoodsDetailShopLeftLevel'",
                TextView.class);
        target.itemGoodsDetailShopMiddleLevel = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_shop_middle_level, "field 'itemGoodsDetailShopMiddleLevel'",
                TextView.class);
        target.itemGoodsDetailShopRightLevel = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_shop_right_level, "field 'itemGoodsDetailShopRightLevel'",
                TextView.class);
        target.itemGoodsDetailShopLeftTitle = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_shop_left_title, "field 'itemGoodsDetailShopLeftTitle'",
                TextView.class);
        target.itemGoodsDetailShopMiddleTitle = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_shop_middle_title, "field 'itemGoodsDetailShopMiddleTitle'",
                TextView.class);
        target.itemGoodsDetailShopRightTitle = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_shop_right_title, "field 'itemGoodsDetailShopRightTitle'",
                TextView.class);
        target.recomonIv = Utils.findRequiredViewAsType(source,
                R.id.recomon_iv, "field 'recomonIv'", ImageView.class);

        // From here to payOrderRoot, the ids and field names are the same ones
        // PhoneDetailActivity_ViewBinding binds. Both activities' layouts must therefore contain
        // these cart and order views under the same ids.
        target.ivCloseBottom = Utils.findRequiredViewAsType(source,
                R.id.iv_close_bottom, "field 'ivCloseBottom'", ImageView.class);
        target.itemCartIv = Utils.findRequiredViewAsType(source,
                R.id.item_cart_iv, "field 'itemCartIv'", ImageView.class);
        target.itemTvCartTitle = Utils.findRequiredViewAsType(source,
                R.id.item_tv_cart_title, "field 'itemTvCartTitle'", TextView.class);
        target.itemTvCartDesc = Utils.findRequiredViewAsType(source,
                R.id.item_tv_cart_desc, "field 'itemTvCartDesc'", TextView.class);
        target.itemTvCartMoney = Utils.findRequiredViewAsType(source,
                R.id.item_tv_cart_money, "field 'itemTvCartMoney'", TextView.class);
        target.itemIvCartDel = Utils.findRequiredViewAsType(source,
                R.id.item_iv_cart_del, "field 'itemIvCartDel'", ImageView.class);
        target.itemTvCartNum = Utils.findRequiredViewAsType(source,
                R.id.item_tv_cart_num, "field 'itemTvCartNum'", TextView.class);
        target.itemIvCartAdd = Utils.findRequiredViewAsType(source,
                R.id.item_iv_cart_add, "field 'itemIvCartAdd'", ImageView.class);
        target.tvPhoneColor = Utils.findRequiredViewAsType(source,
                R.id.tv_phone_color, "field 'tvPhoneColor'", TextView.class);
        target.tvPhoneSize = Utils.findRequiredViewAsType(source,
                R.id.tv_phone_size, "field 'tvPhoneSize'", TextView.class);
        target.tvPayOrderSure = Utils.findRequiredViewAsType(source,
                R.id.tv_pay_order_sure, "field 'tvPayOrderSure'", TextView.class);
        target.payOrderRoot = Utils.findRequiredViewAsType(source,
                R.id.pay_order_root, "field 'payOrderRoot'", RelativeLayout.class);

    }

    /**
     * Clears exactly the fields the constructor set, so the activity keeps no view references
     * afterwards. Subclasses that override it must call it through super, as the CallSuper
     * annotation requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The field is copied into a local so that the null check and every clear below work on
        // one value.
        T target = this.target;
        // A second call ends here, because a successful unbind sets the target field to null as
        // its last step.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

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
        target.sureIvLove = null;
        target.sureLoveRoot = null;
        target.sureTvDiscount = null;
        target.itemGoodsDetailShopLeftLevel = null;
        target.itemGoodsDetailShopMiddleLevel = null;
        target.itemGoodsDetailShopRightLevel = null;
        target.itemGoodsDetailShopLeftTitle = null;
        target.itemGoodsDetailShopMiddleTitle = null;
        target.itemGoodsDetailShopRightTitle = null;
        target.recomonIv = null;

        // The cart and order group is cleared in the same order it was bound. A field added to the
        // constructor needs its own null assignment here.
        target.ivCloseBottom = null;
        target.itemCartIv = null;
        target.itemTvCartTitle = null;
        target.itemTvCartDesc = null;
        target.itemTvCartMoney = null;
        target.itemIvCartDel = null;
        target.itemTvCartNum = null;
        target.itemIvCartAdd = null;
        target.tvPhoneColor = null;
        target.tvPhoneSize = null;
        target.tvPayOrderSure = null;
        target.payOrderRoot = null;

        // This runs only after every view field has been cleared, so any further unbind call
        // throws instead of clearing again.
        this.target = null;
    }
}
