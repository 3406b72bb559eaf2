/*
 * Wires the views of a hot-goods fragment's layout into that fragment's fields, and later releases
 * them. The constructor looks up each view id under the given root with ButterKnife's
 * Utils.findRequiredViewAsType and stores the result directly in the target's fields, so the
 * fragment can use them without its own lookups. unbind() nulls the same fields and drops the
 * target. It may run only once per binding, and a second call throws.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.torrevo.org.R;
import com.torrevo.org.utils.AlphaScrollView3;
import com.liaoinstan.springview.widget.SpringView;

import me.relex.circleindicator.CircleIndicator;

/**
 * One instance binds exactly one fragment. The type parameter T lets a subclass of HotFragment
 * reuse these bindings.
 */
public class HotFragment_ViewBinding<T extends HotFragment> implements Unbinder {
    /**
     * This stays non-null from construction until unbind(). unbind() treats null here as a sign
     * that the bindings were already cleared.
     */
    protected T target;

    /**
     * Every lookup is required. If an id is missing, or its view is of another class, Utils
     * throws, and the quoted field description names the field in the message. The layout passed
     * as source must therefore contain all twenty-one ids.
     */
    @UiThread
    public HotFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_hot_banner_bannerview, "field 'mBannerView'", BannerView.class);
        target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.layout_hot_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
        target.LlIvDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_ll_iv_discount, "field 'LlIvDiscount'", ImageView.class);
        target.headerRootLlDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_ll_discount, "field 'headerRootLlDiscount'", LinearLayout.class);
        target.LlIvSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_ll_iv_salenum, "field 'LlIvSalenum'", ImageView.class);
        target.headerRootLlSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_ll_salenum, "field 'headerRootLlSalenum'", LinearLayout.class);
        target.LlIvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_ll_iv_price, "field 'LlIvPrice'", ImageView.class);
        target.headerRootLlPrice = Utils.findRequiredViewAsType(source, R.id.header_root_ll_price, "field 'headerRootLlPrice'", LinearLayout.class);
        target.headerRootLl = Utils.findRequiredViewAsType(source, R.id.header_root_ll_hot, "field 'headerRootLl'", LinearLayout.class);
        target.rcHotList = Utils.findRequiredViewAsType(source, R.id.rc_hot_list, "field 'rcHotList'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
        // This second header group repeats the discount, sale-count and price controls of the
        // header_root_ll group under separate ids, and both groups must be present in the layout.
        target.IvDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_iv_discount, "field 'IvDiscount'", ImageView.class);
        target.headerRootDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_discount, "field 'headerRootDiscount'", LinearLayout.class);
        target.IvSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_iv_salenum, "field 'IvSalenum'", ImageView.class);
        target.headerRootSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_salenum, "field 'headerRootSalenum'", LinearLayout.class);

        target.IvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_iv_price, "field 'IvPrice'", ImageView.class);
        target.headerRootPrice = Utils.findRequiredViewAsType(source, R.id.header_root_price, "field 'headerRootPrice'", LinearLayout.class);
        target.headerRoot = Utils.findRequiredViewAsType(source, R.id.header_root_hot, "field 'headerRoot'", LinearLayout.class);

        target.rlSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_search_shopping, "field 'rlSearchShopping'", LinearLayout.class);
        target.mainhotSearchRoot = Utils.findRequiredViewAsType(source, R.id.main_hot_search_root, "field 'mainhotSearchRoot'", LinearLayout.class);
        target.alphaScrollView = Utils.findRequiredViewAsType(source, R.id.alphaScrollViewhot, "field 'alphaScrollView'", AlphaScrollView3.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The field is copied to a local and checked first. A second unbind then fails fast
        // instead of quietly nulling fields of a target that is already detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is nulled here, so the fragment keeps no references
        // to its views. Any field added to the constructor must also be cleared in this method.
        target.mBannerView = null;
        target.mCircleIndicator = null;
        target.LlIvDiscount = null;
        target.headerRootLlDiscount = null;
        target.LlIvSalenum = null;
        target.headerRootLlSalenum = null;
        target.LlIvPrice = null;
        target.headerRootLlPrice = null;
        target.headerRootLl = null;
        target.rcHotList = null;
        target.springView = null;

        target.IvDiscount = null;
        target.headerRootDiscount = null;
        target.IvSalenum = null;
        target.headerRootSalenum = null;
        target.IvPrice = null;
        target.headerRootPrice = null;
        target.headerRoot = null;
        target.rlSearchShopping = null;
        target.mainhotSearchRoot = null;
        target.alphaScrollView = null;

        // The target is cleared last, after its fields, so the null check above rejects any later
        // call.
        this.target = null;
    }
}
