/*
 * Connects RegistFragment's @BindView fields to the views of an inflated layout, and later clears
 * them again. The constructor looks up each id in source and casts the result.
 * Utils.findRequiredViewAsType fails with the quoted field description when a view is missing or
 * has the wrong type. unbind nulls every field and the stored target, so it can run once per
 * binding.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.shy.andbase.widget.ClearEditText;
import com.shy.andbase.widget.CountDownButton;

public class RegistFragment_ViewBinding<T extends RegistFragment> implements Unbinder {
  /**
   * Kept so that unbind can reach the fields; null marks a binding that has been cleared.
   */
  protected T target;

  /**
   * Must run after the layout has been inflated, on the UI thread, since it reads from source.
   */
  @UiThread
  public RegistFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted "field '…'" string only labels the error message; the lookup uses the R.id value.
    target.img_phone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'img_phone'", ImageView.class);
    target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
    target.img_pass = Utils.findRequiredViewAsType(source, R.id.img_pass, "field 'img_pass'", ImageView.class);
    target.img_pass_sure = Utils.findRequiredViewAsType(source, R.id.img_pass_sure, "field 'img_pass_sure'", ImageView.class);
    target.ce_phone = Utils.findRequiredViewAsType(source, R.id.ce_phone, "field 'ce_phone'", ClearEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.ce_pass = Utils.findRequiredViewAsType(source, R.id.ce_pass, "field 'ce_pass'", EditText.class);
    target.ce_sure_pass = Utils.findRequiredViewAsType(source, R.id.ce_sure_pass, "field 'ce_sure_pass'", EditText.class);
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    target.tv_continue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    target.verification_code_btn = Utils.findRequiredViewAsType(source, R.id.verification_code_btn, "field 'verification_code_btn'", CountDownButton.class);
    target.img_visible = Utils.findRequiredViewAsType(source, R.id.img_visible, "field 'img_visible'", ImageView.class);
    target.img_visible1 = Utils.findRequiredViewAsType(source, R.id.img_visible1, "field 'img_visible1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references keeps the fragment from holding a destroyed view hierarchy.
    target.img_phone = null;
    target.img_code = null;
    target.img_pass = null;
    target.img_pass_sure = null;
    target.ce_phone = null;
    target.et_code = null;
    target.ce_pass = null;
    target.ce_sure_pass = null;
    target.img_check = null;
    target.ll_check = null;
    target.tv_continue = null;
    target.verification_code_btn = null;
    target.img_visible = null;
    target.img_visible1 = null;

    // Clearing target makes any later unbind hit the IllegalStateException above.
    this.target = null;
  }
}
