/*
 * Connects HigherSettingActivity's view fields to the views in a source hierarchy and releases
 * them again. The constructor looks up each id and assigns the matching field. unbind nulls all of
 * them and can run only once per instance.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class HigherSettingActivity_ViewBinding<T extends HigherSettingActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Every lookup is required and typed by the field. A missing id or a wrong view class fails
   * here, and the field description names which field.
   */
  @UiThread
  public HigherSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is a plain View, so it needs no type check, unlike the typed lookups that
    // follow.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_text, "field 'tvRight'", TextView.class);
    target.settingPersonInfoRoot = Utils.findRequiredViewAsType(source, R.id.setting_person_info_root, "field 'settingPersonInfoRoot'", LinearLayout.class);
    target.settingPersonBlanceRoot = Utils.findRequiredViewAsType(source, R.id.setting_person_blance_root, "field 'settingPersonBlanceRoot'", LinearLayout.class);
    target.settingPersonSettingRoot = Utils.findRequiredViewAsType(source, R.id.setting_person_setting_root, "field 'settingPersonSettingRoot'", LinearLayout.class);
    target.settingPersonIsadminRoot = Utils.findRequiredViewAsType(source, R.id.setting_person_isadmin_root, "field 'settingPersonIsadminRoot'", LinearLayout.class);
    target.ivSettingDialbackSlected = Utils.findRequiredViewAsType(source, R.id.iv_dial_sound_check, "field 'ivSettingDialbackSlected'", ImageView.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
    target.tv_logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    target.tv_isadmin = Utils.findRequiredViewAsType(source, R.id.tv_isadmin, "field 'tv_isadmin'", TextView.class);
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.ll_dot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'll_dot'", LinearLayout.class);
    target.ll_bind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'll_bind'", LinearLayout.class);
    target.tv_bind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tv_bind'", TextView.class);
  }

  /**
   * Drops every view reference held by the activity so the views are not kept alive through its
   * fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.toolroot = null;
    target.tvRight = null;
    target.settingPersonInfoRoot = null;
    target.settingPersonBlanceRoot = null;
    target.settingPersonSettingRoot = null;
    target.settingPersonIsadminRoot = null;
    target.ivSettingDialbackSlected = null;
    target.tvClearCache = null;
    target.tv_logout = null;
    target.tv_isadmin = null;
    target.ll_update = null;
    target.ll_dot = null;
    target.ll_bind = null;
    target.tv_bind = null;

    // Clearing target last is what lets the check above detect a repeated unbind.
    this.target = null;
  }
}
