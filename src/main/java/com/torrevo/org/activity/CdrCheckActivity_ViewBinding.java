/*
 * Binds the views of CdrCheckActivity's layout to the activity's fields, then clears them again.
 * The constructor runs on the UI thread and copies each required view from the source hierarchy
 * into the target. unbind nulls those same fields and drops the stored target, so each binding can
 * be unbound only once.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.torrevo.org.utils.CirclePercentBar;

public class CdrCheckActivity_ViewBinding<T extends CdrCheckActivity> implements Unbinder {
  /**
   * Held until unbind. Once it is null, the binding counts as already cleared.
   */
  protected T target;

  @UiThread
  public CdrCheckActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is bound as a plain View, so only its presence is checked. The other lookups
    // also check the view's class, and they fail with a message naming the field if the id is
    // absent or has another type.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.circleBar1 = Utils.findRequiredViewAsType(source, R.id.circle_bar_1, "field 'circleBar1'", CirclePercentBar.class);
    target.circleBar2 = Utils.findRequiredViewAsType(source, R.id.circle_bar_2, "field 'circleBar2'", CirclePercentBar.class);
    target.circleBar3 = Utils.findRequiredViewAsType(source, R.id.circle_bar_3, "field 'circleBar3'", CirclePercentBar.class);
    // crdRoot and nodataCrdRoot come from separate ids, and both must exist in the layout for
    // binding to succeed.
    target.crdRoot = Utils.findRequiredViewAsType(source, R.id.crd_root, "field 'crdRoot'", LinearLayout.class);
    target.nodataCrdRoot = Utils.findRequiredViewAsType(source, R.id.nodata_crd_root, "field 'nodataCrdRoot'", LinearLayout.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references into the view tree, so the tree is
    // not kept alive after unbinding.
    target.statusBarView = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.ivBack = null;
    target.circleBar1 = null;
    target.circleBar2 = null;
    target.circleBar3 = null;
    target.crdRoot = null;
    target.nodataCrdRoot = null;
    target.toolroot = null;

    this.target = null;
  }
}
