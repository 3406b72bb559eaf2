/*
 * Connects the views of a product detail screen to fields of a ShopDetailActivity2 instance, using
 * the ButterKnife Unbinder contract. The constructor looks up each view by resource id inside a
 * given root view and stores it on the activity. Later, unbind() sets each of those fields back to
 * null and forgets the activity. The order is fixed: construct once after the layout exists, then
 * call unbind() at most once. A second unbind() throws.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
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
 * The type parameter lets a subclass of ShopDetailActivity2 use this binding and still keep its
 * own static type in target. The field assignments need the activity's view fields to be reachable
 * from this package, so they cannot be private.
 */
public class ShopDetailActivity2_ViewBinding<T extends ShopDetailActivity2> implements Unbinder {
    /**
     * Holds the activity from the start of the constructor until unbind() runs. Null here means
     * the bindings are cleared, and unbind() relies on that to detect a repeated call. It is
     * protected so a subclass binding can read it before calling super.unbind().
     */
    protected T target;

    /**
     * Must run on the main thread because it walks the view hierarchy under source. source is the
     * root that contains every id below, for example the activity's content view after
     * setContentView. The target is stored before any lookup. If a lookup throws, the fields
     * assigned before it stay set on the activity, and this binding object is never returned.
     */
    @UiThread
    public ShopDetailActivity2_ViewBinding(T target, View source) {
        this.target = target;

        // Each line searches source's subtree for the id and casts the match to the given class.
        // If the id is absent or the view has another type, ButterKnife throws an exception whose
        // message includes the quoted field description. So every id listed here has to exist in
        // the inflated layout, not just in R.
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
        // FuwuRoot, ParmsRoot, IvShop and ShopLeft/Middle/Right start with a capital letter. They
        // must be spelled that way to match the activity's fields; renaming one side without the
        // other breaks compilation.
        target.FuwuRoot = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_fuwu_root, "field 'FuwuRoot'", LinearLayout.class);
        target.tvParmsTitle = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_parms_title, "field 'tvParmsTitle'", TextView.class);
        target.ParmsRoot = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_parms_root, "field 'ParmsRoot'", LinearLayout.class);
        target.itemGoodsDetailFlow = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_flow, "field 'itemGoodsDetailFlow'", FlowLayout.class);
        target.IvShop = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_shop_iv, "field 'IvShop'", CircleImageView.class);
        target.img_start = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'img_start'", ImageView.class);
        target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_shop_title, "field 'tvShopTitle'", TextView.class);
        target.ShopLeft = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_shop_left, "field 'ShopLeft'", TextView.class);
        target.ShopMiddle = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_shop_middle, "field 'ShopMiddle'", TextView.class);
        target.ShopRight = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_shop_right, "field 'ShopRight'", TextView.class);
        // progressWebview is bound as TinyWebView, while webView further down is a plain WebView
        // under a different id. These are two separate view instances, and each field must keep
        // the matching type.
        target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_sure2, "field 'tvSure'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_goods_detail_back2, "field 'ivBack'", ImageView.class);
        target.iv_goods_detail_share = Utils.findRequiredViewAsType(source, R.id.iv_goods_detail_share, "field 'iv_goods_detail_share'", ImageView.class);
        target.itemGoodsDetailSubtitleimg = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_subtitleimg, "field 'itemGoodsDetailSubtitleimg'", ImageView.class);
        target.itemGoodsDetailSubtitleroot = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_subtitleroot, "field 'itemGoodsDetailSubtitleroot'", LinearLayout.class);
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
        target.sureIvLove = Utils.findRequiredViewAsType(source, R.id.sure_iv_love, "field 'sureIvLove'", ImageView.class);
        target.sureLoveRoot = Utils.findRequiredViewAsType(source, R.id.sure_love_root, "field 'sureLoveRoot'", RelativeLayout.class);
        target.sureTvDiscount = Utils.findRequiredViewAsType(source, R.id.sure_tv_discount, "field 'sureTvDiscount'", TextView.class);
        target.sureIvLove2 = Utils.findRequiredViewAsType(source, R.id.sure_iv_love2, "field 'sureIvLove2'", ImageView.class);
        target.sureIvLove2Root = Utils.findRequiredViewAsType(source, R.id.sure_iv_love2_root, "field 'sureIvLove2Root'", RelativeLayout.class);
        // The Level and Title views for the left, middle and right shop columns are bound
        // separately from ShopLeft/Middle/Right. That gives three views per column, and each one
        // needs its own id in the layout.
        target.itemGoodsDetailShopLeftLevel = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_shop_left_level, "field 'itemGoodsDetailShopLeftLevel'", TextView.class);
        target.itemGoodsDetailShopMiddleLevel = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_shop_middle_level, "field 'itemGoodsDetailShopMiddleLevel'", TextView.class);
        target.itemGoodsDetailShopRightLevel = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_shop_right_level, "field 'itemGoodsDetailShopRightLevel'", TextView.class);
        target.itemGoodsDetailShopLeftTitle = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_shop_left_title, "field 'itemGoodsDetailShopLeftTitle'", TextView.class);
        target.itemGoodsDetailShopMiddleTitle = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_shop_middle_title, "field 'itemGoodsDetailShopMiddleTitle'", TextView.class);
        target.itemGoodsDetailShopRightTitle = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_shop_right_title, "field 'itemGoodsDetailShopRightTitle'", TextView.class);
        target.tvBeforePrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_beforePice, "field 'tvBeforePrice'", TextView.class);
        target.ll_bg_buy = Utils.findRequiredViewAsType(source, R.id.ll_bg_buy, "field 'll_bg_buy'", LinearLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.recomonIv = Utils.findRequiredViewAsType(source, R.id.recomon_iv, "field 'recomonIv'", ImageView.class);
        target.newDetailRoot = Utils.findRequiredViewAsType(source, R.id.new_detail_root, "field 'newDetailRoot'", RelativeLayout.class);
        // This is the only untyped lookup: findRequiredView returns a plain View with no cast. The
        // activity's statusBarView field therefore only needs to accept View, and any widget type
        // under that id passes.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        // ivBackold, tvTitle and comresToolbarLayoutView use ids with a comres_toolbar prefix
        // unlike the rest. They are still looked up under the same source. The toolbar views must
        // therefore be inside that same hierarchy, for example through an include, or the lookup
        // throws.
        target.ivBackold = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBackold'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
        target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_ali, "field 'webView'", WebView.class);
        target.toolWebRoot = Utils.findRequiredViewAsType(source, R.id.tool_web_root, "field 'toolWebRoot'", LinearLayout.class);
        target.tvPayWebDetail = Utils.findRequiredViewAsType(source, R.id.tv_pay_web_detail, "field 'tvPayWebDetail'", TextView.class);
        target.payRoot = Utils.findRequiredViewAsType(source, R.id.pay_root, "field 'payRoot'", LinearLayout.class);
        target.tv_huabi = Utils.findRequiredViewAsType(source, R.id.tv_huabi, "field 'tv_huabi'", TextView.class);
        target.tv_jine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tv_jine'", TextView.class);
        target.ff_video = Utils.findRequiredViewAsType(source, R.id.ff_video, "field 'ff_video'", FrameLayout.class);
        // view_pager is bound as the support-library ViewPager, so the layout must declare that
        // class, or a subclass of it, under this id for the cast to succeed.
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        target.tv_bg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tv_bg'", TextView.class);
        target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
        target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
        target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
        target.tv_enter_shop = Utils.findRequiredViewAsType(source, R.id.tv_enter_shop, "field 'tv_enter_shop'", TextView.class);
        target.tv_evelue_more = Utils.findRequiredViewAsType(source, R.id.tv_evelue_more, "field 'tv_evelue_more'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying the field into a local lets this method read the activity once and then clear
        // this.target at the end without losing the reference it is using.
        T target = this.target;
        // Guards against a repeated call. The first unbind() ends by setting target to null, so a
        // second call finds null here and throws IllegalStateException instead of quietly doing
        // nothing. The same happens if unbind() is called on a binding whose target was already
        // cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Every field assigned in the constructor is set back to null here, in the same order.
        // After this the activity holds no references to the views of the old hierarchy. When a
        // binding is added or removed in the constructor, the matching line here has to change
        // too, or that view stays referenced after unbind().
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
        target.img_start = null;
        target.tvShopTitle = null;
        target.ShopLeft = null;
        target.ShopMiddle = null;
        target.ShopRight = null;
        target.progressWebview = null;
        target.tvSure = null;
        target.ivBack = null;
        target.iv_goods_detail_share = null;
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
        target.sureIvLove2 = null;
        target.sureIvLove2Root = null;
        target.itemGoodsDetailShopLeftLevel = null;
        target.itemGoodsDetailShopMiddleLevel = null;
        target.itemGoodsDetailShopRightLevel = null;
        target.itemGoodsDetailShopLeftTitle = null;
        target.itemGoodsDetailShopMiddleTitle = null;
        target.itemGoodsDetailShopRightTitle = null;
        target.tvBeforePrice = null;
        target.ll_bg_buy = null;
        target.ll_bottom = null;
        target.recomonIv = null;
        target.newDetailRoot = null;
        // statusBarView is cleared like the typed fields. Being looked up without a cast makes no
        // difference to how it is released.
        target.statusBarView = null;
        target.ivBackold = null;
        target.tvTitle = null;
        target.comresToolbarLayoutView = null;
        // webView and progressWebview are only dereferenced here, not stopped or destroyed. Any
        // other cleanup of those web views has to happen in the activity, and before this call if
        // it needs these fields.
        target.webView = null;
        target.toolWebRoot = null;
        target.tvPayWebDetail = null;
        target.payRoot = null;
        target.tv_huabi = null;
        target.tv_jine = null;
        target.ff_video = null;
        target.view_pager = null;
        target.tv_bg = null;
        target.tv_video = null;
        target.tv_photo = null;
        target.tv_index = null;
        target.tv_enter_shop = null;
        target.tv_evelue_more = null;

        // Cleared last, after all view fields, so that a later unbind() trips the null check
        // above. It also means this binding object no longer keeps the activity reachable.
        this.target = null;
    }
}
