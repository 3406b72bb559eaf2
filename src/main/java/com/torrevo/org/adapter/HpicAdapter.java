/*
 * Sizes each IndexCategoryBean cell of a BaseQuickAdapter grid so its height follows the screen
 * width. The bound item's fields are never read; only the row's root view is resized.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.IndexCategoryBean;
import com.torrevo.org.R;

public class HpicAdapter extends BaseQuickAdapter<IndexCategoryBean, BaseViewHolder> {

    private Context ctx;

    public HpicAdapter(Context ctx) {
        super(R.layout.item_hpic,null);
        this.ctx = ctx;
    }


    @Override
    protected void convert(BaseViewHolder helper, IndexCategoryBean item) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(R.id.item_iv_hpic_root).getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 1080 *
        // 3 / 10 = 324 px.
        params.height = dm.widthPixels * 3 / 10;
        helper.getView(R.id.item_iv_hpic_root).setLayoutParams(params);
    }
}
