/*
 * Caches each child view by id in a SparseArray on its first lookup, so later binds of a recycled
 * row skip findViewById. All three setters go through getView.
 */
package com.torrevo.org.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of CommonRecyclerViewAdapter: finds the row's views by id once and keeps them.
 */
public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public CommonRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The result is cast to whatever type the caller assigns, so pairing an id with the wrong view
     * type fails with ClassCastException at the call site. An id that isn't found is stored as
     * null, so it is searched for again on the next call.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public void setText(int id, String text) {
        TextView textView = getView(id);
        textView.setText(text);
    }

    public void setImage(int id, int drawableRes) {
        ImageView imageView = getView(id);
        imageView.setImageResource(drawableRes);
    }

    public void setTextColor(int id, int color) {
        TextView textView = getView(id);
        textView.setTextColor(color);
    }
}
