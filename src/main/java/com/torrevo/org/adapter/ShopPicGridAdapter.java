package com.torrevo.org.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.torrevo.org.R;

import java.util.ArrayList;

/**
 * Picture grid of a shop entry: PhotoGridAdapter's cells, where entries containing "http" load as
 * they are and others as paths under ApiHelper.BASE_URL.
 */
public class ShopPicGridAdapter extends PhotoGridAdapter {

    public ShopPicGridAdapter(Context ctx, ArrayList<String> urls) {
        super(ctx, urls);
    }

    @Override
    protected void show(ImageView image, String url) {
        ComApp.displayImg(ctx, url.contains("http") ? url : ApiHelper.BASE_URL + url, R.drawable.bg_default_iv, image);
    }
}
