/*
 * Connects TravleDateActivity's six view fields to views found by id under a root view, and clears
 * them again on unbind. The constructor must run first. unbind nulls the same six fields and the
 * target, so calling it twice throws an IllegalStateException.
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
import com.torrevo.org.sign.SignDate2;

public class TravleDateActivity_ViewBinding<T extends TravleDateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TravleDateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is looked up as a plain View. The other five lookups also check the class and
    // throw if the id is missing or the type differs.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.comresToolbarTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'comresToolbarTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.fgTravleDate = Utils.findRequiredViewAsType(source, R.id.fg_travle_date, "field 'fgTravleDate'", SignDate2.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of this method, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.comresToolbarTitle = null;
    target.comresToolbarLayoutView = null;
    target.fgTravleDate = null;
    target.toolroot = null;

    this.target = null;
  }
}
