/*
 * Binds the list, refresh container and no-data view of an OrderListActivity to its fields when
 * ButterKnife.bind is called there, and clears them again in unbind.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.liaoinstan.springview.widget.SpringView;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of a different class, throws here with a message naming the quoted
    // field.
    target.rcOrderList = Utils.findRequiredViewAsType(source, R.id.rc_order_list, "field 'rcOrderList'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.nodata_root = Utils.findRequiredViewAsType(source, R.id.nodata_root, "field 'nodata_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; after target is nulled below, another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcOrderList = null;
    target.springView = null;
    target.nodata_root = null;

    this.target = null;
  }
}
