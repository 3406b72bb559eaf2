/*
 * Fills each bound view field of an IsAdminActivity from a root view and clears those fields again
 * on unbind, which is the mapping ButterKnife.bind relies on. The constructor has to run before
 * the activity reads any of these fields, and unbind can succeed only once per instance.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.shy.andbase.widget.ClearEditText;

public class IsAdminActivity_ViewBinding<T extends IsAdminActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IsAdminActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view has another type, so a layout change fails at bind time instead of later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.adminLoginEdtAccount = Utils.findRequiredViewAsType(source, R.id.admin_login_edt_account, "field 'adminLoginEdtAccount'", ClearEditText.class);
    target.adminLoginEdtPwd = Utils.findRequiredViewAsType(source, R.id.admin_login_edt_pwd, "field 'adminLoginEdtPwd'", ClearEditText.class);
    target.adminLoginPwdVisiableIv = Utils.findRequiredViewAsType(source, R.id.admin_login_pwd_visiable_iv, "field 'adminLoginPwdVisiableIv'", ImageView.class);
    target.adminLoginPwdVisiableRoot = Utils.findRequiredViewAsType(source, R.id.admin_login_pwd_visiable_root, "field 'adminLoginPwdVisiableRoot'", RelativeLayout.class);
    target.adminLoginPwdRememberIv = Utils.findRequiredViewAsType(source, R.id.admin_login_pwd_remember_iv, "field 'adminLoginPwdRememberIv'", ImageView.class);
    target.adminLoginPwdRememberRoot = Utils.findRequiredViewAsType(source, R.id.admin_login_pwd_remember_root, "field 'adminLoginPwdRememberRoot'", RelativeLayout.class);
    target.adminLoginLogin = Utils.findRequiredViewAsType(source, R.id.admin_login_login, "field 'adminLoginLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, which makes double unbinding visible
    // instead of silent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.adminLoginEdtAccount = null;
    target.adminLoginEdtPwd = null;
    target.adminLoginPwdVisiableIv = null;
    target.adminLoginPwdVisiableRoot = null;
    target.adminLoginPwdRememberIv = null;
    target.adminLoginPwdRememberRoot = null;
    target.adminLoginLogin = null;

    // Dropping the reference releases the activity and marks this binding as used up.
    this.target = null;
  }
}
