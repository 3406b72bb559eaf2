/*
 * Connects LoginActivity's view fields to the views of an inflated layout, and releases them
 * again. The constructor looks up seven views by id in source and stores each one in the matching
 * field of target. unbind clears those fields and the stored target, so each binding can be
 * unbound only once.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrevo.org.R;

import pl.droidsonroids.gif.GifImageView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different class, and the quoted field name appears in that error.
    target.loginStartImg = Utils.findRequiredViewAsType(source, R.id.login_start_img, "field 'loginStartImg'", ImageView.class);
    target.loginStartGif = Utils.findRequiredViewAsType(source, R.id.login_start_gif, "field 'loginStartGif'", GifImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ll_gif = Utils.findRequiredViewAsType(source, R.id.ll_gif, "field 'll_gif'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginStartImg = null;
    target.loginStartGif = null;
    target.ivBack = null;
    target.ll_gif = null;
    target.mTabLayout = null;
    target.viewPager = null;
    target.img_logo = null;

    this.target = null;
  }
}
