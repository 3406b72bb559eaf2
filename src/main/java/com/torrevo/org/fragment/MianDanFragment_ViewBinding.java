/*
 * Binds the fragment's views. The constructor looks up spr and rc_shop_goods in the inflated view
 * and assigns them to the fragment, failing if an id is missing or has another type. unbind clears
 * both fields.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MianDanFragment_ViewBinding<T extends MianDanFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MianDanFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.spr = Utils.findRequiredViewAsType(source, R.id.spr, "field 'spr'", SmartRefreshLayout.class);
    target.rc_shop_goods = Utils.findRequiredViewAsType(source, R.id.rc_shop_goods, "field 'rc_shop_goods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spr = null;
    target.rc_shop_goods = null;

    this.target = null;
  }
}
