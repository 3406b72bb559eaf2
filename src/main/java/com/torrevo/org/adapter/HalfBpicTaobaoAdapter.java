/*
 * Shows IndexCategoryBean pictures in item_bpic cells whose height is derived from the screen
 * width. Pic is loaded directly when it contains "http", and under ApiHelper.BASE_URL otherwise.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.IndexCategoryBean;
import com.torrevo.org.R;

public class HalfBpicTaobaoAdapter extends BaseQuickAdapter<IndexCategoryBean, BaseViewHolder> {
    private Context ctx ;
    public HalfBpicTaobaoAdapter(Context ctx) {
        super(R.layout.item_bpic, null);
        this.ctx=ctx;
    }
    @Override
    protected void convert(BaseViewHolder helper, IndexCategoryBean item) {
            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView
                    (R.id.item_iv_bpic_root).getLayoutParams();
            // Integer arithmetic runs left to right: on a 1080 px wide screen, 1080*444 = 479520,
            // then /311 = 1541, then /4 = 385 px. The cast requires item_iv_bpic_root to sit
            // inside a LinearLayout.
            layoutParams.height = dm.widthPixels*444/311 / 4;
            helper.getView(R.id.item_iv_bpic_root).setLayoutParams(layoutParams);
        if (item.Pic.contains("http")){
            ComApp.displayImg(ctx,item.Pic, R.drawable.bg_default_iv, (ImageView) helper.getView(R.id.item_iv_bpic));
        }else{
            ComApp.displayImg(ctx, ApiHelper.BASE_URL+item.Pic, R.drawable.bg_default_iv, (ImageView) helper.getView(R.id.item_iv_bpic));
        }
    }
}
