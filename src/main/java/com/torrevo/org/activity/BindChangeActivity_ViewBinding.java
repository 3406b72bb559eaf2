/*
 * Attaches the first bind-change screen's fields to views looked up by resource id in the given
 * root, and detaches them in unbind. Each lookup checks that the view exists and, except for the
 * status bar, that it has the field's class; a failure stops binding at that field. unbind sets
 * every bound field to null and forgets the target, so a second call throws IllegalStateException.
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

public class BindChangeActivity_ViewBinding<T extends BindChangeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BindChangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    // Unlike the second bind-change screen, the account view here is a TextView, not an EditText.
    target.bindchangTvAccount = Utils.findRequiredViewAsType(source, R.id.bindchang_tv_account, "field 'bindchangTvAccount'", TextView.class);
    target.bindchangeEdtVerfication = Utils.findRequiredViewAsType(source, R.id.bindchange_edt_verfication, "field 'bindchangeEdtVerfication'", EditText.class);
    // The view under this id must be a CountDownButton from the andbase widget library, or a
    // subclass of it.
    target.bindchangeBtnVerfication = Utils.findRequiredViewAsType(source, R.id.bindchange_btn_verfication, "field 'bindchangeBtnVerfication'", CountDownButton.class);
    target.bindchangeTvNext = Utils.findRequiredViewAsType(source, R.id.bindchange_tv_next, "field 'bindchangeTvNext'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.bindchangTvAccount = null;
    target.bindchangeEdtVerfication = null;
    target.bindchangeBtnVerfication = null;
    target.bindchangeTvNext = null;
    target.toolroot = null;

    // Clearing the target last is what makes the null check above reject a later call.
    this.target = null;
  }
}
