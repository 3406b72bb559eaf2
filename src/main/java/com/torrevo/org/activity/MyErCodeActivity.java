/*
 * Shows the logged-in user's name, avatar, address and a QR code. Login data comes from DaoHelper,
 * and the avatar URL is built from it and loaded by Glide as a bitmap. Both the success and the
 * failure callback build the QR content from the stored base URL and the user ID. They pass
 * createQRImage either a rounded copy of the avatar or the default avatar resource. The address
 * falls back to the attribution data's province and city.
 */
package com.torrevo.org.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.QRCodeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.utils.RoundAngleImageView;

public class MyErCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_text)
    TextView tvRight;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.round_image)
    RoundAngleImageView round_image;
    @BindView(R.id.er_code)
    ImageView er_code;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myercode);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("我的二维码");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        // INVISIBLE hides the right menu text but keeps its space in the toolbar.
        tvRight.setVisibility(View.INVISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        // The login data read here supplies the name, the avatar path and the address. The Glide
        // callbacks read it again from DaoHelper for the user ID.
        LoginBean loginBean=DaoHelper.getInstance().getLoginBean();
        // TextUtils.isEmpty treats both null and "" as unset, so either case shows the placeholder
        // text.
        if (TextUtils.isEmpty(loginBean.getUserName())){
            tv_name.setText("未设置昵称");
        }else {
            tv_name.setText(loginBean.getUserName());
        }
        // Stays empty when getPic returns null.
        String UserIconURL = "";
        if (loginBean.getPic() != null) {
            // A value containing "http" is used as it is. Any other value is treated as a path
            // under ApiHelper.BASE_URL, so "/img/a.png" becomes BASE_URL + "/img/a.png".
            if (loginBean.getPic().contains("http")) {
                UserIconURL = loginBean.getPic();
            } else {
                UserIconURL = ApiHelper.BASE_URL + loginBean.getPic();
            }
        }
        if (!TextUtils.isEmpty(UserIconURL)) {

            // When DaoHelper holds a non-empty base URL, the ApiHelper.BASE_URL part is replaced
            // with it. This applies both to URLs built above and to absolute URLs already on that
            // host.
            if (UserIconURL.contains(ApiHelper.BASE_URL) && !TextUtils.isEmpty(DaoHelper.getInstance().GetBaseUrl()))
                UserIconURL = UserIconURL.replace(ApiHelper.BASE_URL, DaoHelper.getInstance().GetBaseUrl());
        }
        // The avatar view and the QR code are both set only in these callbacks, so they stay as
        // the layout defines them until the load finishes one way or the other.
        Glide.with(this).load(UserIconURL).asBitmap().placeholder(R.drawable.ic_person_default_avatar)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The QR content is the stored base URL, then "/Home/UserShare?id=", then
                        // the user's ID.
                        String content = DaoHelper.getInstance().GetBaseUrl() + "/Home/UserShare?id=" + DaoHelper.getInstance().getLoginBean().ID;
                        round_image.setImageBitmap(resource);
                        // The rounded copy of the loaded avatar is passed to createQRImage as its
                        // bitmap argument, while round_image shows the unrounded bitmap.
                        Bitmap round_bitem = QRCodeUtil.getRoundedCornerBitmap(resource);
                        Bitmap icon = QRCodeUtil.createQRImage(MyErCodeActivity.this, content, round_bitem);
                        er_code.setImageBitmap(icon);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        String content = DaoHelper.getInstance().GetBaseUrl() + "/Home/UserShare?id=" + DaoHelper.getInstance().getLoginBean().ID;
                        // On failure, the default avatar resource is decoded and used for the QR
                        // code. It is decoded again for round_image.
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_person_default_avatar);
                        Bitmap icon = QRCodeUtil.createQRImage(MyErCodeActivity.this, content, bitmap);
                        er_code.setImageBitmap(icon);
                        round_image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_person_default_avatar));
                    }
                });
        if (!TextUtils.isEmpty(loginBean.getAddress())){
            tv_address.setText(loginBean.getAddress());
        }else {
            if(DaoHelper.getInstance().getAttributionBean()!=null) {
                // The fallback is used only when both Province and City are non-empty, joined by
                // three spaces. Otherwise tv_address keeps its layout text.
                if (!TextUtils.isEmpty(DaoHelper.getInstance().getAttributionBean().Province)&&!TextUtils.isEmpty(DaoHelper.getInstance().getAttributionBean().City)){
                    tv_address.setText(DaoHelper.getInstance().getAttributionBean().Province+"   "+DaoHelper.getInstance().getAttributionBean().City);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.comres_toolbar_back_icon){
            finish();
        }
    }
}
