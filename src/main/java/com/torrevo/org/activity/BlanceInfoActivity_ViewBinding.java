/*
 * Binds the eight view fields of a BlanceInfoActivity to the views in its layout, looked up by
 * resource id, and clears them again on unbind. The constructor fills every field from the source
 * view. unbind nulls the same eight fields and then drops the target, so the binding can be
 * released only once.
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
import com.yy.mobile.rollingtextview.RollingTextView;

public class BlanceInfoActivity_ViewBinding<T extends BlanceInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BlanceInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing or the view is not of the
    // given class. The quoted field name names the failing field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.tvBlanceGouwujin = Utils.findRequiredViewAsType(source, R.id.tv_blance_gouwujin, "field 'tvBlanceGouwujin'", TextView.class);
    target.tvBlancePhone = Utils.findRequiredViewAsType(source, R.id.tv_blance_phone, "field 'tvBlancePhone'", TextView.class);
    target.tvBlanceGouwuAlitime = Utils.findRequiredViewAsType(source, R.id.tv_blance_gouwu_alitime, "field 'tvBlanceGouwuAlitime'", TextView.class);
    // tvAvailTime is the only field here typed as RollingTextView, so the view under this id must
    // be that class or the lookup fails.
    target.tvAvailTime = Utils.findRequiredViewAsType(source, R.id.tv_blance_alitime, "field 'tvAvailTime'", RollingTextView.class);
    target.tvBlanceAlitime3 = Utils.findRequiredViewAsType(source, R.id.tv_blance_alitime3, "field 'tvBlanceAlitime3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.toolroot = null;
    target.tvBlanceGouwujin = null;
    target.tvBlancePhone = null;
    target.tvBlanceGouwuAlitime = null;
    target.tvAvailTime = null;
    target.tvBlanceAlitime3 = null;

    this.target = null;
  }
}
