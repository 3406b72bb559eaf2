/*
 * Binds six views of TaobaoMsActivity by id. The constructor looks each one up under source and
 * stores it in the matching target field. unbind nulls those fields and drops the target.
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

public class TaobaoMsActivity_ViewBinding<T extends TaobaoMsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TaobaoMsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks the id up under source and casts the view to the given
    // class. The string names the field in the error raised when the view is missing or of another
    // type.
    target.tbRcMs = Utils.findRequiredViewAsType(source, R.id.tb_rc_ms, "field 'tbRcMs'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodataMsRoot = Utils.findRequiredViewAsType(source, R.id.nodata_ms_root, "field 'nodataMsRoot'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.tbMsDetailToolbarRoot = Utils.findRequiredViewAsType(source, R.id.tb_ms_detail_toolbar_root, "field 'tbMsDetailToolbarRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbRcMs = null;
    target.refreshLayout = null;
    target.nodataMsRoot = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tbMsDetailToolbarRoot = null;

    this.target = null;
  }
}
