/*
 * Binds ten views of a shop detail layout onto WebViewNewShopDetail fields, from the status bar
 * and toolbar to the bottom bar, its two text views and two clickable containers, and clears them
 * again in unbind. The constructor stores the target, then looks each id up under source. unbind
 * nulls every field and finally the target, so it can run only once.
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

public class WebViewNewShopDetail_ViewBinding<T extends WebViewNewShopDetail> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewNewShopDetail_ViewBinding(T target, View source) {
    this.target = target;

    // Bound as a plain View with no class check.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.titleRecharge = Utils.findRequiredViewAsType(source, R.id.title_recharge, "field 'titleRecharge'", RelativeLayout.class);
    // Here llWebRoot must be a FrameLayout, unlike the LinearLayout the other web screens bind
    // under the same id.
    target.llWebRoot = Utils.findRequiredViewAsType(source, R.id.ll_web_root, "field 'llWebRoot'", FrameLayout.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolroot'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_bg_buy = Utils.findRequiredViewAsType(source, R.id.ll_bg_buy, "field 'll_bg_buy'", LinearLayout.class);
    target.tv_huabi = Utils.findRequiredViewAsType(source, R.id.tv_huabi, "field 'tv_huabi'", TextView.class);
    target.tv_jine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tv_jine'", TextView.class);
    target.ll_content_click = Utils.findRequiredViewAsType(source, R.id.ll_content_click, "field 'll_content_click'", LinearLayout.class);
    target.ll_bottom_click = Utils.findRequiredViewAsType(source, R.id.ll_bottom_click, "field 'll_bottom_click'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.titleRecharge = null;
    target.llWebRoot = null;
    target.toolroot = null;
    target.ll_bottom = null;
    target.ll_bg_buy = null;
    target.tv_huabi = null;
    target.tv_jine = null;
    target.ll_content_click = null;
    target.ll_bottom_click = null;

    // Cleared last, so a repeat call fails at the guard instead of nulling the fields again.
    this.target = null;
  }
}
