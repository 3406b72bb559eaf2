/*
 * Connects CalledFragment's 22 annotated view fields to the views in its inflated layout, and
 * disconnects them again. The constructor looks up each id in the source view, checks its class
 * and assigns it straight into the fragment's package-private fields. unbind then nulls the same
 * fields and drops the target. Calling unbind a second time throws.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.Dial.DigitsEditText;
import com.torrevo.org.R;

public class CalledFragment_ViewBinding<T extends CalledFragment> implements Unbinder {
  /**
   * The fragment being bound. It is set by the constructor, and nulling it in unbind is how a
   * second unbind call is detected.
   */
  protected T target;

  /**
   * ButterKnife.bind(this, view) in CalledFragment.onCreateView reaches this constructor, with the
   * inflated call_fragment root as source.
   */
  @UiThread
  public CalledFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message, which is thrown when the id is
    // missing from source or its view is not of the given class.
    target.bgDialRoot = Utils.findRequiredViewAsType(source, R.id.bg_dial_root, "field 'bgDialRoot'", LinearLayout.class);
    target.ivDailBack = Utils.findRequiredViewAsType(source, R.id.iv_dail_back, "field 'ivDailBack'", ImageView.class);
    target.mEdInput = Utils.findRequiredViewAsType(source, R.id.ed_dial_input, "field 'mEdInput'", DigitsEditText.class);
    target.btnDialInputDelete = Utils.findRequiredViewAsType(source, R.id.btn_dial_input_delete, "field 'btnDialInputDelete'", RelativeLayout.class);
    target.tvDailAddress = Utils.findRequiredViewAsType(source, R.id.tv_dail_address, "field 'tvDailAddress'", TextView.class);
    target.btnDialDigist1 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_1, "field 'btnDialDigist1'", RelativeLayout.class);
    target.btnDialDigist2 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_2, "field 'btnDialDigist2'", RelativeLayout.class);
    target.btnDialDigist3 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_3, "field 'btnDialDigist3'", RelativeLayout.class);
    target.btnDialDigist4 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_4, "field 'btnDialDigist4'", RelativeLayout.class);
    target.btnDialDigist5 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_5, "field 'btnDialDigist5'", RelativeLayout.class);
    target.btnDialDigist6 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_6, "field 'btnDialDigist6'", RelativeLayout.class);
    target.btnDialDigist7 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_7, "field 'btnDialDigist7'", RelativeLayout.class);
    target.btnDialDigist8 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_8, "field 'btnDialDigist8'", RelativeLayout.class);
    target.btnDialDigist9 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_9, "field 'btnDialDigist9'", RelativeLayout.class);
    target.btnDialDigistOther2 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_other2, "field 'btnDialDigistOther2'", RelativeLayout.class);
    target.btnDialDigist0 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_0, "field 'btnDialDigist0'", RelativeLayout.class);
    target.btnDialDigistOther = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_other, "field 'btnDialDigistOther'", RelativeLayout.class);
    target.ivDailDialback = Utils.findRequiredViewAsType(source, R.id.iv_dail_dialback_main, "field 'ivDailDialback'", ImageView.class);
    target.layout_main_dial_root = Utils.findRequiredViewAsType(source, R.id.layout_main_dial_root, "field 'layout_main_dial_root'", RelativeLayout.class);
    target.ll_dail_dialback_main = Utils.findRequiredViewAsType(source, R.id.ll_dail_dialback_main, "field 'll_dail_dialback_main'", RelativeLayout.class);
    target.rl_hide = Utils.findRequiredViewAsType(source, R.id.rl_hide, "field 'rl_hide'", RelativeLayout.class);
    // status_bar_view is declared as a plain View, so the lookup needs no class check.
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the fragment's hold on the view tree; any later use of these
    // fields in the fragment will find null.
    target.bgDialRoot = null;
    target.ivDailBack = null;
    target.mEdInput = null;
    target.btnDialInputDelete = null;
    target.tvDailAddress = null;
    target.btnDialDigist1 = null;
    target.btnDialDigist2 = null;
    target.btnDialDigist3 = null;
    target.btnDialDigist4 = null;
    target.btnDialDigist5 = null;
    target.btnDialDigist6 = null;
    target.btnDialDigist7 = null;
    target.btnDialDigist8 = null;
    target.btnDialDigist9 = null;
    target.btnDialDigistOther2 = null;
    target.btnDialDigist0 = null;
    target.btnDialDigistOther = null;
    target.ivDailDialback = null;
    target.layout_main_dial_root = null;
    target.ll_dail_dialback_main = null;
    target.rl_hide = null;
    target.status_bar_view = null;

    this.target = null;
  }
}
