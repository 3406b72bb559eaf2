/*
 * Fills my_drawcrash_item rows for a withdrawal history list. Each DrawCrashBean shows its
 * creation time and amount, plus a status label and an arrival-time field chosen by Status.
 */
package com.torrevo.org.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.DrawCrashBean;
import com.torrevo.org.R;
import com.torrevo.org.utils.AppUtils;

public class MyDrawCrashAdapter extends BaseQuickAdapter<DrawCrashBean, BaseViewHolder> {

    private Context ctx;

    public MyDrawCrashAdapter(Context ctx) {
        super(R.layout.my_drawcrash_item,null);
        this.ctx = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawCrashBean item) {
        // CreateTime is converted by AppUtils.getTimeTurn, the same helper used for FinishTime
        // below.
        helper.setText(R.id.item_drawcrash_time, AppUtils.getTimeTurn(item.CreateTime));
        helper.setText(R.id.item_drawcrash_price, "¥"+item.Money);
        // Status 0 and 2 both show 未到账 in tv_time and differ only in the label; only Status 1
        // shows FinishTime. Any other value writes neither view.
        switch (item.Status){
            case 0:
                //未处理
                helper.setText(R.id.item_drawcrash_status, "已申请");
                helper.setText(R.id.tv_time, "未到账");
                break;
            case 1:
                helper.setText(R.id.item_drawcrash_status, "已到账");
                helper.setText(R.id.tv_time, AppUtils.getTimeTurn(item.FinishTime));
                break;
            case 2:
                helper.setText(R.id.item_drawcrash_status, "转账失败");
                helper.setText(R.id.tv_time, "未到账");
                break;
            default:
                break;
        }
    }
}
