/*
 * Renders AdminBean tiles, each an icon and a title, into item_admin_main rows. The list starts
 * empty until setNewData is called.
 */
package com.torrevo.org.admin.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.adminBean.AdminBean;
import com.torrevo.org.R;

public class AdminMainAdapter2 extends BaseQuickAdapter<AdminBean, BaseViewHolder> {
    private Context ctx;

    public AdminMainAdapter2(Context ctx) {
        super(R.layout.item_admin_main, null);
        this.ctx = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdminBean item) {
        // getImgId holds a drawable resource id, such as R.drawable.ic_admin_1 set in
        // MainActivity. It is resolved through the stored context.
        helper.setImageDrawable(R.id.item_admin_iv, ctx.getResources().getDrawable(item.getImgId()));
        helper.setText(R.id.item_admin_title,item.getTitle());
    }
}
