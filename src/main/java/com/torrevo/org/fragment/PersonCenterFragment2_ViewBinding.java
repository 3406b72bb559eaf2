/*
 * Looks up 37 views by id in the inflated layout of a PersonCenterFragment2 and assigns each to a
 * field of that fragment, then clears those fields again on request. The constructor must run once
 * per view creation, after the layout is inflated, and unbind must run once when those views are
 * no longer used. Between the two calls the binding holds the fragment in target. A null target is
 * the only state that marks the binding as released, and unbind checks it before doing any work.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shy.andbase.widget.CircleImageView;

import me.relex.circleindicator.CircleIndicator;

public class PersonCenterFragment2_ViewBinding<T extends PersonCenterFragment2> implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind. The null value is what lets unbind
   * reject a second call instead of silently clearing fields twice.
   */
  protected T target;

  /**
   * Each lookup searches source for the id, checks that the view is of the given class, and
   * assigns it to the target field. A missing id or a view of another class makes the library
   * throw. The quoted "field '...'" text only names the field in that error message, so it should
   * match the field name. Like any view access, this must run on the UI thread.
   */
  @UiThread
  public PersonCenterFragment2_ViewBinding(T target, View source) {
    this.target = target;

    target.ivPersonAvatar = Utils.findRequiredViewAsType(source, R.id.iv_person_avatar, "field 'ivPersonAvatar'", CircleImageView.class);
    // Several field names differ from their ids. personBgRoot reads person_bg_iv as an ImageView,
    // and tvPersonMoney reads person_tv_blance. So renaming a layout id means changing the id
    // argument here, not the field.
    target.personBgRoot = Utils.findRequiredViewAsType(source, R.id.person_bg_iv, "field 'personBgRoot'", ImageView.class);
    target.tvPersonNick = Utils.findRequiredViewAsType(source, R.id.person_tv_name, "field 'tvPersonNick'", TextView.class);
    target.tvPersonMoney = Utils.findRequiredViewAsType(source, R.id.person_tv_blance, "field 'tvPersonMoney'", TextView.class);
    target.personPhoneCheckRoot = Utils.findRequiredViewAsType(source, R.id.person_phone_check_root, "field 'personPhoneCheckRoot'", LinearLayout.class);
    target.personPayRoot = Utils.findRequiredViewAsType(source, R.id.person_pay_root, "field 'personPayRoot'", LinearLayout.class);
    target.personBindAccountRoot = Utils.findRequiredViewAsType(source, R.id.person_bind_account_root, "field 'personBindAccountRoot'", LinearLayout.class);
    target.personMymemberRoot = Utils.findRequiredViewAsType(source, R.id.person_mymember_root, "field 'personMymemberRoot'", RelativeLayout.class);
    target.personMycommissionRoot = Utils.findRequiredViewAsType(source, R.id.person_mycommission_root, "field 'personMycommissionRoot'", RelativeLayout.class);
    target.personOfficialannouncementRoot = Utils.findRequiredViewAsType(source, R.id.person_officialannouncement_root, "field 'personOfficialannouncementRoot'", LinearLayout.class);
    target.personHelpcenterRoot = Utils.findRequiredViewAsType(source, R.id.person_helpcenter_root, "field 'personHelpcenterRoot'", RelativeLayout.class);
    target.personFeedbackRoot = Utils.findRequiredViewAsType(source, R.id.person_feedback_root, "field 'personFeedbackRoot'", RelativeLayout.class);
    // refreshLayout is found under the short id spr. Its declared class must match the layout
    // element, or the type check above fails at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.personTvFreeForyou = Utils.findRequiredViewAsType(source, R.id.person_tv_free_foryou, "field 'personTvFreeForyou'", TextView.class);
    target.ll_weixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'll_weixin'", LinearLayout.class);
    target.iv_rechange = Utils.findRequiredViewAsType(source, R.id.iv_rechange, "field 'iv_rechange'", ImageView.class);
    target.tv_search_location = Utils.findRequiredViewAsType(source, R.id.tv_search_location, "field 'tv_search_location'", TextView.class);
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    target.iv_copy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'iv_copy'", ImageView.class);
    target.ll_invite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'll_invite'", LinearLayout.class);
    target.ll_kefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'll_kefu'", LinearLayout.class);
    target.tv_shop_money = Utils.findRequiredViewAsType(source, R.id.tv_shop_money, "field 'tv_shop_money'", TextView.class);
    target.iv_vip_in = Utils.findRequiredViewAsType(source, R.id.iv_vip_in, "field 'iv_vip_in'", ImageView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.tv_code_invite = Utils.findRequiredViewAsType(source, R.id.tv_code_invite, "field 'tv_code_invite'", TextView.class);
    target.tv_o_money = Utils.findRequiredViewAsType(source, R.id.tv_o_money, "field 'tv_o_money'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // The banner view and its indicator are bound separately. mCircleIndicator comes from
    // layout_shop_banner_indicator, an id that does not match its field name.
    target.layout_shop_banner_bannerview = Utils.findRequiredViewAsType(source, R.id.layout_shop_banner_bannerview, "field 'layout_shop_banner_bannerview'", BannerView.class);
    target.item_fg_common_root = Utils.findRequiredViewAsType(source, R.id.item_fg_common_root, "field 'item_fg_common_root'", FrameLayout.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.layout_shop_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.ll_rule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'll_rule'", RelativeLayout.class);
    target.ll_mingxing = Utils.findRequiredViewAsType(source, R.id.ll_mingxing, "field 'll_mingxing'", LinearLayout.class);
    target.tv_unlogin = Utils.findRequiredViewAsType(source, R.id.tv_unlogin, "field 'tv_unlogin'", TextView.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.ll_upmonth = Utils.findRequiredViewAsType(source, R.id.ll_upmonth, "field 'll_upmonth'", LinearLayout.class);
    target.ll_thismonth = Utils.findRequiredViewAsType(source, R.id.ll_thismonth, "field 'll_thismonth'", LinearLayout.class);
    // The last lookup. If any earlier lookup throws, the fields before it are already set and the
    // rest stay as they were.
    target.ll_dot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'll_dot'", LinearLayout.class);
  }

  /**
   * Releases the fragment's view references so that they can be collected once the layout is gone.
   * The annotation obliges any overriding subclass to call this method too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here. Callers must therefore unbind
    // exactly once per constructed binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each of the 37 fields assigned in the constructor is reset here. A new binding needs a
    // matching line in both methods, or the fragment keeps that view after unbinding.
    target.ivPersonAvatar = null;
    target.personBgRoot = null;
    target.tvPersonNick = null;
    target.tvPersonMoney = null;
    target.personPhoneCheckRoot = null;
    target.personPayRoot = null;
    target.personBindAccountRoot = null;
    target.personMymemberRoot = null;
    target.personMycommissionRoot = null;
    target.personOfficialannouncementRoot = null;
    target.personHelpcenterRoot = null;
    target.personFeedbackRoot = null;
    target.refreshLayout = null;
    target.personTvFreeForyou = null;
    target.ll_weixin = null;
    target.iv_rechange = null;
    target.tv_search_location = null;
    target.iv_scan = null;
    target.iv_copy = null;
    target.ll_invite = null;
    target.ll_kefu = null;
    target.tv_shop_money = null;
    target.iv_vip_in = null;
    target.iv_level = null;
    target.tv_code_invite = null;
    target.tv_o_money = null;
    target.tv_money = null;
    target.layout_shop_banner_bannerview = null;
    target.item_fg_common_root = null;
    target.mCircleIndicator = null;
    target.ll_rule = null;
    target.ll_mingxing = null;
    target.tv_unlogin = null;
    target.ll_name = null;
    target.ll_upmonth = null;
    target.ll_thismonth = null;
    target.ll_dot = null;

    // Cleared only after all fields are reset, so a later call trips the guard above.
    this.target = null;
  }
}
