/*
 * Binds H_CoinFragment's refresh container, empty-state panel and list from the inflated layout,
 * and clears them in unbind.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.liaoinstan.springview.widget.SpringView;

public class H_CoinFragment_ViewBinding<T extends H_CoinFragment> implements Unbinder {
  protected T target;

  @UiThread
  public H_CoinFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view has another type.
    target.spr = Utils.findRequiredViewAsType(source, R.id.spr, "field 'spr'", SpringView.class);
    target.nodataRoot = Utils.findRequiredViewAsType(source, R.id.nodata_root, "field 'nodataRoot'", LinearLayout.class);
    target.rlv_order = Utils.findRequiredViewAsType(source, R.id.rlv_order, "field 'rlv_order'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spr = null;
    target.nodataRoot = null;
    target.rlv_order = null;

    this.target = null;
  }
}
