/*
 * A ListView adapter over PhoneDetail records, each drawn in the platform's two-line list item.
 * The first line is the called number, followed by its attribution when there is one, and the
 * second is the call time and length.
 */
package com.torrevo.org.Dial.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlaza.library_comres.bean.PhoneDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent calls: the called number (with its place when known) over the call time and length.
 */
public class MobileAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Starts empty so getCount works before setmDatas is called; setmDatas must not pass null,
     * since getCount calls size on it.
     */
    private List<PhoneDetail> mDatas = new ArrayList<>();

    public MobileAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself, so later changes to it show after notifyDataSetChanged.
     */
    public void setmDatas(List<PhoneDetail> datas) {
        mDatas = datas;
    }

    public int getCount() {
        return mDatas.size();
    }

    public PhoneDetail getItem(int position) {
        return mDatas.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a record when the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered; reused rows get both texts
            // reset below.
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        PhoneDetail detail = mDatas.get(position);
        TextView number = (TextView) convertView.findViewById(android.R.id.text1);
        TextView time = (TextView) convertView.findViewById(android.R.id.text2);
        // An empty or null attribution shows the number alone; otherwise two spaces separate the
        // number and the place.
        if (TextUtils.isEmpty(detail.Attrbution)) {
            number.setText(detail.Calle164);
        } else {
            number.setText(detail.Calle164 + "  " + detail.Attrbution);
        }
        time.setText(detail.CallTime + "  " + detail.TimeCount);
        return convertView;
    }
}
