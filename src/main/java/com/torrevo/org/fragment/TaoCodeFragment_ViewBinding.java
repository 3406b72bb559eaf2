/*
 * Binds TaoCodeFragment's toolbar title, list, SpringView and status-bar view from its inflated
 * layout, and nulls them in unbind(). The constructor must run before unbind(), and unbind() may
 * run only once.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.liaoinstan.springview.widget.SpringView;

public class TaoCodeFragment_ViewBinding<T extends TaoCodeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TaoCodeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.comresToolbarTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'comresToolbarTitle'", TextView.class);
    target.rlvTaocode = Utils.findRequiredViewAsType(source, R.id.rlv_taocode, "field 'rlvTaocode'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    // The status bar view is stored as a plain View, so it is looked up without a type check; it
    // still throws if the id is absent.
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, and a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.comresToolbarTitle = null;
    target.rlvTaocode = null;
    target.springView = null;
    target.status_bar_view = null;

    this.target = null;
  }
}
