/*
 * Fills MyShouYiActivity's twelve annotated view fields from a source view and nulls them again on
 * unbind. Each field must find a view of its declared class, or construction fails and names the
 * field. The tab strip and pager fields are assigned in the activity itself and are untouched
 * here. The target is held until unbind, and unbind works only once.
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

public class MyShouYiActivity_ViewBinding<T extends MyShouYiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyShouYiActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_text, "field 'tvRight'", TextView.class);
    // toolroot must be a LinearLayout, because the activity reads and replaces its background.
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.tv_commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
    target.tv_commission1 = Utils.findRequiredViewAsType(source, R.id.tv_commission1, "field 'tv_commission1'", TextView.class);
    target.tv_money1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money1'", TextView.class);
    target.tv_money2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tv_money2'", TextView.class);
    target.tv_money3 = Utils.findRequiredViewAsType(source, R.id.tv_money3, "field 'tv_money3'", TextView.class);
    target.tv_money4 = Utils.findRequiredViewAsType(source, R.id.tv_money4, "field 'tv_money4'", TextView.class);
    target.tv_money5 = Utils.findRequiredViewAsType(source, R.id.tv_money5, "field 'tv_money5'", TextView.class);
    target.tv_money6 = Utils.findRequiredViewAsType(source, R.id.tv_money6, "field 'tv_money6'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind sees the target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled so that no destroyed views stay reachable from the activity.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.toolroot = null;
    target.tv_commission = null;
    target.tv_commission1 = null;
    target.tv_money1 = null;
    target.tv_money2 = null;
    target.tv_money3 = null;
    target.tv_money4 = null;
    target.tv_money5 = null;
    target.tv_money6 = null;

    // Dropping the target marks this binding as used up.
    this.target = null;
  }
}
