/*
 * Binds six views of the share screen's layout onto WebViewActivityShare fields, including the
 * ll_share bar and tv_share button, and clears them in unbind. Each typed lookup also checks the
 * view's class, so the layout must hold these ids with matching types or construction fails.
 */
package com.torrevo.org.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class WebViewActivityShare_ViewBinding<T extends WebViewActivityShare> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewActivityShare_ViewBinding(T target, View source) {
    this.target = target;

    // Bound as a plain View with no class check.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.titleRecharge = Utils.findRequiredViewAsType(source, R.id.title_recharge, "field 'titleRecharge'", RelativeLayout.class);
    target.llWebRoot = Utils.findRequiredViewAsType(source, R.id.ll_web_root, "field 'llWebRoot'", LinearLayout.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolroot'", LinearLayout.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.titleRecharge = null;
    target.llWebRoot = null;
    target.toolroot = null;
    target.ll_share = null;
    target.tv_share = null;

    this.target = null;
  }
}
