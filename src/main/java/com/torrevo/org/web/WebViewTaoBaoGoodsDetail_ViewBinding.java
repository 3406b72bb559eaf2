/*
 * Binds the views of a WebViewTaoBaoGoodsDetail. The constructor looks up each required view in
 * source by id and stores it in the target's package-visible fields. unbind clears those fields so
 * the target no longer holds its views.
 */
package com.torrevo.org.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class WebViewTaoBaoGoodsDetail_ViewBinding<T extends WebViewTaoBaoGoodsDetail> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewTaoBaoGoodsDetail_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, and the quoted field name appears
    // in that error. The AsType variants also cast the view, so each view in the layout must have
    // the stated type; for example, ll_web_root must be a FrameLayout here.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.titleRecharge = Utils.findRequiredViewAsType(source, R.id.title_recharge, "field 'titleRecharge'", RelativeLayout.class);
    target.llWebRoot = Utils.findRequiredViewAsType(source, R.id.ll_web_root, "field 'llWebRoot'", FrameLayout.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolroot'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_bg_buy = Utils.findRequiredViewAsType(source, R.id.ll_bg_buy, "field 'll_bg_buy'", LinearLayout.class);
    target.tv_huabi = Utils.findRequiredViewAsType(source, R.id.tv_huabi, "field 'tv_huabi'", TextView.class);
    target.tv_jine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tv_jine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.titleRecharge = null;
    target.llWebRoot = null;
    target.toolroot = null;
    target.ll_bottom = null;
    target.ll_bg_buy = null;
    target.tv_huabi = null;
    target.tv_jine = null;
  }
}
