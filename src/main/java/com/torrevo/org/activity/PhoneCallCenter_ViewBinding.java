/*
 * Binds PhoneCallCenter's frame, tip text and three tab views from the source view into the
 * activity's fields, and sets them to null again when unbind is called.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class PhoneCallCenter_ViewBinding<T extends PhoneCallCenter> implements Unbinder {
  /**
   * Non-null until unbind. Null marks bindings that are already cleared.
   */
  protected T target;

  @UiThread
  public PhoneCallCenter_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, and
    // the message names the field.
    target.frame_content = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frame_content'", FrameLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.layout_call_0_ll = Utils.findRequiredViewAsType(source, R.id.layout_call_0_ll, "field 'layout_call_0_ll'", LinearLayout.class);
    target.layout_call_1_ll = Utils.findRequiredViewAsType(source, R.id.layout_call_1_ll, "field 'layout_call_1_ll'", LinearLayout.class);
    target.layout_call_2_ll = Utils.findRequiredViewAsType(source, R.id.layout_call_2_ll, "field 'layout_call_2_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frame_content = null;
    target.tv_tips = null;
    target.layout_call_0_ll = null;
    target.layout_call_1_ll = null;
    target.layout_call_2_ll = null;

    this.target = null;
  }
}
