/*
 * Connects MessageActivity's eleven @BindView fields to the views in its layout, and clears them
 * again. The constructor assigns each field from the given root by id. unbind nulls the same
 * fields and the target, and throws if called a second time.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.liaoinstan.springview.widget.SpringView;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws IllegalStateException if the id is missing or the view has an
     * incompatible type, so binding stops at the first failing field.
     */
    @UiThread
    public MessageActivity_ViewBinding(T target, View source) {
        this.target = target;

        // statusBarView uses the untyped lookup, so any View type is accepted for it.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
        target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
        target.rcMessage = Utils.findRequiredViewAsType(source, R.id.rc_message, "field 'rcMessage'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
        target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
        target.ivMessageFirst = Utils.findRequiredViewAsType(source, R.id.iv_message_first, "field 'ivMessageFirst'", ImageView.class);
        target.tvMessageFirst = Utils.findRequiredViewAsType(source, R.id.tv_message_first, "field 'tvMessageFirst'", TextView.class);
        // This view must be a RelativeLayout to bind. MessageActivity also casts its layout params
        // to LinearLayout.LayoutParams, so its parent must be a LinearLayout.
        target.rlativeLayout = Utils.findRequiredViewAsType(source, R.id.rlativeLayout, "field 'rlativeLayout'", RelativeLayout.class);
        target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    }

    /**
     * Nulls every field set above so the activity drops its view references. Subclasses that
     * override this must call super.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated call throws instead of doing nothing, because target is already null after
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.statusBarView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.comresToolbarLayoutView = null;
        target.rcMessage = null;
        target.springView = null;
        target.tvMessageTime = null;
        target.ivMessageFirst = null;
        target.tvMessageFirst = null;
        target.rlativeLayout = null;
        target.toolroot = null;

        // Cleared last. This is what arms the check above for any later call.
        this.target = null;
    }
}
