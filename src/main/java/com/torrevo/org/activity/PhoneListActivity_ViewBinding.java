/*
 * Connects PhoneListActivity to its layout: the constructor looks up each view by its resource id
 * under source and stores it in the matching field of the activity. unbind later sets those fields
 * and its own target reference back to null. Each lookup throws if the view is missing or has the
 * wrong type, so onCreate can use every field right after binding.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.torrevo.org.R;

public class PhoneListActivity_ViewBinding<T extends PhoneListActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread after setContentView, because the lookups search the inflated view
   * tree under source.
   */
  @UiThread
  public PhoneListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is only required to exist, so it is not type-checked the way the other fields
    // are.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_info_tabs, "field 'mTabLayout'", PagerSlidingTabStrip.class);
    target.IvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_iv_price, "field 'IvPrice'", ImageView.class);
    target.headerRootPrice = Utils.findRequiredViewAsType(source, R.id.header_root_price, "field 'headerRootPrice'", LinearLayout.class);
    target.IvSize = Utils.findRequiredViewAsType(source, R.id.header_root_iv_size, "field 'IvSize'", ImageView.class);
    target.headerRootSize = Utils.findRequiredViewAsType(source, R.id.header_root_size, "field 'headerRootSize'", LinearLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_icon, "field 'ivRight'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_info_viewpager, "field 'mViewPager'", ViewPager.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.mTabLayout = null;
    target.IvPrice = null;
    target.headerRootPrice = null;
    target.IvSize = null;
    target.headerRootSize = null;
    target.ivRight = null;
    target.mViewPager = null;
    target.toolroot = null;

    // Dropping the reference keeps this binding from holding the activity after unbind.
    this.target = null;
  }
}
