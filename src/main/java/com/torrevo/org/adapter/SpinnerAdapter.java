/*
 * Feeds a Spinner from a list of ticket beans. The closed spinner and its drop-down each inflate a
 * stock platform layout and show the bean's Title in that layout's text1 view, and positions
 * double as item ids.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlaza.library_comres.bean.TravleTickerBean;

import java.util.List;

/**
 * Spinner entries of the chosen tickets, each shown by its title.
 */
public class SpinnerAdapter extends BaseAdapter {
    private List<TravleTickerBean> tickers;
    private LayoutInflater inflater;

    /**
     * Keeps the caller's list reference itself, so changes to that list show after
     * notifyDataSetChanged.
     */
    public SpinnerAdapter(Context ctx, List<TravleTickerBean> tickers) {
        this.tickers = tickers;
        inflater = LayoutInflater.from(ctx);
    }

    public int getCount() {
        return tickers.size();
    }

    public TravleTickerBean getItem(int position) {
        return tickers.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Inflates only when no recycled view is given, but always re-sets text1, so a reused row
     * never keeps an old title.
     */
    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(tickers.get(position).Title);
        return convertView;
    }
}
