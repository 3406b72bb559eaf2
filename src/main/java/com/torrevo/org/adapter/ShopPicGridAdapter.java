package com.torrevo.org.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.torrevo.org.R;

import java.util.ArrayList;

/**
 * Picture grid of a shop entry. Entries containing "http" load as they are, others as paths
 * under ApiHelper.BASE_URL.
 */
public class ShopPicGridAdapter extends BaseAdapter {
    private Context ctx;
    private ArrayList<String> urls;
    private LayoutInflater inflater;

    public ShopPicGridAdapter(Context ctx, ArrayList<String> urls) {
        this.ctx = ctx;
        this.urls = urls;
        inflater = LayoutInflater.from(ctx);
    }

    public int getCount() {
        return urls.size();
    }

    public String getItem(int position) {
        return urls.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The share grid's cell, without its check box.
            convertView = inflater.inflate(R.layout.item_share_tbcode_image, parent, false);
            convertView.findViewById(R.id.cb_selector).setVisibility(View.GONE);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_shop_pic);
        String url = urls.get(position);
        if (url.contains("http")) {
            ComApp.displayImg(ctx, url, R.drawable.bg_default_iv, image);
        } else {
            ComApp.displayImg(ctx, ApiHelper.BASE_URL + url, R.drawable.bg_default_iv, image);
        }
        return convertView;
    }
}
