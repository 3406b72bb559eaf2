/*
 * Renders AdminManagerBean entries into item_admin_manager rows, starting with no data until a
 * list is set. For each row, convert writes the bean's getID value into all six of the row's text
 * views.
 */
package com.torrevo.org.admin.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.adminBean.AdminManagerBean;
import com.torrevo.org.R;

public class AdminManagerAdapter extends BaseQuickAdapter<AdminManagerBean, BaseViewHolder>{
    private Context ctx;

    public AdminManagerAdapter(Context ctx) {
        super(R.layout.item_admin_manager, null);
        this.ctx = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdminManagerBean item) {
        helper.setText(R.id.item_admin_manager_id,item.getID());
        helper.setText(R.id.item_admin_manager_time,item.getID());
        helper.setText(R.id.item_admin_manager_blance,item.getID());
        helper.setText(R.id.item_admin_manager_username,item.getID());
        helper.setText(R.id.item_admin_manager_managername,item.getID());
        helper.setText(R.id.item_admin_manager_state,item.getID());
    }
}
