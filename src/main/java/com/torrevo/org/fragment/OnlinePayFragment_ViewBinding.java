/*
 * Wires the views of an OnlinePayFragment layout into fields of the fragment, and clears them
 * again later. The constructor looks up every view under `source` by resource id and casts it to
 * the expected widget type. `unbind` then sets those same fields to null and drops the stored
 * target. It must run at most once per binding instance, after the constructor.
 */
package com.torrevo.org.fragment;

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

/**
 * Generic over subclasses of OnlinePayFragment, so one binder also fills the inherited view fields
 * of a subclass.
 */
public class OnlinePayFragment_ViewBinding<T extends OnlinePayFragment> implements Unbinder {
  /**
   * Holds the bound fragment until `unbind`. Being null is the marker that the bindings were
   * already cleared.
   */
  protected T target;

  @UiThread
  public OnlinePayFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is a required one: ButterKnife fails with an exception naming the field if the
    // id is absent from `source` or the view is not of the given class. A layout change that
    // removes or retypes one of these views therefore breaks binding at construction time.
    target.tvOnlinePayPhonenumber = Utils.findRequiredViewAsType(source, R.id.tv_online_pay_phonenumber, "field 'tvOnlinePayPhonenumber'", TextView.class);
    target.ivOnlinePayEdit = Utils.findRequiredViewAsType(source, R.id.iv_online_pay_edit, "field 'ivOnlinePayEdit'", RelativeLayout.class);
    target.rcOnlinePayList = Utils.findRequiredViewAsType(source, R.id.rc_online_pay_list, "field 'rcOnlinePayList'", RecyclerView.class);
    target.ivOnlinePaySure = Utils.findRequiredViewAsType(source, R.id.iv_online_pay_sure, "field 'ivOnlinePaySure'", ImageView.class);
    target.ivPayClose = Utils.findRequiredViewAsType(source, R.id.iv_pay_close, "field 'ivPayClose'", ImageView.class);
    target.ivZhifubaoSelct = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_selct, "field 'ivZhifubaoSelct'", ImageView.class);
    target.payZhifubaoRoot = Utils.findRequiredViewAsType(source, R.id.pay_zhifubao_root, "field 'payZhifubaoRoot'", LinearLayout.class);
    target.ivWxSelct = Utils.findRequiredViewAsType(source, R.id.iv_wx_selct, "field 'ivWxSelct'", ImageView.class);
    target.payWxRoot = Utils.findRequiredViewAsType(source, R.id.pay_wx_root, "field 'payWxRoot'", LinearLayout.class);
    target.ivPaySure = Utils.findRequiredViewAsType(source, R.id.iv_pay_sure, "field 'ivPaySure'", ImageView.class);
    target.rlPayRoot = Utils.findRequiredViewAsType(source, R.id.rl_pay_root, "field 'rlPayRoot'", RelativeLayout.class);
    target.tvOnlinePayPhonenumberAdr = Utils.findRequiredViewAsType(source, R.id.tv_online_pay_phonenumber_adr, "field 'tvOnlinePayPhonenumberAdr'", TextView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` call lands here, because the first call nulls `this.target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOnlinePayPhonenumber = null;
    target.ivOnlinePayEdit = null;
    target.rcOnlinePayList = null;
    target.ivOnlinePaySure = null;
    target.ivPayClose = null;
    target.ivZhifubaoSelct = null;
    target.payZhifubaoRoot = null;
    target.ivWxSelct = null;
    target.payWxRoot = null;
    target.ivPaySure = null;
    target.rlPayRoot = null;
    target.tvOnlinePayPhonenumberAdr = null;
    target.ll_pay = null;

    // Cleared last so that the fields above are reset through the local copy before the binder
    // forgets the fragment.
    this.target = null;
  }
}
