/*
 * Links each @BindView field of MyTixianActivity to its view, and clears those fields again.
 * ButterKnife.bind in onCreate builds this class with the activity as target. The constructor
 * looks up every id with Utils.findRequiredViewAsType, which throws if a view is missing or has
 * another type. unbind sets every field to null and then the target, so calling it twice throws.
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
import com.torrevo.org.utils.RoundAngleImageView;

/**
 * The type parameter lets the same binding fill the fields of any subclass of MyTixianActivity.
 */
public class MyTixianActivity_ViewBinding<T extends MyTixianActivity> implements Unbinder {
  /**
   * The target is kept so that unbind can reach the same fields; null marks bindings that have
   * already been cleared.
   */
  protected T target;

  @UiThread
  public MyTixianActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description names the field in the exception thrown when the id is absent or the
    // view has the wrong class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_text, "field 'tvRight'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.iv_pay_close = Utils.findRequiredViewAsType(source, R.id.iv_pay_close, "field 'iv_pay_close'", ImageView.class);
    target.img_sure = Utils.findRequiredViewAsType(source, R.id.img_sure, "field 'img_sure'", ImageView.class);
    target.tv_changge = Utils.findRequiredViewAsType(source, R.id.tv_changge, "field 'tv_changge'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_actionbar = Utils.findRequiredViewAsType(source, R.id.ll_actionbar, "field 'll_actionbar'", LinearLayout.class);
    target.bind_zfb_root = Utils.findRequiredViewAsType(source, R.id.bind_zfb_root, "field 'bind_zfb_root'", RelativeLayout.class);
    target.bind_addzfb_close_iv = Utils.findRequiredViewAsType(source, R.id.bind_addzfb_close_iv, "field 'bind_addzfb_close_iv'", RelativeLayout.class);
    target.tv_zfb_bind_sure = Utils.findRequiredViewAsType(source, R.id.tv_zfb_bind_sure, "field 'tv_zfb_bind_sure'", TextView.class);
    target.ll_change = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'll_change'", LinearLayout.class);
    target.edt_bind_zfb_name = Utils.findRequiredViewAsType(source, R.id.edt_bind_zfb_name, "field 'edt_bind_zfb_name'", EditText.class);
    target.tv_ali_name = Utils.findRequiredViewAsType(source, R.id.tv_ali_name, "field 'tv_ali_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    // These two fields come last here; the order does not matter, because each lookup is
    // independent.
    target.round_image = Utils.findRequiredViewAsType(source, R.id.round_image, "field 'round_image'", RoundAngleImageView.class);
    target.tv_commosion = Utils.findRequiredViewAsType(source, R.id.tv_commosion, "field 'tv_commosion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null drops the activity's references to its views once bindings are
    // cleared.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.toolroot = null;
    target.ll_root = null;
    target.iv_pay_close = null;
    target.img_sure = null;
    target.tv_changge = null;
    target.tv_content = null;
    target.tv_title = null;
    target.ll_actionbar = null;
    target.bind_zfb_root = null;
    target.bind_addzfb_close_iv = null;
    target.tv_zfb_bind_sure = null;
    target.ll_change = null;
    target.edt_bind_zfb_name = null;
    target.tv_ali_name = null;
    target.tv_name = null;
    target.et_money = null;
    target.tv_commit = null;
    target.round_image = null;
    target.tv_commosion = null;

    // Clearing the target is what makes the guard above fire on a repeat call.
    this.target = null;
  }
}
