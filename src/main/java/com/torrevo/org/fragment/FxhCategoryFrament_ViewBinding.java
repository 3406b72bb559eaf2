/*
 * Binds FxhCategoryFrament's three views from the inflated layout in the constructor and releases
 * them in unbind.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.torrevo.org.utils.RoundAngleImageView;

/**
 * 分类二级界
 */

public class FxhCategoryFrament_ViewBinding<T extends FxhCategoryFrament> implements Unbinder {
    protected T target;

    @UiThread
    public FxhCategoryFrament_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its ID is absent or the view is of another type.
        target.fxhCategory2Roundimg = Utils.findRequiredViewAsType(source, R.id.fxh_category_2_roundimg, "field 'fxhCategory2Roundimg'", RoundAngleImageView.class);
        target.fxhCategoryTvTitle = Utils.findRequiredViewAsType(source, R.id.fxh_category_tv_title, "field 'fxhCategoryTvTitle'", TextView.class);
        target.rvCategory2 = Utils.findRequiredViewAsType(source, R.id.rv_category_2, "field 'rvCategory2'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the target is cleared after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fxhCategory2Roundimg = null;
        target.fxhCategoryTvTitle = null;
        target.rvCategory2 = null;

        this.target = null;
    }
}
