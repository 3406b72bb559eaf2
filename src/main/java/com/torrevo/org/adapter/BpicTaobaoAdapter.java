/*
 * Binds banner images for category entries, like a sibling adapter but with a different row height
 * and a null guard on the image field. Each row's root height is derived from the screen width in
 * the ratio 435:621, then halved. The Pic field is loaded as is when it contains "http", or
 * prefixed with ApiHelper.BASE_URL otherwise.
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

public class BpicTaobaoAdapter extends BaseQuickAdapter<IndexCategoryBean, BaseViewHolder> {
    private Context ctx;

    public BpicTaobaoAdapter(Context mcontext) {
        super(R.layout.item_bpic, null);
        ctx = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexCategoryBean item) {

        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(R.id.item_iv_bpic_root).getLayoutParams();
        // Evaluation runs left to right in integers: on a 1080-pixel-wide screen, 435 * 1080 =
        // 469800, / 621 = 756, / 2 = 378 pixels. Multiplying first keeps the fraction from
        // truncating to zero.
        params.height = 435 * metrics.widthPixels / 621/2;/*IMG高度为屏幕宽度按 435:621 比例换算后的一半*/
        helper.getView(R.id.item_iv_bpic_root).setLayoutParams(params);
        //显示图片
        if (item != null && item.Pic != null) {
            // When item or Pic is null, the height is still applied above but no image load
            // starts, so the row keeps whatever its view last showed.
            if (item.Pic.contains("http"))
                ComApp.displayImg(ctx, item.Pic, R.drawable.bg_default_iv, (ImageView) helper.getView(R.id.item_iv_bpic));
            else
                ComApp.displayImg(ctx, ApiHelper.BASE_URL + item.Pic, R.drawable.bg_default_iv, (ImageView) helper.getView(R.id.item_iv_bpic));
        }
    }
}
