/*
 * Connects TravleListActivity's six view fields to the views with matching ids under a source
 * view, and detaches them again on unbind.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.liaoinstan.springview.widget.SpringView;

public class TravleListActivity_ViewBinding<T extends TravleListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TravleListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type; the
    // quoted string names the field in that message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.rcTravleSearchList = Utils.findRequiredViewAsType(source, R.id.rc_travle_search_list, "field 'rcTravleSearchList'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_icon, "field 'ivRight'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields drops the activity's references to its views.
    target.ivBack = null;
    target.tvTitle = null;
    target.toolroot = null;
    target.rcTravleSearchList = null;
    target.springView = null;
    target.ivRight = null;

    // Clearing target marks the binding as released.
    this.target = null;
  }
}
