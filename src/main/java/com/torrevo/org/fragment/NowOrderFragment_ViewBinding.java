/*
 * Connects and clears the three view fields of NowOrderFragment. The constructor looks up each id
 * in the inflated source view and casts it to its declared type, and unbind sets those fields and
 * the stored target back to null.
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

public class NowOrderFragment_ViewBinding<T extends NowOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NowOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the source view or the view has a
    // different type, so a layout mismatch fails at bind time.
    target.spr = Utils.findRequiredViewAsType(source, R.id.spr, "field 'spr'", SpringView.class);
    target.nodataRoot = Utils.findRequiredViewAsType(source, R.id.nodata_root, "field 'nodataRoot'", LinearLayout.class);
    target.rlv_order = Utils.findRequiredViewAsType(source, R.id.rlv_order, "field 'rlv_order'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spr = null;
    target.nodataRoot = null;
    target.rlv_order = null;

    this.target = null;
  }
}
