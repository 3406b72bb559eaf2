/*
 * Binds the four status bar, title, content and toolbar views of a WebViewTaoBaoShopDetail from
 * source; unbind clears them again.
 */
package com.torrevo.org.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class WebViewTaoBaoShopDetail_ViewBinding<T extends WebViewTaoBaoShopDetail> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewTaoBaoShopDetail_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent, naming the quoted field in the error. ll_web_root is
    // cast to LinearLayout, matching the llWebRoot field of WebViewTaoBaoShopDetail.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.titleRecharge = Utils.findRequiredViewAsType(source, R.id.title_recharge, "field 'titleRecharge'", RelativeLayout.class);
    target.llWebRoot = Utils.findRequiredViewAsType(source, R.id.ll_web_root, "field 'llWebRoot'", LinearLayout.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.titleRecharge = null;
    target.llWebRoot = null;
    target.toolroot = null;
  }
}
