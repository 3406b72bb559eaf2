/*
 * Generated ButterKnife binder for IndexCategoryFragment. The constructor looks up eleven views in
 * source by id and assigns them to the target's fields. unbind() sets those same fields back to
 * null and then drops the target, so a binder can be unbound only once.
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

import com.torrevo.org.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the binder accept IndexCategoryFragment or any subclass and write to its
 * package-visible fields.
 */
public class IndexCategoryFragment_ViewBinding<T extends IndexCategoryFragment> implements Unbinder {
    /**
     * Holds the fragment from construction until unbind(). Null afterwards, which is what the
     * check in unbind() tests.
     */
    protected T target;

    @UiThread
    public IndexCategoryFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class. The quoted field description is used in that error message.
        target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rv_index_category, "field 'rcShopGoods'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The four header groups each bind an ImageView and its enclosing LinearLayout under
        // separate ids.
        target.LlIvDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_discount, "field 'LlIvDiscount'", ImageView.class);
        target.llHeaderRootDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_discount, "field 'llHeaderRootDiscount'", LinearLayout.class);
        target.LlIvPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_price, "field 'LlIvPrice'", ImageView.class);
        target.llHeaderRootPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_price, "field 'llHeaderRootPrice'", LinearLayout.class);
        target.LlIvSell = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_sell, "field 'LlIvSell'", ImageView.class);
        target.llHeaderRootSell = Utils.findRequiredViewAsType(source, R.id.ll_header_root_sell, "field 'llHeaderRootSell'", LinearLayout.class);
        target.LlIvTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_time, "field 'LlIvTime'", ImageView.class);
        target.llHeaderRootTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_time, "field 'llHeaderRootTime'", LinearLayout.class);
        target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field assigned in the constructor is nulled, so the fragment keeps no view
        // references after unbind.
        target.rcShopGoods = null;
        target.refreshLayout = null;
        target.LlIvDiscount = null;
        target.llHeaderRootDiscount = null;
        target.LlIvPrice = null;
        target.llHeaderRootPrice = null;
        target.LlIvSell = null;
        target.llHeaderRootSell = null;
        target.LlIvTime = null;
        target.llHeaderRootTime = null;
        target.nodataSearchRoot = null;

        this.target = null;
    }
}
