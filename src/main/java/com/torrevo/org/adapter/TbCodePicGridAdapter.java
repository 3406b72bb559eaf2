/*
 * Shows a grid of image paths with a single-choice checkbox on each cell, and reports the chosen
 * image's path through ICheckItem. The selection lives in currentCheck, which starts at 0, so the
 * first image is checked before any tap. type decides how a path without "http" is handled: it is
 * either turned into an HTTPS URL or loaded relative to ApiHelper.BASE_URL.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.torrevo.org.R;

import java.util.List;

public class TbCodePicGridAdapter extends BaseAdapter {
    private Context ctx;
    private List<String> listUrls;
    int currentCheck = 0;
    int type = 0;
    private LayoutInflater inflater;
    ICheckItem iCheckItem;

    public interface ICheckItem {
        public void setOnCheckItem(String strPath);
    }

    public TbCodePicGridAdapter(Context ctx, List<String> listUrls, int type,
                                ICheckItem iCheckItem) {
        this.listUrls = listUrls;
        this.ctx = ctx;
        // Changes the caller's list itself: a seven-entry list loses its last entry, so the grid
        // shows six cells. Lists of any other size are left unchanged.
        if (listUrls.size() == 7) {
            listUrls.remove(listUrls.size() - 1);
        }
        this.type = type;
        inflater = LayoutInflater.from(ctx);
        this.iCheckItem = iCheckItem;
    }

    public int getCount() {
        return listUrls.size();
    }

    public String getItem(int position) {
        return listUrls.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        ImageView image;
        CheckBox checkBox;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_share_tbcode_image,
                    parent, false);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.iv_shop_pic);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.cb_selector);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every bound cell is reset from currentCheck, so a recycled cell never keeps a stale
        // checked state.
        if (position == currentCheck) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        String path = "";
        // With type 1, a path without "http" gets "https:" prepended with no slashes added. The
        // result always contains "http", so it never reaches the BASE_URL branch below.
        if (type == 1) {
            if (listUrls.get(position).contains("http")) {
                path = listUrls.get(position);
            } else {
                path = "https:" + listUrls.get(position);
            }

        } else {
            path = listUrls.get(position);
        }
        final String path1 = path;

        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moves the single selection, then redraws all cells so the old check clears, then
                // reports path1. iCheckItem must be non-null before any tap.
                currentCheck = position;
                notifyDataSetChanged();
                iCheckItem.setOnCheckItem(path1);

            }
        });
        // path1, which the callback receives, never carries the BASE_URL prefix added here: for
        // any type other than 1, a relative path is shown from BASE_URL + path but reported bare.
        if (path.contains("http")) {
            ComApp.displayImg(ctx, path, R.drawable.bg_default_iv,
                    holder.image);
        } else {
            ComApp.displayImg(ctx, ApiHelper.BASE_URL + path,
                    R.drawable.bg_default_iv, holder.image);
        }


        return convertView;
    }

}
