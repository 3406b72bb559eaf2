/*
 * Looks up the views of a sign-in screen's layout by resource id and stores each one in a field of
 * a SignActivity instance, then later clears those fields again. The constructor runs once against
 * the inflated root view, so every field is set before the activity's own code reads it. unbind
 * reverses that work and drops the reference to the activity. The two calls must come in that
 * order, and unbind may run only once per instance.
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

import com.torrevo.org.R;
import com.torrevo.org.sign.SignDate;

/**
 * Implements ButterKnife's Unbinder so the activity can hold this object and release its views
 * later. The type parameter lets a subclass of SignActivity reuse the same bindings, because every
 * field is reached through T.
 */
public class SignActivity_ViewBinding<T extends SignActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are bound. It is non-null from construction until unbind, and
   * unbind uses a null value to detect a second call.
   */
  protected T target;

  /**
   * Must run on the UI thread, because it reads views from the hierarchy. source must be the root
   * of the activity's inflated layout, or a view that contains every id listed below.
   */
  @UiThread
  public SignActivity_ViewBinding(T target, View source) {
    // The target is stored before any lookup. If a lookup below throws, the fields assigned up to
    // that point stay set on the activity.
    this.target = target;

    // findRequiredView searches source for the id and fails with IllegalStateException if it is
    // absent. The quoted string names the field in that error message. This view is kept as a
    // plain View, so no cast is checked.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // findRequiredViewAsType also casts the found view to the given class. It fails if the id is
    // missing or the view in the layout has a different type. Changing a view's type in the layout
    // therefore needs the matching class changed here and in the field's declaration.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_text, "field 'tvRight'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    // The calendar-like widget is the app's own SignDate view. The layout must declare fg_sign
    // with that class or a subclass, or this cast fails at construction.
    target.fgSign = Utils.findRequiredViewAsType(source, R.id.fg_sign, "field 'fgSign'", SignDate.class);
    target.tvSignMoney = Utils.findRequiredViewAsType(source, R.id.tv_sign_money, "field 'tvSignMoney'", TextView.class);
    target.ivSignMoneyClose2 = Utils.findRequiredViewAsType(source, R.id.iv_sign_money_close2, "field 'ivSignMoneyClose2'", ImageView.class);
    target.signMoneyRl = Utils.findRequiredViewAsType(source, R.id.sign_money_rl, "field 'signMoneyRl'", RelativeLayout.class);
    target.rl_open = Utils.findRequiredViewAsType(source, R.id.rl_open, "field 'rl_open'", RelativeLayout.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.img_open = Utils.findRequiredViewAsType(source, R.id.img_open, "field 'img_open'", ImageView.class);
    target.signRuleRl = Utils.findRequiredViewAsType(source, R.id.sign_rule_rl, "field 'signRuleRl'", RelativeLayout.class);
    target.tvAddressSave = Utils.findRequiredViewAsType(source, R.id.tv_address_save, "field 'tvAddressSave'", TextView.class);
    // Grades 2 through 6 each bind a row container, a label and a finished marker. Each grade also
    // has a doget text bound further down. The grade 1 field is the doget-id text bound next.
    target.tvGrade2Finished = Utils.findRequiredViewAsType(source, R.id.tv_grade_2_finished, "field 'tvGrade2Finished'", TextView.class);
    target.llGrade2Root = Utils.findRequiredViewAsType(source, R.id.ll_grade_2_root, "field 'llGrade2Root'", LinearLayout.class);
    target.tvGrade2 = Utils.findRequiredViewAsType(source, R.id.tv_grade_2, "field 'tvGrade2'", TextView.class);
    target.tvGrade1dot = Utils.findRequiredViewAsType(source, R.id.tv_grade_1_doget, "field 'tvGrade1dot'", TextView.class);
    target.tvGrade3Finished = Utils.findRequiredViewAsType(source, R.id.tv_grade_3_finished, "field 'tvGrade3Finished'", TextView.class);
    target.llGrade3Root = Utils.findRequiredViewAsType(source, R.id.ll_grade_3_root, "field 'llGrade3Root'", LinearLayout.class);
    target.tvGrade3 = Utils.findRequiredViewAsType(source, R.id.tv_grade_3, "field 'tvGrade3'", TextView.class);
    target.tvGrade4Finished = Utils.findRequiredViewAsType(source, R.id.tv_grade_4_finished, "field 'tvGrade4Finished'", TextView.class);
    target.llGrade4Root = Utils.findRequiredViewAsType(source, R.id.ll_grade_4_root, "field 'llGrade4Root'", LinearLayout.class);
    target.tvGrade4 = Utils.findRequiredViewAsType(source, R.id.tv_grade_4, "field 'tvGrade4'", TextView.class);
    target.tvGrade5Finished = Utils.findRequiredViewAsType(source, R.id.tv_grade_5_finished, "field 'tvGrade5Finished'", TextView.class);
    target.llGrade5Root = Utils.findRequiredViewAsType(source, R.id.ll_grade_5_root, "field 'llGrade5Root'", LinearLayout.class);
    target.tvGrade5 = Utils.findRequiredViewAsType(source, R.id.tv_grade_5, "field 'tvGrade5'", TextView.class);
    target.tvGrade6Finished = Utils.findRequiredViewAsType(source, R.id.tv_grade_6_finished, "field 'tvGrade6Finished'", TextView.class);
    target.llGrade6Root = Utils.findRequiredViewAsType(source, R.id.ll_grade_6_root, "field 'llGrade6Root'", LinearLayout.class);
    target.tvGrade6 = Utils.findRequiredViewAsType(source, R.id.tv_grade_6, "field 'tvGrade6'", TextView.class);
    // The doget texts for grades 2 to 6 are bound here, separate from their rows. Their order has
    // no effect, because each lookup is independent.
    target.tvGrade4Doget = Utils.findRequiredViewAsType(source, R.id.tv_grade_4_doget, "field 'tvGrade4Doget'", TextView.class);
    target.tvGrade2Doget = Utils.findRequiredViewAsType(source, R.id.tv_grade_2_doget, "field 'tvGrade2Doget'", TextView.class);
    target.tvGrade3Doget = Utils.findRequiredViewAsType(source, R.id.tv_grade_3_doget, "field 'tvGrade3Doget'", TextView.class);
    target.tvGrade5Doget = Utils.findRequiredViewAsType(source, R.id.tv_grade_5_doget, "field 'tvGrade5Doget'", TextView.class);
    target.tvGrade6Doget = Utils.findRequiredViewAsType(source, R.id.tv_grade_6_doget, "field 'tvGrade6Doget'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    // Six pairs of an activity text and its reward text share the same numeric suffix, 1 to 6.
    // Code that indexes them by number depends on that pairing.
    target.tv_activity1 = Utils.findRequiredViewAsType(source, R.id.tv_activity1, "field 'tv_activity1'", TextView.class);
    target.tv_activity_reword1 = Utils.findRequiredViewAsType(source, R.id.tv_activity_reword1, "field 'tv_activity_reword1'", TextView.class);
    target.tv_activity2 = Utils.findRequiredViewAsType(source, R.id.tv_activity2, "field 'tv_activity2'", TextView.class);
    target.tv_activity_reword2 = Utils.findRequiredViewAsType(source, R.id.tv_activity_reword2, "field 'tv_activity_reword2'", TextView.class);
    target.tv_activity3 = Utils.findRequiredViewAsType(source, R.id.tv_activity3, "field 'tv_activity3'", TextView.class);
    target.tv_activity_reword3 = Utils.findRequiredViewAsType(source, R.id.tv_activity_reword3, "field 'tv_activity_reword3'", TextView.class);
    target.tv_activity4 = Utils.findRequiredViewAsType(source, R.id.tv_activity4, "field 'tv_activity4'", TextView.class);
    target.tv_activity_reword4 = Utils.findRequiredViewAsType(source, R.id.tv_activity_reword4, "field 'tv_activity_reword4'", TextView.class);
    target.tv_activity5 = Utils.findRequiredViewAsType(source, R.id.tv_activity5, "field 'tv_activity5'", TextView.class);
    target.tv_activity_reword5 = Utils.findRequiredViewAsType(source, R.id.tv_activity_reword5, "field 'tv_activity_reword5'", TextView.class);
    target.tv_activity6 = Utils.findRequiredViewAsType(source, R.id.tv_activity6, "field 'tv_activity6'", TextView.class);
    target.tv_activity_reword6 = Utils.findRequiredViewAsType(source, R.id.tv_activity_reword6, "field 'tv_activity_reword6'", TextView.class);
    // Only tv1all through tv5all exist, so there is no sixth counterpart to the activity pairs
    // above.
    target.tv1all = Utils.findRequiredViewAsType(source, R.id.tv1all, "field 'tv1all'", TextView.class);
    target.tv2all = Utils.findRequiredViewAsType(source, R.id.tv2all, "field 'tv2all'", TextView.class);
    target.tv3all = Utils.findRequiredViewAsType(source, R.id.tv3all, "field 'tv3all'", TextView.class);
    target.tv4all = Utils.findRequiredViewAsType(source, R.id.tv4all, "field 'tv4all'", TextView.class);
    target.tv5all = Utils.findRequiredViewAsType(source, R.id.tv5all, "field 'tv5all'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so that the same instance is cleared even after this.target is
    // reset at the end.
    T target = this.target;
    // A second unbind, or one after a failed lookup left target null, throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field that the constructor assigned is set back to null, in the same order. This lets
    // the views be collected even if the activity object outlives them. A field added to the
    // constructor needs a matching line in this list.
    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.comresToolbarLayoutView = null;
    target.fgSign = null;
    target.tvSignMoney = null;
    target.ivSignMoneyClose2 = null;
    target.signMoneyRl = null;
    target.rl_open = null;
    target.img_close = null;
    target.img_open = null;
    target.signRuleRl = null;
    target.tvAddressSave = null;
    target.tvGrade2Finished = null;
    target.llGrade2Root = null;
    target.tvGrade2 = null;
    target.tvGrade1dot = null;
    target.tvGrade3Finished = null;
    target.llGrade3Root = null;
    target.tvGrade3 = null;
    target.tvGrade4Finished = null;
    target.llGrade4Root = null;
    target.tvGrade4 = null;
    target.tvGrade5Finished = null;
    target.llGrade5Root = null;
    target.tvGrade5 = null;
    target.tvGrade6Finished = null;
    target.llGrade6Root = null;
    target.tvGrade6 = null;
    target.tvGrade4Doget = null;
    target.tvGrade2Doget = null;
    target.tvGrade3Doget = null;
    target.tvGrade5Doget = null;
    target.tvGrade6Doget = null;
    target.toolroot = null;
    target.tv_activity1 = null;
    target.tv_activity_reword1 = null;
    target.tv_activity2 = null;
    target.tv_activity_reword2 = null;
    target.tv_activity3 = null;
    target.tv_activity_reword3 = null;
    target.tv_activity4 = null;
    target.tv_activity_reword4 = null;
    target.tv_activity5 = null;
    target.tv_activity_reword5 = null;
    target.tv_activity6 = null;
    target.tv_activity_reword6 = null;
    target.tv1all = null;
    target.tv2all = null;
    target.tv3all = null;
    target.tv4all = null;
    target.tv5all = null;
    target.tv_status = null;
    target.tv_head = null;

    // Clearing the reference marks this binder as used, so the null check above rejects any later
    // call.
    this.target = null;
  }
}
