/*
 * Shows the logged-in user's name, avatar and a QR code that encodes a share link built from the
 * base URL and the user ID. The toolbar's share icon offers that same link through the social
 * share panel. onCreate reads the login record from DaoHelper several times and assumes it is
 * present. Share errors appear as a toast, and the share SDK receives activity results and is
 * released when the screen is destroyed. addLogo is a static helper that draws a logo at the
 * centre of a bitmap.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.QRCodeUtil;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class MyZxingCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_icon)
    ImageView ivRight;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;

    @BindView(R.id.my_zxing_name_iv)
    ImageView myZxingNameIv;
    @BindView(R.id.my_zxing_name_tv)
    TextView myZxingNameTv;
    @BindView(R.id.my_zxing_code_iv)
    ImageView myZxingCodeIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zxing_code);
        ButterKnife.bind(this);


        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));

        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("我的二维码");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        ivRight.setImageResource(R.drawable.ic_cart_right_more);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(this);
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the Mobile
        // field.
        if(TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().getUserName())){
            myZxingNameTv.setText(DaoHelper.getInstance().getLoginBean().Mobile);
        }else{
            myZxingNameTv.setText(DaoHelper.getInstance().getLoginBean().getUserName());
        }
         // A picture path containing "http" is used as is; any other path is treated as relative
         // and prefixed, so "/img/a.png" becomes ApiHelper.BASE_URL + "/img/a.png".
         if(DaoHelper.getInstance().getLoginBean().getPic().contains("http")){
             ComApp.displayImg(this,DaoHelper.getInstance().getLoginBean().getPic(),R.drawable.ic_person_default_avatar,myZxingNameIv);
         }else{
             ComApp.displayImg(this, ApiHelper.BASE_URL + DaoHelper.getInstance().getLoginBean().getPic(), R.drawable.ic_person_default_avatar, myZxingNameIv);
         }
        // This bitmap is passed with the link to QRCodeUtil.createQRImage, and the returned bitmap
        // is shown in myZxingCodeIv.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zxing_logo);

        //创建二维码
        Bitmap bitmapQR = QRCodeUtil.createQRImage(this,
                DaoHelper.getInstance().GetBaseUrl()+"/Home/UserShare?id="+DaoHelper.getInstance().getLoginBean().ID, icon);

        myZxingCodeIv.setImageBitmap(bitmapQR);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_right_menu_icon:
                // The link is built the same way as the QR content in onCreate, so sharing and
                // scanning lead to the same page for this user.
                UMWeb web = new UMWeb(DaoHelper.getInstance().GetBaseUrl() + "/Home/UserShare?id="+DaoHelper.getInstance().getLoginBean().ID);
                web.setTitle("您的好友邀请您加入星河科技");//标题
                web.setThumb(new UMImage(MyZxingCodeActivity.this, R.mipmap.cause_logo));  //缩略图
                web.setDescription("星河科技 捕风捉影。手拥星河 坐拥世界。");//描述

                // The share board is limited to the four listed platforms, and its outcome is
                // reported to umShareListener.
                new ShareAction(MyZxingCodeActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).open();
                break;
            case R.id.comres_toolbar_back_icon:
                finish();
                break;

            default:
                break;
        }

    }

    /**
     * Only errors are surfaced, as a toast of the throwable's text; the result, cancel and start
     * callbacks do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast(t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

    };

    /***
     * 中间添加图标的二维码
     */
    private static Bitmap addLogo(Bitmap source, Bitmap logo) {
        // A null source yields null, while a null logo leaves the source returned unchanged.
        if (source == null) {
            return null;
        }
        if (source == null || logo == null) {
            return source;
        }

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // A zero-sized source yields null; a zero-sized logo returns the source as is.
        if (sourceWidth == 0 || sourceHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return source;
        }

        // The logo is scaled to one fifth of the source width: for a 500 px code and a 50 px logo,
        // 500 / 5 / 50 = 2.0, so the logo is drawn 100 px wide.
        float scaleFactor = sourceWidth * 1.0f / 5 / logoWidth;
        Bitmap result = null;
        // The result is a new ARGB_8888 bitmap of the source's size. The source is painted first
        // so the logo lands on top of it.
        Bitmap output = Bitmap.createBitmap(sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(output);
            canvas.drawBitmap(source, 0, 0, null);
            // Scaling about the centre keeps the logo's centre at the centre of the code. The logo
            // is placed as if unscaled and then grows outward from that point.
            canvas.scale(scaleFactor, scaleFactor, sourceWidth / 2, sourceHeight / 2);
            canvas.drawBitmap(logo, (sourceWidth - logoWidth) / 2, (sourceHeight - logoHeight) / 2, null);

            //保存画布状态
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
            result = output;
        } catch (Exception e) {
            e.getStackTrace();
        }

        // If drawing throws, result is still null and null is returned.
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so it can deliver the outcome of the share
        // screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity when the screen is destroyed.
        UMShareAPI.get(this).release();
    }

}
