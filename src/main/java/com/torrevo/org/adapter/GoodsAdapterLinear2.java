/*
 * Binds GoodsBean items into item_shop_goods_linear rows. Each row shows the title prefixed with a
 * badge span picked by IsTmail, the price after subtracting Discount from Money, the discount, the
 * sales count and the picture. Unlike GoodsAdapter2, it has no grid form and no commission, and a
 * picture path without "http" gets an "https:" prefix.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.GoodsBean;
import com.torrevo.org.R;
import com.torrevo.org.utils.MyIm;

import java.text.DecimalFormat;

public class GoodsAdapterLinear2 extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    private Context ctx;

    public GoodsAdapterLinear2(Context ctx) {
        super(R.layout.item_shop_goods_linear, null);
        this.ctx = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {

        TextView tv =  helper.getView(R.id.item_tv_love_title);
        // "图" is a placeholder character that the MyIm span over index 0 to 1 replaces with the
        // badge drawable.
        SpannableString sp = new SpannableString("图" + item.Title);
        int res = "true".equals(item.IsTmail) ? R.drawable.ic_item_goods_tianmao : R.drawable.ic_item_goods_taobao;
        sp.setSpan(new MyIm(ctx, res), 0, 1, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sp);

        DecimalFormat df = new DecimalFormat("0.00");
        // For example, Money "49.9" and Discount "10" give "¥39.90". Both fields must parse as
        // floats.
        helper.setText(R.id.item_tv_love_money, "¥" +df.format(Float.parseFloat(item.Money)-Float.parseFloat(item.Discount))
        );
        helper.setText(R.id.item_love_discount_new, "立减" + item.Discount + "元");
        helper.setText(R.id.item_tv_love_salenum, item.SalesVolume + "人付款");
        // A scheme-relative path beginning with "//" becomes a full https URL once "https:" is
        // prepended.
        if (item.Pic.contains("http")) {
            ComApp.displayImg(ctx, item.Pic, R.drawable.bg_default_iv, (ImageView)
                    helper.getView(R.id.item_love_iv));
        } else {
            ComApp.displayImg(ctx, "https:" + item.Pic, R.drawable.bg_default_iv, (ImageView)
                    helper.getView(R.id.item_love_iv));
        }
    }
}
