package com.torrevo.org.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T: subclasses give the row layout and fill each row in
 * convert. Header views, if added, come before the data rows; convert and the item click
 * listener get data positions (adapter position minus the header count).
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {

    /**
     * View types of header rows are this base plus the header index, far from the types
     * subclasses use for data rows.
     */
    private static final int TYPE_HEADER_BASE = 100000;

    protected Context context;
    protected List<T> data;
    private List<View> headerViews = new ArrayList<>();
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public CommonRecyclerViewAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Fills the row of item, the data entry at position.
     */
    public abstract void convert(CommonRecyclerViewHolder holder, T item, int position);

    /**
     * The layout of rows of the given view type.
     */
    public abstract int getLayoutViewId(int viewType);

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return TYPE_HEADER_BASE + position;
        }
        return 0;
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
            return new CommonRecyclerViewHolder(headerViews.get(viewType - TYPE_HEADER_BASE));
        }
        View itemView = LayoutInflater.from(context).inflate(getLayoutViewId(viewType), parent, false);
        final CommonRecyclerViewHolder holder = new CommonRecyclerViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onRecyclerViewItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onRecyclerViewItemClickListener.onItemClick(v, position - headerViews.size());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {
        if (position < headerViews.size()) {
            return;
        }
        int dataPosition = position - headerViews.size();
        convert(holder, data.get(dataPosition), dataPosition);
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + data.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
