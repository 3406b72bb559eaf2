package com.torrevo.org.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.torrevo.org.R;
import com.torrevo.org.web.WebViewActivity;

/**
 * Banner page for a DialBannerBean: a local picture (ResId), a server banner (Path, with Url as
 * its link, opened on tap) or a picture given by its address (Url).
 */
public class DialNetworkImageHolderView extends NetworkImageHolderView<DialBannerBean> {

    @Override
    public void updateUI(final Context context, View view, int position, final DialBannerBean data) {
        ImageView imageView = (ImageView) view;
        if (data.getResId() != 0) {
            imageView.setImageResource(data.getResId());
        } else if (!TextUtils.isEmpty(data.Path)) {
            ComApp.displayImgAdapteAll(context, data.Path, R.drawable.bg_default_iv, imageView);
            if (!TextUtils.isEmpty(data.getUrl())) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.skip(context, data.getUrl(), "");
                    }
                });
            }
        } else {
            ComApp.displayImgAdapteAll(context, data.getUrl(), R.drawable.bg_default_iv, imageView);
        }
    }
}
