/*
 * Binds SudderyFragment's refresh layout and goods RecyclerView from its layout and clears both on
 * unbind, in ButterKnife's generated-binding form. unbind must follow the constructor and run only
 * once, since a cleared target makes a second call throw IllegalStateException.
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

public class SudderyFragment_ViewBinding<T extends SudderyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SudderyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The RecyclerView is looked up under R.id.surrend_shop_goods, not rc_shop_goods.
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.surrend_shop_goods, "field 'rcShopGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.rcShopGoods = null;

    this.target = null;
  }
}
