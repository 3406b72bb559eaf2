/*
 * Binds each grid cell to one string from the list it was given. The list is held, not copied, so
 * the caller's changes appear after notifyDataSetChanged. getView reuses recycled cells and hands
 * the cell's image view and its entry to show, which subclasses override to load entries their own
 * way.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evlaza.library_comres.ComApp;
import com.torrevo.org.R;

import java.util.ArrayList;

/**
 * Grid of picked photos (local file paths). The entry "000000" is the add-photo tile; the caller
 * reads the entries back with getItemAtPosition.
 */
public class PhotoGridAdapter extends BaseAdapter {
    protected Context ctx;
    private ArrayList<String> paths;
    private LayoutInflater inflater;

    public PhotoGridAdapter(Context ctx, ArrayList<String> paths) {
        this.ctx = ctx;
        this.paths = paths;
        inflater = LayoutInflater.from(ctx);
    }

    public int getCount() {
        return paths.size();
    }

    public String getItem(int position) {
        return paths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells already have the check box hidden, so only newly inflated cells need to
        // hide it.
        if (convertView == null) {
            // The share grid's cell, without its check box.
            convertView = inflater.inflate(R.layout.item_share_tbcode_image, parent, false);
            convertView.findViewById(R.id.cb_selector).setVisibility(View.GONE);
        }
        show((ImageView) convertView.findViewById(R.id.iv_shop_pic), paths.get(position));
        return convertView;
    }

    protected void show(ImageView image, String path) {
        // The sentinel is checked before any loading, so it never reaches ComApp.displayImg.
        if ("000000".equals(path)) {
            image.setImageResource(R.drawable.ic_tel_add);
        } else {
            ComApp.displayImg(ctx, path, R.drawable.bg_default_iv, image);
        }
    }
}
