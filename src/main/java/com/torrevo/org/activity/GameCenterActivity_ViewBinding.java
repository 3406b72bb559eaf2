/*
 * Binds the views of GameCenterActivity by id: the constructor looks up each id in source and
 * assigns the view to the activity's matching field, and unbind sets every one of those fields
 * back to null. findRequiredView and findRequiredViewAsType fail when an id is missing, the second
 * also casting to the given class, and the quoted field names go into that error. The activity's
 * fields must stay non-private for these direct assignments.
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

public class GameCenterActivity_ViewBinding <T extends GameCenterActivity> implements Unbinder {
    /**
     * Activity being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public GameCenterActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
        target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);

        target.ll_enter = Utils.findRequiredViewAsType(source, R.id.ll_enter, "field 'll_enter'", LinearLayout.class);
        target.img_success1 = Utils.findRequiredViewAsType(source, R.id.img_success1, "field 'img_success1'", ImageView.class);
        target.img_success2 = Utils.findRequiredViewAsType(source, R.id.img_success2, "field 'img_success2'", ImageView.class);
        target.img_success3 = Utils.findRequiredViewAsType(source, R.id.img_success3, "field 'img_success3'", ImageView.class);
        target.img_sure = Utils.findRequiredViewAsType(source, R.id.img_sure, "field 'img_sure'", ImageView.class);
        target.img_try = Utils.findRequiredViewAsType(source, R.id.img_try, "field 'img_try'", ImageView.class);

        target.ll_lanzhuan = Utils.findRequiredViewAsType(source, R.id.ll_lanzhuan, "field 'll_lanzhuan'", LinearLayout.class);

        target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
        target.img_invite = Utils.findRequiredViewAsType(source, R.id.img_invite, "field 'img_invite'", ImageView.class);

        target.img_congzhi = Utils.findRequiredViewAsType(source, R.id.img_congzhi, "field 'img_congzhi'", ImageView.class);

        target.img_rule = Utils.findRequiredViewAsType(source, R.id.img_rule, "field 'img_rule'", ImageView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Drops the activity's references to each bound view.
        target.statusBarView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.comresToolbarLayoutView = null;
        target.ll_enter = null;
        target.img_success1 = null;
        target.img_success2 = null;
        target.img_success3 = null;
        target.img_sure = null;
        target.img_try = null;
        target.ll_lanzhuan = null;
        target.img_close = null;
        target.img_invite = null;
        target.img_congzhi = null;
        target.img_rule = null;

        // Marks this binding as cleared for the check at the top.
        this.target = null;
    }
}
