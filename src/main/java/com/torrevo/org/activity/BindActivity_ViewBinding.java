/*
 * Butter Knife binding for BindActivity: the constructor finds each bound view id in source and
 * assigns it to the matching field of target, and unbind sets those same fields back to null.
 * findRequiredView and findRequiredViewAsType throw an exception naming the field when an id is
 * missing or a view has the wrong type, so the layout must contain all fifteen views.
 * BindActivity's fields have no access modifier, and this class sits in the same package, which
 * lets it write them directly.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.shy.andbase.widget.CountDownButton;

/**
 * Generic in T so a subclass of BindActivity can reuse this binding.
 */
public class BindActivity_ViewBinding<T extends BindActivity> implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public BindActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is a plain View, so it needs no type check or cast.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.bindEdtAccount = Utils.findRequiredViewAsType(source, R.id.bind_edt_account, "field 'bindEdtAccount'", EditText.class);
    target.bindEdtPwd = Utils.findRequiredViewAsType(source, R.id.bind_edt_pwd, "field 'bindEdtPwd'", EditText.class);
    target.bindBtnVerfication = Utils.findRequiredViewAsType(source, R.id.bind_btn_verfication, "field 'bindBtnVerfication'", CountDownButton.class);
    target.bindTvSureBind = Utils.findRequiredViewAsType(source, R.id.bind_tv_sure_bind, "field 'bindTvSureBind'", TextView.class);
    target.bindEdtVerfication = Utils.findRequiredViewAsType(source, R.id.bind_edt_verfication, "field 'bindEdtVerfication'", EditText.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.mPwdHideIv = Utils.findRequiredViewAsType(source, R.id.login_hide_pwd, "field 'mPwdHideIv'", ImageView.class);
    target.mPwdShowIv = Utils.findRequiredViewAsType(source, R.id.login_see_pwd, "field 'mPwdShowIv'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_text, "field 'tvRight'", TextView.class);
    target.ll_yaoqing = Utils.findRequiredViewAsType(source, R.id.ll_yaoqing, "field 'll_yaoqing'", LinearLayout.class);
    target.et_yaoqing = Utils.findRequiredViewAsType(source, R.id.et_yaoqing, "field 'et_yaoqing'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.bindEdtAccount = null;
    target.bindEdtPwd = null;
    target.bindBtnVerfication = null;
    target.bindTvSureBind = null;
    target.bindEdtVerfication = null;
    target.toolroot = null;
    target.mPwdHideIv = null;
    target.mPwdShowIv = null;
    target.tvRight = null;
    target.ll_yaoqing = null;
    target.et_yaoqing = null;

    // Clearing target last is what makes any further unbind call throw.
    this.target = null;
  }
}
