/*
 * Connects SettingActivity's annotated view fields to the views in its layout. The constructor
 * looks up each id in source and assigns the result to the matching field of target, and unbind
 * clears them all. ButterKnife.bind in SettingActivity.onCreate creates it after setContentView,
 * so every id listed here must exist in that layout.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.shy.andbase.widget.CircleImageView;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_text, "field 'tvRight'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_setting_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.avatarRoot = Utils.findRequiredViewAsType(source, R.id.avatar_root, "field 'avatarRoot'", LinearLayout.class);
    target.phoneRoot = Utils.findRequiredViewAsType(source, R.id.phone_root, "field 'phoneRoot'", LinearLayout.class);
    target.nameRoot = Utils.findRequiredViewAsType(source, R.id.name_root, "field 'nameRoot'", LinearLayout.class);
    target.sexRoot = Utils.findRequiredViewAsType(source, R.id.sex_root, "field 'sexRoot'", LinearLayout.class);
    target.emailRoot = Utils.findRequiredViewAsType(source, R.id.email_root, "field 'emailRoot'", LinearLayout.class);
    target.addressRoot = Utils.findRequiredViewAsType(source, R.id.address_root, "field 'addressRoot'", LinearLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.tvSettingSex = Utils.findRequiredViewAsType(source, R.id.tv_setting_sex, "field 'tvSettingSex'", TextView.class);
    target.tvSettingAddress = Utils.findRequiredViewAsType(source, R.id.tv_setting_address, "field 'tvSettingAddress'", TextView.class);
    target.tvSettingAccount = Utils.findRequiredViewAsType(source, R.id.tv_setting_account, "field 'tvSettingAccount'", TextView.class);
    // statusBarView is typed as a plain View, so only the presence of the id is checked.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.tvSettingFromAddress = Utils.findRequiredViewAsType(source, R.id.tv_setting_from_address, "field 'tvSettingFromAddress'", TextView.class);
    target.tvPersonSave = Utils.findRequiredViewAsType(source, R.id.tv_person_save, "field 'tvPersonSave'", TextView.class);
    target.tvPersonChangepwd = Utils.findRequiredViewAsType(source, R.id.tv_person_changepwd, "field 'tvPersonChangepwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the activity's references to its views; after this the bound
    // fields must not be used.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivAvatar = null;
    target.avatarRoot = null;
    target.phoneRoot = null;
    target.nameRoot = null;
    target.sexRoot = null;
    target.emailRoot = null;
    target.addressRoot = null;
    target.edtName = null;
    target.edtEmail = null;
    target.tvSettingSex = null;
    target.tvSettingAddress = null;
    target.tvSettingAccount = null;
    target.statusBarView = null;
    target.comresToolbarLayoutView = null;
    target.toolroot = null;
    target.tvSettingFromAddress = null;
    target.tvPersonSave = null;
    target.tvPersonChangepwd = null;

    this.target = null;
  }
}
