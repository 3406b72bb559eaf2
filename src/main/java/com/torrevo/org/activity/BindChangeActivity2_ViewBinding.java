/*
 * Connects the second bind-change screen's fields to views found in its layout, and later clears
 * them. The constructor looks up each view by resource id in the given root, casts it to the
 * field's type and stores it on the target. unbind nulls those same fields and drops the target,
 * so it must run after the constructor, and a second call throws.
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

public class BindChangeActivity2_ViewBinding<T extends BindChangeActivity2> implements Unbinder {
  /**
   * Screen whose fields are filled here; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public BindChangeActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // The status bar is kept as a plain View, so only its presence is checked, not its type; a
    // missing id fails with an exception naming the field in the string.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    // The account view is bound as an EditText here, so the view under this id must be an EditText
    // or the cast fails.
    target.bindchang2TvAccount = Utils.findRequiredViewAsType(source, R.id.bindchang2_tv_account, "field 'bindchang2TvAccount'", EditText.class);
    target.bindchange2EdtVerfication = Utils.findRequiredViewAsType(source, R.id.bindchange2_edt_verfication, "field 'bindchange2EdtVerfication'", EditText.class);
    target.bindchange2BtnVerfication = Utils.findRequiredViewAsType(source, R.id.bindchange2_btn_verfication, "field 'bindchange2BtnVerfication'", CountDownButton.class);
    target.bindchange2TvSure = Utils.findRequiredViewAsType(source, R.id.bindchange2_tv_sure, "field 'bindchange2TvSure'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.bindchang2TvAccount = null;
    target.bindchange2EdtVerfication = null;
    target.bindchange2BtnVerfication = null;
    target.bindchange2TvSure = null;
    target.toolroot = null;
    target.tv_rule = null;

    this.target = null;
  }
}
