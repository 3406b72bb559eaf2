/*
 * Wires the views of a TelBookActivity instance to its fields and later releases them. The
 * constructor looks up twenty-one views by id inside the given root view and stores each one in a
 * field of the target. unbind then nulls those same fields and drops the target reference. The
 * constructor has to run before the activity touches any of these fields, and unbind may run only
 * once per binding object.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.torrevo.org.R;
import com.torrevo.org.telebook.ClearEditText;
import com.torrevo.org.web.TinyWebView;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import me.relex.circleindicator.CircleIndicator;

public class TelBookActivity_ViewBinding<T extends TelBookActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  protected T target;

  @UiThread
  public TelBookActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source, or the view found is not of the
    // named class, the lookup throws. The quoted field text then identifies which binding failed,
    // so the layout must contain every id used here.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.maillist_banner, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.maillist_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.llsearch = Utils.findRequiredViewAsType(source, R.id.llsearch, "field 'llsearch'", LinearLayout.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.tvNofriends = Utils.findRequiredViewAsType(source, R.id.title_layout_no_friends, "field 'tvNofriends'", TextView.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.tel_book_progress_webview, "field 'progressWebview'", TinyWebView.class);
    // statusBarView is looked up without a class, so any View at that id is accepted.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_icon, "field 'ivRight'", ImageView.class);
    target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", TextView.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
    target.itemFgCommonRoot = Utils.findRequiredViewAsType(source, R.id.item_fg_common_root, "field 'itemFgCommonRoot'", FrameLayout.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying the field to a local makes the null check and the clearing below act on one
    // reference.
    T target = this.target;
    // A second call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the activity drop its references to the view tree. This list mirrors
    // the constructor one for one, so a view added there must also be cleared here.
    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.filterEdit = null;
    target.btnSearch = null;
    target.llsearch = null;
    target.title_layout = null;
    target.mRv = null;
    target.mIndexBar = null;
    target.tvNofriends = null;
    target.mTvSideBarHint = null;
    target.pbLoading = null;
    target.progressWebview = null;
    target.statusBarView = null;
    target.comresToolbarLayoutView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.scale = null;
    target.nodataSearchRoot = null;
    target.itemFgCommonRoot = null;
    target.toolroot = null;

    // Clearing the target last is what marks this binding as spent for the check above.
    this.target = null;
  }
}
