/*
 * Connects the activity's view fields to views under a given root. The constructor looks up each
 * field's id in source and assigns it, and unbind sets every field back to null. findRequiredView
 * and findRequiredViewAsType raise an error naming the field when an id is missing or the view has
 * another type.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.torrevo.org.utils.FlowLayout;
import com.liaoinstan.springview.widget.SpringView;
import com.shy.andbase.widget.ClearEditText;

/**
 * Holds the activity between construction and unbind; the type parameter lets a subclass of the
 * activity reuse these bindings.
 */
public class TravleSearchActivity_ViewBinding<T extends TravleSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TravleSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearEditText.class);
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'ivSearchClose'", RelativeLayout.class);
    target.rlSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_search_shopping, "field 'rlSearchShopping'", LinearLayout.class);
    target.ivRecentSearchDel = Utils.findRequiredViewAsType(source, R.id.iv_recent_search_del, "field 'ivRecentSearchDel'", ImageView.class);
    target.recentSearchRoot = Utils.findRequiredViewAsType(source, R.id.recent_search_root, "field 'recentSearchRoot'", LinearLayout.class);
    target.rcSearchRecentsearch = Utils.findRequiredViewAsType(source, R.id.rc_search_recentsearch, "field 'rcSearchRecentsearch'", FlowLayout.class);
    target.bgSearchRoot = Utils.findRequiredViewAsType(source, R.id.bg_search_root, "field 'bgSearchRoot'", LinearLayout.class);
    target.rcTravleShopList = Utils.findRequiredViewAsType(source, R.id.rc_search, "field 'rcTravleShopList'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.sprRoot = Utils.findRequiredViewAsType(source, R.id.spr_root, "field 'sprRoot'", LinearLayout.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once, because the first call clears target. Subclasses that override it
    // must call super, as @CallSuper requires.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.edtSearch = null;
    target.ivSearchClose = null;
    target.rlSearchShopping = null;
    target.ivRecentSearchDel = null;
    target.recentSearchRoot = null;
    target.rcSearchRecentsearch = null;
    target.bgSearchRoot = null;
    target.rcTravleShopList = null;
    target.springView = null;
    target.sprRoot = null;
    target.nodataSearchRoot = null;
    target.toolroot = null;

    // Clearing target is what makes a second unbind call throw.
    this.target = null;
  }
}
