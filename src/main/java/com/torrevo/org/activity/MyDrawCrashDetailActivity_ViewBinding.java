/*
 * Copies each view of the activity's layout into the matching activity field and clears them
 * again. The constructor looks up every id with Utils.findRequiredViewAsType, which throws with
 * the quoted field name if the view is absent or of another type, so layout ids and fields must
 * agree. unbind nulls the same fields and then drops the target, so a second call throws
 * IllegalStateException. The field list here must match the @BindView declarations in the
 * activity.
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
 * The type parameter lets a subclass of the activity use these bindings as well.
 */
public class MyDrawCrashDetailActivity_ViewBinding<T extends MyDrawCrashDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null marks bindings that are already
   * cleared.
   */
  protected T target;

  @UiThread
  public MyDrawCrashDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text is used only in the exception message when a lookup fails, to name the field
    // that could not be bound.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_text, "field 'tvRight'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    // Binding order differs from the field order in the activity, which does not matter because
    // each lookup is independent.
    target.tvDrawcrashTotal = Utils.findRequiredViewAsType(source, R.id.tv_drawcrash_total, "field 'tvDrawcrashTotal'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_drawcrash_price, "field 'tvPrice'", TextView.class);
    target.tvDrawcrashGotocard = Utils.findRequiredViewAsType(source, R.id.tv_drawcrash_gotocard, "field 'tvDrawcrashGotocard'", TextView.class);
    target.tvDrawcrashGotozfb = Utils.findRequiredViewAsType(source, R.id.tv_drawcrash_gotozfb, "field 'tvDrawcrashGotozfb'", TextView.class);
    target.bindAddcardCloseIv = Utils.findRequiredViewAsType(source, R.id.bind_addcard_close_iv, "field 'bindAddcardCloseIv'", RelativeLayout.class);
    target.edtBindAccount = Utils.findRequiredViewAsType(source, R.id.edt_bind_account, "field 'edtBindAccount'", EditText.class);
    target.edtBindCardid = Utils.findRequiredViewAsType(source, R.id.edt_bind_cardid, "field 'edtBindCardid'", EditText.class);
    target.edtBindCardAddress = Utils.findRequiredViewAsType(source, R.id.edt_bind_card_address, "field 'edtBindCardAddress'", EditText.class);
    target.tvCardBindSure = Utils.findRequiredViewAsType(source, R.id.tv_card_bind_sure, "field 'tvCardBindSure'", TextView.class);
    target.bindCardRoot = Utils.findRequiredViewAsType(source, R.id.bind_card_root, "field 'bindCardRoot'", RelativeLayout.class);
    target.sureCardCloseIv = Utils.findRequiredViewAsType(source, R.id.sure_card_close_iv, "field 'sureCardCloseIv'", RelativeLayout.class);
    target.sureCardEdtContacts = Utils.findRequiredViewAsType(source, R.id.sure_card_edt_contacts, "field 'sureCardEdtContacts'", EditText.class);
    target.tvSureCardSure = Utils.findRequiredViewAsType(source, R.id.tv_sure_card_sure, "field 'tvSureCardSure'", TextView.class);
    target.sureCardRoot = Utils.findRequiredViewAsType(source, R.id.sure_card_root, "field 'sureCardRoot'", RelativeLayout.class);
    target.tvSureCardLogo = Utils.findRequiredViewAsType(source, R.id.tv_sure_card_logo, "field 'tvSureCardLogo'", ImageView.class);
    target.tvSureCardAccount = Utils.findRequiredViewAsType(source, R.id.tv_sure_card_account, "field 'tvSureCardAccount'", TextView.class);
    target.bindAddzfbCloseIv = Utils.findRequiredViewAsType(source, R.id.bind_addzfb_close_iv, "field 'bindAddzfbCloseIv'", RelativeLayout.class);
    target.edtBindZfbAccount = Utils.findRequiredViewAsType(source, R.id.edt_bind_zfb_account, "field 'edtBindZfbAccount'", EditText.class);
    target.edtBindZfbName = Utils.findRequiredViewAsType(source, R.id.edt_bind_zfb_name, "field 'edtBindZfbName'", EditText.class);
    target.bindZfbRoot = Utils.findRequiredViewAsType(source, R.id.bind_zfb_root, "field 'bindZfbRoot'", RelativeLayout.class);
    target.sureZfbCloseIv = Utils.findRequiredViewAsType(source, R.id.sure_zfb_close_iv, "field 'sureZfbCloseIv'", RelativeLayout.class);
    target.tvSureZfbAccount = Utils.findRequiredViewAsType(source, R.id.tv_sure_zfb_account, "field 'tvSureZfbAccount'", TextView.class);
    target.sureZfbEdtContacts = Utils.findRequiredViewAsType(source, R.id.sure_zfb_edt_contacts, "field 'sureZfbEdtContacts'", EditText.class);
    target.tvSureZfbSure = Utils.findRequiredViewAsType(source, R.id.tv_sure_zfb_sure, "field 'tvSureZfbSure'", TextView.class);
    target.sureZfbRoot = Utils.findRequiredViewAsType(source, R.id.sure_zfb_root, "field 'sureZfbRoot'", RelativeLayout.class);
    target.tvZfbBindSure = Utils.findRequiredViewAsType(source, R.id.tv_zfb_bind_sure, "field 'tvZfbBindSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise quietly null fields on a target that
    // is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released with the layout while the activity object is
    // still held elsewhere.
    target.tvRight = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.toolroot = null;
    target.tvDrawcrashTotal = null;
    target.tvPrice = null;
    target.tvDrawcrashGotocard = null;
    target.tvDrawcrashGotozfb = null;
    target.bindAddcardCloseIv = null;
    target.edtBindAccount = null;
    target.edtBindCardid = null;
    target.edtBindCardAddress = null;
    target.tvCardBindSure = null;
    target.bindCardRoot = null;
    target.sureCardCloseIv = null;
    target.sureCardEdtContacts = null;
    target.tvSureCardSure = null;
    target.sureCardRoot = null;
    target.tvSureCardLogo = null;
    target.tvSureCardAccount = null;
    target.bindAddzfbCloseIv = null;
    target.edtBindZfbAccount = null;
    target.edtBindZfbName = null;
    target.bindZfbRoot = null;
    target.sureZfbCloseIv = null;
    target.tvSureZfbAccount = null;
    target.sureZfbEdtContacts = null;
    target.tvSureZfbSure = null;
    target.sureZfbRoot = null;
    target.tvZfbBindSure = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
