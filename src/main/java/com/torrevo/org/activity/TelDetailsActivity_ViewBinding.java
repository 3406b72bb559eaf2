/*
 * Connects TelDetailsActivity's view fields to the views in its layout and later releases them.
 * The constructor fills eleven fields by id under the source view. unbind sets those same eleven
 * fields to null and then forgets the target, so a second unbind throws.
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
import com.shy.andbase.widget.CircleImageView;

public class TelDetailsActivity_ViewBinding<T extends TelDetailsActivity> implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public TelDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not the requested class, and
    // names the field in the message. For this reason the layout must contain every one of these
    // ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_text, "field 'tvRight'", TextView.class);
    target.messageRoot = Utils.findRequiredViewAsType(source, R.id.message_root, "field 'messageRoot'", LinearLayout.class);
    target.dailRoot = Utils.findRequiredViewAsType(source, R.id.dail_root, "field 'dailRoot'", LinearLayout.class);
    target.loveRoot = Utils.findRequiredViewAsType(source, R.id.love_root, "field 'loveRoot'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_phone_detail_root, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPhoneDetailName = Utils.findRequiredViewAsType(source, R.id.tv_phone_detail_name, "field 'tvPhoneDetailName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_phone_detail_avatar, "field 'ivAvatar'", CircleImageView.class);
    // statusBarView takes any View at its id, since no class is checked.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against clearing twice, since target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears exactly the fields the constructor set, one for one.
    target.ivBack = null;
    target.tvRight = null;
    target.messageRoot = null;
    target.dailRoot = null;
    target.loveRoot = null;
    target.mRecyclerView = null;
    target.tvPhoneDetailName = null;
    target.ivAvatar = null;
    target.statusBarView = null;
    target.comresToolbarLayoutView = null;
    target.toolroot = null;

    this.target = null;
  }
}
