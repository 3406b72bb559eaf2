/*
 * Connects the activity's annotated fields to views in its layout and later clears them.
 * ButterKnife.bind in onCreate creates this binding. The constructor looks up each id in the
 * source view and assigns the result straight to the target's fields. unbind reverses this and may
 * run only once per binding.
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

/**
 * The type parameter lets the binding also serve subclasses of ApplyMallActivity, since it only
 * writes the fields declared there.
 */
public class ApplyMallActivity_ViewBinding<T extends ApplyMallActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread, because it reads the view hierarchy.
   */
  @UiThread
  public ApplyMallActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not the
    // stated class, and the quoted field text names the failing field in the message. A layout
    // change that drops one of these ids therefore fails when the activity binds.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.tvMallNameRoot = Utils.findRequiredViewAsType(source, R.id.tv_mall_name_root, "field 'tvMallNameRoot'", RelativeLayout.class);
    target.tvMallAddressRoot = Utils.findRequiredViewAsType(source, R.id.tv_mall_address_root, "field 'tvMallAddressRoot'", RelativeLayout.class);
    target.tvMallTypeRoot = Utils.findRequiredViewAsType(source, R.id.tv_mall_type_root, "field 'tvMallTypeRoot'", RelativeLayout.class);
    target.tvMallCategoryRoot = Utils.findRequiredViewAsType(source, R.id.tv_mall_category_root, "field 'tvMallCategoryRoot'", RelativeLayout.class);
    target.tvMallBiaoqianRoot = Utils.findRequiredViewAsType(source, R.id.tv_mall_biaoqian_root, "field 'tvMallBiaoqianRoot'", RelativeLayout.class);
    target.ivMallLogo = Utils.findRequiredViewAsType(source, R.id.iv_mall_logo, "field 'ivMallLogo'", ImageView.class);
    target.ivMallBg = Utils.findRequiredViewAsType(source, R.id.iv_mall_bg, "field 'ivMallBg'", ImageView.class);
    target.tvMallManjianRoot = Utils.findRequiredViewAsType(source, R.id.tv_mall_manjian_root, "field 'tvMallManjianRoot'", RelativeLayout.class);
    target.tvMallContactsRoot = Utils.findRequiredViewAsType(source, R.id.tv_mall_contacts_root, "field 'tvMallContactsRoot'", RelativeLayout.class);
    target.edtMallDesc = Utils.findRequiredViewAsType(source, R.id.edt_mall_desc, "field 'edtMallDesc'", EditText.class);
    target.tvMallTimeRoot = Utils.findRequiredViewAsType(source, R.id.tv_mall_time_root, "field 'tvMallTimeRoot'", RelativeLayout.class);
    target.ivMallZhizhao = Utils.findRequiredViewAsType(source, R.id.iv_mall_zhizhao, "field 'ivMallZhizhao'", ImageView.class);
    target.tvMallKeyRoot = Utils.findRequiredViewAsType(source, R.id.tv_mall_key_root, "field 'tvMallKeyRoot'", RelativeLayout.class);
    target.edtMallName = Utils.findRequiredViewAsType(source, R.id.edt_mall_name, "field 'edtMallName'", EditText.class);
    target.edtMallType = Utils.findRequiredViewAsType(source, R.id.edt_mall_type, "field 'edtMallType'", EditText.class);
    target.edtMallCategory = Utils.findRequiredViewAsType(source, R.id.edt_mall_category, "field 'edtMallCategory'", EditText.class);
    target.edtMallBiaoqain = Utils.findRequiredViewAsType(source, R.id.edt_mall_biaoqain, "field 'edtMallBiaoqain'", EditText.class);
    target.edtMallContacts = Utils.findRequiredViewAsType(source, R.id.edt_mall_contacts, "field 'edtMallContacts'", EditText.class);
    target.edtMallKey = Utils.findRequiredViewAsType(source, R.id.edt_mall_key, "field 'edtMallKey'", EditText.class);
    target.tvApplySave = Utils.findRequiredViewAsType(source, R.id.tv_apply_save, "field 'tvApplySave'", TextView.class);
    target.tvMallAddress = Utils.findRequiredViewAsType(source, R.id.tv_mall_address, "field 'tvMallAddress'", TextView.class);
  }

  /**
   * Subclass bindings that override this must call super, which the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target shows that unbind already ran, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the activity's references to its views. Any code that touches
    // these fields after unbind would meet null.
    target.ivBack = null;
    target.tvTitle = null;
    target.toolroot = null;
    target.tvMallNameRoot = null;
    target.tvMallAddressRoot = null;
    target.tvMallTypeRoot = null;
    target.tvMallCategoryRoot = null;
    target.tvMallBiaoqianRoot = null;
    target.ivMallLogo = null;
    target.ivMallBg = null;
    target.tvMallManjianRoot = null;
    target.tvMallContactsRoot = null;
    target.edtMallDesc = null;
    target.tvMallTimeRoot = null;
    target.ivMallZhizhao = null;
    target.tvMallKeyRoot = null;
    target.edtMallName = null;
    target.edtMallType = null;
    target.edtMallCategory = null;
    target.edtMallBiaoqain = null;
    target.edtMallContacts = null;
    target.edtMallKey = null;
    target.tvApplySave = null;
    target.tvMallAddress = null;

    // Clearing target last is what the guard above checks, and it also releases the activity.
    this.target = null;
  }
}
