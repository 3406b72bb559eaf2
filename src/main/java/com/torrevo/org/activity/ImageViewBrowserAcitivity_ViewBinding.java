/*
 * Connects ImageViewBrowserAcitivity's four annotated fields to views in a root view, checking
 * each one's type, and unbind sets them back to null. Unbinding twice throws.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

import me.relex.circleindicator.CircleIndicator;

public class ImageViewBrowserAcitivity_ViewBinding<T extends ImageViewBrowserAcitivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImageViewBrowserAcitivity_ViewBinding(T target, View source) {
    this.target = target;

    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.layout_shop_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.item_fg_common_root = Utils.findRequiredViewAsType(source, R.id.item_fg_common_root, "field 'item_fg_common_root'", FrameLayout.class);
    target.ff_view = Utils.findRequiredViewAsType(source, R.id.ff_view, "field 'ff_view'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing twice throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_pager = null;
    target.mCircleIndicator = null;
    target.item_fg_common_root = null;
    target.ff_view = null;

    this.target = null;
  }
}
