/*
 * Invite screen that shows the invite reward amounts held in ComApp over a background image scaled
 * to the screen. The user can open the invite poster, or ask the presenter to claim the shopping
 * credit. Both actions first check the login record and send a logged-out user to LoginActivity
 * instead. The claim's outcome is reported back through getResult as a toast. Two static helpers
 * decode a resource image downsampled to a requested size.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.presenters.MyZxingCode3Presenter;
import com.torrevo.org.telebook.DpUtil;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IMyZxingCodeView;

public class MyZxingCodeActivity3 extends BaseActivity<IMyZxingCodeView, MyZxingCode3Presenter>
        implements View.OnClickListener,IMyZxingCodeView {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.tv_torrevo_money)
    TextView tvTorrevoMoney;
    @BindView(R.id.tv_shop_money)
    TextView tvShopMoney;

    @BindView(R.id.btn_get_invite_money)
    Button btnGetInviteMoney;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.tv_my_qrcode_tips)
    TextView tv_my_qrcode_tips;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;

            default:
                break;
        }
    }

    // 邀请好友
    public void invite(View view) {
        // A missing login record sends the user to LoginActivity with fromExit set to true instead
        // of the poster screen.
        if (DaoHelper.getInstance().getLoginBean() == null) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("fromExit", true));
        }else{
            startActivity(new Intent(this, ShareInvitePosterActivity.class));
        }
    }

    // 领取购物金
    public void getShopMoney(View view) {
        if (DaoHelper.getInstance().getLoginBean() == null) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("fromExit", true));
        }else{
            // Only reached when logged in; getResult below shows whatever outcome is reported for
            // this request.
            mPresenter.getInviteMoney();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zxing_code3);
        ButterKnife.bind(this);


        // Both amounts are read from static ComApp fields once, at creation, and are not refreshed
        // while the screen stays open.
        tvShopMoney.setText(ComApp.InviteShopMoney);
        tvTorrevoMoney.setText(ComApp.InviteMoney);

        AppUtils.initStatuBar(findViewById(R.id.status_bar_view), MyZxingCodeActivity3.this);
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);


        btnGetInviteMoney.setText("立即领取"+ComApp.InviteShopMoney+"购物金");

        // The background is decoded downsampled toward the screen size rather than at full
        // resolution, which keeps the bitmap's memory smaller.
        img_bg.setImageBitmap(MyZxingCodeActivity3.decodeSampledBitmapFromResource(getResources(),R.drawable.ic_my_qrcode_bg,
                DpUtil.getScreenSizeWidth(this),DpUtil.getScreenSizeHeight(this)));

        tv_my_qrcode_tips.setText("邀请好友成功注册，好友可得"+ComApp.InviteShopMoney+"话币\n话币可用免单、现金抵扣");
    }

    @Override
    public void getResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            // A successful result whose message contains "操作成功" gets a toast with the amount. Any
            // other message, on success or failure, is shown verbatim.
            if (msg.contains("操作成功")) {
                ToastUtils.showLong("领取"+ComApp.InviteShopMoney+"购物金成功！");
            } else {
                ToastUtils.showLong(msg);
            }
        } else {
            ToastUtils.showLong(msg);
        }
    }

    @Override
    protected MyZxingCode3Presenter createPresenter() {
        return new MyZxingCode3Presenter();
    }

    /**
     * Returns 1 unless the image exceeds the target in either dimension. Otherwise it takes the
     * smaller of the rounded ratios: a 3000x4000 image with a 1080x1920 target gives widthRatio
     * round(2.78)=3 and heightRatio round(2.08)=2, so 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // 计算出实际宽高和目标宽高的比率
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight in options and
        // returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        // The second pass decodes with the computed sample size. BitmapFactory rounds inSampleSize
        // down to a power of two.
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
        return bitmap;
    }



}
