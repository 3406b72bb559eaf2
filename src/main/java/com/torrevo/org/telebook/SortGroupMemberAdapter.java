/*
 * Binds a list of GroupMemberBean entries to RecyclerView rows that show each member's name.
 * Tapping a row's content area opens TelDetailsActivity with that member's name, phone and contact
 * id. The list is held by reference. setDatas swaps it and returns the adapter for chaining, but
 * does not notify the view, so callers must request a refresh themselves.
 */
package com.torrevo.org.telebook;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrevo.org.R;
import com.torrevo.org.activity.TelDetailsActivity;
import com.torrevo.org.telebook.recycle.contacts_recycle.ColorGenerator;
import com.torrevo.org.telebook.recycle.contacts_recycle.TextDrawable;

import java.util.List;

public class SortGroupMemberAdapter extends RecyclerView.Adapter<SortGroupMemberAdapter.ViewHolder> {

    private Context mContext;
    private List<GroupMemberBean> mDatas = null;
    protected LayoutInflater mInflater;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder = TextDrawable.builder().round();

    public SortGroupMemberAdapter(Context context, List<GroupMemberBean> datas) {
        this.mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }
    public List<GroupMemberBean> getDatas() {
        return mDatas;
    }
    public SortGroupMemberAdapter setDatas(List<GroupMemberBean> datas) {
        mDatas = datas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View root = mInflater.inflate(R.layout.frag_group_member_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.tvTitle.setText(mDatas.get(position).getName());

        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TelDetailsActivity.class);
                // The click reads mDatas at the position captured at bind time, so swapping or
                // reordering the list without rebinding would send another member's details.
                intent.putExtra("phone_name",mDatas.get(position).getName());
                intent.putExtra("phone_number",mDatas.get(position).getPhone());
                intent.putExtra("contact_id",mDatas.get(position).getContact_id());
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Only tvTitle and content are looked up here; the other fields stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvLetter;
        TextView phone;
        LinearLayout content;
        ImageView iv_img;
        View line;
        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.title);
            content=(LinearLayout) itemView.findViewById(R.id.content);
        }
    }

}
