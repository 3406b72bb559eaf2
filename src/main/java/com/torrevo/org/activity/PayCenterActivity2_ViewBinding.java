/*
 * Butter Knife view binding for PayCenterActivity2, which ButterKnife.bind(this) locates by class
 * name. The constructor assigns the activity's view fields from the inflated layout, failing if a
 * required view is absent. unbind reverses this and may run only once.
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

public class PayCenterActivity2_ViewBinding<T extends PayCenterActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public PayCenterActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is a plain View, so it uses findRequiredView with no type check or cast.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_info_tabs, "field 'mTabLayout'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_info_viewpager, "field 'mViewPager'", ViewPager.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.comresToolbarLayoutView = null;
    target.toolroot = null;

    // Dropping the reference lets the activity be released and marks this binding as used.
    this.target = null;
  }
}
