/*
 * Connects a ShopDetailFirstBuyActivity to the views of its layout, and later releases those
 * connections. The constructor looks up each id under source with Utils.findRequiredViewAsType and
 * stores the view in the matching field of target. The lookup fails at once if a view is absent or
 * has the wrong type. unbind must come after the constructor and may run only once: it nulls the
 * same fields in the same order, then drops target.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class ShopDetailFirstBuyActivity_ViewBinding<T extends ShopDetailFirstBuyActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public ShopDetailFirstBuyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.item_goods_detail_price2 = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_price2, "field 'item_goods_detail_price2'", TextView.class);
    target.tv_goods_details_beforePice = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_beforePice, "field 'tv_goods_details_beforePice'", TextView.class);
    target.shopdetai_pic = Utils.findRequiredViewAsType(source, R.id.shopdetai_pic, "field 'shopdetai_pic'", ImageView.class);
    target.tv_goods_details_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_title, "field 'tv_goods_details_title'", TextView.class);
    target.tv_huabi = Utils.findRequiredViewAsType(source, R.id.tv_huabi, "field 'tv_huabi'", TextView.class);
    target.tv_jine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tv_jine'", TextView.class);
    // The toolbar ids differ from the field names, so the quoted text names the field to make a
    // lookup failure point at ivBack or tvTitle.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.item_goods_detail_sure2 = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_sure2, "field 'item_goods_detail_sure2'", TextView.class);
    target.tv_goods_details_beforePice1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_beforePice1, "field 'tv_goods_details_beforePice1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws here, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_goods_detail_price2 = null;
    target.tv_goods_details_beforePice = null;
    target.shopdetai_pic = null;
    target.tv_goods_details_title = null;
    target.tv_huabi = null;
    target.tv_jine = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.item_goods_detail_sure2 = null;
    target.tv_goods_details_beforePice1 = null;

    // Dropping the reference releases the activity and arms the already-cleared check above.
    this.target = null;
  }
}
