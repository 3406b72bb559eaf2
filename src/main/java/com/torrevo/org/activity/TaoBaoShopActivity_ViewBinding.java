/*
 * Wires the shop activity's layout views into the fields of a TaoBaoShopActivity (or a subclass),
 * and later releases them. The constructor looks up each view by resource id in the given source
 * view and assigns it to the matching target field, cast to that field's type. unbind then nulls
 * each of those fields and drops the target reference. The constructor runs first, once, on the UI
 * thread after the layout exists. unbind may be called only once, because a second call finds the
 * target already cleared and throws.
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
import com.torrevo.org.utils.AlphaScrollView;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Generic on T so the same binding serves TaoBaoShopActivity and any subclass; the fields it
 * writes cannot be private, since they are assigned directly from this class.
 */
public class TaoBaoShopActivity_ViewBinding<T extends TaoBaoShopActivity> implements Unbinder {
    /**
     * Holds the bound activity between construction and unbind; it becomes null after unbind,
     * which is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public TaoBaoShopActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups run top to bottom with no rollback, so if one throws, the fields above it stay
        // assigned and those below keep their previous values.
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_shop_banner_bannerview, "field 'mBannerView'", BannerView.class);
        target.cateRoot1 = Utils.findRequiredViewAsType(source, R.id.cate_root_1, "field 'cateRoot1'", LinearLayout.class);
        target.cateRoot2 = Utils.findRequiredViewAsType(source, R.id.cate_root_2, "field 'cateRoot2'", LinearLayout.class);
        target.cateRoot3 = Utils.findRequiredViewAsType(source, R.id.cate_root_3, "field 'cateRoot3'", LinearLayout.class);
        target.moreRoot = Utils.findRequiredViewAsType(source, R.id.more_root, "field 'moreRoot'", LinearLayout.class);
        target.taobaoImg1 = Utils.findRequiredViewAsType(source, R.id.taobao_img_1, "field 'taobaoImg1'", ImageView.class);
        target.taobaoImg2 = Utils.findRequiredViewAsType(source, R.id.taobao_img_2, "field 'taobaoImg2'", ImageView.class);
        target.taobaoImg3 = Utils.findRequiredViewAsType(source, R.id.taobao_img_3, "field 'taobaoImg3'", ImageView.class);
        target.taobaoImg4 = Utils.findRequiredViewAsType(source, R.id.taobao_img_4, "field 'taobaoImg4'", ImageView.class);
        target.taobaoImg5 = Utils.findRequiredViewAsType(source, R.id.taobao_img_5, "field 'taobaoImg5'", ImageView.class);
        target.taobaoImg6 = Utils.findRequiredViewAsType(source, R.id.taobao_img_6, "field 'taobaoImg6'", ImageView.class);
        target.taobaoTimeTv = Utils.findRequiredViewAsType(source, R.id.taobao_time_tv, "field 'taobaoTimeTv'", TextView.class);
        target.taobaoTimeCountTv = Utils.findRequiredViewAsType(source, R.id.taobao_time_count_tv, "field 'taobaoTimeCountTv'", TextView.class);
        target.IvDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_iv_discount, "field 'IvDiscount'", ImageView.class);
        target.headerRootDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_discount, "field 'headerRootDiscount'", LinearLayout.class);
        target.IvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_iv_price, "field 'IvPrice'", ImageView.class);
        target.headerRootPrice = Utils.findRequiredViewAsType(source, R.id.header_root_price, "field 'headerRootPrice'", LinearLayout.class);
        target.IvSell = Utils.findRequiredViewAsType(source, R.id.header_root_iv_sell, "field 'IvSell'", ImageView.class);
        target.headerRootSell = Utils.findRequiredViewAsType(source, R.id.header_root_sell, "field 'headerRootSell'", LinearLayout.class);
        target.IvTime = Utils.findRequiredViewAsType(source, R.id.header_root_iv_time, "field 'IvTime'", ImageView.class);
        target.headerRootTime = Utils.findRequiredViewAsType(source, R.id.header_root_time, "field 'headerRootTime'", LinearLayout.class);
        target.headerOrderRoot = Utils.findRequiredViewAsType(source, R.id.header_order_root, "field 'headerOrderRoot'", LinearLayout.class);
        target.rvTaobaoShopGoods = Utils.findRequiredViewAsType(source, R.id.rv_taobao_shop_goods, "field 'rvTaobaoShopGoods'", RecyclerView.class);
        target.alphaScrollView = Utils.findRequiredViewAsType(source, R.id.alphaScrollView, "field 'alphaScrollView'", AlphaScrollView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
        // This second set of header controls (ids prefixed ll_) is bound separately from the
        // header_root_ set above, so the layout must contain both sets under distinct ids.
        target.LlIvDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_discount, "field 'LlIvDiscount'", ImageView.class);
        target.llHeaderRootDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_discount, "field 'llHeaderRootDiscount'", LinearLayout.class);
        target.LlIvPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_price, "field 'LlIvPrice'", ImageView.class);
        target.llHeaderRootPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_price, "field 'llHeaderRootPrice'", LinearLayout.class);
        target.LlIvSell = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_sell, "field 'LlIvSell'", ImageView.class);
        target.llHeaderRootSell = Utils.findRequiredViewAsType(source, R.id.ll_header_root_sell, "field 'llHeaderRootSell'", LinearLayout.class);
        target.LlIvTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_time, "field 'LlIvTime'", ImageView.class);
        target.llHeaderRootTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_time, "field 'llHeaderRootTime'", LinearLayout.class);
        target.llHeaderOrderRoot = Utils.findRequiredViewAsType(source, R.id.ll_header_order_root, "field 'llHeaderOrderRoot'", LinearLayout.class);
        // Uses findRequiredView without a class argument because the field is typed as plain View,
        // so no cast is checked for it.
        target.statusBarViewSearch = Utils.findRequiredView(source, R.id.status_bar_view_search, "field 'statusBarViewSearch'");
        target.ivTaobaoSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_taobao_search_back, "field 'ivTaobaoSearchBack'", ImageView.class);
        // The id carries an rl_ prefix but the requested type is LinearLayout; the check follows
        // the class argument, so the element in the layout must be a LinearLayout.
        target.rlTaobaoSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_taobao_search_shopping, "field 'rlTaobaoSearchShopping'", LinearLayout.class);
        target.mainTaobaoSearchRoot = Utils.findRequiredViewAsType(source, R.id.main_taobao_shop_search_root, "field 'mainTaobaoSearchRoot'", LinearLayout.class);
        target.rvTaobaoShopRecGoods = Utils.findRequiredViewAsType(source, R.id.rv_taobao_shop_rec_goods, "field 'rvTaobaoShopRecGoods'", RecyclerView.class);
        target.tbShopTvGoto = Utils.findRequiredViewAsType(source, R.id.tb_shop_tv_goto, "field 'tbShopTvGoto'", TextView.class);
        target.downRoot = Utils.findRequiredViewAsType(source, R.id.down_root, "field 'downRoot'", RelativeLayout.class);
        target.rcMsMall = Utils.findRequiredViewAsType(source, R.id.rc_ms_mall, "field 'rcMsMall'", RecyclerView.class);
        target.miaoshaGifIv = Utils.findRequiredViewAsType(source, R.id.miaosha_gif_iv, "field 'miaoshaGifIv'", ImageView.class);
        target.taobaoGuideSureIv = Utils.findRequiredViewAsType(source, R.id.taobao_guide_sure_iv, "field 'taobaoGuideSureIv'", ImageView.class);
        target.taobaoGuideRoot = Utils.findRequiredViewAsType(source, R.id.taobao_guide_root, "field 'taobaoGuideRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field lets the view hierarchy be garbage-collected even if the
        // activity object outlives its views. This list mirrors the constructor's assignments one
        // for one, so a field added there must be added here too.
        target.mBannerView = null;
        target.cateRoot1 = null;
        target.cateRoot2 = null;
        target.cateRoot3 = null;
        target.moreRoot = null;
        target.taobaoImg1 = null;
        target.taobaoImg2 = null;
        target.taobaoImg3 = null;
        target.taobaoImg4 = null;
        target.taobaoImg5 = null;
        target.taobaoImg6 = null;
        target.taobaoTimeTv = null;
        target.taobaoTimeCountTv = null;
        target.IvDiscount = null;
        target.headerRootDiscount = null;
        target.IvPrice = null;
        target.headerRootPrice = null;
        target.IvSell = null;
        target.headerRootSell = null;
        target.IvTime = null;
        target.headerRootTime = null;
        target.headerOrderRoot = null;
        target.rvTaobaoShopGoods = null;
        target.alphaScrollView = null;
        target.springView = null;
        target.LlIvDiscount = null;
        target.llHeaderRootDiscount = null;
        target.LlIvPrice = null;
        target.llHeaderRootPrice = null;
        target.LlIvSell = null;
        target.llHeaderRootSell = null;
        target.LlIvTime = null;
        target.llHeaderRootTime = null;
        target.llHeaderOrderRoot = null;
        target.statusBarViewSearch = null;
        target.ivTaobaoSearchBack = null;
        target.rlTaobaoSearchShopping = null;
        target.mainTaobaoSearchRoot = null;
        target.rvTaobaoShopRecGoods = null;
        target.tbShopTvGoto = null;
        target.downRoot = null;
        target.rcMsMall = null;
        target.miaoshaGifIv = null;
        target.taobaoGuideSureIv = null;
        target.taobaoGuideRoot = null;

        // Cleared last so that the null check above catches any later call.
        this.target = null;
    }
}
