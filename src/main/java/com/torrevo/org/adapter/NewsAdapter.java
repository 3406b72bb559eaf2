/*
 * Binds ShopNewsBean entries into item_news_list rows. Each row gets a picture loaded by
 * ComApp.displayImg, the title, description and source text, and the creation time reformatted for
 * display.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.ShopNewsBean;
import com.torrevo.org.R;
import com.torrevo.org.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class NewsAdapter extends BaseQuickAdapter<ShopNewsBean, BaseViewHolder> {

    private Context ctx;

    public NewsAdapter(Context ctx) {
        super(R.layout.item_news_list, null);
        this.ctx = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopNewsBean item) {
        // Pic must not be null; a value containing http is loaded directly, any other is appended
        // to ApiHelper.BASE_URL.
        if (item.Pic.contains("http")) {
            ComApp.displayImg(ctx, item.Pic, R.drawable.bg_default_iv, helper.<ImageView>getView(R.id.item_news_pic));
        } else {
            ComApp.displayImg(ctx, ApiHelper.BASE_URL + item.Pic, R.drawable.bg_default_iv, helper.<ImageView>getView(R.id.item_news_pic));
        }
        helper.setText(R.id.item_news_title, item.Title);
        // Unlike the date-only lists, this one keeps hours, minutes and seconds; CreateTime is
        // first converted to milliseconds by AppUtils.parseTimeToLong.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        helper.setText(R.id.item_news_time, format.format(AppUtils.parseTimeToLong(item.CreateTime)));
        helper.setText(R.id.item_news_desc, item.Des);
        helper.setText(R.id.item_news_from, item.From);
    }
}
