/*
 * Binds the views of AdminUserActivity by id into its annotated fields and clears them on unbind.
 * The constructor resolves all fifteen fields from the source view, including the five filter
 * inputs, and casts each one to the field's class. unbind nulls the same fields and then the
 * target, so it may run only once per binding.
 */
package com.torrevo.org.admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over the activity type so that a subclass can reuse this binding while target keeps its
 * exact type.
 */
public class AdminUserActivity_ViewBinding<T extends AdminUserActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind; a null value means the bindings are
     * already cleared.
     */
    protected T target;

    @UiThread
    public AdminUserActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field when the id is missing from
        // source or the view is not of the stated class, so binding stops at the first mismatch.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
        target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
        target.adminManagerMoreRoot = Utils.findRequiredViewAsType(source, R.id.admin_manager_more_root, "field 'adminManagerMoreRoot'", LinearLayout.class);
        target.dropdownRoot = Utils.findRequiredViewAsType(source, R.id.dropdown_root, "field 'dropdownRoot'", RelativeLayout.class);
        target.searchRoot = Utils.findRequiredViewAsType(source, R.id.search_root, "field 'searchRoot'", LinearLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
        target.rcAdminList = Utils.findRequiredViewAsType(source, R.id.rc_admin_list, "field 'rcAdminList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.edtQq = Utils.findRequiredViewAsType(source, R.id.edt_qq, "field 'edtQq'", EditText.class);
        target.edtTaobao = Utils.findRequiredViewAsType(source, R.id.edt_taobao, "field 'edtTaobao'", EditText.class);
        target.edtWeixin = Utils.findRequiredViewAsType(source, R.id.edt_weixin, "field 'edtWeixin'", EditText.class);
        target.edtBlance = Utils.findRequiredViewAsType(source, R.id.edt_blance, "field 'edtBlance'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the last step of this method sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears exactly the fifteen fields the constructor assigned, so the activity no longer
        // holds the view tree; a field added to one list needs adding to the other.
        target.ivBack = null;
        target.tvTitle = null;
        target.toolroot = null;
        target.adminManagerMoreRoot = null;
        target.dropdownRoot = null;
        target.searchRoot = null;
        target.ivSearch = null;
        target.tvCheck = null;
        target.rcAdminList = null;
        target.refreshLayout = null;
        target.edtPhone = null;
        target.edtQq = null;
        target.edtTaobao = null;
        target.edtWeixin = null;
        target.edtBlance = null;

        this.target = null;
    }
}
