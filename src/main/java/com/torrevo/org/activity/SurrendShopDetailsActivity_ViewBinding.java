/*
 * Attaches SurrendShopDetailsActivity's four view fields to the views with matching ids under the
 * source view, and unbind sets them back to null. Each lookup fails with the quoted field name
 * when the id is missing or the view has another type.
 */
package com.torrevo.org.activity;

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

public class SurrendShopDetailsActivity_ViewBinding<T extends SurrendShopDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SurrendShopDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_shop_photo = Utils.findRequiredViewAsType(source, R.id.rv_shop_photo, "field 'rv_shop_photo'", RecyclerView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_shop_photo = null;
    target.toolroot = null;
    target.ivBack = null;
    target.tvTitle = null;

    this.target = null;
  }
}
