/*
 * createView builds a full-width image view for a banner page. updateUI loads a picture into it,
 * using String.valueOf(data) as the picture address and the default drawable as placeholder.
 * Subclasses override updateUI for other item types.
 */
package com.torrevo.org.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evlaza.library_banner.holder.Holder;
import com.evlaza.library_comres.ComApp;
import com.torrevo.org.R;

/**
 * Banner page for a picture address (the items of BannerAllBean.data); the other banner pages
 * share its picture view.
 */
public class NetworkImageHolderView<T> implements Holder<T> {

    @Override
    public View createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With WRAP_CONTENT height, adjustViewBounds lets the view's height follow the picture's
        // aspect ratio.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void updateUI(Context context, View view, int position, T data) {
        ComApp.displayImgAdapteAll(context, String.valueOf(data), R.drawable.bg_default_iv, (ImageView) view);
    }
}
