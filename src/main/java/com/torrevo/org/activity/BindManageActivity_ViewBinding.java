/*
 * Connects BindManageActivity's @BindView fields to the views of a layout, and disconnects them
 * again. The constructor looks up each id in source and writes the view into the matching field of
 * target. unbind clears those same fields and then the target reference. Both must stay in step
 * with the field list in BindManageActivity: a field added there needs a lookup here and a
 * matching null-out in unbind.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.shy.andbase.widget.CircleImageView;

public class BindManageActivity_ViewBinding<T extends BindManageActivity> implements Unbinder {
  /**
   * The activity whose fields get filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Each lookup throws IllegalStateException naming the quoted field when the id is missing from
   * source. The AsType form also fails when the view is not of the given class, so a layout
   * mismatch shows up at bind time rather than on first use.
   */
  @UiThread
  public BindManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is declared as a plain View, so it needs no class check.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.bindManageIvPhone = Utils.findRequiredViewAsType(source, R.id.bind_manage_iv_phone, "field 'bindManageIvPhone'", ImageView.class);
    target.bindManageTvAccount = Utils.findRequiredViewAsType(source, R.id.bind_manage_tv_account, "field 'bindManageTvAccount'", TextView.class);
    target.bindManageAccountRoot = Utils.findRequiredViewAsType(source, R.id.bind_manage_account_root, "field 'bindManageAccountRoot'", LinearLayout.class);
    target.bindManageIvTaobao = Utils.findRequiredViewAsType(source, R.id.bind_manage_iv_taobao, "field 'bindManageIvTaobao'", CircleImageView.class);
    target.bindManageTaobaoTv = Utils.findRequiredViewAsType(source, R.id.bind_manage_taobao_tv, "field 'bindManageTaobaoTv'", TextView.class);
    target.bindManageTaobaoRoot = Utils.findRequiredViewAsType(source, R.id.bind_manage_taobao_root, "field 'bindManageTaobaoRoot'", LinearLayout.class);
    target.bindManageIvWx = Utils.findRequiredViewAsType(source, R.id.bind_manage_iv_wx, "field 'bindManageIvWx'", CircleImageView.class);
    target.bindManageWxTv = Utils.findRequiredViewAsType(source, R.id.bind_manage_wx_tv, "field 'bindManageWxTv'", TextView.class);
    target.bindManageWxRoot = Utils.findRequiredViewAsType(source, R.id.bind_manage_wx_root, "field 'bindManageWxRoot'", LinearLayout.class);
    target.bindManageIvQq = Utils.findRequiredViewAsType(source, R.id.bind_manage_iv_qq, "field 'bindManageIvQq'", CircleImageView.class);
    target.bindManageQqTv = Utils.findRequiredViewAsType(source, R.id.bind_manage_qq_tv, "field 'bindManageQqTv'", TextView.class);
    target.bindManageQqRoot = Utils.findRequiredViewAsType(source, R.id.bind_manage_qq_root, "field 'bindManageQqRoot'", LinearLayout.class);
    target.bindManageIvZfb = Utils.findRequiredViewAsType(source, R.id.bind_manage_iv_zfb, "field 'bindManageIvZfb'", CircleImageView.class);
    target.bindManageZfbTv = Utils.findRequiredViewAsType(source, R.id.bind_manage_zfb_tv, "field 'bindManageZfbTv'", TextView.class);
    target.bindManageZfbRoot = Utils.findRequiredViewAsType(source, R.id.bind_manage_zfb_root, "field 'bindManageZfbRoot'", LinearLayout.class);
    target.bindManageTvTaobao = Utils.findRequiredViewAsType(source, R.id.bind_manage_tv_taobao, "field 'bindManageTvTaobao'", TextView.class);
    target.bindManageTvWx = Utils.findRequiredViewAsType(source, R.id.bind_manage_tv_wx, "field 'bindManageTvWx'", TextView.class);
    target.bindManageTvQq = Utils.findRequiredViewAsType(source, R.id.bind_manage_tv_qq, "field 'bindManageTvQq'", TextView.class);
    target.bindManageTvZfb = Utils.findRequiredViewAsType(source, R.id.bind_manage_tv_zfb, "field 'bindManageTvZfb'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.bindManageIvPhone = null;
    target.bindManageTvAccount = null;
    target.bindManageAccountRoot = null;
    target.bindManageIvTaobao = null;
    target.bindManageTaobaoTv = null;
    target.bindManageTaobaoRoot = null;
    target.bindManageIvWx = null;
    target.bindManageWxTv = null;
    target.bindManageWxRoot = null;
    target.bindManageIvQq = null;
    target.bindManageQqTv = null;
    target.bindManageQqRoot = null;
    target.bindManageIvZfb = null;
    target.bindManageZfbTv = null;
    target.bindManageZfbRoot = null;
    target.bindManageTvTaobao = null;
    target.bindManageTvWx = null;
    target.bindManageTvQq = null;
    target.bindManageTvZfb = null;
    target.toolroot = null;

    this.target = null;
  }
}
