/*
 * Binds the web view, cover image and start button fields of a VideoFragment from its inflated
 * layout, throwing if any id is missing or has the wrong class. unbind clears them once; a second
 * unbind throws because target is already null.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.torrevo.org.web.TinyWebView;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.img_start = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'img_start'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these lets the old view tree be collected.
    target.progressWebview = null;
    target.img_bg = null;
    target.img_start = null;

    this.target = null;
  }
}
