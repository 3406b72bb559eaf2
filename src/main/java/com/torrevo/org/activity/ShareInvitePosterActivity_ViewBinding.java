/*
 * Links the activity's annotated fields to views found under a source view and clears them again
 * on unbind. The constructor looks up each id and assigns the view to the matching target field,
 * checking its type where a class is given. The text arguments name the field in the error raised
 * when a view is absent. unbind may run only once for each binding.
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

public class ShareInvitePosterActivity_ViewBinding<T extends ShareInvitePosterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShareInvitePosterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlvPoster = Utils.findRequiredViewAsType(source, R.id.rlv_poster, "field 'rlvPoster'", RecyclerView.class);
    // statusBarView is stored as a plain View, so no type check is made here.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarRightMenuIcon = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_icon, "field 'comresToolbarRightMenuIcon'", ImageView.class);
    target.comresToolbarRightMenuText = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_text, "field 'comresToolbarRightMenuText'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.tv_click = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'tv_click'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the bound views.
    target.rlvPoster = null;
    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarRightMenuIcon = null;
    target.comresToolbarRightMenuText = null;
    target.comresToolbarLayoutView = null;
    target.toolroot = null;
    target.tv_click = null;

    this.target = null;
  }
}
