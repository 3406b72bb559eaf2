/*
 * Fills VipActivity's twenty view fields from a root view, one required lookup per field, and sets
 * the same twenty fields to null in unbind. The ids here must match the layout set in
 * VipActivity.onCreate, or binding fails before any listener is attached.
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

public class VipActivity_ViewBinding<T extends VipActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VipActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Only statusBarView uses the untyped lookup, because its field is a plain View; every other
    // field is checked against its declared class.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.ll_sure = Utils.findRequiredViewAsType(source, R.id.ll_sure, "field 'll_sure'", LinearLayout.class);
    // rlPayRoot and bind_zfb_root are the two overlay panels whose visibility VipActivity tests
    // before acting on any menu or back tap.
    target.rlPayRoot = Utils.findRequiredViewAsType(source, R.id.rl_pay_root, "field 'rlPayRoot'", RelativeLayout.class);
    target.ivPayClose = Utils.findRequiredViewAsType(source, R.id.iv_pay_close, "field 'ivPayClose'", ImageView.class);
    target.ivZhifubaoSelct = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_selct, "field 'ivZhifubaoSelct'", ImageView.class);
    target.payZhifubaoRoot = Utils.findRequiredViewAsType(source, R.id.pay_zhifubao_root, "field 'payZhifubaoRoot'", LinearLayout.class);
    target.ivWxSelct = Utils.findRequiredViewAsType(source, R.id.iv_wx_selct, "field 'ivWxSelct'", ImageView.class);
    target.payWxRoot = Utils.findRequiredViewAsType(source, R.id.pay_wx_root, "field 'payWxRoot'", LinearLayout.class);
    target.ivPaySure = Utils.findRequiredViewAsType(source, R.id.iv_pay_sure, "field 'ivPaySure'", ImageView.class);
    // toolroot is the view recoloured to dim or restore the background whenever a panel opens or
    // closes.
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.ll_congzhi = Utils.findRequiredViewAsType(source, R.id.ll_congzhi, "field 'll_congzhi'", LinearLayout.class);
    target.ll_yaoqing = Utils.findRequiredViewAsType(source, R.id.ll_yaoqing, "field 'll_yaoqing'", LinearLayout.class);
    target.ll_bind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'll_bind'", LinearLayout.class);
    target.bind_zfb_root = Utils.findRequiredViewAsType(source, R.id.bind_zfb_root, "field 'bind_zfb_root'", RelativeLayout.class);
    // The close control for the bind panel is looked up as a RelativeLayout, so the layout must
    // declare it with that class, not as an image.
    target.bind_addzfb_close_iv = Utils.findRequiredViewAsType(source, R.id.bind_addzfb_close_iv, "field 'bind_addzfb_close_iv'", RelativeLayout.class);
    target.edt_bind_zfb_name = Utils.findRequiredViewAsType(source, R.id.edt_bind_zfb_name, "field 'edt_bind_zfb_name'", EditText.class);
    target.tv_zfb_bind_sure = Utils.findRequiredViewAsType(source, R.id.tv_zfb_bind_sure, "field 'tv_zfb_bind_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; calling it again throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the same order they were bound. Any field added to the constructor also
    // needs a matching line here, or its view stays referenced after unbind.
    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.ll_sure = null;
    target.rlPayRoot = null;
    target.ivPayClose = null;
    target.ivZhifubaoSelct = null;
    target.payZhifubaoRoot = null;
    target.ivWxSelct = null;
    target.payWxRoot = null;
    target.ivPaySure = null;
    target.toolroot = null;
    target.ll_congzhi = null;
    target.ll_yaoqing = null;
    target.ll_bind = null;
    target.bind_zfb_root = null;
    target.bind_addzfb_close_iv = null;
    target.edt_bind_zfb_name = null;
    target.tv_zfb_bind_sure = null;

    // Dropping target releases the activity so the binding no longer holds it.
    this.target = null;
  }
}
