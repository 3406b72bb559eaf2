/*
 * Connects the five annotated views of ScanCodeResultActivity by id under the source view and
 * clears them in unbind. It follows the same pattern as the other binding class: a required view
 * that is absent, or has the wrong type, makes the lookup throw.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;

public class ScanCodeResultActivity_ViewBinding<T extends ScanCodeResultActivity> implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public ScanCodeResultActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
        target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
        target.tv_scan_result = Utils.findRequiredViewAsType(source, R.id.tv_scan_result, "field 'tv_scan_result'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the same five fields the constructor set, so the activity does not keep
        // references to its views.
        target.statusBarView = null;
        target.ivBack = null;
        target.toolroot = null;
        target.tvTitle = null;
        target.tv_scan_result = null;

        this.target = null;
    }
}
