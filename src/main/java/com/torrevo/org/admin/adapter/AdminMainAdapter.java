/*
 * Renders AdminPercentBean entries as titled percentage rings, one per item_admin_main_percent
 * row. It starts with no data, and MainActivity fills it with setNewData.
 */
package com.torrevo.org.admin.adapter;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.adminBean.AdminPercentBean;
import com.torrevo.org.R;
import com.torrevo.org.utils.CircleAdminPercentBar;

public class AdminMainAdapter extends BaseQuickAdapter<AdminPercentBean, BaseViewHolder> {
    private Context ctx;

    public AdminMainAdapter(Context ctx) {
        super(R.layout.item_admin_main_percent, null);
        this.ctx = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdminPercentBean item) {
        CircleAdminPercentBar circleAdminPercentBar = helper.getView(R.id.item_admin_percent);
        helper.setText(R.id.item_admin_type_title, item.getTitle());
        // The bean's value reaches the ring as a Float, so a user count of 42 becomes 42.0. The
        // bean's colour and a decelerating interpolator go with it.
        circleAdminPercentBar.setPercentData(Float.valueOf(item.getData()), item.getColor(), new DecelerateInterpolator());
    }
}
