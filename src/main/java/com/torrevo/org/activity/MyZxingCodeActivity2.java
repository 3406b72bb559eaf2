/*
 * Builds the logged-in user's share link once in onCreate and uses it for both the QR image and
 * the share panel, so the two always carry the same address. onActivityResult and onDestroy
 * forward to UMShareAPI, so the share SDK gets the results that share apps return to this activity
 * and frees what it holds once the page is gone.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.QRCodeUtil;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * The QR-code page of MyZxingCodeActivity without the name and avatar: the logged-in user's share
 * link as a QR code, and the same link in the share panel of the right toolbar icon.
 */
public class MyZxingCodeActivity2 extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_icon)
    ImageView ivRight;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.my_zxing_code_iv)
    ImageView myZxingCodeIv;

    /**
     * Set in onCreate before any listener can fire, so the share click always reads the link that
     * the QR code shows.
     */
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zxing_code);
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("我的二维码");
        ivRight.setImageResource(R.drawable.ic_cart_right_more);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(this);
        // Example: base URL B and login ID 42 give B + "/Home/UserShare?id=42". The login bean's
        // ID is read directly, so a login must exist when this page opens.
        shareUrl = DaoHelper.getInstance().GetBaseUrl() + "/Home/UserShare?id=" + DaoHelper.getInstance().getLoginBean().ID;
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zxing_logo);
        // The logo bitmap goes to QRCodeUtil.createQRImage along with the link, and the bitmap it
        // returns fills the image view.
        myZxingCodeIv.setImageBitmap(QRCodeUtil.createQRImage(this, shareUrl, icon));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_right_menu_icon:
                // The panel offers only the four platforms listed below, and each share sends the
                // same link as the QR code with a fixed title, thumbnail and description.
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle("您的好友邀请您加入星河科技");
                web.setThumb(new UMImage(this, R.mipmap.cause_logo));
                web.setDescription("星河科技 捕风捉影。手拥星河 坐拥世界。");
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open();
                break;
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share apps return their result to this activity, so it has to be passed on to UMShareAPI
        // for the share SDK to complete its flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK's resources for this activity after the page is destroyed.
        UMShareAPI.get(this).release();
    }
}
