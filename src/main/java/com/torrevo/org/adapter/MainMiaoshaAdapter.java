/*
 * Binds MiaoShaBean items into main_miaosha_layout rows. The title gets a leading badge image
 * chosen by IsTmall, and the price labels and sales count come from the bean's strings. The
 * picture is loaded through ComApp.displayImg, and a reduced price, Org_Price minus Quan_price, is
 * shown to two decimals.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.torrevo.org.R;
import com.torrevo.org.utils.MyIm;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MainMiaoshaAdapter extends BaseQuickAdapter<MiaoShaBean, BaseViewHolder> {

    private Context mContext;

    public MainMiaoshaAdapter(Context context) {
        super(R.layout.main_miaosha_layout,null);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MiaoShaBean item) {
        // The first character is only a placeholder; the span set below covers index 0 to 1 and
        // draws the badge image in its place.
        SpannableString spannableString = new SpannableString("图"+item.Title);
        int resImg;
        if ("1".equals(item.IsTmall)){
            resImg = R.drawable.ic_item_goods_tianmao;
        }else {
            resImg = R.drawable.ic_item_goods_taobao;
        }
        MyIm myIm = new MyIm(mContext, resImg);
        spannableString.setSpan(myIm, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.<TextView>getView(R.id.item_goods_title).setText(spannableString);
        if ("1".equals(item.IsTmall)){//是否天猫
            helper.setText(R.id.item_ordinary_price, "天猫价 ¥"+item.Org_Price);
        }else {
            helper.setText(R.id.item_ordinary_price, "淘宝价 ¥"+item.Org_Price);
        }
        helper.setText(R.id.item_goods_discount_new, "可减"+item.Quan_price+"元");
        helper.setText(R.id.item_goods_salenum,item.Sales_num+"人付款");
        ImageView iv = helper.getView(R.id.item_goods_url1);
        if (!TextUtils.isEmpty(item.Pic)){
            // A value containing http is used as a full URL; anything else is a path appended to
            // ApiHelper.BASE_URL. An empty Pic loads nothing.
            if (item.Pic.contains("http")){
                ComApp.displayImg(mContext,item.Pic, R.drawable.bg_default_iv, helper.<ImageView>getView(R.id.item_goods_url1));
            }else {
                ComApp.displayImg(mContext, ApiHelper.BASE_URL+item.Pic, R.drawable.bg_default_iv, helper.<ImageView>getView(R.id.item_goods_url1));
            }

        }
        // Both prices are strings parsed as floats, so a non-numeric value throws
        // NumberFormatException and a null one NullPointerException.
        Float aFloat = Float.valueOf(item.Org_Price) - Float.valueOf(item.Quan_price);
        // Locale.US fixes the separator to a dot so BigDecimal can parse the text; the pattern
        // drops a leading zero (0.5 gives .50), which BigDecimal still accepts. Example: 59.9 - 10
        // gives "49.90", scale 2 rounding up keeps 49.90, shown as 减后价 ¥49.90.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));

        BigDecimal x = new BigDecimal(df.format(aFloat));
        BigDecimal y2 = x.setScale(2, RoundingMode.UP);
        double y3 = y2.doubleValue();
        helper.setText(R.id.item_goods_price, "减后价 ¥"+df.format(y3));
    }
}
