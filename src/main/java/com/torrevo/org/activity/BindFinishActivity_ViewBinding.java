/*
 * Fills the bind-finish screen's annotated fields with views found by id in the given root, and
 * clears them again in unbind. Every field except statusBarView is type-checked against its
 * declared class. A layout whose view under an id has another class therefore fails at binding
 * time, not at first use.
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
import com.shy.andbase.widget.CircleImageView;

public class BindFinishActivity_ViewBinding<T extends BindFinishActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BindFinishActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    // The avatar view must be a CircleImageView from the andbase widget library, matching the
    // field in the activity.
    target.ivPersonAvatar = Utils.findRequiredViewAsType(source, R.id.iv_person_avatar, "field 'ivPersonAvatar'", CircleImageView.class);
    target.ivPersonNick = Utils.findRequiredViewAsType(source, R.id.iv_person_nick, "field 'ivPersonNick'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since the first one nulls the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.ivPersonAvatar = null;
    target.ivPersonNick = null;
    target.toolroot = null;

    this.target = null;
  }
}
