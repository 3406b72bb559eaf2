/*
 * Binds MainActivity's seven @BindView fields to the views inside a root view and clears them
 * again in unbind, following ButterKnife's Unbinder contract. The target is held between the two
 * calls.
 */
package com.torrevo.org.admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.shy.andbase.widget.CircleImageView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every id must be present in source and match the given class, or ButterKnife's
    // findRequiredViewAsType throws, naming the field from the description string. ivBack and
    // tvTitle come from the shared toolbar ids.
    target.ivAdminAvatar = Utils.findRequiredViewAsType(source, R.id.iv_admin_avatar, "field 'ivAdminAvatar'", CircleImageView.class);
    target.adminTitleTv = Utils.findRequiredViewAsType(source, R.id.admin_title_tv, "field 'adminTitleTv'", TextView.class);
    target.adminBlanceTv = Utils.findRequiredViewAsType(source, R.id.admin_blance_tv, "field 'adminBlanceTv'", TextView.class);
    target.rcAdminMainList = Utils.findRequiredViewAsType(source, R.id.rc_admin_main_list, "field 'rcAdminMainList'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.rcAdminMainList2 = Utils.findRequiredViewAsType(source, R.id.rc_admin_main_list2, "field 'rcAdminMainList2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here. Subclasses that override unbind must call this one, as
    // @CallSuper marks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAdminAvatar = null;
    target.adminTitleTv = null;
    target.adminBlanceTv = null;
    target.rcAdminMainList = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rcAdminMainList2 = null;

    this.target = null;
  }
}
