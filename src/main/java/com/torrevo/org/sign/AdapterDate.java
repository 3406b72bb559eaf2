/*
 * Builds a month grid for a sign-in calendar. The constructor fills two parallel lists: one holds
 * day numbers, with 0 for leading padding cells, and the other holds a SignDateBean per cell.
 * getView draws each cell from the same position in both lists. Padding cells are hidden, signed
 * days get the checked background, and today's unsigned cell gets its own background. setStatus
 * replaces the flag list wholesale and redraws.
 */
package com.torrevo.org.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.SignDateBean;
import com.torrevo.org.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterDate extends BaseAdapter {

    private Context context;

    /**
     * days and status are index-aligned, and every position counted by days must have a partner in
     * status, because getView reads status.get(position) for each of them.
     */
    private List<Integer> days = new ArrayList<>();
    private List<SignDateBean> status=new ArrayList<>();

    public AdapterDate(Context context) {
        this.context = context;
        final int monthfDays = DateUtil.getCurrentMonthLastDay();

        // DAY_OF_WEEK is 1 for Sunday, so subtracting one gives the number of blank cells before
        // day 1 in a Sunday-first grid; for example, a month starting on Wednesday (4) gets three
        // blanks.
        final int firstDayOfWeek = DateUtil.getFirstDayOfMonth() - 1;


        int day = 0;
        //补前面的空格
        for (int i = 0; i < firstDayOfWeek; i++) {
            days.add(0);
            SignDateBean bean=new SignDateBean(false,false);
            status.add(bean);
        }

        for (int d = 0; d < monthfDays; d++) {
            day = d + 1;
            days.add(day);
            if(day==DateUtil.getCurrentDay()){
                SignDateBean bean=new SignDateBean(false,true);
                status.add(bean);
            }else{
                SignDateBean bean=new SignDateBean(false,false);
                status.add(bean);
            }
        }
    }

    /**
     * The new list must have the same length and the same leading padding as days, or getView
     * reads the wrong flags or runs past its end.
     */
    public void setStatus(List<SignDateBean> status) {
        this.status = status;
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

        ViewHolder holder=null;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_sign_gv,null);
            holder=new ViewHolder();
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }

        holder.tv = (TextView) convertView.findViewById(R.id.tvWeek);
        holder.rlItem=(RelativeLayout)convertView.findViewById(R.id.rlItem);
        holder.tv.setText(""+days.get(position));

        //把这个空的格子隐藏了
        if (days.get(position) == 0) {
            holder.rlItem.setVisibility(View.GONE);
        } else {
            holder.rlItem.setVisibility(View.VISIBLE);
        }

        // A signed day takes priority over the today mark, so today shows the checked style once
        // it is signed.
        if(status.get(position).status){
            holder.tv.setTextColor(context.getResources().getColor(R.color.comres_white));
            holder.tv.setBackground(context.getResources().getDrawable(R.drawable.ic_sign_checked));
        }else{
            if(status.get(position).isCurrent){
                holder.tv.setBackground(context.getResources().getDrawable(R.drawable.ic_sign_nowsday));
            }else{
                holder.tv.setTextColor(context.getResources().getColor(R.color.color_text));
            }
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        return convertView;
    }

    private OnSignedSuccess onSignedSuccess;

    public void setOnSignedSuccess(OnSignedSuccess onSignedSuccess) {
        this.onSignedSuccess = onSignedSuccess;
    }

    class ViewHolder{
        RelativeLayout rlItem;
        TextView tv;
    }
}
