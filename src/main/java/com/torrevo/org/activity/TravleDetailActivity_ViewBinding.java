/*
 * Connects each view field of TravleDetailActivity to its view in the inflated layout, and
 * disconnects them again. The constructor looks up each id in source and assigns the view, cast to
 * the field's type, to the target. unbind nulls every one of those fields and then drops the
 * target reference, so it may be called only once per binding.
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
import com.torrevo.org.web.TinyWebView;

/**
 * The type parameter lets this binding fill the fields of TravleDetailActivity or any subclass of
 * it.
 */
public class TravleDetailActivity_ViewBinding<T extends TravleDetailActivity> implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Has to run on the UI thread, after the layout holding all these ids has been set as the
   * source's content.
   */
  @UiThread
  public TravleDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source. The quoted field name goes into
    // that error message. statusBarView is a plain View, so no cast is needed.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // findRequiredViewAsType also checks the view's class, and reports the named field if the view
    // found is of a different type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.travleDetailOrderTv = Utils.findRequiredViewAsType(source, R.id.travle_detail_order_tv, "field 'travleDetailOrderTv'", TextView.class);
    target.travleDetailTvAddress = Utils.findRequiredViewAsType(source, R.id.travle_detail_tv_address, "field 'travleDetailTvAddress'", TextView.class);
    target.travleDetailTvTime = Utils.findRequiredViewAsType(source, R.id.travle_detail_tv_time, "field 'travleDetailTvTime'", TextView.class);
    target.travleDetailTvTel = Utils.findRequiredViewAsType(source, R.id.travle_detail_tv_tel, "field 'travleDetailTvTel'", TextView.class);
    target.travleDetailTvChuanzhen = Utils.findRequiredViewAsType(source, R.id.travle_detail_tv_chuanzhen, "field 'travleDetailTvChuanzhen'", TextView.class);
    target.travleDetailTvAddress2 = Utils.findRequiredViewAsType(source, R.id.travle_detail_tv_address2, "field 'travleDetailTvAddress2'", TextView.class);
    target.itemGoodsDetailAddCart = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_add_cart, "field 'itemGoodsDetailAddCart'", TextView.class);
    target.itemGoodsDetailSure = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_sure, "field 'itemGoodsDetailSure'", TextView.class);
    target.travleDetailOrderIv = Utils.findRequiredViewAsType(source, R.id.travle_detail_order_iv, "field 'travleDetailOrderIv'", ImageView.class);
    // The web view is bound as the app's own TinyWebView type, so the layout must use that class
    // at this id.
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
    target.travleDetailLlTickerRoot = Utils.findRequiredViewAsType(source, R.id.travle_detail_ll_ticker_root, "field 'travleDetailLlTickerRoot'", LinearLayout.class);
    target.travleDetailTickerRv = Utils.findRequiredViewAsType(source, R.id.travle_detail_ticker_rv, "field 'travleDetailTickerRv'", RecyclerView.class);
    target.travleDetailTickerRoot = Utils.findRequiredViewAsType(source, R.id.travle_detail_ticker_root, "field 'travleDetailTickerRoot'", RelativeLayout.class);
    target.travleTickerNextTv = Utils.findRequiredViewAsType(source, R.id.travle_ticker_next_tv, "field 'travleTickerNextTv'", TextView.class);
    target.travleTickerCloseIv = Utils.findRequiredViewAsType(source, R.id.travle_ticker_close_iv, "field 'travleTickerCloseIv'", RelativeLayout.class);
    target.rvDetailTicker = Utils.findRequiredViewAsType(source, R.id.rv_detail_ticker, "field 'rvDetailTicker'", RecyclerView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  /**
   * Releases the view references so the activity no longer holds them after it is torn down.
   * Subclasses that override this must call it, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same fields in the same order the constructor set them.
    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.travleDetailOrderTv = null;
    target.travleDetailTvAddress = null;
    target.travleDetailTvTime = null;
    target.travleDetailTvTel = null;
    target.travleDetailTvChuanzhen = null;
    target.travleDetailTvAddress2 = null;
    target.itemGoodsDetailAddCart = null;
    target.itemGoodsDetailSure = null;
    target.travleDetailOrderIv = null;
    target.progressWebview = null;
    target.travleDetailLlTickerRoot = null;
    target.travleDetailTickerRv = null;
    target.travleDetailTickerRoot = null;
    target.travleTickerNextTv = null;
    target.travleTickerCloseIv = null;
    target.rvDetailTicker = null;
    target.toolroot = null;

    // The target is cleared last, after all the fields, so that the null check above catches any
    // repeat call.
    this.target = null;
  }
}
