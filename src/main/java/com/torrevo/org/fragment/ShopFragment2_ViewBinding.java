/*
 * Binds the views of ShopFragment2's search bar, sign-in panels, category tabs, pager and
 * network-error overlay into the fragment's fields, and clears them again on unbind, following
 * ButterKnife's generated-binding pattern. The constructor resolves each id inside source and
 * assigns the cast view directly to the fragment. unbind nulls the same twenty-six fields and then
 * its own target, so calling unbind twice throws instead of silently repeating.
 */
package com.torrevo.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrevo.org.R;
import com.torrevo.org.sign.SignDate;

public class ShopFragment2_ViewBinding<T extends ShopFragment2> implements Unbinder {
  /**
   * Fragment whose fields are filled. It is null once unbind has finished, which the check in
   * unbind relies on.
   */
  protected T target;

  @UiThread
  public ShopFragment2_ViewBinding(T target, View source) {
    this.target = target;

    // The layout id carries a 2 suffix while the field does not, and the lookup goes only by
    // R.id.main_shop_search_root2. Every findRequiredViewAsType call throws IllegalStateException,
    // quoting the field text, when the id is absent or the found view is not an instance of the
    // requested class.
    target.mainShopSearchRoot = Utils.findRequiredViewAsType(source, R.id.main_shop_search_root2, "field 'mainShopSearchRoot'", FrameLayout.class);
    target.rlSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_search_shopping, "field 'rlSearchShopping'", LinearLayout.class);
    target.ivShopppingMore = Utils.findRequiredViewAsType(source, R.id.iv_shoppping_more, "field 'ivShopppingMore'", ImageView.class);
    target.fgSign = Utils.findRequiredViewAsType(source, R.id.fg_sign, "field 'fgSign'", SignDate.class);
    target.tvSignTop = Utils.findRequiredViewAsType(source, R.id.tv_sign_top, "field 'tvSignTop'", TextView.class);
    target.tvSignBottom = Utils.findRequiredViewAsType(source, R.id.tv_sign_bottom, "field 'tvSignBottom'", TextView.class);
    // This is bound as a RelativeLayout, so the fragment's ivSignClose field must have a type that
    // a RelativeLayout can be assigned to.
    target.ivSignClose = Utils.findRequiredViewAsType(source, R.id.iv_sign_close, "field 'ivSignClose'", RelativeLayout.class);
    target.tvSignSure = Utils.findRequiredViewAsType(source, R.id.tv_sign_sure, "field 'tvSignSure'", TextView.class);
    target.signRoot = Utils.findRequiredViewAsType(source, R.id.sign_root, "field 'signRoot'", RelativeLayout.class);
    target.signGuizeRoot = Utils.findRequiredViewAsType(source, R.id.sign_guize_root, "field 'signGuizeRoot'", LinearLayout.class);
    target.ivSignImage = Utils.findRequiredViewAsType(source, R.id.iv_sign_image, "field 'ivSignImage'", ImageView.class);
    target.signRootLl = Utils.findRequiredViewAsType(source, R.id.sign_root_ll, "field 'signRootLl'", LinearLayout.class);
    target.tvSignMoney = Utils.findRequiredViewAsType(source, R.id.tv_sign_money, "field 'tvSignMoney'", TextView.class);
    target.signMoneyRl = Utils.findRequiredViewAsType(source, R.id.sign_money_rl, "field 'signMoneyRl'", RelativeLayout.class);
    target.ivSignMoneyClose2 = Utils.findRequiredViewAsType(source, R.id.iv_sign_money_close2, "field 'ivSignMoneyClose2'", ImageView.class);
    target.flipRoot = Utils.findRequiredViewAsType(source, R.id.flip_root, "field 'flipRoot'", LinearLayout.class);
    target.ivSlideBack = Utils.findRequiredViewAsType(source, R.id.iv_slide_back, "field 'ivSlideBack'", ImageView.class);
    target.ivShopMoney = Utils.findRequiredViewAsType(source, R.id.iv_shop_money, "field 'ivShopMoney'", ImageView.class);
    target.ivSearchLocation = Utils.findRequiredViewAsType(source, R.id.iv_search_location, "field 'ivSearchLocation'", ImageView.class);
    // categoryViewPager and tabLayout come from R.id.vp and R.id.tl_category, and the layout must
    // contain both or construction fails.
    target.categoryViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'categoryViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_category, "field 'tabLayout'", SlidingTabLayout.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
    target.ll_neterror = Utils.findRequiredViewAsType(source, R.id.ll_neterror, "field 'll_neterror'", LinearLayout.class);
    target.tv_reload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tv_reload'", TextView.class);
    target.ll_more_category = Utils.findRequiredViewAsType(source, R.id.ll_more_category, "field 'll_more_category'", LinearLayout.class);
    // This uses findRequiredView without a class, so status_bar_view receives a plain View and
    // only the presence of R.id.status_bar_view_search is checked.
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view_search, "field 'status_bar_view'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Throws when the binding was already cleared, so the fragment should call unbind exactly once
    // per constructor call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainShopSearchRoot = null;
    target.rlSearchShopping = null;
    target.ivShopppingMore = null;
    target.fgSign = null;
    target.tvSignTop = null;
    target.tvSignBottom = null;
    target.ivSignClose = null;
    target.tvSignSure = null;
    target.signRoot = null;
    target.signGuizeRoot = null;
    target.ivSignImage = null;
    target.signRootLl = null;
    target.tvSignMoney = null;
    target.signMoneyRl = null;
    target.ivSignMoneyClose2 = null;
    target.flipRoot = null;
    target.ivSlideBack = null;
    target.ivShopMoney = null;
    target.ivSearchLocation = null;
    target.categoryViewPager = null;
    target.tabLayout = null;
    target.iv_sign = null;
    target.ll_neterror = null;
    target.tv_reload = null;
    target.ll_more_category = null;
    target.status_bar_view = null;

    // Dropping target last means the null check above fails on any later call, while the fields
    // stay cleared.
    this.target = null;
  }
}
