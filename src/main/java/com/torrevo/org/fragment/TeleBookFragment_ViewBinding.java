/*
 * Binds twelve view fields of a TeleBookFragment to the views in an inflated layout and later
 * releases them. The constructor runs on the UI thread against a view tree that must hold every
 * listed id. unbind clears those same fields and the stored target, so the two methods must change
 * together when a field is added or removed.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.torrevo.org.R;
import com.torrevo.org.telebook.ClearEditText;
import com.torrevo.org.web.TinyWebView;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import me.relex.circleindicator.CircleIndicator;

public class TeleBookFragment_ViewBinding<T extends TeleBookFragment> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public TeleBookFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted field name only appears in that error message, so it should match the field being
    // assigned.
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
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the view tree, so the views can be
    // collected after the fragment's view is gone.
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

    this.target = null;
  }
}
