/*
 * Renders AdminManagerBean entries into item_admin_user rows, starting with no data until a list
 * is set. For each row, convert writes the bean's getID value into all eight of the row's text
 * views.
 */
package com.torrevo.org.admin.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.adminBean.AdminManagerBean;
import com.torrevo.org.R;

public class AdminUserAdapter extends BaseQuickAdapter<AdminManagerBean, BaseViewHolder> {
    private Context ctx;

    public AdminUserAdapter(Context ctx) {
        super(R.layout.item_admin_user, null);
        this.ctx=ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdminManagerBean item) {
        helper.setText(R.id.item_admin_user_account,item.getID());
        helper.setText(R.id.item_admin_user_time,item.getID());
        helper.setText(R.id.item_admin_user_type,item.getID());
        helper.setText(R.id.item_admin_user_blance,item.getID());
        helper.setText(R.id.item_admin_user_gouwujin,item.getID());
        helper.setText(R.id.item_admin_user_feilv,item.getID());
        helper.setText(R.id.item_admin_user_shanghu,item.getID());
        helper.setText(R.id.item_admin_user_state,item.getID());
    }
}
