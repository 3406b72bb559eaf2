/*
 * Links each bound field of a TravleOrderActivity to its view in the layout and releases those
 * links afterwards. The constructor looks up every view by id under the given source view and
 * assigns it, checked against the field's type, to the target; unbind sets the same fields back to
 * null and drops the target. The order is fixed: construct once, unbind at most once.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

/**
 * Generic over subclasses of the activity, so the same field assignments also serve a subclass's
 * inherited fields.
 */
public class TravleOrderActivity_ViewBinding<T extends TravleOrderActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the fields it set; null after unbind, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread, as its annotation states; each lookup is a required one, so a view
   * absent from the layout or of another type stops binding with an error naming the field in
   * quotes.
   */
  @UiThread
  public TravleOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id here matches the @BindView id on the same field in the activity; changing one
    // without the other breaks the lookup.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.travleOrderIv = Utils.findRequiredViewAsType(source, R.id.travle_order_iv, "field 'travleOrderIv'", ImageView.class);
    target.travleOrderTitleTv = Utils.findRequiredViewAsType(source, R.id.travle_order_title_tv, "field 'travleOrderTitleTv'", TextView.class);
    target.travleOrderTvDiscount = Utils.findRequiredViewAsType(source, R.id.travle_order_tv_discount, "field 'travleOrderTvDiscount'", TextView.class);
    target.travleOrderTvPrice = Utils.findRequiredViewAsType(source, R.id.travle_order_tv_price, "field 'travleOrderTvPrice'", TextView.class);
    target.rcTravleOrderPerson = Utils.findRequiredViewAsType(source, R.id.rc_travle_order_person, "field 'rcTravleOrderPerson'", RecyclerView.class);
    target.travleOrderPersonAddRoot = Utils.findRequiredViewAsType(source, R.id.travle_order_person_add_root, "field 'travleOrderPersonAddRoot'", LinearLayout.class);
    target.edtMark = Utils.findRequiredViewAsType(source, R.id.edt_mark, "field 'edtMark'", EditText.class);
    target.tvTravleOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_travle_order_total, "field 'tvTravleOrderTotal'", TextView.class);
    target.tvTravleOrderSure = Utils.findRequiredViewAsType(source, R.id.tv_travle_order_sure, "field 'tvTravleOrderSure'", TextView.class);
    target.travleTickerCloseIv = Utils.findRequiredViewAsType(source, R.id.travle_ticker_close_iv, "field 'travleTickerCloseIv'", RelativeLayout.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
    target.edtAddName = Utils.findRequiredViewAsType(source, R.id.edt_add_name, "field 'edtAddName'", EditText.class);
    target.ivAddSexMan = Utils.findRequiredViewAsType(source, R.id.iv_add_sex_man, "field 'ivAddSexMan'", ImageView.class);
    target.edtAddSexMan = Utils.findRequiredViewAsType(source, R.id.edt_add_sex_man, "field 'edtAddSexMan'", LinearLayout.class);
    target.ivAddSexWoman = Utils.findRequiredViewAsType(source, R.id.iv_add_sex_woman, "field 'ivAddSexWoman'", ImageView.class);
    target.edtAddSexWoman = Utils.findRequiredViewAsType(source, R.id.edt_add_sex_woman, "field 'edtAddSexWoman'", LinearLayout.class);
    target.edtAddId = Utils.findRequiredViewAsType(source, R.id.edt_add_id, "field 'edtAddId'", EditText.class);
    target.edtAddTel = Utils.findRequiredViewAsType(source, R.id.edt_add_tel, "field 'edtAddTel'", EditText.class);
    target.tvAddSure = Utils.findRequiredViewAsType(source, R.id.tv_add_sure, "field 'tvAddSure'", TextView.class);
    target.addPersonRoot = Utils.findRequiredViewAsType(source, R.id.add_person_root, "field 'addPersonRoot'", RelativeLayout.class);
    target.rvTickerSelct = Utils.findRequiredViewAsType(source, R.id.rv_ticker_selct, "field 'rvTickerSelct'", RecyclerView.class);
    target.tickerSelctRoot = Utils.findRequiredViewAsType(source, R.id.ticker_selct_root, "field 'tickerSelctRoot'", RelativeLayout.class);
    target.tickerSelctRootClose = Utils.findRequiredViewAsType(source, R.id.ticker_selct_root_close, "field 'tickerSelctRootClose'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field lets the views be freed while the activity object still exists; any use
    // of them afterwards meets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.toolroot = null;
    target.travleOrderIv = null;
    target.travleOrderTitleTv = null;
    target.travleOrderTvDiscount = null;
    target.travleOrderTvPrice = null;
    target.rcTravleOrderPerson = null;
    target.travleOrderPersonAddRoot = null;
    target.edtMark = null;
    target.tvTravleOrderTotal = null;
    target.tvTravleOrderSure = null;
    target.travleTickerCloseIv = null;
    target.spinner2 = null;
    target.edtAddName = null;
    target.ivAddSexMan = null;
    target.edtAddSexMan = null;
    target.ivAddSexWoman = null;
    target.edtAddSexWoman = null;
    target.edtAddId = null;
    target.edtAddTel = null;
    target.tvAddSure = null;
    target.addPersonRoot = null;
    target.rvTickerSelct = null;
    target.tickerSelctRoot = null;
    target.tickerSelctRootClose = null;

    // Cleared last, so a repeat call is caught by the check above.
    this.target = null;
  }
}
