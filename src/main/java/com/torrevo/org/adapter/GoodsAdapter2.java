/*
 * Binds GoodsBean items into item_shop_goods_grid, a layout that holds both a grid card
 * (grid_root) and a list row (linear_root). Each item's getType picks one form and hides the
 * other, and 0 gives the grid card. Either form computes the discounted price as Money minus
 * Discount and strikes through the original price. It also prefixes the title with a badge image
 * span chosen by IsTmail, loads the picture, and may show an estimated commission scaled by the
 * logged-in user's Level from DaoHelper. The adapter-wide type, set through setType, hides or
 * swaps extra views for the values 12 and 21. Money and Discount must parse as floats.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.utils.MyIm;

import java.text.DecimalFormat;

public class GoodsAdapter2 extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    private Context ctx;

    public GoodsAdapter2(Context ctx) {
        super(R.layout.item_shop_goods_grid, null);
        this.ctx = ctx;
    }

    /**
     * Display mode shared by every row. It is 0 by default, and only 12 and 21 change what convert
     * shows. setType does not notify the adapter, so rows that are already bound keep their old
     * look until they are bound again.
     */
    int type = 0;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {

        // Type 12 hides both discount blocks, and nothing in convert sets them back to visible.
        if (type == 12) {
            helper.getView(R.id.ll_discont_ll).setVisibility(View.GONE);
            helper.getView(R.id.ll_discont_grid).setVisibility(View.GONE);
        }

        // Type 21 swaps the item_goods_isTmail badge for item_goods_isTmail1 and its container,
        // and hides the sales count. The video check further down leaves the count hidden in this
        // mode.
        if (type == 21) {
            helper.getView(R.id.item_goods_isTmail).setVisibility(View.GONE);
            helper.getView(R.id.item_goods_isTmail1).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_goods_salenum).setVisibility(View.GONE);
            helper.getView(R.id.ll_item_goods_isTmail1).setVisibility(View.VISIBLE);
        }

        if (item.getType() == 0) {
            // The picture box is half the screen width tall, e.g. 540 px on a 1080 px wide screen.
            // The cast requires root_goods_iv to sit inside a LinearLayout.
            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView
                    (R.id.root_goods_iv).getLayoutParams();
            layoutParams.height=dm.widthPixels*1/2;
            helper.getView(R.id.root_goods_iv).setLayoutParams(layoutParams);

            helper.getView(R.id.grid_root).setVisibility(View.VISIBLE);
            helper.getView(R.id.linear_root).setVisibility(View.GONE);

            helper.setText(R.id.item_goods_title, item.Title);
            DecimalFormat df = new DecimalFormat("0.00");

            // Discounted price: for example, Money "100" and Discount "20" give "80.00". This
            // string is parsed again below as the base for the commission.
            String moneyd = df.format(Float.parseFloat(item.Money)-Float.parseFloat(item.Discount)) ;

            helper.setText(R.id.item_goods_price, moneyd);

            helper.setText(R.id.item_goods_grid_pricebefore, "¥" + item.Money);
            TextView tv = helper.getView(R.id.item_goods_grid_pricebefore);

            // OR-ing the flag adds the strike-through line while keeping the paint's other flags.
            tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            helper.setText(R.id.item_goods_discount_new, "可减" + item.Discount + "元");
            if (!TextUtils.isEmpty(item.SalesVolume)) {
                helper.setText(R.id.item_goods_salenum, item.SalesVolume + "人付款");
            } else {
                helper.setText(R.id.item_goods_salenum, "");
            }
            // The leading "图" is a placeholder character that the MyIm span over index 0 to 1
            // draws as the badge. This spanned text replaces the plain title set above.
            SpannableString sp = new SpannableString("图" + item.Title);
            // "true".equals tolerates a null IsTmail here and in the badge check below.
            int res = "true".equals(item.IsTmail) ? R.drawable.ic_item_goods_tianmao : R.drawable.ic_item_goods_taobao;


            sp.setSpan(new MyIm(ctx, res), 0, 1, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView tv_item_goods_title = helper.getView(R.id.item_goods_title);
            tv_item_goods_title.setText(sp);

            if ("true".equals(item.IsTmail))  {
                helper.setImageResource(R.id.item_goods_isTmail, R.drawable.ic_item_goods_tianmao);
                helper.setImageResource(R.id.item_goods_isTmail1, R.drawable.ic_item_goods_tianmao);
            } else {
                helper.setImageResource(R.id.item_goods_isTmail, R.drawable.ic_item_goods_taobao);
                helper.setImageResource(R.id.item_goods_isTmail1, R.drawable.ic_item_goods_taobao);
            }
            // A picture URL containing "http" is loaded as it is, and any other value is treated
            // as a path under ApiHelper.BASE_URL. A null Pic skips loading altogether.
            if (item.Pic != null) {
                if (item.Pic.contains("http"))
                    ComApp.displayImgAdapteAll(ctx, item.Pic, R.drawable.bg_default_iv, (ImageView)
                            (helper.getView(R.id.item_goods_url)));
                else
                    ComApp.displayImg(ctx, ApiHelper.BASE_URL + item.Pic, R.drawable.bg_default_iv, (ImageView)
                            (helper.getView(R.id.item_goods_url)));
            }

            // Items whose from is "video" hide the sales count. Otherwise the count is shown,
            // unless type 21 hid it.
            if (item.from != null && item.from.equals("video")) {
                helper.getView(R.id.item_goods_salenum).setVisibility(View.GONE);
            } else if (type != 21) {
                helper.getView(R.id.item_goods_salenum).setVisibility(View.VISIBLE);
            }

            // 预估佣金：按用户等级取不同比例
            if (!TextUtils.isEmpty(item.CommissionRatio)) {

                // Commission = discounted price × CommissionRatio / 100 × rate. With price 80.00
                // and ratio "10", rate 0.4 gives "3.20" and rate 0.6 gives "4.80". No login and
                // Level 0 compute the 0.4 value but keep it INVISIBLE, Level 3 shows the 0.4
                // value, and every other level shows the 0.6 value.
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    String moneyd_bili = "预估佣金¥ " + df.format(Double.parseDouble(
                            moneyd) * Double.parseDouble(item.CommissionRatio) / 100 * 0.4);
                    helper.setText(R.id.item_goods_reword1, moneyd_bili);
                    helper.getView(R.id.item_goods_reword1).setVisibility(View.INVISIBLE);

                } else if (DaoHelper.getInstance().getLoginBean().Level == 0) {
                    helper.getView(R.id.item_goods_reword1).setVisibility(View.INVISIBLE);
                    String moneyd_bili = "预估佣金¥ " + df.format(Double.parseDouble(
                            moneyd) * Double.parseDouble(item.CommissionRatio) / 100 * 0.4);
                    helper.setText(R.id.item_goods_reword1, moneyd_bili);

                } else if (DaoHelper.getInstance().getLoginBean().Level == 3) {
                        helper.getView(R.id.item_goods_reword1).setVisibility(View.VISIBLE);
                        String moneyd_bili = "预估佣金¥ " + df.format(Double.parseDouble(
                                moneyd) * Double.parseDouble(item.CommissionRatio) / 100 * 0.4);
                        helper.setText(R.id.item_goods_reword1, moneyd_bili);
                } else {
                    helper.getView(R.id.item_goods_reword1).setVisibility(View.VISIBLE);
                    String moneyd_bili = "预估佣金¥ " + df.format(Double.parseDouble(
                            moneyd) * Double.parseDouble(item.CommissionRatio) / 100 * 0.6);
                    helper.setText(R.id.item_goods_reword1, moneyd_bili);
                }

            }else{
                // INVISIBLE rather than GONE keeps the commission view's space in the layout.
                helper.getView(R.id.item_goods_reword1).setVisibility(View.INVISIBLE);
            }

        } else {
            // Row form: the same figures as the grid card, written into the linear_root views.
            helper.getView(R.id.grid_root).setVisibility(View.GONE);
            helper.getView(R.id.linear_root).setVisibility(View.VISIBLE);
            SpannableString sp = new SpannableString("图" + item.Title);
            int res = "true".equals(item.IsTmail) ? R.drawable.ic_item_goods_tianmao : R.drawable.ic_item_goods_taobao;
            sp.setSpan(new MyIm(ctx, res), 0, 1, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView tv_item_goods_title = helper.getView(R.id.item_tv_love_title);
            tv_item_goods_title.setText(sp);

            TextView tv = (TextView) helper.getView(R.id.item_goods_line_pricebefore);
            tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            helper.setText(R.id.item_love_discount_new, "可减" + item.Discount + "元");
            if (!TextUtils.isEmpty(item.SalesVolume)) {
                helper.setText(R.id.item_tv_love_salenum, item.SalesVolume + "人付款");
            } else {
                helper.setText(R.id.item_tv_love_salenum, "");
            }

            // An empty Price is worked out as Money minus Discount; a given one is shown as it is.
            if (TextUtils.isEmpty(item.Price)) {

                DecimalFormat df = new DecimalFormat("0.00");
                String moneyd = df.format(Float.parseFloat(item.Money)-Float.parseFloat(item.Discount));
                helper.setText(R.id.item_goods_line_pricebefore, "¥" + item.Money);
                helper.setText(R.id.item_tv_love_money, moneyd + "");
                if ("true".equals(item.IsTmail))  {
                    helper.setText(R.id.item_goods_line_pricebefore, "¥" + item.Money);
                } else {
                    helper.setText(R.id.item_goods_line_pricebefore, "¥" + item.Money);
                }
            } else {
                // A supplied Price is shown without reformatting and without the ¥ prefix that the
                // struck-through original price gets.
                helper.setText(R.id.item_tv_love_money, item.Price);
                helper.setText(R.id.item_goods_line_pricebefore, "¥" + item.Money);
            }

            // 预估佣金：按用户等级取不同比例
            if (!TextUtils.isEmpty(item.CommissionRatio)) {
                DecimalFormat adf = new DecimalFormat("0.00");
                // The commission base here is always Money minus Discount, even when a supplied
                // Price was shown above.
                String moneyd = adf.format(Float.parseFloat(item.Money)-Float.parseFloat(item.Discount));

                // Same level rules and rates as the grid card, applied to item_goods_reword2.
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    String moneyd_bili = "预估佣金¥ " + adf.format(Double.parseDouble(moneyd) *
                            Double.parseDouble(item.CommissionRatio) / 100 * 0.4);
                    helper.setText(R.id.item_goods_reword2, moneyd_bili );
                    helper.getView(R.id.item_goods_reword2).setVisibility(View.INVISIBLE);

                } else if (DaoHelper.getInstance().getLoginBean().Level == 0) {
                    String moneyd_bili = "预估佣金¥ " + adf.format(Double.parseDouble(moneyd) *
                            Double.parseDouble(item.CommissionRatio) / 100 * 0.4);
                    helper.setText(R.id.item_goods_reword2, moneyd_bili );
                    helper.getView(R.id.item_goods_reword2).setVisibility(View.INVISIBLE);

                } else if (DaoHelper.getInstance().getLoginBean().Level == 3) {
                    String moneyd_bili = "预估佣金¥ " + adf.format(Double.parseDouble(moneyd) *
                            Double.parseDouble(item.CommissionRatio) / 100 * 0.4);
                    helper.setText(R.id.item_goods_reword2, moneyd_bili );
                    helper.getView(R.id.item_goods_reword2).setVisibility(View.VISIBLE);
                } else {
                    String moneyd_bili = "预估佣金¥ " + adf.format(Double.parseDouble(moneyd) *
                            Double.parseDouble(item.CommissionRatio) / 100 * 0.6);
                    helper.setText(R.id.item_goods_reword2, moneyd_bili );
                    helper.getView(R.id.item_goods_reword2).setVisibility(View.VISIBLE);
                }

            }else{
                helper.getView(R.id.item_goods_reword2).setVisibility(View.INVISIBLE);
            }

            // "true" picks the Tmall badge, and anything else, null included, picks the Taobao
            // badge.
            if ("true".equals(item.IsTmail))  {
                helper.setImageResource(R.id.item_goods_isTmail, R.drawable.ic_item_goods_tianmao);
            } else {
                helper.setImageResource(R.id.item_goods_isTmail, R.drawable.ic_item_goods_taobao);
            }
            if (item.Pic != null) {
                if (item.Pic.contains("http"))
                    ComApp.displayImgAdapteAll(ctx, item.Pic, R.drawable.bg_default_iv, (ImageView)
                            helper.getView(R.id.item_love_iv));
                else
                    ComApp.displayImg(ctx, ApiHelper.BASE_URL + item.Pic, R.drawable.bg_default_iv, (ImageView)
                            helper.getView(R.id.item_love_iv));
            }

            // In the row form, video items use INVISIBLE and keep the sales view's space, whereas
            // the grid card uses GONE.
            if (item.from != null && item.from.equals("video")) {
                helper.getView(R.id.item_tv_love_salenum).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.item_tv_love_salenum).setVisibility(View.VISIBLE);
            }
        }
    }
}
