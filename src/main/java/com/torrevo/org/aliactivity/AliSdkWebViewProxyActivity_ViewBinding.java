/*
 * Connects an activity's view fields to the views of its inflated layout and later disconnects
 * them, in Butter Knife's Unbinder style. The constructor finds each view by id under source,
 * fails if it is absent or of the wrong class, and stores it on target. unbind nulls those same
 * fields and drops target, so it may run only once per binding.
 */
package com.torrevo.org.aliactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class AliSdkWebViewProxyActivity_ViewBinding<T extends AliSdkWebViewProxyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AliSdkWebViewProxyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The status bar view only has to exist, so it is stored as a plain View with no class check.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_ali, "field 'webView'", WebView.class);
    target.toolWebRoot = Utils.findRequiredViewAsType(source, R.id.tool_web_root, "field 'toolWebRoot'", LinearLayout.class);
    target.tvPayWebDetail = Utils.findRequiredViewAsType(source, R.id.tv_pay_web_detail, "field 'tvPayWebDetail'", TextView.class);
    target.payRoot = Utils.findRequiredViewAsType(source, R.id.pay_root, "field 'payRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.webView = null;
    target.toolWebRoot = null;
    target.tvPayWebDetail = null;
    target.payRoot = null;

    this.target = null;
  }
}
