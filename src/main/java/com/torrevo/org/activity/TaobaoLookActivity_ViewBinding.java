/*
 * Binds the eight views that TaobaoLookActivity declares with @BindView into its fields in the
 * constructor, and nulls them again in unbind. It follows the same required-lookup rules as the
 * shop binding: a missing or mistyped id throws at bind time, and unbind may run only once.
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

public class TaobaoLookActivity_ViewBinding<T extends TaobaoLookActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TaobaoLookActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
        target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
        target.rcTaobaoLove = Utils.findRequiredViewAsType(source, R.id.rc_taobao_love, "field 'rcTaobaoLove'", RecyclerView.class);
        // statusBarView is typed as plain View, so it is fetched without a class check.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
        target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
        target.nodataTelRoot = Utils.findRequiredViewAsType(source, R.id.nodata_tel_root, "field 'nodataTelRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws if unbind already ran, because target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears exactly the fields the constructor assigned; a new @BindView field in the
        // activity needs a matching line in both places.
        target.ivBack = null;
        target.tvTitle = null;
        target.comresToolbarLayoutView = null;
        target.rcTaobaoLove = null;
        target.statusBarView = null;
        target.springView = null;
        target.toolroot = null;
        target.nodataTelRoot = null;

        this.target = null;
    }
}
