/*
 * Connects AddressDetailActivity's @BindView fields to the views of a layout and later clears
 * them. The constructor looks up thirteen ids in source and assigns each view to the matching
 * field of target; unbind nulls the same thirteen fields and releases target, so the activity no
 * longer holds the views.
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

public class AddressDetailActivity_ViewBinding<T extends AddressDetailActivity> implements Unbinder {
  protected T target;

  /**
   * statusBarView is taken as a plain View, and the other views are cast to their declared widget
   * types by findRequiredViewAsType. A missing id or mismatched type raises an error that names
   * the quoted field, so every id here must exist in the bound layout.
   */
  @UiThread
  public AddressDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.edtAddressName = Utils.findRequiredViewAsType(source, R.id.edt_address_name, "field 'edtAddressName'", EditText.class);
    target.edtAddressTel = Utils.findRequiredViewAsType(source, R.id.edt_address_tel, "field 'edtAddressTel'", EditText.class);
    target.tvAddressAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_address, "field 'tvAddressAddress'", TextView.class);
    target.addressRoot = Utils.findRequiredViewAsType(source, R.id.address_root, "field 'addressRoot'", LinearLayout.class);
    target.edtAddressDetail = Utils.findRequiredViewAsType(source, R.id.edt_address_detail, "field 'edtAddressDetail'", EditText.class);
    target.settingDefaultRoot = Utils.findRequiredViewAsType(source, R.id.setting_default_root, "field 'settingDefaultRoot'", LinearLayout.class);
    target.tvAddressSave = Utils.findRequiredViewAsType(source, R.id.tv_address_save, "field 'tvAddressSave'", TextView.class);
    target.ivAddressDetailDefault = Utils.findRequiredViewAsType(source, R.id.iv_address_detail_default, "field 'ivAddressDetailDefault'", ImageView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  /**
   * Overrides must call this method. It clears target last, so any later call fails at the null
   * check instead of nulling fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.edtAddressName = null;
    target.edtAddressTel = null;
    target.tvAddressAddress = null;
    target.addressRoot = null;
    target.edtAddressDetail = null;
    target.settingDefaultRoot = null;
    target.tvAddressSave = null;
    target.ivAddressDetailDefault = null;
    target.toolroot = null;

    this.target = null;
  }
}
