/*
 * Lists TravleTickerBean entries in a RecyclerView, showing each one's Title and the text from
 * getDate. A row tap is forwarded as its position to the listener set by setOnItemClickListener.
 * The list is kept by reference and also returned by getmDatas, so the caller edits it there and
 * then notifies the adapter.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.TravleTickerBean;
import com.torrevo.org.R;

import java.util.List;

public class TickerSelctAdapter extends RecyclerView.Adapter<TickerSelctAdapter.ViewHolder> {
    private List<TravleTickerBean> mDatas;
    private Context mContext;
    private OnItemClickListener mListener;

    public TickerSelctAdapter(Context context, List<TravleTickerBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ticker_selct, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TravleTickerBean bean = mDatas.get(position);
        holder.title.setText(bean.Title);
        holder.time.setText(bean.getDate());
        // The position is fixed when the row is bound, so after inserts or removals a row has to
        // be rebound before its tap reports the current index.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener!=null){
                    // Skipped while no listener is set, so taps before setOnItemClickListener do
                    // nothing.
                    mListener.onItemClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty; getItem has no such guard and expects a valid position.
        return mDatas == null ? 0 : mDatas.size();
    }

    public TravleTickerBean getItem(int position) {
        return mDatas.get(position);
    }




    /**
     * Looks up the title, time and clickable root once per inflated row; the item layout must
     * contain all three IDs.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView title;
        LinearLayout root;
        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_selct_tv_title);
            time = (TextView) itemView.findViewById(R.id.item_selct_tv_time);
            root=(LinearLayout)itemView.findViewById(R.id.root);
        }

    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public List<TravleTickerBean> getmDatas() {
        return mDatas;
    }
}
