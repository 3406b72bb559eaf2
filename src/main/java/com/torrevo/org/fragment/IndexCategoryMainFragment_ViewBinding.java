/*
 * Generated ButterKnife binder for IndexCategoryMainFragment. The constructor assigns six views
 * found by id in source to the fragment's fields, and unbind() nulls those same fields and drops
 * the target.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class IndexCategoryMainFragment_ViewBinding<T extends IndexCategoryMainFragment> implements Unbinder {
    /**
     * Null after unbind(), and that null is what makes a repeated unbind() throw.
     */
    protected T target;

    @UiThread
    public IndexCategoryMainFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
        target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
        target.rvCategory1 = Utils.findRequiredViewAsType(source, R.id.rv_index_category, "field 'rvCategory1'", RecyclerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_index_viewpager, "field 'mViewPager'", ViewPager.class);
        // Looked up without a type check, since the field is a plain View.
        target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails on a second call because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.toolroot = null;
        target.rvCategory1 = null;
        target.mViewPager = null;
        target.status_bar_view = null;

        this.target = null;
    }
}
