package com.shy.andbase.adapterdelegates;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for com.shy.andbase.adapterdelegates.AbsSampleAdapterDelegate (AndBase): one item
 * kind of a list (its layout and view type), binding items of type T out of a list of I.
 */
public abstract class AbsSampleAdapterDelegate<T, I> {

    protected final Context mContext;
    protected final int mLayoutResId;
    protected final int mViewType;

    public AbsSampleAdapterDelegate(Context context, int layoutResId, int viewType) {
        mContext = context;
        mLayoutResId = layoutResId;
        mViewType = viewType;
    }

    public abstract boolean isForViewType(List<I> items, int position);

    public abstract void onBindData(RecyclerViewHolder holder, int position, T item);
}
