/*
 * Butter Knife view binding for PayCenterActivity, found by Butter Knife from the activity's class
 * name when ButterKnife.bind(this) runs. The constructor fills all fourteen annotated fields from
 * the inflated layout. Each lookup uses a required-view helper, which throws naming the field when
 * the id is absent or, for typed lookups, of the wrong view class. unbind nulls the same fields
 * and clears target, so a second call throws IllegalStateException.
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

import com.evlaza.library_banner.view.BannerView;
import com.torrevo.org.R;
import com.torrevo.org.utils.RoundAngleImageView;
import com.torrevo.org.web.TinyWebView;
import com.shy.andbase.widget.ClearEditText;

import me.relex.circleindicator.CircleIndicator;

public class PayCenterActivity_ViewBinding<T extends PayCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayCenterActivity_ViewBinding(T target, View source) {
    // The target is stored first so that unbind can later reach and clear the same fields.
    this.target = target;

    // Field order here does not matter, but any id renamed in activity_paycenter must be changed
    // both here and in the @BindView annotations.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_icon, "field 'ivRight'", ImageView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_pay_banner_bannerview, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.layout_pay_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.edtPayAccount = Utils.findRequiredViewAsType(source, R.id.edt_pay_account, "field 'edtPayAccount'", ClearEditText.class);
    target.edtPayPayPassword = Utils.findRequiredViewAsType(source, R.id.edt_pay_pay_password, "field 'edtPayPayPassword'", ClearEditText.class);
    target.tvPaySure = Utils.findRequiredViewAsType(source, R.id.tv_pay_sure, "field 'tvPaySure'", TextView.class);
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", RoundAngleImageView.class);
    // statusBarView is declared as a plain View, so no typed lookup is needed.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind; target becomes null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the activity's hold on the views, so calling them after unbind
    // fails with NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.edtPayAccount = null;
    target.edtPayPayPassword = null;
    target.tvPaySure = null;
    target.progressWebview = null;
    target.ivBanner = null;
    target.statusBarView = null;
    target.comresToolbarLayoutView = null;
    target.scale = null;
    target.toolroot = null;

    this.target = null;
  }
}
