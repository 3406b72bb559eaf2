package com.torrevo.org.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evlaza.library_banner.holder.Holder;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.TravleBean;
import com.torrevo.org.R;
import com.torrevo.org.activity.TravleDetailActivity;

/**
 * Banner page for a TravleBean: its picture; a tap opens the trip's details.
 */
public class TravleShopImageHolderView implements Holder<TravleBean> {

    @Override
    public View createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void updateUI(final Context context, View view, int position, final TravleBean data) {
        ComApp.displayImg(context, data.ImgPath, R.drawable.bg_default_iv, (ImageView) view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, TravleDetailActivity.class).putExtra("travleBean", data));
            }
        });
    }
}
