/*
 * Connects FxhCategoryActivity's @BindView fields to the views under a given root and later clears
 * them. The constructor looks up each of the eight views by id and stores it in the target's
 * matching field. unbind sets them all to null and drops the target.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class FxhCategoryActivity_ViewBinding<T extends FxhCategoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FxhCategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws an exception naming the field if the id is absent from source, so the
    // layout must contain every one of these ids; the typed variants below also check the view
    // class.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.rlFxhCategoryShopping = Utils.findRequiredViewAsType(source, R.id.rl_fxh_category_shopping, "field 'rlFxhCategoryShopping'", LinearLayout.class);
    target.rvCategory1 = Utils.findRequiredViewAsType(source, R.id.rv_category_1, "field 'rvCategory1'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_fxh_viewpager, "field 'mViewPager'", ViewPager.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches here with target already null and throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.rlFxhCategoryShopping = null;
    target.rvCategory1 = null;
    target.mViewPager = null;
    target.toolroot = null;

    this.target = null;
  }
}
