/*
 * Feeds a RecyclerView with TconsumerProtection entries, one item_shopdetail2_fuwu row per entry,
 * showing its title and, when present, its description. The constructor keeps the list it is
 * given, and every bind reads from that list. getItemCount, getItem and getmDatas therefore all
 * see the same list object. A click listener can be stored through setOnItemClickListener, and its
 * callback takes a row position.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlaza.library_comres.taobaoBean.TconsumerProtection;
import com.torrevo.org.R;

import java.util.List;

public class FuWuAdapter extends RecyclerView.Adapter<FuWuAdapter.ViewHolder> {

    private Context mContext;
    private List<TconsumerProtection> mDatas;
    private OnItemClickListener mListener;


    public FuWuAdapter(Context context, List<TconsumerProtection> datas) {
        mContext = context;
        mDatas = datas ;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shopdetail2_fuwu, parent, false));
    }

    @Override
    public void onBindViewHolder(final com.torrevo.org.adapter.FuWuAdapter.ViewHolder holder, int position) {
        holder.tv.setText(mDatas.get(position).title);
        // An empty or null desc hides the description with GONE so it takes no space. The else
        // branch is needed because holders are reused from rows that did have a description.
        if (!TextUtils.isEmpty(mDatas.get(position).desc)){
            holder.tv_desc.setVisibility(View.VISIBLE);
            holder.tv_desc.setText(mDatas.get(position).desc);
        }else{
            holder.tv_desc.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Both views are looked up once per holder and reused on every bind.
         */
        TextView tv;TextView tv_desc ;
        public ViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.item_fuwu_tv);
            tv_desc = (TextView) view.findViewById(R.id.item_fuwu_desc);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    public TconsumerProtection getItem(int position) {
        return mDatas.get(position);
    }
    public List<TconsumerProtection> getmDatas(){
        return mDatas ;
    }
}
