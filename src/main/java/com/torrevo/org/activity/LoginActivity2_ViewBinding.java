/*
 * Connects a LoginActivity2 to the views of its layout. The constructor finds each view by id
 * under the given root, checks its type and stores it in the matching field, and unbind clears
 * them all. Each field named here must exist in LoginActivity2 and be writable from this package,
 * and each id must be present in the layout it inflates.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.shy.andbase.widget.ClearEditText;
import com.shy.andbase.widget.CountDownButton;
import com.torrevo.org.R;

/**
 * Binds LoginActivity2's (forgotten password) layout views into its @BindView fields.
 */
public class LoginActivity2_ViewBinding<T extends LoginActivity2> implements Unbinder {
  /**
   * The activity while bound; null after unbind, which marks this binding as spent.
   */
  protected T target;

  /**
   * Must run on the main thread, once the layout holding these ids is attached under source.
   */
  @UiThread
  public LoginActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the given class; the quoted field name goes into that message.
    target.ce_pass = Utils.findRequiredViewAsType(source, R.id.ce_pass, "field 'ce_pass'", EditText.class);
    target.ce_sure_pass = Utils.findRequiredViewAsType(source, R.id.ce_sure_pass, "field 'ce_sure_pass'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
    target.img_pass = Utils.findRequiredViewAsType(source, R.id.img_pass, "field 'img_pass'", ImageView.class);
    target.img_pass_sure = Utils.findRequiredViewAsType(source, R.id.img_pass_sure, "field 'img_pass_sure'", ImageView.class);
    target.img_phone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'img_phone'", ImageView.class);
    target.img_visible = Utils.findRequiredViewAsType(source, R.id.img_visible, "field 'img_visible'", ImageView.class);
    target.img_visible1 = Utils.findRequiredViewAsType(source, R.id.img_visible1, "field 'img_visible1'", ImageView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.tv_continue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    target.ce_phone = Utils.findRequiredViewAsType(source, R.id.ce_phone, "field 'ce_phone'", ClearEditText.class);
    target.verification_code_btn = Utils.findRequiredViewAsType(source, R.id.verification_code_btn, "field 'verification_code_btn'", CountDownButton.class);
    // Here the id and field names differ: slidingtab fills mTabLayout, viewpager fills viewPager
    // and iv_back fills ivBack.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  /**
   * A subclass that overrides unbind must call this version, or these fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields keeps the activity from holding views after unbinding.
    target.ce_pass = null;
    target.ce_sure_pass = null;
    target.et_code = null;
    target.img_code = null;
    target.img_pass = null;
    target.img_pass_sure = null;
    target.img_phone = null;
    target.img_visible = null;
    target.img_visible1 = null;
    target.img_logo = null;
    target.ll_login = null;
    target.tv_continue = null;
    target.ce_phone = null;
    target.verification_code_btn = null;
    target.mTabLayout = null;
    target.viewPager = null;
    target.ivBack = null;

    // Dropping target lets the activity be collected even if this binding outlives it.
    this.target = null;
  }
}
