/*
 * Binds MiaoShaBean items into the same two-form item_shop_goods_grid layout used by
 * GoodsAdapter2: getType 0 shows the grid card and any other value shows the list row. Each form
 * shows the price after subtracting Quan_price from Org_Price and labels the original price
 * according to IsTmall. Each form also sets the badge image and loads Pic, adding "https:" when
 * the path has no "http". The grid form puts the plain title into its text view, while the row
 * form prefixes the title with a MyIm badge span. Org_Price and Quan_price must parse as floats.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.torrevo.org.R;
import com.torrevo.org.utils.MyIm;

import java.text.DecimalFormat;

public class GoodsMsAdapter extends BaseQuickAdapter<MiaoShaBean, BaseViewHolder> {

    private Context ctx;

    public GoodsMsAdapter(Context ctx) {
        super(R.layout.item_shop_goods_grid, null);
        this.ctx = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, MiaoShaBean item) {
        // This branch shows grid_root and hides linear_root.
        if (item.getType() == 0) {
            // The casts require grid_root to be a LinearLayout and linear_root to be a
            // RelativeLayout in the layout.
            LinearLayout linear = (LinearLayout) helper.getView(R.id.grid_root);
            linear.setVisibility(View.VISIBLE);
            ((RelativeLayout) helper.getView(R.id.linear_root)).setVisibility(View.GONE);

            helper.setText(R.id.item_goods_title, item.Title);
            // For example, Org_Price "59.9" and Quan_price "10" give "减后价 ¥49.90". The result is
            // always formatted to two decimals.
            helper.setText(R.id.item_goods_price, "减后价 ¥" + new DecimalFormat("0.00").format(Float.parseFloat(item.Org_Price)-Float.parseFloat(item.Quan_price)));


            // "1" labels the original price as the Tmall price, and any other value, null included,
            // labels it as the Taobao price.
            if ("1".equals(item.IsTmall)) {
                helper.setText(R.id.item_goods_grid_pricebefore, "天猫价 ¥" + item.Org_Price);
            } else {
                helper.setText(R.id.item_goods_grid_pricebefore, "淘宝价 ¥" + item.Org_Price);
            }

            // Unlike the row form, the grid card appends Quan_price and Sales_num without checking
            // them for emptiness.
            helper.setText(R.id.item_goods_discount_new, "可减" + item.Quan_price + "元");
            helper.setText(R.id.item_goods_salenum, item.Sales_num + "人付款");
            if ("1".equals(item.IsTmall)) {
                helper.setImageResource(R.id.item_goods_isTmail, R.drawable.ic_item_goods_tianmao);
            } else {
                helper.setImageResource(R.id.item_goods_isTmail, R.drawable.ic_item_goods_taobao);
            }
            // A scheme-relative path beginning with "//" becomes a full https URL once "https:" is
            // prepended. Both cases load through displayImg.
            if (item.Pic.contains("http")) {
                ComApp.displayImg(ctx, item.Pic, R.drawable.bg_default_iv, (ImageView) helper.getView(R.id.item_goods_url));
            } else {
                ComApp.displayImg(ctx, "https:" + item.Pic, R.drawable.bg_default_iv, (ImageView) helper.getView(R.id.item_goods_url));
            }
        } else {
            ((LinearLayout) helper.getView(R.id.grid_root)).setVisibility(View.GONE);
            ((RelativeLayout) helper.getView(R.id.linear_root)).setVisibility(View.VISIBLE);
            // "图" is a placeholder character that the MyIm span over index 0 to 1 draws as the
            // badge chosen by IsTmall.
            SpannableString sp = new SpannableString("图" + item.Title);
            int res = "1".equals(item.IsTmall) ? R.drawable.ic_item_goods_tianmao : R.drawable.ic_item_goods_taobao;
            sp.setSpan(new MyIm(ctx, res), 0, 1, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) helper.getView(R.id.item_tv_love_title)).setText(sp);
            helper.setText(R.id.item_love_discount_new, "可减" + item.Quan_price + "元");
            // In the row layout the sales count is set only when Sales_num is non-empty. Otherwise
            // the view is cleared.
            if (!TextUtils.isEmpty(item.Sales_num)) {
                helper.setText(R.id.item_tv_love_salenum, item.Sales_num + "人付款");
            } else {
                helper.setText(R.id.item_tv_love_salenum, "");
            }


            // Recomputed from the same two fields as the grid card's price, so both forms show the
            // same figure.
            helper.setText(R.id.item_tv_love_money, "减后价 ¥" + new DecimalFormat("0.00").format(
                    Float.parseFloat(item.Org_Price)-Float.parseFloat(item.Quan_price)));

            if ("1".equals(item.IsTmall)) {

                helper.setText(R.id.item_goods_line_pricebefore, "天猫价 ¥" + item.Org_Price);
            } else {

                helper.setText(R.id.item_goods_line_pricebefore, "淘宝价 ¥" + item.Org_Price);
            }



            // The row form reaches the badge view directly, but it is the same item_goods_isTmail
            // id that the grid card sets.
            ImageView tv_item_goods_isTmail = (ImageView) helper.getView(R.id.item_goods_isTmail);
            if ("1".equals(item.IsTmall)) {
                tv_item_goods_isTmail.setImageResource(R.drawable.ic_item_goods_tianmao);
            } else {
                tv_item_goods_isTmail.setImageResource(R.drawable.ic_item_goods_taobao);

            }
            // Same URL rule as the grid card, but the picture is loaded into item_love_iv.
            if (item.Pic.contains("http")) {
                ComApp.displayImg(ctx, item.Pic, R.drawable.bg_default_iv, (android.widget.ImageView)
                        helper.getView(R.id.item_love_iv));
            } else {
                ComApp.displayImg(ctx, "https:" + item.Pic, R.drawable.bg_default_iv, (android.widget.ImageView)
                        helper.getView(R.id.item_love_iv));
            }
        }

    }

}
