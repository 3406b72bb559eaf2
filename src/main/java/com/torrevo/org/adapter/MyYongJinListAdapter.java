/*
 * Adapter for the nested list inside MyYongJinAdapter's type 1 rows. It binds each YongJinBean to
 * a row with its date, paid amount, commission, status label and a selection icon. Icon state and
 * visibility come from isChecked and isVisibled, so callers change those flags and call
 * notifyDataSetChanged to update rows. Row taps are reported by index to an optional listener.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.YongJinBean;
import com.torrevo.org.R;
import com.torrevo.org.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MyYongJinListAdapter extends RecyclerView.Adapter<MyYongJinListAdapter.ViewHolder> {


    private Context mContext;
    private List<YongJinBean> mDatas;

    public MyYongJinListAdapter(Context mContext, List<YongJinBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.my_yongjin_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        YongJinBean beanX = mDatas.get(i);
        // CreateTime goes through AppUtils.parseTimeToLong and is shown as year-month-day only.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        viewHolder.tvPayTime.setText(format.format(AppUtils.parseTimeToLong(beanX.CreateTime)));
        viewHolder.tvPayPrice.setText("¥"+beanX.Money);
        viewHolder.tvGetPrice.setText("¥"+beanX.Commission);
        // Both branches set the background, so a recycled row never keeps the previous bean's
        // selection icon.
        if (beanX.isChecked()){
            viewHolder.ivCheck.setBackground(mContext.getResources().getDrawable(R.drawable.ic_cart_selct_press));
        }else {
            viewHolder.ivCheck.setBackground(mContext.getResources().getDrawable(R.drawable.ic_cart_selct_normal));
        }

        // GONE rather than INVISIBLE, so a hidden icon gives its space to the other views.
        if (beanX.isVisibled()){
            viewHolder.ivCheck.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivCheck.setVisibility(View.GONE);
        }

        // Status 0 restores the layout's default colors saved in the holder, because a recycled
        // row may still carry colorPrimary2 from status 1 or 2. Other values leave label and color
        // untouched.
        switch (beanX.Status){
            case 0:
                viewHolder.tvStatus.setText("已结算");
                viewHolder.tvStatus.setTextColor(viewHolder.statusColors);
                break;
            case 1:
                viewHolder.tvStatus.setText("已提现");
                viewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary2));
                break;
            case 2:
                viewHolder.tvStatus.setText("已到账");
                viewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary2));
                break;
            default:
                break;
        }

        // Passes the bind-time index i; MyYongJinAdapter uses it to look up the same bean in its
        // list.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClicked(i);
                }
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPayTime,tvPayPrice,tvGetPrice,tvStatus;
        LinearLayout root;
        ImageView ivCheck;
        ColorStateList statusColors;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCheck = itemView.findViewById(R.id.item_yongjin_check_iv);
            tvPayTime = itemView.findViewById(R.id.item_paytime_tv);
            tvPayPrice = itemView.findViewById(R.id.item_payprice_tv);
            tvGetPrice = itemView.findViewById(R.id.item_getprice_tv);
            tvStatus = itemView.findViewById(R.id.item_status_tv);
            // Captured right after lookup, before any binding recolors the view, so it holds the
            // colors defined in my_yongjin_item.
            statusColors = tvStatus.getTextColors();
            root = itemView.findViewById(R.id.item_yongjin_list_root);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * No bounds check; an invalid position throws as List.get does.
     */
    public YongJinBean getItem(int position) {
        return mDatas.get(position);
    }

    public List<YongJinBean> getmDatas() {
        return mDatas;
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        //单击事件
        void onItemClicked(int position);
    }
}
