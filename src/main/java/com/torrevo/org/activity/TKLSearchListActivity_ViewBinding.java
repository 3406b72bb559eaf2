/*
 * Binds the views of TKLSearchListActivity for ButterKnife. The constructor looks up each of the
 * eight annotated views by id in source and assigns it to the matching field, and unbind later
 * sets those fields back to null. findRequiredViewAsType throws an exception naming the field when
 * a view is missing or of the wrong type, so the layout must contain every id listed.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class TKLSearchListActivity_ViewBinding<T extends TKLSearchListActivity> implements Unbinder {
  /**
   * Becomes null after unbind; that null value is how unbind detects a repeated call.
   */
  protected T target;

  @UiThread
  public TKLSearchListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tbRcSearch = Utils.findRequiredViewAsType(source, R.id.tb_rc_search, "field 'tbRcSearch'", RecyclerView.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.tbSearchDetailToolbarRoot = Utils.findRequiredViewAsType(source, R.id.tb_search_detail_toolbar_root, "field 'tbSearchDetailToolbarRoot'", LinearLayout.class);
    target.llHeaderRootIvChange = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_change, "field 'llHeaderRootIvChange'", ImageView.class);
    target.llHeaderRootChange = Utils.findRequiredViewAsType(source, R.id.ll_header_root_change, "field 'llHeaderRootChange'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call throws at the check above instead of
    // touching the activity again.
    this.target = null;

    target.tbRcSearch = null;
    target.nodataSearchRoot = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.tbSearchDetailToolbarRoot = null;
    target.llHeaderRootIvChange = null;
    target.llHeaderRootChange = null;
  }
}
