/*
 * Connects FxhShopActivity's view fields to the views of an inflated layout through ButterKnife.
 * The constructor looks up each id under source and stores the view in the matching field of
 * target. unbind nulls those same fields and drops target. The fields are usable only between
 * construction and unbind, and a second unbind throws. The bound views are images, an
 * AlphaScrollView, a SpringView, linear and relative layouts, two RecyclerViews, a TextView, and
 * two parallel sets of four icon-and-layout header entries.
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

import com.torrevo.org.R;
import com.torrevo.org.utils.AlphaScrollView;
import com.liaoinstan.springview.widget.SpringView;

public class FxhShopActivity_ViewBinding<T extends FxhShopActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FxhShopActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_fxh_shop_banner_bannerview, "field 'mBannerView'", ImageView.class);
        target.fxhShopIvUp = Utils.findRequiredViewAsType(source, R.id.fxh_shop_iv_up, "field 'fxhShopIvUp'", ImageView.class);
        target.alphaScrollView = Utils.findRequiredViewAsType(source, R.id.alphaScrollView, "field 'alphaScrollView'", AlphaScrollView.class);
        // The field springView is bound to the id spr, not to an id spelled like the field.
        target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
        // findRequiredView checks only that the view exists, so statusBarViewSearch accepts any
        // View subclass, unlike the typed lookups around it.
        target.statusBarViewSearch = Utils.findRequiredView(source, R.id.status_bar_view_search, "field 'statusBarViewSearch'");
        target.rlFxhSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_fxh_search_shopping, "field 'rlFxhSearchShopping'", LinearLayout.class);
        target.mainFxhSearchRoot = Utils.findRequiredViewAsType(source, R.id.main_fxh_shop_search_root, "field 'mainFxhSearchRoot'", LinearLayout.class);
        target.ivFxhSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_fxh_search_back, "field 'ivFxhSearchBack'", ImageView.class);
        target.bannerRootRl = Utils.findRequiredViewAsType(source, R.id.banner_root_rl, "field 'bannerRootRl'", RelativeLayout.class);
        target.rvFxhCategory = Utils.findRequiredViewAsType(source, R.id.rv_fxh_category, "field 'rvFxhCategory'", RecyclerView.class);
        // The header_root_* ids here and the ll_header_root_* ids further down form two separate
        // sets of four ImageView and LinearLayout pairs (all, discount, time, price). Each set has
        // its own fields, so code that updates one set does not touch the other.
        target.IvAll = Utils.findRequiredViewAsType(source, R.id.header_root_iv_all, "field 'IvAll'", ImageView.class);
        target.headerRootAll = Utils.findRequiredViewAsType(source, R.id.header_root_all, "field 'headerRootAll'", LinearLayout.class);
        target.IvDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_iv_discount, "field 'IvDiscount'", ImageView.class);
        target.headerRootDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_discount, "field 'headerRootDiscount'", LinearLayout.class);
        target.IvTime = Utils.findRequiredViewAsType(source, R.id.header_root_iv_time, "field 'IvTime'", ImageView.class);
        target.headerRootTime = Utils.findRequiredViewAsType(source, R.id.header_root_time, "field 'headerRootTime'", LinearLayout.class);
        target.IvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_iv_price, "field 'IvPrice'", ImageView.class);
        target.headerRootPrice = Utils.findRequiredViewAsType(source, R.id.header_root_price, "field 'headerRootPrice'", LinearLayout.class);
        target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rv_fxh_shop_goods, "field 'rcShopGoods'", RecyclerView.class);
        // The second header set matches the first entry for entry, with the ll_ prefix on both the
        // ids and the field names.
        target.llHeaderRootIvAll = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_all, "field 'llHeaderRootIvAll'", ImageView.class);
        target.llHeaderRootAll = Utils.findRequiredViewAsType(source, R.id.ll_header_root_all, "field 'llHeaderRootAll'", LinearLayout.class);
        target.llHeaderRootIvDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_discount, "field 'llHeaderRootIvDiscount'", ImageView.class);
        target.llHeaderRootDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_discount, "field 'llHeaderRootDiscount'", LinearLayout.class);
        target.llHeaderRootIvTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_time, "field 'llHeaderRootIvTime'", ImageView.class);
        target.llHeaderRootTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_time, "field 'llHeaderRootTime'", LinearLayout.class);
        target.llHeaderRootIvPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_price, "field 'llHeaderRootIvPrice'", ImageView.class);
        target.llHeaderRootPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_price, "field 'llHeaderRootPrice'", LinearLayout.class);
        // headerRoot takes ll_header_order_root while headerRootLl takes header_order_root, so
        // each field's name runs opposite to its id's prefix.
        target.headerRoot = Utils.findRequiredViewAsType(source, R.id.ll_header_order_root, "field 'headerRoot'", LinearLayout.class);
        target.headerRootLl = Utils.findRequiredViewAsType(source, R.id.header_order_root, "field 'headerRootLl'", LinearLayout.class);
        target.fxhShopMoreCategory = Utils.findRequiredViewAsType(source, R.id.fxh_shop_more_category, "field 'fxhShopMoreCategory'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBannerView = null;
        target.fxhShopIvUp = null;
        target.alphaScrollView = null;
        target.springView = null;
        target.statusBarViewSearch = null;
        target.rlFxhSearchShopping = null;
        target.mainFxhSearchRoot = null;
        target.ivFxhSearchBack = null;
        target.bannerRootRl = null;
        target.rvFxhCategory = null;
        target.IvAll = null;
        target.headerRootAll = null;
        target.IvDiscount = null;
        target.headerRootDiscount = null;
        target.IvTime = null;
        target.headerRootTime = null;
        target.IvPrice = null;
        target.headerRootPrice = null;
        target.rcShopGoods = null;
        target.llHeaderRootIvAll = null;
        target.llHeaderRootAll = null;
        target.llHeaderRootIvDiscount = null;
        target.llHeaderRootDiscount = null;
        target.llHeaderRootIvTime = null;
        target.llHeaderRootTime = null;
        target.llHeaderRootIvPrice = null;
        target.llHeaderRootPrice = null;
        target.headerRoot = null;
        target.headerRootLl = null;
        target.fxhShopMoreCategory = null;

        // Clearing target last is what makes a later unbind fail the check above instead of
        // nulling the fields again.
        this.target = null;
    }
}
