/*
 * Binds 30 views of a PersonCenterFragment's layout to that fragment's fields by id, and later
 * clears them. The constructor resolves every view once, right after inflation, while target keeps
 * the fragment reachable. unbind nulls each field and then target, so the order of use is one
 * construction followed by one unbind. Any id that is absent from the layout, or any view of the
 * wrong class, makes construction fail rather than leave a field null.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.shy.andbase.widget.CircleImageView;
import com.yy.mobile.rollingtextview.RollingTextView;

public class PersonCenterFragment_ViewBinding<T extends PersonCenterFragment> implements Unbinder {
  /**
   * Holds the fragment between construction and unbind. A null here means the bindings were
   * already released.
   */
  protected T target;

  /**
   * Each call finds the view by id in source, checks its class and stores it in the fragment. The
   * quoted string only names the field in the exception thrown when the view is missing or has
   * another type. This must run on the UI thread.
   */
  @UiThread
  public PersonCenterFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivPersonAvatar = Utils.findRequiredViewAsType(source, R.id.iv_person_avatar, "field 'ivPersonAvatar'", CircleImageView.class);
    target.tvPersonAccount = Utils.findRequiredViewAsType(source, R.id.tv_person_account, "field 'tvPersonAccount'", TextView.class);
    target.tvPersonNick = Utils.findRequiredViewAsType(source, R.id.tv_person_nick, "field 'tvPersonNick'", TextView.class);
    target.tvPersonMoney = Utils.findRequiredViewAsType(source, R.id.tv_person_money, "field 'tvPersonMoney'", TextView.class);
    target.ivPersonCheck = Utils.findRequiredViewAsType(source, R.id.iv_person_check, "field 'ivPersonCheck'", ImageView.class);
    target.ivPersonPay = Utils.findRequiredViewAsType(source, R.id.iv_person_pay, "field 'ivPersonPay'", ImageView.class);
    target.personHomekeeperRoot = Utils.findRequiredViewAsType(source, R.id.person_homekeeper_root, "field 'personHomekeeperRoot'", LinearLayout.class);
    target.personAboutusRoot = Utils.findRequiredViewAsType(source, R.id.person_aboutus_root, "field 'personAboutusRoot'", LinearLayout.class);
    target.personHelpRoot = Utils.findRequiredViewAsType(source, R.id.person_help_root, "field 'personHelpRoot'", LinearLayout.class);
    target.tvPersonCheck = Utils.findRequiredViewAsType(source, R.id.tv_person_check, "field 'tvPersonCheck'", TextView.class);
    target.tvPersonPay = Utils.findRequiredViewAsType(source, R.id.tv_person_pay, "field 'tvPersonPay'", TextView.class);
    // tvAvailTime is a RollingTextView, not a plain TextView. The layout must declare that class
    // under tv_person_avail_time, or binding fails here.
    target.tvAvailTime = Utils.findRequiredViewAsType(source, R.id.tv_person_avail_time, "field 'tvAvailTime'", RollingTextView.class);
    target.tvPersonAddress = Utils.findRequiredViewAsType(source, R.id.tv_person_address, "field 'tvPersonAddress'", TextView.class);
    target.personMyRoot = Utils.findRequiredViewAsType(source, R.id.person_my_root, "field 'personMyRoot'", LinearLayout.class);
    // ivPersonSetting is declared as a RelativeLayout despite its prefix. A change to the layout
    // element's type must be mirrored in this class argument.
    target.ivPersonSetting = Utils.findRequiredViewAsType(source, R.id.iv_person_setting, "field 'ivPersonSetting'", RelativeLayout.class);
    target.myUpdownRoot = Utils.findRequiredViewAsType(source, R.id.my_updown_root, "field 'myUpdownRoot'", LinearLayout.class);
    target.ivMyUpdown = Utils.findRequiredViewAsType(source, R.id.iv_my_updown, "field 'ivMyUpdown'", ImageView.class);
    target.personOrdersRoot = Utils.findRequiredViewAsType(source, R.id.person_orders_root, "field 'personOrdersRoot'", LinearLayout.class);
    target.tvPersonAvailTime2 = Utils.findRequiredViewAsType(source, R.id.tv_person_avail_time2, "field 'tvPersonAvailTime2'", TextView.class);
    target.tvPersonAvailTime3 = Utils.findRequiredViewAsType(source, R.id.tv_person_avail_time3, "field 'tvPersonAvailTime3'", TextView.class);
    target.personInvestmentCenterRoot = Utils.findRequiredViewAsType(source, R.id.person_investment_center_root, "field 'personInvestmentCenterRoot'", LinearLayout.class);
    target.personAdRequestRoot = Utils.findRequiredViewAsType(source, R.id.person_ad_request_root, "field 'personAdRequestRoot'", LinearLayout.class);
    // Both "online pay" fields read the bind_manager ids. The field names do not follow the ids,
    // so edit the id argument when the layout changes.
    target.ivPersonOnlinePay = Utils.findRequiredViewAsType(source, R.id.iv_person_bind_manager, "field 'ivPersonOnlinePay'", ImageView.class);
    target.tvPersonOnlinePay = Utils.findRequiredViewAsType(source, R.id.tv_person_bind_manager, "field 'tvPersonOnlinePay'", TextView.class);
    target.personPayRecordRoot = Utils.findRequiredViewAsType(source, R.id.person_pay_record_root, "field 'personPayRecordRoot'", LinearLayout.class);
    target.personBindRoot = Utils.findRequiredViewAsType(source, R.id.person_bind_root, "field 'personBindRoot'", LinearLayout.class);
    target.tvPersonShoppingMoney = Utils.findRequiredViewAsType(source, R.id.tv_person_shopping_money, "field 'tvPersonShoppingMoney'", TextView.class);
    target.tvPersonShoppingTime = Utils.findRequiredViewAsType(source, R.id.tv_person_shopping_time, "field 'tvPersonShoppingTime'", TextView.class);
    // In this layout personBgRoot is a RelativeLayout under person_bg_root, which is a different
    // id and type from the other person-center binding.
    target.personBgRoot = Utils.findRequiredViewAsType(source, R.id.person_bg_root, "field 'personBgRoot'", RelativeLayout.class);
    target.personHighsettingRoot = Utils.findRequiredViewAsType(source, R.id.person_highsetting_root, "field 'personHighsettingRoot'", LinearLayout.class);
  }

  /**
   * Drops the fragment's references to its views after the layout is gone. Subclasses that
   * override this must call it, as the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. The first call leaves target null, so repeating it throws
    // instead of acting on a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The 30 fields set in the constructor are cleared here in the same order. Adding or removing
    // a binding needs a change in both methods.
    target.ivPersonAvatar = null;
    target.tvPersonAccount = null;
    target.tvPersonNick = null;
    target.tvPersonMoney = null;
    target.ivPersonCheck = null;
    target.ivPersonPay = null;
    target.personHomekeeperRoot = null;
    target.personAboutusRoot = null;
    target.personHelpRoot = null;
    target.tvPersonCheck = null;
    target.tvPersonPay = null;
    target.tvAvailTime = null;
    target.tvPersonAddress = null;
    target.personMyRoot = null;
    target.ivPersonSetting = null;
    target.myUpdownRoot = null;
    target.ivMyUpdown = null;
    target.personOrdersRoot = null;
    target.tvPersonAvailTime2 = null;
    target.tvPersonAvailTime3 = null;
    target.personInvestmentCenterRoot = null;
    target.personAdRequestRoot = null;
    target.ivPersonOnlinePay = null;
    target.tvPersonOnlinePay = null;
    target.personPayRecordRoot = null;
    target.personBindRoot = null;
    target.tvPersonShoppingMoney = null;
    target.tvPersonShoppingTime = null;
    target.personBgRoot = null;
    target.personHighsettingRoot = null;

    // Nulling target last makes any further call hit the guard.
    this.target = null;
  }
}
