/*
 * Plain RecyclerView adapter that inflates item_taobao_ms rows over a caller-supplied MiaoShaBean
 * list. Each row shows title, original price, sales count and picture, and row taps go to an
 * optional OnItemClickListener by position. The list is kept by reference, so a caller that
 * changes it must notify the adapter itself.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.torrevo.org.R;

import java.util.List;

public class MsRecAdapter extends RecyclerView.Adapter<MsRecAdapter.ViewHolder> {


    private Context mContext;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<MiaoShaBean> mDatas;

    public MsRecAdapter(Context mContext, List<MiaoShaBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_taobao_ms, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        MiaoShaBean miaoShaItemBean = mDatas.get(position);
        // The listener is read when the tap happens, so one registered after binding still gets
        // clicks; the position passed is the one captured at bind time.
        holder.root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mListener != null){
                    mListener.onItemClicked(position);
                }
            }
        });
        ComApp.displayImg(mContext,miaoShaItemBean.Pic, R.drawable.bg_default_iv, holder.v1);
        holder.title.setText(miaoShaItemBean.Title);
        holder.price.setText("¥"+miaoShaItemBean.Org_Price);
        holder.salenum.setText("已售:"+miaoShaItemBean.Sales_num);
        // Pic must be non-null here; a value containing http is loaded as is, otherwise it is
        // prefixed with ApiHelper.BASE_URL.
        if (miaoShaItemBean.Pic.contains("http")){
            ComApp.displayImg(mContext,miaoShaItemBean.Pic, R.drawable.bg_default_iv, holder.v1);
        }else {
            ComApp.displayImg(mContext, ApiHelper.BASE_URL+miaoShaItemBean.Pic, R.drawable.bg_default_iv, holder.v1);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Caches the row's views once per inflated layout so binding avoids repeated findViewById
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView title,price,salenum;
        ImageView v1;
        LinearLayout root;
        public ViewHolder(View itemView) {
            super(itemView);
            v1 = itemView.findViewById(R.id.item_miaosha_iv_1);
            title = itemView.findViewById(R.id.item_miaosha_tv_title_1);
            price = itemView.findViewById(R.id.item_miaosha_tv_price_1);
            salenum = itemView.findViewById(R.id.item_miaosha_tv_sell_1);
            root = itemView.findViewById(R.id.item_miaosha_root_1);
        }
    }

    /**
     * No bounds check: an out-of-range position throws as List.get does.
     */
    public MiaoShaBean getItem(int position){
        return mDatas.get(position);
    }

    public List<MiaoShaBean> getmDatas() {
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
