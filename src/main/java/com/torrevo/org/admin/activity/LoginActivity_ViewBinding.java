/*
 * Connects the login screen's widgets to a LoginActivity's fields through ButterKnife's Unbinder
 * contract. The constructor finds nine views inside a given root view and stores them on the
 * target, and unbind later clears those same fields. The binding holds the target between the two
 * calls, so unbind must follow construction and can succeed only once.
 */
package com.torrevo.org.admin.activity;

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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Kept so unbind knows whose fields to clear; it is set to null once unbind has run.
   */
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. ButterKnife's
    // findRequiredViewAsType throws when the id is absent, and the description string names the
    // field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.adminLoginEdtAccount = Utils.findRequiredViewAsType(source, R.id.admin_login_edt_account, "field 'adminLoginEdtAccount'", ClearEditText.class);
    target.adminLoginEdtPwd = Utils.findRequiredViewAsType(source, R.id.admin_login_edt_pwd, "field 'adminLoginEdtPwd'", ClearEditText.class);
    target.adminLoginPwdVisiableIv = Utils.findRequiredViewAsType(source, R.id.admin_login_pwd_visiable_iv, "field 'adminLoginPwdVisiableIv'", ImageView.class);
    target.adminLoginPwdVisiableRoot = Utils.findRequiredViewAsType(source, R.id.admin_login_pwd_visiable_root, "field 'adminLoginPwdVisiableRoot'", RelativeLayout.class);
    target.adminLoginPwdRememberIv = Utils.findRequiredViewAsType(source, R.id.admin_login_pwd_remember_iv, "field 'adminLoginPwdRememberIv'", ImageView.class);
    target.adminLoginPwdRememberRoot = Utils.findRequiredViewAsType(source, R.id.admin_login_pwd_remember_root, "field 'adminLoginPwdRememberRoot'", RelativeLayout.class);
    target.adminLoginLogin = Utils.findRequiredViewAsType(source, R.id.admin_login_login, "field 'adminLoginLogin'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field that the constructor set lets the views be released with the layout,
    // even while the activity object lives on.
    target.tvTitle = null;
    target.adminLoginEdtAccount = null;
    target.adminLoginEdtPwd = null;
    target.adminLoginPwdVisiableIv = null;
    target.adminLoginPwdVisiableRoot = null;
    target.adminLoginPwdRememberIv = null;
    target.adminLoginPwdRememberRoot = null;
    target.adminLoginLogin = null;
    target.ivBack = null;

    this.target = null;
  }
}
