/*
 * Lists key/value pairs from TpamrasBean items, one pair per RecyclerView row, with the key and
 * value in separate text views. The data list is passed in at construction and read on each bind.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlaza.library_comres.taobaoBean.TpamrasBean;
import com.torrevo.org.R;

import java.util.List;

public class PamrasAdapter extends RecyclerView.Adapter<PamrasAdapter.ViewHolder>{
    private Context mContext;
    private List<TpamrasBean> mDatas;
    private OnItemClickListener mListener;

    public PamrasAdapter(Context context, List<TpamrasBean> datas) {
        this.mContext = context;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shopdetail2_pamras,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each row reads the key and the value from the same list element.
        holder.tvKey.setText(mDatas.get(position).getKey());
        holder.tvValue.setText(mDatas.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return mDatas==null?0:mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvValue;
        TextView tvKey;
        public ViewHolder(View itemView) {
            super(itemView);
            tvKey = itemView.findViewById(R.id.item_parmas_key);
            tvValue = itemView.findViewById(R.id.item_parmas_tv);
        }
    }

    /**
     * The position is passed straight to the list, so an out-of-range index throws.
     */
    public TpamrasBean getItem(int position) {
        return mDatas.get(position);
    }

    public List<TpamrasBean> getmDatas(){
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }
}
