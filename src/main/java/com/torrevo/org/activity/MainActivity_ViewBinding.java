/*
 * Wires the views of MainActivity's layout into that activity's fields, and later releases them.
 * The constructor finds each view by resource id under the given root view and assigns it straight
 * to the matching field on the target. unbind sets every one of those fields back to null and then
 * forgets the target. The constructor must run on the UI thread before the activity reads any
 * bound field, and unbind can succeed only once per binder.
 */
package com.torrevo.org.activity;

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

import com.torrevo.org.Dial.DigitsEditText;
import com.torrevo.org.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Generic over any MainActivity subtype, so one binder serves subclasses too. The fields it writes
 * are assigned directly rather than through setters, so they must be at least package-visible on
 * MainActivity.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    /**
     * The activity being bound. It is set in the constructor, stays non-null until unbind runs,
     * and unbind then uses null here to detect a second call.
     */
    protected T target;

    /**
     * Runs one required lookup per field, in the order written, and stores each result on target.
     * If an id is absent, or the found view cannot be cast to the requested class, the Butter
     * Knife lookup throws IllegalStateException. Binding then stops at the first bad id and leaves
     * every later field unassigned.
     */
    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted string is used only to build the error message when a lookup fails. It has no
        // effect on which view is found.
        target.mContentFL = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mContentFL'", FrameLayout.class);
        target.layoutMainMenu0Ll = Utils.findRequiredViewAsType(source, R.id.layout_main_menu_0_ll, "field 'layoutMainMenu0Ll'", LinearLayout.class);
        target.layoutMainMenu5Ll = Utils.findRequiredViewAsType(source, R.id.layout_main_menu_4_ll, "field 'layoutMainMenu5Ll'", LinearLayout.class);
        target.layoutMainMenu1Ll = Utils.findRequiredViewAsType(source, R.id.layout_main_menu_1_ll, "field 'layoutMainMenu1Ll'", LinearLayout.class);
        target.ivOpenDial = Utils.findRequiredViewAsType(source, R.id.iv_open_dial, "field 'ivOpenDial'", ImageView.class);
        target.mainStartImg = Utils.findRequiredViewAsType(source, R.id.main_start_img, "field 'mainStartImg'", ImageView.class);
        target.layoutMainMenu0IconPress = Utils.findRequiredViewAsType(source, R.id.layout_main_menu_0_icon_press, "field 'layoutMainMenu0IconPress'", ImageView.class);
        target.ivDailBack = Utils.findRequiredViewAsType(source, R.id.iv_dail_back, "field 'ivDailBack'", ImageView.class);
        // The view with id ed_dial_input must be a DigitsEditText or a subclass, or the typed
        // lookup fails its cast check and throws.
        target.mEdInput = Utils.findRequiredViewAsType(source, R.id.ed_dial_input, "field 'mEdInput'", DigitsEditText.class);
        target.btnDialInputDelete = Utils.findRequiredViewAsType(source, R.id.btn_dial_input_delete, "field 'btnDialInputDelete'", RelativeLayout.class);
        target.tvDailAddress = Utils.findRequiredViewAsType(source, R.id.tv_dail_address, "field 'tvDailAddress'", TextView.class);
        target.layoutMainDialRoot = Utils.findRequiredViewAsType(source, R.id.layout_main_dial_root, "field 'layoutMainDialRoot'", RelativeLayout.class);
        // The ten digit keys and the two extra keys are looked up as RelativeLayout containers,
        // not as buttons. Their ids in the layout must therefore be RelativeLayout instances.
        target.btnDialDigist1 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_1, "field 'btnDialDigist1'", RelativeLayout.class);
        target.btnDialDigist2 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_2, "field 'btnDialDigist2'", RelativeLayout.class);
        target.btnDialDigist3 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_3, "field 'btnDialDigist3'", RelativeLayout.class);
        target.btnDialDigist4 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_4, "field 'btnDialDigist4'", RelativeLayout.class);
        target.btnDialDigist5 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_5, "field 'btnDialDigist5'", RelativeLayout.class);
        target.btnDialDigist6 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_6, "field 'btnDialDigist6'", RelativeLayout.class);
        target.btnDialDigist7 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_7, "field 'btnDialDigist7'", RelativeLayout.class);
        target.btnDialDigist8 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_8, "field 'btnDialDigist8'", RelativeLayout.class);
        target.btnDialDigist9 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_9, "field 'btnDialDigist9'", RelativeLayout.class);
        target.btnDialDigistOther2 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_other2, "field 'btnDialDigistOther2'", RelativeLayout.class);
        target.btnDialDigist0 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_0, "field 'btnDialDigist0'", RelativeLayout.class);
        target.btnDialDigistOther = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_other, "field 'btnDialDigistOther'", RelativeLayout.class);
        target.ivDailDialback = Utils.findRequiredViewAsType(source, R.id.iv_dail_dialback_main, "field 'ivDailDialback'", ImageView.class);
        target.tvDailRecentdial = Utils.findRequiredViewAsType(source, R.id.tv_dail_recentdial, "field 'tvDailRecentdial'", TextView.class);
        target.tvDailTelbook = Utils.findRequiredViewAsType(source, R.id.tv_dail_telbook, "field 'tvDailTelbook'", TextView.class);
        // The start animation is bound as a GifImageView from the android-gif-drawable library, so
        // the layout element with this id must be that type.
        target.mainStartGif = Utils.findRequiredViewAsType(source, R.id.iv_main_start_gif, "field 'mainStartGif'", GifImageView.class);
        target.tvOpenQq = Utils.findRequiredViewAsType(source, R.id.tv_open_qq, "field 'tvOpenQq'", TextView.class);
        target.llTipQq = Utils.findRequiredViewAsType(source, R.id.ll_tip_qq, "field 'llTipQq'", LinearLayout.class);
        // Uses the untyped lookup, so tipQqViewBg accepts any View with no cast check. bgWhite
        // below is bound the same way.
        target.tipQqViewBg = Utils.findRequiredView(source, R.id.tip_qq_view_bg, "field 'tipQqViewBg'");
        target.ivQqClose = Utils.findRequiredViewAsType(source, R.id.iv_qq_close, "field 'ivQqClose'", RelativeLayout.class);
        target.bgDialRoot = Utils.findRequiredViewAsType(source, R.id.bg_dial_root, "field 'bgDialRoot'", LinearLayout.class);
        target.personGuideSureIv = Utils.findRequiredViewAsType(source, R.id.person_guide_sure_iv, "field 'personGuideSureIv'", ImageView.class);
        target.personGuideRoot = Utils.findRequiredViewAsType(source, R.id.person_guide_root, "field 'personGuideRoot'", RelativeLayout.class);
        target.bgWhite = Utils.findRequiredView(source, R.id.bg_white, "field 'bgWhite'");
        target.tipRoot = Utils.findRequiredViewAsType(source, R.id.tip_root, "field 'tipRoot'", RelativeLayout.class);
        target.ivTipNo = Utils.findRequiredViewAsType(source, R.id.iv_tip_no, "field 'ivTipNo'", ImageView.class);
        target.ivTipYes = Utils.findRequiredViewAsType(source, R.id.iv_tip_yes, "field 'ivTipYes'", ImageView.class);
        target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_yinsi_content, "field 'tvTipContent'", TextView.class);
        target.rlRedMoney = Utils.findRequiredViewAsType(source, R.id.rl_red_money, "field 'rlRedMoney'", RelativeLayout.class);
        target.ivShopMoneyClose = Utils.findRequiredViewAsType(source, R.id.iv_shop_money_close, "field 'ivShopMoneyClose'", ImageView.class);
        target.rlShopMoney = Utils.findRequiredViewAsType(source, R.id.rl_shop_money, "field 'rlShopMoney'", RelativeLayout.class);
        target.ll_gif = Utils.findRequiredViewAsType(source, R.id.ll_gif, "field 'll_gif'", LinearLayout.class);
        target.ll_dot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'll_dot'", LinearLayout.class);
        // Last required lookup. Only after this line has run without throwing are all fields on
        // target populated.
        target.iv_call_center = Utils.findRequiredViewAsType(source, R.id.iv_call_center, "field 'iv_call_center'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Read into a local so the null check and every assignment below use the same reference.
        T target = this.target;
        // A second call finds target already null and throws rather than silently doing nothing,
        // so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are nulled in the same order the constructor assigned them, one line per bound
        // field.
        target.mContentFL = null;
        target.layoutMainMenu0Ll = null;
        target.layoutMainMenu5Ll = null;
        target.layoutMainMenu1Ll = null;
        target.ivOpenDial = null;
        target.mainStartImg = null;
        target.layoutMainMenu0IconPress = null;
        target.ivDailBack = null;
        target.mEdInput = null;
        target.btnDialInputDelete = null;
        target.tvDailAddress = null;
        target.layoutMainDialRoot = null;
        target.btnDialDigist1 = null;
        target.btnDialDigist2 = null;
        target.btnDialDigist3 = null;
        target.btnDialDigist4 = null;
        target.btnDialDigist5 = null;
        target.btnDialDigist6 = null;
        target.btnDialDigist7 = null;
        target.btnDialDigist8 = null;
        target.btnDialDigist9 = null;
        target.btnDialDigistOther2 = null;
        target.btnDialDigist0 = null;
        target.btnDialDigistOther = null;
        target.ivDailDialback = null;
        target.tvDailRecentdial = null;
        target.tvDailTelbook = null;
        target.mainStartGif = null;
        target.tvOpenQq = null;
        target.llTipQq = null;
        target.tipQqViewBg = null;
        target.ivQqClose = null;
        target.bgDialRoot = null;
        target.personGuideSureIv = null;
        target.personGuideRoot = null;
        target.bgWhite = null;
        target.tipRoot = null;
        target.ivTipNo = null;
        target.ivTipYes = null;
        target.tvTipContent = null;
        target.rlRedMoney = null;
        target.ivShopMoneyClose = null;
        target.rlShopMoney = null;
        target.ll_gif = null;
        target.ll_dot = null;
        target.iv_call_center = null;

        // Cleared last. This is what makes the check above reject repeated calls, and it also
        // drops the binder's own reference to the activity.
        this.target = null;
    }
}
