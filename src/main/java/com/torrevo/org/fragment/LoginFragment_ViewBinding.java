/*
 * Connects LoginFragment's eleven view fields to a view tree and later disconnects them. The
 * constructor looks up each id in source, checks the view's class and writes it to the matching
 * field, failing with the quoted field name if a view is missing or of the wrong type. unbind sets
 * the same eleven fields and the stored target to null, so a second call throws
 * IllegalStateException.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.shy.andbase.widget.ClearEditText;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  /**
   * Fragment being filled; it is non-null from construction until unbind, which uses it to detect
   * a repeated call.
   */
  protected T target;

  @UiThread
  public LoginFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is absent or the view is
    // not of the given class.
    target.edtLoginAccount = Utils.findRequiredViewAsType(source, R.id.edt_login_account, "field 'edtLoginAccount'", ClearEditText.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.edt_login_password = Utils.findRequiredViewAsType(source, R.id.edt_login_password, "field 'edt_login_password'", EditText.class);
    target.loginTaobaoRoot = Utils.findRequiredViewAsType(source, R.id.login_taobao_root, "field 'loginTaobaoRoot'", LinearLayout.class);
    target.loginWeixinRoot = Utils.findRequiredViewAsType(source, R.id.login_weixin_root, "field 'loginWeixinRoot'", LinearLayout.class);
    target.loginQqRoot = Utils.findRequiredViewAsType(source, R.id.login_qq_root, "field 'loginQqRoot'", LinearLayout.class);
    target.thirdLoginRoot = Utils.findRequiredViewAsType(source, R.id.third_login_root, "field 'thirdLoginRoot'", LinearLayout.class);
    target.img_pass = Utils.findRequiredViewAsType(source, R.id.img_pass, "field 'img_pass'", ImageView.class);
    target.img_phone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'img_phone'", ImageView.class);
    target.img_visible = Utils.findRequiredViewAsType(source, R.id.img_visible, "field 'img_visible'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtLoginAccount = null;
    target.tvContinue = null;
    target.tvForgetPwd = null;
    target.edt_login_password = null;
    target.loginTaobaoRoot = null;
    target.loginWeixinRoot = null;
    target.loginQqRoot = null;
    target.thirdLoginRoot = null;
    target.img_pass = null;
    target.img_phone = null;
    target.img_visible = null;

    // Clearing target last makes any later unbind fail the null check above.
    this.target = null;
  }
}
