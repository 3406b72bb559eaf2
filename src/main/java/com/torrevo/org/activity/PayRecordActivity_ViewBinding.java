/*
 * Binds PayRecordActivity's annotated view fields. The constructor looks up each id in the source
 * view and casts it into its field, and unbind sets those fields back to null so the activity no
 * longer holds its views.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PayRecordActivity_ViewBinding<T extends PayRecordActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks bindings that are already cleared.
   */
  protected T target;

  @UiThread
  public PayRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the message names the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.rcPayRecordList = Utils.findRequiredViewAsType(source, R.id.rc_pay_record_list, "field 'rcPayRecordList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.toolroot = null;
    target.rcPayRecordList = null;
    target.refreshLayout = null;
    target.nodataSearchRoot = null;

    this.target = null;
  }
}
