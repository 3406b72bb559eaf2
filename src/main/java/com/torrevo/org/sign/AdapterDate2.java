/*
 * Lays out a month grid of bookable dates with prices. Day numbers, with 0 for leading blanks, sit
 * beside one TickerPriceBean per cell, and each visible cell shows its day and Sale_Price. Both
 * lists hold placeholder beans until setStatus supplies real prices and an offset. A tap reports
 * the cell's prices and I_Start through OnSignedSuccess. Days before today are flagged as not
 * bookable. Today or later is flagged as bookable unless the price still holds the placeholder
 * text.
 */
package com.torrevo.org.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.TickerPriceBean;
import com.torrevo.org.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterDate2 extends BaseAdapter {

    private Context context;

    private List<Integer> days = new ArrayList<>();
    private List<TickerPriceBean> status = new ArrayList<>();

    /**
     * Count of leading blank cells, used to turn a grid position back into a day of the month; the
     * constructor counts it and setStatus overwrites it.
     */
    int index;

    public AdapterDate2(Context context) {
        this.context = context;
        final int monthfDays = DateUtil.getCurrentMonthLastDay();

        final int firstDayOfWeek = DateUtil.getFirstDayOfMonth() - 1;


        int day = 0;
        //补前面的空格
        for (int i = 0; i < firstDayOfWeek; i++) {
            days.add(0);
            index++;
            TickerPriceBean bean = new TickerPriceBean("已售完", "", "");
            status.add(bean);
        }

        for (int d = 0; d < monthfDays; d++) {
            day = d + 1;
            days.add(day);
            TickerPriceBean bean = new TickerPriceBean("已售完", "", "");
            status.add(bean);
        }
    }

    /**
     * startDay replaces the blank-cell count, so it must match the padding at the front of status
     * for taps to map to the right day.
     */
    public void setStatus(List<TickerPriceBean> status, int startDay) {
        this.status = status;
        this.index = startDay;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_travle_date, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvDay = (TextView) convertView.findViewById(R.id.tvday);
        holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
        holder.rlItem = (LinearLayout) convertView.findViewById(R.id.rlItem_root);
        holder.tvDay.setText("" + days.get(position));
        holder.tvPrice.setText(status.get(position).Sale_Price);

        //把这个空的格子隐藏了
        if (days.get(position) == 0) {
            holder.rlItem.setVisibility(View.GONE);
        } else {
            holder.rlItem.setVisibility(View.VISIBLE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position + 1 - index is the cell's day number; for example, with three blanks,
                // position 5 is day 3, which counts as past when today is the 4th or later.
                if (position + 1 - index < DateUtil.getCurrentDay()) {
                    if (onSignedSuccess != null) {

                        onSignedSuccess.OnSignedSuccess(status.get(position).Sale_Price, status.get(position).Supply_Price, status.get(position).I_Start, false);
                    }
                } else {
                    // For today and later days, the callback fires only when a listener is set and
                    // the price differs from the placeholder text that unpriced cells carry.
                    if (onSignedSuccess != null && !status.get(position).Sale_Price.equals("已售完"))
                        onSignedSuccess.OnSignedSuccess(status.get(position).Sale_Price, status.get(position).Supply_Price, status.get(position).I_Start, true);
                }

            }
        });

        return convertView;
    }

    private OnSignedSuccess onSignedSuccess;

    public void setOnSignedSuccess(OnSignedSuccess onSignedSuccess) {
        this.onSignedSuccess = onSignedSuccess;
    }

    class ViewHolder {
        LinearLayout rlItem;
        TextView tvDay;
        TextView tvPrice;
    }
}
