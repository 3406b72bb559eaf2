/*
 * Binds payment-record rows for BaseQuickAdapter. Each row shows the amount, a reformatted time
 * and a status icon and text. A switch on the record's Type then chooses which detail fields are
 * visible: card fields, the kongyay field, or online-payment fields.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.PayRecordBean;
import com.torrevo.org.R;
import com.torrevo.org.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PayRecordAdapter extends BaseQuickAdapter<PayRecordBean, BaseViewHolder> {

    private Context ctx;

    public PayRecordAdapter(Context ctx) {
        // Starts with a null data list; rows appear only once data is given to the base adapter.
        super(R.layout.item_pay_record,null);
        this.ctx = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayRecordBean item) {
        TextView itemPayRecordMoney = helper.getView(R.id.item_pay_record_money);
        TextView itemPayRecordMianmoney =  helper.getView(R.id.item_pay_record_mianmoney);
        TextView itemPayRecordCardaccount =  helper.getView(R.id.item_pay_record_cardaccount);
        TextView itemPayRecordCardpwd =  helper.getView(R.id.item_pay_record_cardpwd);
        TextView itemPayRecordKongyay =  helper.getView(R.id.item_pay_record_kongyay);
        TextView itemPayRecordPaymoney =  helper.getView(R.id.item_pay_record_paymoney);
        TextView itemPayRecordPaytype =  helper.getView(R.id.item_pay_record_paytype);
        TextView itemPayRecordOrdernum =  helper.getView(R.id.item_pay_record_ordernum);
        TextView itemPayRecordState =  helper.getView(R.id.item_pay_record_state);
        TextView itemPayRecordTime =  helper.getView(R.id.item_pay_record_time);
        ImageView itemPayRecordIvState =  helper.getView(R.id.item_pay_record_iv_state);

        itemPayRecordMoney.setText("充值金额:"+item.Money);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // PayTime is first turned into milliseconds by AppUtils.parseTimeToLong, then reformatted
        // with seconds.
        Date date = new Date(AppUtils.parseTimeToLong(item.PayTime));
        itemPayRecordTime.setText("时间:"+simpleDateFormat.format(date));

        // Status is decided in order. Type "1" or "2" always shows success, whatever AliStatus
        // holds. Only other types look at AliStatus: "0" waits, "1" succeeds, and anything else,
        // null included, shows failure. E.g. Type "3" with AliStatus "2" shows failure.
        if ("1".equals(item.Type)||"2".equals(item.Type)){
            itemPayRecordIvState.setBackground(ctx.getResources().getDrawable(R.drawable.ic_pay_record_success));
            itemPayRecordState.setText("状态:支付成功");
        }else if ("0".equals(item.AliStatus)){
            itemPayRecordIvState.setBackground(ctx.getResources().getDrawable(R.drawable.ic_pay_record_wait));
            itemPayRecordState.setText("状态:待支付");
        }else if ("1".equals(item.AliStatus)){
            itemPayRecordIvState.setBackground(ctx.getResources().getDrawable(R.drawable.ic_pay_record_success));
            itemPayRecordState.setText("状态:支付成功");
        }else{
            itemPayRecordIvState.setBackground(ctx.getResources().getDrawable(R.drawable.ic_pay_record_fail));
            itemPayRecordState.setText("状态:支付失败");
        }
        // A null Type is switched on as an empty string, because a switch on a null String
        // throws NullPointerException.
        switch (item.Type == null ? "" : item.Type) {
            // Card records show face value, card number and card password, and hide every other
            // detail field.
            case "1":
                //卡模式
                itemPayRecordMianmoney.setVisibility(View.VISIBLE);
                itemPayRecordCardaccount.setVisibility(View.VISIBLE);
                itemPayRecordCardpwd.setVisibility(View.VISIBLE);
                itemPayRecordKongyay.setVisibility(View.GONE);
                itemPayRecordPaymoney.setVisibility(View.GONE);
                itemPayRecordPaytype.setVisibility(View.GONE);
                itemPayRecordOrdernum.setVisibility(View.GONE);
                itemPayRecordMianmoney.setText("面值:"+item.Money);
                itemPayRecordCardaccount.setText("卡号:"+item.CardNo);
                itemPayRecordCardpwd.setText("卡密:"+item.Pwd);
                break;
            // Only the kongyay view is made visible; its text is not set here, so it shows
            // whatever the layout or an earlier bind gave it.
            case "2":
                //空压豆
                itemPayRecordKongyay.setVisibility(View.VISIBLE);
                itemPayRecordPaymoney.setVisibility(View.GONE);
                itemPayRecordPaytype.setVisibility(View.GONE);
                itemPayRecordOrdernum.setVisibility(View.GONE);
                itemPayRecordMianmoney.setVisibility(View.GONE);
                itemPayRecordCardaccount.setVisibility(View.GONE);
                itemPayRecordCardpwd.setVisibility(View.GONE);
                break;
            // Alipay, WeChat and Apple records share one layout: payment amount, channel and order
            // number. The inner switch only picks the channel label.
            case "3":
            case "4":
            case "5":
                //支付宝、微信 、苹果支付
                itemPayRecordKongyay.setVisibility(View.GONE);
                itemPayRecordMianmoney.setVisibility(View.GONE);
                itemPayRecordCardaccount.setVisibility(View.GONE);
                itemPayRecordCardpwd.setVisibility(View.GONE);
                itemPayRecordPaymoney.setVisibility(View.VISIBLE);
                itemPayRecordPaytype.setVisibility(View.VISIBLE);
                itemPayRecordOrdernum.setVisibility(View.VISIBLE);
                itemPayRecordPaymoney.setText("付款金额:"+item.AliMoney);
                // Type is non-null here, because the outer switch only reaches this case for "3",
                // "4" or "5".
                switch (item.Type){
                    case "3":
                            itemPayRecordPaytype.setText("通道:支付宝");
                        break;
                    case "4":
                            itemPayRecordPaytype.setText("通道:微信");
                        break;
                    case "5":
                            itemPayRecordPaytype.setText("通道:Apple支付");
                        break;
                }
                itemPayRecordOrdernum.setText("订单:"+item.OrderNum);
                break;
        }
    }
}
