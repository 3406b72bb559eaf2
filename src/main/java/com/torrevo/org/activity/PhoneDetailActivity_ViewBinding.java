/*
 * Finds the views of a product detail screen inside a root view, casts each one to its declared
 * class, and stores it in the matching field of a PhoneDetailActivity; unbind later nulls those
 * fields again. Construction needs every listed id present in the source view with the right
 * class, or the lookup throws with the quoted field name. unbind can run once per instance: it
 * clears the same fields the constructor set, then forgets the target, so a repeat call throws.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.torrevo.org.R;

import me.relex.circleindicator.CircleIndicator;

public class PhoneDetailActivity_ViewBinding<T extends PhoneDetailActivity>
        implements Unbinder {
    /**
     * Holds the activity until unbind nulls it, and that null marks the binding as already
     * cleared.
     */
    protected T target;

    @UiThread
    public PhoneDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mBannerView = Utils.findRequiredViewAsType(source,
                R.id.shopdetai_banner, "field 'mBannerView'",
                BannerView.class);
        target.mCircleIndicator = Utils.findRequiredViewAsType(source,
                R.id.shopdetai_banner_indicator, "field 'mCircleIndicator'",
                CircleIndicator.class);
        // These price, discount and title lookups use ids without the 2 suffix, unlike the detail
        // screen bound by PhoneDetailActivity2_ViewBinding.
        target.itemGoodsDetailPrice = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_price, "field 'itemGoodsDetailPrice'",
                TextView.class);
        target.itemGoodsDetailDiscount = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_discount,
                "field 'itemGoodsDetailDiscount'", TextView.class);
        target.itemGoodsDetailTitle = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_title, "field 'itemGoodsDetailTitle'",
                TextView.class);
        target.ivGoodsDetailBack = Utils.findRequiredViewAsType(source,
                R.id.iv_goods_detail_back, "field 'ivGoodsDetailBack'",
                RelativeLayout.class);
        target.itemGoodsDetailAddCart = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_add_cart,
                "field 'itemGoodsDetailAddCart'", TextView.class);
        target.itemGoodsDetailSure = Utils.findRequiredViewAsType(source,
                R.id.item_goods_detail_sure, "field 'itemGoodsDetailSure'",
                TextView.class);

        // The cart and order panel ids are shared with PhoneDetailActivity2_ViewBinding, so this
        // layout must provide the same ids with the same view classes.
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
        // scale is bound after the shared cart views and is cleared last in unbind. Any new field
        // needs both a lookup here and a null assignment there.
        target.scale=Utils.findRequiredViewAsType(source,R.id.scale,"field 'scale'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat unbind is rejected here, since the final step below has already set the target
        // to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mBannerView = null;
        target.mCircleIndicator = null;
        target.itemGoodsDetailPrice = null;
        target.itemGoodsDetailDiscount = null;
        target.itemGoodsDetailTitle = null;
        target.ivGoodsDetailBack = null;
        target.itemGoodsDetailAddCart = null;
        target.itemGoodsDetailSure = null;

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
        target.scale =null;
        this.target = null;
    }
}
