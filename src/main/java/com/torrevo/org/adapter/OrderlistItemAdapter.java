/*
 * Shows the products of one order as RecyclerView rows: each row takes its image, name and prices
 * from a PhoneBean in the list, and its time from the OrderListBean shared by the whole adapter.
 * Both are passed in at construction. Every row therefore shows the same pay time.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.OrderListBean;
import com.evlaza.library_comres.bean.PhoneBean;
import com.torrevo.org.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OrderlistItemAdapter extends RecyclerView.Adapter<OrderlistItemAdapter.ViewHolder>{

    private Context mContext;
    private List<PhoneBean> mDatas;
    private OrderListBean orderListBean;
    private OnItemClickListener mListener;

    public OrderlistItemAdapter(Context context, List<PhoneBean> datas,OrderListBean orderListBean) {
        this.mContext = context;
        this.mDatas = datas;
        this.orderListBean = orderListBean;
    }

    @Override
    public OrderlistItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_orderlist_item,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        PhoneBean bean = mDatas.get(position);
        if (bean.prodSrc.contains("http")){
            ComApp.displayImg(mContext, bean.prodSrc, R.drawable.bg_default_iv, holder.iv);
        } else {
            ComApp.displayImg(mContext,"https:"+ bean.prodSrc, R.drawable.bg_default_iv, holder.iv);
        }
        holder.title.setText(bean.projectName);
        // Rounds to two decimals through cents, e.g. 12.345 gives Math.round(1234.5)=1235, shown
        // as 12.35. A whole or one-decimal value prints as a double, so 12.50 shows as "12.5".
        holder.price.setText("¥" + Math.round(bean.sellingPrice.doubleValue()*100.0)/100.0);
        holder.oldprice.setText("官方价¥" + Math.round(bean.quotePrice.doubleValue()*100.0)/100.0);
        // The discount is the difference of the two prices after each is rounded to cents, so the
        // subtraction works on longs, e.g. 9999 - 8950 = 1049, shown as 10.49.
        holder.discount.setText("已折扣:¥"+( (Math.round(bean.quotePrice.doubleValue()*100.0) - Math.round(bean.sellingPrice.doubleValue()*100.0))/100.0));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // payTime must be a string of epoch milliseconds; SimpleDateFormat.format accepts the
        // resulting Long as a time value. A non-numeric string throws NumberFormatException.
        holder.time.setText(simpleDateFormat.format(Long.valueOf(orderListBean.payTime)));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never runs on it.
        return mDatas==null?0:mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv;
        TextView title;
        TextView price;
        TextView oldprice;
        TextView discount;
        TextView time;


        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.item_order_list_iv);
            title = itemView.findViewById(R.id.item_tv_order_list_title);
            price = itemView.findViewById(R.id.item_tv_order_list_price);
            oldprice = itemView.findViewById(R.id.item_tv_order_list_oldprice);
            discount = itemView.findViewById(R.id.item_tv_order_list_discount);
            time = itemView.findViewById(R.id.item_tv_order_list_time);
        }
    }

    public PhoneBean getItem(int position) {
        return mDatas.get(position);
    }

    public List<PhoneBean> getmDatas(){
        return mDatas;
    }

    public void setOnItemClickListener(OrderlistItemAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }
}
