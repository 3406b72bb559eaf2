/*
 * Binds ten views of an inflated layout to fields of a WebFragment and later clears them. The
 * constructor finds each id under source and stores the view on the target. The typed lookups also
 * check the view's class, and the quoted field name labels the failure when an id is absent.
 * unbind nulls the same ten fields, then drops its own reference, so each instance can be cleared
 * only once.
 */
package com.torrevo.org.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class WebFragment_ViewBinding<T extends WebFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null here is what marks the bindings
   * as already cleared.
   */
  protected T target;

  @UiThread
  public WebFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.img_backs = Utils.findRequiredViewAsType(source, R.id.img_backs, "field 'img_backs'", ImageView.class);
    target.webviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'webviewTitle'", TextView.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    // Bound as a plain View with no class check, as is status_bar_view below.
    target.img_right_line = Utils.findRequiredView(source, R.id.img_right_line, "field 'img_right_line'");
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.titleRecharge = Utils.findRequiredViewAsType(source, R.id.title_recharge, "field 'titleRecharge'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    // The layout must place a TinyWebView under progress_webview, or this typed lookup fails.
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
    target.llWebRoot = Utils.findRequiredViewAsType(source, R.id.ll_web_root, "field 'llWebRoot'", LinearLayout.class);
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_backs = null;
    target.webviewTitle = null;
    target.img_right = null;
    target.img_right_line = null;
    target.imgClose = null;
    target.titleRecharge = null;
    target.toolbar = null;
    target.progressWebview = null;
    target.llWebRoot = null;
    target.status_bar_view = null;

    // Clearing this last makes a second unbind call hit the guard at its start.
    this.target = null;
  }
}
