/*
 * Connects LoginRegistActivity's six view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The pager is looked up as a NoScrollViewPager, so the layout's
 * viewpager element has to be of that class. A missing view or one of a different class makes
 * findRequiredViewAsType throw, and the quoted field name is used in that error.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrevo.org.R;
import com.torrevo.org.utils.NoScrollViewPager;

import pl.droidsonroids.gif.GifImageView;

public class LoginRegistActivity_ViewBinding<T extends LoginRegistActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginRegistActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.loginStartImg = Utils.findRequiredViewAsType(source, R.id.login_start_img, "field 'loginStartImg'", ImageView.class);
    target.loginStartGif = Utils.findRequiredViewAsType(source, R.id.login_start_gif, "field 'loginStartGif'", GifImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ll_gif = Utils.findRequiredViewAsType(source, R.id.ll_gif, "field 'll_gif'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls every bound field and then the target, so a second call throws
    // IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginStartImg = null;
    target.loginStartGif = null;
    target.ivBack = null;
    target.ll_gif = null;
    target.mTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
