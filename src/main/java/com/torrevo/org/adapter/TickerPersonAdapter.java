/*
 * Lists TravlePersonBean entries in a RecyclerView; each row shows a check marker, the name, a
 * masked ID number and a masked mobile number. The checked state is read from each bean, so a
 * caller changes it on the bean and then notifies the adapter to redraw. A row tap only passes its
 * position to the registered listener.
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

import com.evlaza.library_comres.bean.TravlePersonBean;
import com.torrevo.org.R;

import java.util.List;

public class TickerPersonAdapter extends RecyclerView.Adapter<TickerPersonAdapter.ViewHolder> {
    private List<TravlePersonBean> mDatas;
    private Context mContext;
    private OnItemClickListener mListener;

    public TickerPersonAdapter(Context context, List<TravlePersonBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_travle_ticker_person, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TravlePersonBean bean = mDatas.get(position);
        if (bean.isChecked()){
            holder.ivCheck.setImageResource(R.drawable.ic_circle_press);
        }else {
            holder.ivCheck.setImageResource(R.drawable.ic_circle_normal);
        }
        holder.name.setText(bean.Name);
        // Keeps the first 6 characters and everything from index 16 on, with 10 asterisks between
        // them: an 18-character AcID shows its first 6 and last 2 characters. AcID needs at least
        // 16 characters, or substring throws.
        holder.id.setText(bean.AcID.substring(0,6)+"**********"+bean.AcID.substring(16));
        // Keeps the first 3 characters and everything from index 7 on: an 11-digit mobile shows
        // its first 3 and last 4 digits around four asterisks. Mobile needs at least 7 characters.
        holder.tel.setText(bean.Mobile.substring(0,3)+"****"+bean.Mobile.substring(7));
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener!=null){
                    // Reports the position captured at bind time; nothing happens while no
                    // listener is set.
                    mListener.onItemClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; getItem has no such guard.
        return mDatas == null ? 0 : mDatas.size();
    }

    public TravlePersonBean getItem(int position) {
        return mDatas.get(position);
    }




    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView id;
        TextView name;
        TextView tel;
        ImageView ivCheck;
        LinearLayout root;
        public ViewHolder(View itemView) {
            super(itemView);
            id = (TextView) itemView.findViewById(R.id.travle_person_id);
            name = (TextView) itemView.findViewById(R.id.travle_person_name);
            tel = (TextView) itemView.findViewById(R.id.travle_person_tel);
            ivCheck = (ImageView)itemView.findViewById(R.id.travle_person_position_iv_check);
            root=(LinearLayout)itemView.findViewById(R.id.root);
        }

    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Returns the adapter's own list, so edits made through it need a notify call before they
     * show.
     */
    public List<TravlePersonBean> getmDatas() {
        return mDatas;
    }
}
