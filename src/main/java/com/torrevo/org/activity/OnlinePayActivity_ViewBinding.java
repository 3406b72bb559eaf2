/*
 * Connects an OnlinePayActivity to its layout. The constructor looks up each view by id in the
 * source view and stores it, cast to its expected type, in the activity's fields. unbind later
 * clears those same fields. Views must exist before the binding is created, and unbind may run
 * only once, because a second call finds no target and throws.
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

public class OnlinePayActivity_ViewBinding<T extends OnlinePayActivity> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind; a null value marks the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public OnlinePayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from source. The
    // typed lookups also fail when the view is not of the given class, so the layout and the field
    // types must match.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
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
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field that the constructor assigned, so the activity no longer holds references
    // to these views.
    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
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
    target.toolroot = null;

    // Clearing target last is what makes a repeated unbind hit the exception above.
    this.target = null;
  }
}
