/*
 * Binds the two amount texts, the back icon, the claim button, the background image and the tips
 * text of a MyZxingCodeActivity3 layout to that activity's fields. unbind nulls all six and then
 * the target, which makes any later unbind call fail.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class MyZxingCodeActivity3_ViewBinding<T extends MyZxingCodeActivity3> implements Unbinder {
  protected T target;

  @UiThread
  public MyZxingCodeActivity3_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing under source or is not of the given class. The quoted
    // field name names the culprit in the error.
    target.tvShopMoney = Utils.findRequiredViewAsType(source, R.id.tv_shop_money, "field 'tvShopMoney'", TextView.class);
    target.tvTorrevoMoney = Utils.findRequiredViewAsType(source, R.id.tv_torrevo_money, "field 'tvTorrevoMoney'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.btnGetInviteMoney = Utils.findRequiredViewAsType(source, R.id.btn_get_invite_money, "field 'btnGetInviteMoney'", Button.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.tv_my_qrcode_tips = Utils.findRequiredViewAsType(source, R.id.tv_my_qrcode_tips, "field 'tv_my_qrcode_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShopMoney = null;
    target.tvTorrevoMoney = null;
    target.ivBack = null;
    target.btnGetInviteMoney = null;
    target.img_bg = null;
    target.tv_my_qrcode_tips = null;

    this.target = null;
  }
}
