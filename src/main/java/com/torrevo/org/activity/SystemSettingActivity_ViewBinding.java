/*
 * Connects SystemSettingActivity's annotated view fields to views in the inflated layout, and
 * releases them later. The constructor finds each view by id and casts it to the field's type,
 * throwing when a required view is missing; unbind clears the fields and may be called only once.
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

public class SystemSettingActivity_ViewBinding<T extends SystemSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SystemSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.ivSettingDialbackSlected = Utils.findRequiredViewAsType(source, R.id.iv_dial_sound_check, "field 'ivSettingDialbackSlected'", ImageView.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolroot = null;
    target.ivSettingDialbackSlected = null;
    target.tvClearCache = null;
  }
}
