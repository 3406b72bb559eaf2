/*
 * Assigns RecentDialActivity's seven annotated view fields from the fragment's inflated view, and
 * clears them again in unbind. Every lookup is required, so a missing id or a mismatched view type
 * fails during the bind call in onCreateView. unbind may run only once; any later call throws.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class RecentDialActivity_ViewBinding<T extends RecentDialActivity> implements Unbinder {
  /**
   * The fragment being bound; it is null once unbind has run.
   */
  protected T target;

  @UiThread
  public RecentDialActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.mLvRecentShow = Utils.findRequiredViewAsType(source, R.id.list_recent_tel, "field 'mLvRecentShow'", ListView.class);
    // statusBarView is declared as a plain View, so it is looked up without a type check or cast.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.mLvRecentShow = null;
    target.statusBarView = null;
    target.comresToolbarLayoutView = null;
    target.nodataSearchRoot = null;
    target.toolroot = null;

    // Dropping target turns any repeated unbind into the exception above.
    this.target = null;
  }
}
