/*
 * Looks up the four views DialBackActivity uses (number, address, hang-up icon and toast text) and
 * assigns them to its fields. Binding fails with the field's name if an id is missing or has
 * another type. unbind nulls those fields and the stored target, so a second call throws.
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

public class DialBackActivity_ViewBinding<T extends DialBackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DialBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCallbackPhone = Utils.findRequiredViewAsType(source, R.id.tv_callback_phone, "field 'tvCallbackPhone'", TextView.class);
    target.tvCallbackAddress = Utils.findRequiredViewAsType(source, R.id.tv_callback_address, "field 'tvCallbackAddress'", TextView.class);
    target.ivCallbackHandup = Utils.findRequiredViewAsType(source, R.id.iv_callback_handup, "field 'ivCallbackHandup'", ImageView.class);
    target.tvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tvToast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these lets the activity's view tree be released after unbinding.
    target.tvCallbackPhone = null;
    target.tvCallbackAddress = null;
    target.ivCallbackHandup = null;
    target.tvToast = null;

    this.target = null;
  }
}
