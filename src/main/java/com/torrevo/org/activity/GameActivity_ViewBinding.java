/*
 * Binds GameActivity's four view fields by id through ButterKnife and nulls them in unbind. A
 * missing id or a wrong view type throws in the constructor, and unbind may run only once per
 * binding.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.torrevo.org.views.BallRoteView;

public class GameActivity_ViewBinding<T extends GameActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GameActivity_ViewBinding(T target, View source) {
        this.target = target;

        // statusBarView is checked only for presence, so any View type is accepted; the other
        // three must match their declared classes.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
        target.ballRoteView = Utils.findRequiredViewAsType(source, R.id.ballRoteView, "field 'ballRoteView'", BallRoteView.class);
        target.game_progress = Utils.findRequiredViewAsType(source, R.id.game_progress, "field 'game_progress'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.statusBarView = null;
        target.ivBack = null;
        target.ballRoteView = null;
        target.game_progress = null;

        this.target = null;
    }
}
