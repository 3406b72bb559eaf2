/*
 * Binds PhoneListFragment's RecyclerView, SpringView and empty-state LinearLayout fields from
 * source by id. unbind nulls those three fields and the target, so a repeated unbind throws.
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

public class PhoneListFragment_ViewBinding<T extends PhoneListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhoneListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if any of these ids is missing from source or names a view of a different class.
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_phone_list, "field 'rcShopGoods'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.rcShopGoods = null;
    target.springView = null;
    target.nodataSearchRoot = null;

    this.target = null;
  }
}
