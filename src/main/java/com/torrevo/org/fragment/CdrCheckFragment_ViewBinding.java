/*
 * Holds the fragment from construction until unbind(). All lookups happen in the constructor, so
 * the root view must already be inflated, and a second unbind() finds the target gone and throws.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.torrevo.org.utils.CirclePercentBar;

/**
 * Binds the five view fields of CdrCheckFragment (the three rings and the two roots) in its
 * inflated layout; unbind() drops them.
 */
public class CdrCheckFragment_ViewBinding<T extends CdrCheckFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CdrCheckFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field from the given description.
    target.circleBar1 = Utils.findRequiredViewAsType(source, R.id.circle_bar_1, "field 'circleBar1'", CirclePercentBar.class);
    target.circleBar2 = Utils.findRequiredViewAsType(source, R.id.circle_bar_2, "field 'circleBar2'", CirclePercentBar.class);
    target.circleBar3 = Utils.findRequiredViewAsType(source, R.id.circle_bar_3, "field 'circleBar3'", CirclePercentBar.class);
    target.crdRoot = Utils.findRequiredViewAsType(source, R.id.crd_root, "field 'crdRoot'", LinearLayout.class);
    target.nodataCrdRoot = Utils.findRequiredViewAsType(source, R.id.nodata_crd_root, "field 'nodataCrdRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleBar1 = null;
    target.circleBar2 = null;
    target.circleBar3 = null;
    target.crdRoot = null;
    target.nodataCrdRoot = null;

    // Dropping the target as well lets the fragment be collected, and makes a repeat call hit the
    // check above.
    this.target = null;
  }
}
