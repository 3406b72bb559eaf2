/*
 * Binds the favorites screen's toolbar, list, status bar view and toolbar root into
 * TaoBaoLoveActivity's fields, and nulls them again in unbind, which may run only once. A missing
 * ID or wrong widget class makes the constructor throw with the quoted field name.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class TaoBaoLoveActivity_ViewBinding<T extends TaoBaoLoveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TaoBaoLoveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.rcTaobaoLove = Utils.findRequiredViewAsType(source, R.id.rc_taobao_love, "field 'rcTaobaoLove'", RecyclerView.class);
    // The status bar view is looked up without a class check because its field is a plain View.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the views, so the activity must not use them afterwards.
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.rcTaobaoLove = null;
    target.statusBarView = null;
    target.toolroot = null;

    this.target = null;
  }
}
