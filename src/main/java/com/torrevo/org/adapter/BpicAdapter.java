/*
 * Binds banner images for a grid or list of category entries. Each row's root is sized to a
 * quarter of the screen width. IndexBpic is used as the image URL when it contains "http";
 * otherwise it is prefixed with ApiHelper.BASE_URL. ComApp.displayImg then loads it, showing the
 * default drawable meanwhile.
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

public class BpicAdapter extends BaseQuickAdapter<IndexCategoryBean, BaseViewHolder> {
    private Context ctx;

    public BpicAdapter(Context mcontext) {
        // A null list is passed, which BaseQuickAdapter replaces with an empty list, so the
        // adapter starts with no rows.
        super(R.layout.item_bpic, null);
        ctx = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexCategoryBean item) {

        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(R.id.item_iv_bpic_root).getLayoutParams();
        // The integer division uses the current screen width: on a 1080-pixel-wide screen the row
        // height is 1080 / 4 = 270 pixels.
        params.height = 1 * metrics.widthPixels / 4;/*IMG高度占满屏幕宽度 的四分之一*/
        // The params are set back on the view so the changed height triggers a new layout instead
        // of only mutating the object.
        helper.getView(R.id.item_iv_bpic_root).setLayoutParams(params);
        //显示图片
        if (item.IndexBpic.contains("http"))
            ComApp.displayImg(ctx, item.IndexBpic, R.drawable.bg_default_iv, (ImageView) helper.getView(R.id.item_iv_bpic));
        else
            ComApp.displayImg(ctx, ApiHelper.BASE_URL + item.IndexBpic, R.drawable.bg_default_iv, (ImageView) helper.getView(R.id.item_iv_bpic));

    }
}
