/*
 * Binds poster rows for BaseQuickAdapter. Each poster image is sized to two thirds of the screen
 * width with a fixed height ratio. The QR image's size and top margin are then scaled by the
 * poster height divided by 1334. One QR bitmap is built from the base URL and the logged-in user's
 * ID on the first bind, and is then reused for every row. Checked rows hand their item view to an
 * optional callback.
 */
package com.torrevo.org.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.QRCodeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.PosteBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;

import java.util.List;

public class PostersAdapter extends BaseQuickAdapter<PosteBean, BaseViewHolder> {

    private Context ctx;
    OnItemViewCallBack onItemViewCallBack;
    Bitmap bitmapQRCode;

    public PostersAdapter(Context ctx) {
        super(R.layout.item_poster, null);
        this.ctx = ctx;

    }

    public PostersAdapter(int layoutResId, @Nullable List<PosteBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosteBean item) {

        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();

        ImageView ivPoster = (ImageView) helper.getView(R.id.iv_poster_item);
        ViewGroup.LayoutParams layoutParams = ivPoster.getLayoutParams();
        // E.g. a 1080-pixel-wide screen gives width 720 and height (int)(720 * 1.7786...) = 1280.
        layoutParams.width = dm.widthPixels * 2 / 3;
        layoutParams.height = (int) (layoutParams.width * 1.7786666666666666d);

        ivPoster.setLayoutParams(layoutParams);
        ivPoster.setImageResource(item.resourceId);
        // With height 1280, y is about 0.9595. The QR side is then (int)(364 * y) = 349 and its
        // top margin (int)(818 * y) = 784.
        double y = layoutParams.height / 1334d;

        ImageView ivPostZxcode = (ImageView) helper.getView(R.id.iv_post_zxcode);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivPostZxcode.getLayoutParams();
        layoutParams1.height = (int) (364 * y);
        layoutParams1.width = layoutParams1.height;
        layoutParams1.setMargins(0, (int) (818 * y), 0, 0);

        ivPostZxcode.setLayoutParams(layoutParams1);

        // Built only while bitmapQRCode is null, so the link and login ID are read once per
        // adapter instance.
        if (bitmapQRCode == null) {
            String linK = DaoHelper.getInstance().GetBaseUrl() + "/Home/UserShare?id=" + DaoHelper.getInstance().getLoginBean().ID;
            bitmapQRCode = QRCodeUtil.createQRImage(ctx, linK, BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_zxing_logo));
        }


        ImageView ivCheck = (ImageView) helper.getView(R.id.iv_poster_check);
        // The callback runs on every bind of a checked row, before the QR bitmap is set further
        // down.
        if (item.isCheck) {
            if (onItemViewCallBack != null) {
                onItemViewCallBack.getView(helper.itemView);
            }
            ivCheck.setImageResource(R.drawable.ic_poster_checked);
        } else {
            ivCheck.setImageResource(R.drawable.ic_poster_check);
        }

        ivPostZxcode.setImageBitmap(bitmapQRCode);


    }

    public void setOnItemViewCallBack(OnItemViewCallBack onItemViewCallBack) {
        this.onItemViewCallBack = onItemViewCallBack;
    }

    public interface OnItemViewCallBack {
        void getView(View view);
    }
}
