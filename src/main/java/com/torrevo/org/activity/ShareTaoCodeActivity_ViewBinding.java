/*
 * Connects each view field of ShareTaoCodeActivity to its view in the inflated layout, and later
 * releases them. The constructor looks up every id in source, requires the view to be present and
 * of the declared type, and stores it on target. unbind nulls the same fields and then drops its
 * own reference, so calling unbind a second time throws IllegalStateException.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.torrevo.org.R;
import com.torrevo.org.utils.NoScrollGridView;

public class ShareTaoCodeActivity_ViewBinding<T extends ShareTaoCodeActivity> implements Unbinder {
  /**
   * Holds the activity until unbind. A null value means the bindings have already been cleared.
   */
  protected T target;

  @UiThread
  public ShareTaoCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The untyped lookup is enough here because statusBarView is declared as a plain View, so no
    // cast is needed.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // The typed lookup casts the found view to the given class. The quoted field name identifies
    // the failing field when an id is missing or has a different type.
    target.comresToolbarBackIcon = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'comresToolbarBackIcon'", ImageView.class);
    target.comresToolbarTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'comresToolbarTitle'", TextView.class);
    target.comresToolbarRightMenuIcon = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_icon, "field 'comresToolbarRightMenuIcon'", ImageView.class);
    target.comresToolbarRightMenuText = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_text, "field 'comresToolbarRightMenuText'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.tvTbCode = Utils.findRequiredViewAsType(source, R.id.tv_tb_code, "field 'tvTbCode'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", RoundTextView.class);
    target.tvGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_goods_details, "field 'tvGoodsDetails'", TextView.class);
    target.tvPriceReal = Utils.findRequiredViewAsType(source, R.id.tv_price_real, "field 'tvPriceReal'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.tvPriceBefore = Utils.findRequiredViewAsType(source, R.id.tv_price_before, "field 'tvPriceBefore'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvPriceReal2 = Utils.findRequiredViewAsType(source, R.id.tv_price_real2, "field 'tvPriceReal2'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    // The layout's ngv element must really be a NoScrollGridView, or this cast fails while
    // binding.
    target.ngv = Utils.findRequiredViewAsType(source, R.id.ngv, "field 'ngv'", NoScrollGridView.class);
    target.tcTklBuy = Utils.findRequiredViewAsType(source, R.id.tc_tkl_buy, "field 'tcTklBuy'", TextView.class);
    target.tvShareContent = Utils.findRequiredViewAsType(source, R.id.tv_share_content, "field 'tvShareContent'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    target.llShareImage = Utils.findRequiredViewAsType(source, R.id.ll_share_image, "field 'llShareImage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check comes before any field is nulled, so a repeated call changes nothing and only
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.comresToolbarBackIcon = null;
    target.comresToolbarTitle = null;
    target.comresToolbarRightMenuIcon = null;
    target.comresToolbarRightMenuText = null;
    target.comresToolbarLayoutView = null;
    target.toolroot = null;
    target.tvTbCode = null;
    target.tvCopy = null;
    target.tvGoodsDetails = null;
    target.tvPriceReal = null;
    target.tvDiscount = null;
    target.llDiscount = null;
    target.tvPriceBefore = null;
    target.ivGoods = null;
    target.tvPriceReal2 = null;
    target.ivLogo = null;
    target.ivQrcode = null;
    target.ngv = null;
    target.tcTklBuy = null;
    target.tvShareContent = null;
    target.tv_tip = null;
    target.rl_tip = null;
    target.llShareImage = null;

    // Clearing the reference last is what lets the check above detect an earlier unbind.
    this.target = null;
  }
}
