/*
 * Butter Knife view binding for AliSdkWebViewProxyActivity2. The constructor finds each required
 * view in source by resource id, casts it to the declared type and stores it in the activity's
 * field, and unbind sets every one of those fields back to null. Unbind works once per binding;
 * calling it again throws IllegalStateException because target has already been cleared.
 */
package com.torrevo.org.aliactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.torrevo.org.utils.WebViewMod;

public class AliSdkWebViewProxyActivity2_ViewBinding<T extends AliSdkWebViewProxyActivity2> implements Unbinder {
  /**
   * Non-null between construction and unbind. Null afterwards, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public AliSdkWebViewProxyActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // The view under web_ali is cast to WebViewMod, so the layout must declare that class there or
    // the cast fails.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_ali, "field 'webView'", WebViewMod.class);
    target.rv_introduce_goods = Utils.findRequiredViewAsType(source, R.id.rv_introduce_goods, "field 'rv_introduce_goods'", RecyclerView.class);
    // The toolroot field takes the view with id ly_top, so the field name and id differ here.
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'toolroot'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.recomon_iv = Utils.findRequiredViewAsType(source, R.id.recomon_iv, "field 'recomon_iv'", ImageView.class);
    target.ll_getCoupons = Utils.findRequiredViewAsType(source, R.id.ll_getCoupons, "field 'll_getCoupons'", LinearLayout.class);
    target.img_getCoupons = Utils.findRequiredViewAsType(source, R.id.img_getCoupons, "field 'img_getCoupons'", ImageView.class);
    // The four text views and the four check images are bound one by one under matching numbered
    // ids, so adding a fifth needs both a new id and a new line here.
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.img_check1 = Utils.findRequiredViewAsType(source, R.id.img_check1, "field 'img_check1'", ImageView.class);
    target.img_check2 = Utils.findRequiredViewAsType(source, R.id.img_check2, "field 'img_check2'", ImageView.class);
    target.img_check3 = Utils.findRequiredViewAsType(source, R.id.img_check3, "field 'img_check3'", ImageView.class);
    target.img_check4 = Utils.findRequiredViewAsType(source, R.id.img_check4, "field 'img_check4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after this.target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is cleared here. A newly bound field needs a matching
    // line so the activity holds no stale view.
    target.webView = null;
    target.rv_introduce_goods = null;
    target.toolroot = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.recomon_iv = null;
    target.ll_getCoupons = null;
    target.img_getCoupons = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.img_check1 = null;
    target.img_check2 = null;
    target.img_check3 = null;
    target.img_check4 = null;

    // Clearing the reference releases the activity and arms the check above.
    this.target = null;
  }
}
