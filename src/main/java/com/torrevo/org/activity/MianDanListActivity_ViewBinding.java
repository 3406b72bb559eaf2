/*
 * Binds fourteen view fields of MianDanListActivity to views found by id under the given source
 * view, and unbind sets them back to null. Each lookup throws if its id is missing or the view has
 * another type, so the layout must contain all of them, including the TabStrip and the ViewPager.
 * The binding is created once on the UI thread, and only the first call to unbind succeeds.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.torrevo.org.views.TabStrip;

public class MianDanListActivity_ViewBinding<T extends MianDanListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MianDanListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ivBack is bound to the shared toolbar's back icon id.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_text, "field 'tvRight'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.tabstrip = Utils.findRequiredViewAsType(source, R.id.tabstrip, "field 'tabstrip'", TabStrip.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.img_banner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'img_banner'", ImageView.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    target.iv_sure = Utils.findRequiredViewAsType(source, R.id.iv_sure, "field 'iv_sure'", ImageView.class);
    target.ll_tip2 = Utils.findRequiredViewAsType(source, R.id.ll_tip2, "field 'll_tip2'", LinearLayout.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_progress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'iv_progress'", ImageView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws. The target reference is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's fields are null, so callbacks that run later must not touch
    // them.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.toolroot = null;
    target.tabstrip = null;
    target.vp = null;
    target.img_banner = null;
    target.ll_tip = null;
    target.iv_sure = null;
    target.ll_tip2 = null;
    target.iv_share = null;
    target.iv_close = null;
    target.iv_progress = null;
    target.tv_progress = null;
  }
}
