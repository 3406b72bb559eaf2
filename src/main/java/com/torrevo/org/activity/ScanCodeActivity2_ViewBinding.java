/*
 * Connects each annotated view field of ScanCodeActivity2 to the view with the matching id under
 * the given source view, and later releases them. The constructor assigns every field at once; a
 * required view that is absent, or has the wrong type, makes the Butterknife lookup throw. unbind
 * sets the same fields back to null and clears target, so a second call fails instead of running
 * silently.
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

import com.torrevo.org.R;

public class ScanCodeActivity2_ViewBinding<T extends ScanCodeActivity2> implements Unbinder {
    /**
     * Held until unbind. Being null is the marker that the bindings are already cleared.
     */
    protected T target;

    @UiThread
    public ScanCodeActivity2_ViewBinding(T target, View source) {
        this.target = target;

        // statusBarView is kept as a plain View, so no type check is applied. Every other field
        // below is checked against its declared widget class.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        // The quoted field name is used only in the error message if the lookup fails.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
        target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
        target.barCodeIv = Utils.findRequiredViewAsType(source, R.id.bar_code_iv, "field 'barCodeIv'", ImageView.class);
        target.barCodeTv = Utils.findRequiredViewAsType(source, R.id.bar_code_tv, "field 'barCodeTv'", TextView.class);
        target.barCodeRoot = Utils.findRequiredViewAsType(source, R.id.bar_code_root, "field 'barCodeRoot'", LinearLayout.class);
        target.qCodeIv = Utils.findRequiredViewAsType(source, R.id.q_code_iv, "field 'qCodeIv'", ImageView.class);
        target.qCodeTv = Utils.findRequiredViewAsType(source, R.id.q_code_tv, "field 'qCodeTv'", TextView.class);
        target.qCodeRoot = Utils.findRequiredViewAsType(source, R.id.q_code_root, "field 'qCodeRoot'", LinearLayout.class);
        target.flBarCode = Utils.findRequiredViewAsType(source, R.id.fl_bar_code, "field 'flBarCode'", FrameLayout.class);
        target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
        target.paySureCloseRoot = Utils.findRequiredViewAsType(source, R.id.pay_sure_close_root, "field 'paySureCloseRoot'", RelativeLayout.class);
        target.paySureTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_sure_type_tv, "field 'paySureTypeTv'", TextView.class);
        target.paySureAccountTv = Utils.findRequiredViewAsType(source, R.id.pay_sure_account_tv, "field 'paySureAccountTv'", TextView.class);
        target.paySurePwdTv = Utils.findRequiredViewAsType(source, R.id.pay_sure_pwd_tv, "field 'paySurePwdTv'", TextView.class);
        target.paySureTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_sure_time_tv, "field 'paySureTimeTv'", TextView.class);
        target.paySureMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_sure_money_tv, "field 'paySureMoneyTv'", TextView.class);
        target.paySureSureTv = Utils.findRequiredViewAsType(source, R.id.pay_sure_sure_tv, "field 'paySureSureTv'", TextView.class);
        target.paySureRoot = Utils.findRequiredViewAsType(source, R.id.pay_sure_root, "field 'paySureRoot'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the null check and the clearing both act on the same reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field assigned in the constructor is cleared here. A field added to one list has
        // to be added to the other, or the activity would keep a stale view.
        target.statusBarView = null;
        target.ivBack = null;
        target.comresToolbarLayoutView = null;
        target.barCodeIv = null;
        target.barCodeTv = null;
        target.barCodeRoot = null;
        target.qCodeIv = null;
        target.qCodeTv = null;
        target.qCodeRoot = null;
        target.flBarCode = null;
        target.toolroot = null;
        target.paySureCloseRoot = null;
        target.paySureTypeTv = null;
        target.paySureAccountTv = null;
        target.paySurePwdTv = null;
        target.paySureTimeTv = null;
        target.paySureMoneyTv = null;
        target.paySureSureTv = null;
        target.paySureRoot = null;
        target.tvTitle = null;

        // Clearing target makes any later unbind call hit the exception above.
        this.target = null;
    }
}
