/*
 * Binds the views of a payment-card fragment layout to that fragment's fields, and releases them
 * again. The constructor looks up each view by resource id in the given root view, checks its type
 * and assigns it to the matching field. unbind() later sets every one of those fields, and the
 * stored target, to null. The object has two states: bound after construction and cleared after
 * the first unbind().
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.torrevo.org.R;
import com.torrevo.org.utils.RoundAngleImageView;
import com.torrevo.org.web.TinyWebView;
import com.shy.andbase.widget.ClearEditText;

import me.relex.circleindicator.CircleIndicator;

/**
 * The type parameter lets one binder serve any subclass of PayCardFragment, since it only touches
 * fields declared on that class.
 */
public class PayCardFragment_ViewBinding<T extends PayCardFragment> implements Unbinder {
  /**
   * Doubles as the cleared flag: it is non-null from construction until unbind() finishes, and
   * unbind() refuses to run once it is null.
   */
  protected T target;

  /**
   * This must run after the fragment's layout has been inflated, because every lookup below is
   * required and fails at once if an id is absent from source or the view there has a different
   * class.
   */
  @UiThread
  public PayCardFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name in each call appears only in the error raised when that lookup fails.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_pay_banner_bannerview, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.layout_pay_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", RoundAngleImageView.class);
    target.edtPayAccount = Utils.findRequiredViewAsType(source, R.id.edt_pay_account, "field 'edtPayAccount'", ClearEditText.class);
    target.edtPayPayPassword = Utils.findRequiredViewAsType(source, R.id.edt_pay_pay_password, "field 'edtPayPayPassword'", ClearEditText.class);
    target.tvPaySure = Utils.findRequiredViewAsType(source, R.id.tv_pay_sure, "field 'tvPaySure'", TextView.class);
    target.paySureCloseRoot = Utils.findRequiredViewAsType(source, R.id.pay_sure_close_root, "field 'paySureCloseRoot'", RelativeLayout.class);
    target.paySureTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_sure_type_tv, "field 'paySureTypeTv'", TextView.class);
    target.paySureAccountTv = Utils.findRequiredViewAsType(source, R.id.pay_sure_account_tv, "field 'paySureAccountTv'", TextView.class);
    target.paySurePwdTv = Utils.findRequiredViewAsType(source, R.id.pay_sure_pwd_tv, "field 'paySurePwdTv'", TextView.class);
    target.paySureTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_sure_time_tv, "field 'paySureTimeTv'", TextView.class);
    target.paySureMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_sure_money_tv, "field 'paySureMoneyTv'", TextView.class);
    target.paySureSureTv = Utils.findRequiredViewAsType(source, R.id.pay_sure_sure_tv, "field 'paySureSureTv'", TextView.class);
    target.ll_pay_sure_sure_tv = Utils.findRequiredViewAsType(source, R.id.ll_pay_sure_sure_tv, "field 'll_pay_sure_sure_tv'", LinearLayout.class);
    target.paySureRoot = Utils.findRequiredViewAsType(source, R.id.pay_sure_root, "field 'paySureRoot'", RelativeLayout.class);
    target.itemFgCommonRoot = Utils.findRequiredViewAsType(source, R.id.item_fg_common_root, "field 'itemFgCommonRoot'", FrameLayout.class);
    target.img_scan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'img_scan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field to a local lets the method check it once and then keep using it after the
    // field itself is cleared at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the fragment from holding on to a destroyed view tree after its
    // view is gone.
    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.progressWebview = null;
    target.ivBanner = null;
    target.edtPayAccount = null;
    target.edtPayPayPassword = null;
    target.tvPaySure = null;
    target.paySureCloseRoot = null;
    target.paySureTypeTv = null;
    target.paySureAccountTv = null;
    target.paySurePwdTv = null;
    target.paySureTimeTv = null;
    target.paySureMoneyTv = null;
    target.paySureSureTv = null;
    target.ll_pay_sure_sure_tv = null;
    target.paySureRoot = null;
    target.itemFgCommonRoot = null;
    target.img_scan = null;

    // Cleared last, so a second unbind() hits the null check and throws instead of silently
    // running again.
    this.target = null;
  }
}
