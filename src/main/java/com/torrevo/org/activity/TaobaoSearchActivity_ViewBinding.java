/*
 * Connects a TaobaoSearchActivity's view fields to the views of an inflated layout and later
 * detaches them. The constructor looks up each field's view by resource id inside source and
 * assigns it to the target. unbind nulls the same fields and drops the target reference. The
 * constructor has to run first, and unbind may run only once: a second call finds target null and
 * throws.
 */
package com.torrevo.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrevo.org.R;
import com.torrevo.org.utils.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shy.andbase.widget.ClearEditText;

/**
 * Typed on T so that any subclass of TaobaoSearchActivity can be bound; this class keeps only the
 * target whose fields it sets, not the views themselves.
 */
public class TaobaoSearchActivity_ViewBinding<T extends TaobaoSearchActivity> implements Unbinder
{
    /**
     * Non-null from construction until unbind, which uses null here as its marker that the
     * bindings were already cleared.
     */
    protected T target;

    @UiThread
    public TaobaoSearchActivity_ViewBinding(T target, View source)
    {
        this.target = target;

        // Every lookup is required: if source has no view with the id, the call throws with the
        // quoted field name in the message. The AsType variants also cast the view, so a layout
        // view of another class fails here at bind time rather than at first use.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.tbEdtSearch = Utils.findRequiredViewAsType(source, R.id.tb_edt_search, "field 'tbEdtSearch'", ClearEditText.class);
        target.ivTbSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_tb_search_close, "field 'ivTbSearchClose'", RelativeLayout.class);
        target.rlTbSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_tb_search_shopping, "field 'rlTbSearchShopping'", LinearLayout.class);
        target.ivTbRecentSearchDel = Utils.findRequiredViewAsType(source, R.id.iv_tb_recent_search_del, "field 'ivTbRecentSearchDel'", ImageView.class);
        target.recentTbSearchRoot = Utils.findRequiredViewAsType(source, R.id.recent_tb_search_root, "field 'recentTbSearchRoot'", LinearLayout.class);
        target.rcTbSearchRecentsearch = Utils.findRequiredViewAsType(source, R.id.rc_tb_search_recentsearch, "field 'rcTbSearchRecentsearch'", FlowLayout.class);
        target.bgTbSearchRoot = Utils.findRequiredViewAsType(source, R.id.bg_tb_search_root, "field 'bgTbSearchRoot'", LinearLayout.class);
        target.LlIvDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_discount, "field 'LlIvDiscount'", ImageView.class);
        target.llHeaderRootDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_discount, "field 'llHeaderRootDiscount'", LinearLayout.class);
        target.LlIvPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_price, "field 'LlIvPrice'", ImageView.class);
        target.llHeaderRootPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_price, "field 'llHeaderRootPrice'", LinearLayout.class);
        target.LlIvSell = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_sell, "field 'LlIvSell'", ImageView.class);
        target.llHeaderRootSell = Utils.findRequiredViewAsType(source, R.id.ll_header_root_sell, "field 'llHeaderRootSell'", LinearLayout.class);
        target.rcSearch = Utils.findRequiredViewAsType(source, R.id.rc_search, "field 'rcSearch'", RecyclerView.class);
        // The field refreshLayout is bound to id spr, so field name and id differ here; renaming
        // either side means editing this line and its partner in unbind.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.sprRoot = Utils.findRequiredViewAsType(source, R.id.spr_root, "field 'sprRoot'", LinearLayout.class);
        target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
        target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
        target.llHeaderRootIvChange = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_change, "field 'llHeaderRootIvChange'", ImageView.class);
        target.llHeaderRootChange = Utils.findRequiredViewAsType(source, R.id.ll_header_root_change, "field 'llHeaderRootChange'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A second unbind on the same binding ends here with an exception instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references to its views; this list must match
        // the constructor's assignments field for field, or a view stays referenced after unbind.
        target.statusBarView = null;
        target.tbEdtSearch = null;
        target.ivTbSearchClose = null;
        target.rlTbSearchShopping = null;
        target.ivTbRecentSearchDel = null;
        target.recentTbSearchRoot = null;
        target.rcTbSearchRecentsearch = null;
        target.bgTbSearchRoot = null;
        target.LlIvDiscount = null;
        target.llHeaderRootDiscount = null;
        target.LlIvPrice = null;
        target.llHeaderRootPrice = null;
        target.LlIvSell = null;
        target.llHeaderRootSell = null;
        target.rcSearch = null;
        target.refreshLayout = null;
        target.sprRoot = null;
        target.nodataSearchRoot = null;
        target.toolroot = null;
        target.llHeaderRootIvChange = null;
        target.llHeaderRootChange = null;

        // Cleared last, so any later unbind call hits the exception above.
        this.target = null;
    }
}
