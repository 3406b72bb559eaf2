/*
 * Fills one banner page from a TravleBean: the bean's ImgPath is loaded into the page view with
 * bg_default_iv as the default drawable, and a tap opens TravleDetailActivity carrying that bean.
 */
package com.torrevo.org.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.TravleBean;
import com.torrevo.org.R;
import com.torrevo.org.activity.TravleDetailActivity;

/**
 * Banner page for a TravleBean: its picture; a tap opens the trip's details.
 */
public class TravleShopImageHolderView extends NetworkImageHolderView<TravleBean> {

    @Override
    public void updateUI(final Context context, View view, int position, final TravleBean data) {
        // The page view must be an ImageView because of this cast.
        ComApp.displayImg(context, data.ImgPath, R.drawable.bg_default_iv, (ImageView) view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener captures the bean of its own page, so a tap opens the trip that
                // page shows.
                context.startActivity(new Intent(context, TravleDetailActivity.class).putExtra("travleBean", data));
            }
        });
    }
}
