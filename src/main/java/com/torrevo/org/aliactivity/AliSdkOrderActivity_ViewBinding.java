/*
 * Butter Knife view binding for AliSdkOrderActivity. The constructor looks up each required view
 * in source by its resource id and assigns it to the matching activity field, and unbind sets
 * those same fields back to null. Each binding can be unbound once: a second unbind finds target
 * null and throws IllegalStateException.
 */
package com.torrevo.org.aliactivity;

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
import com.torrevo.org.web.TinyWebView;

public class AliSdkOrderActivity_ViewBinding<T extends AliSdkOrderActivity> implements Unbinder {
  /**
   * Holds the activity until unbind. It is null afterwards, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public AliSdkOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent from source, naming the quoted field in its
    // message. statusBarView and img_right_line are kept as plain Views, while the other fields
    // are cast to their given type.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.img_backs = Utils.findRequiredViewAsType(source, R.id.img_backs, "field 'img_backs'", ImageView.class);
    // The webviewTitle field is bound to the view whose id is tv_title, and toolroot below is
    // bound to toolbar, so field names and ids differ here.
    target.webviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'webviewTitle'", TextView.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.img_right_line = Utils.findRequiredView(source, R.id.img_right_line, "field 'img_right_line'");
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.titleRecharge = Utils.findRequiredViewAsType(source, R.id.title_recharge, "field 'titleRecharge'", RelativeLayout.class);
    // progressWebview is cast to TinyWebView, so the layout must declare that class under
    // progress_webview or the cast fails.
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
    target.llWebRoot = Utils.findRequiredViewAsType(source, R.id.ll_web_root, "field 'llWebRoot'", LinearLayout.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared in the same order they were bound, so that no view reference outlives
    // the binding.
    target.statusBarView = null;
    target.img_backs = null;
    target.webviewTitle = null;
    target.img_right = null;
    target.img_right_line = null;
    target.img_close = null;
    target.titleRecharge = null;
    target.progressWebview = null;
    target.llWebRoot = null;
    target.toolroot = null;

    // Dropping the reference releases the activity and arms the already-cleared check above.
    this.target = null;
  }
}
