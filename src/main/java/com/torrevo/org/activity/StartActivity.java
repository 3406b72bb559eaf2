/*
 * Entry screen that records the launch time, waits two seconds, then routes onward: to
 * Splash2Activity on the first install, otherwise to MainActivity, finishing itself either way. If
 * a link started it and the link's "parm" query parameter holds goods JSON, the same delayed step
 * then copies a share code to the clipboard or opens the goods detail web page. The presenter
 * callbacks onGetPic and onDownSuccess fetch and store a start picture, then route through the
 * same handleJump. A launch that only brings the task to front finishes at once.
 */
package com.torrevo.org.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.GoodsDetailBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torrevo.org.R;
import com.torrevo.org.presenters.StartPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IStartView;
import com.torrevo.org.web.WebViewNewShopDetail;

public class StartActivity extends BaseActivity<IStartView, StartPresenter> implements View.OnClickListener, IStartView {

    @BindView(R.id.start_img)
    ImageView startImg;
    @BindView(R.id.start_show_time)
    TextView mTimeTv;
    /**
     * Parsed from the launch link; null when the link has no usable "parm".
     */
    GoodsDetailBean goodsDetailBean;
    /**
     * Built from goodsDetailBean for every type except "2" and passed as the "taobaoinfo" extra.
     */
    GoodsBean goodsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        AppUtils.initStatuBar(findViewById(R.id.status_bar_view), this);
        // Runs on every create, including launches that bring the task to front and finish just
        // below.
        DaoHelper.getInstance().insertNowTime(System.currentTimeMillis());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // handleJump runs before the link is read, so the next screen is already started
                // when a detail page opens on top of it.
                handleJump();

                Uri uri = getIntent().getData();
                if (uri != null) {
                    // Type "2" copies tkl to the clipboard. Type "0" opens the detail page, type
                    // "1" opens it with isms true, and any other type builds goodsBean but starts
                    // nothing.
                    String result = uri.getQueryParameter("parm");
                    goodsDetailBean = parseGoodsDetail(result);
                    if (goodsDetailBean == null || goodsDetailBean.type == null) {
                        return;
                    }
                    if (goodsDetailBean.type.equals("2")) {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(goodsDetailBean.tkl);
                    } else {
                        // discount fills both Quan_price and Discount, and money fills both
                        // Org_Price and Money.
                        goodsBean = new GoodsBean();
                        goodsBean.Tmid = goodsDetailBean.tmid;
                        goodsBean.ActicityID = goodsDetailBean.activityid;
                        goodsBean.Commission_jihua = goodsDetailBean.commissionrate;
                        goodsBean.Quan_price = goodsDetailBean.discount;
                        goodsBean.Org_Price = goodsDetailBean.money;
                        goodsBean.Discount = goodsDetailBean.discount;
                        goodsBean.Money = goodsDetailBean.money;
                        // "1" maps to 1; every other value, including "0", maps to 0.
                        goodsBean.setType(goodsDetailBean.type.equals("1") ? 1 : 0);
                        if (goodsDetailBean.type.equals("0")) {
                            Intent intent = new Intent(StartActivity.this, WebViewNewShopDetail.class);
                            intent.putExtra("taobaoinfo", goodsBean);
                            startActivityForResult(intent, 1);
                        } else if (goodsDetailBean.type.equals("1")) {
                            Intent intent = new Intent(StartActivity.this, WebViewNewShopDetail.class);
                            intent.putExtra("taobaoinfo", goodsBean);
                            intent.putExtra("isms", true);
                            startActivityForResult(intent, 1);
                        }
                    }
                }
            }
        }, 2000);
        // When brought to front, the activity finishes at once. The runnable already posted above
        // is removed first.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {//被带到前台时直接结束
            handler.removeCallbacksAndMessages(null);
            finish();
            return;
        }
    }

    private GoodsDetailBean parseGoodsDetail(String json) {
        // Null or empty text gives null. Malformed JSON is caught as JsonParseException and also
        // gives null, which the caller treats as no goods link.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, GoodsDetailBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    void handleJump() {
        // The first-install flag is cleared before leaving, so Splash2Activity is shown only once.
        // Later launches go to MainActivity whether or not isFirstLogin is true.
        if (DaoHelper.getInstance().isFirstInstall()) {
            DaoHelper.getInstance().setIsFirstInstall(false);
            startActivity(new Intent(this, Splash2Activity.class));
            finish();
            return;
        } else if (DaoHelper.getInstance().isFirstLogin()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected StartPresenter createPresenter() {
        return new StartPresenter(this);
    }

    @Override
    public void onGetLoginBean(Object bean, boolean success, String message) {

    }


    @Override
    public void onGetPic(String msg, boolean success, String error) {
        if (success) {
            if (!TextUtils.isEmpty(msg)) {
                // A value containing "http" is downloaded as given. Any other value is prefixed
                // with ApiHelper.BASE_URL. A successful but empty msg triggers neither a download
                // nor handleJump.
                if (msg.contains("http"))
                    mPresenter.download(msg);
                else
                    mPresenter.download(ApiHelper.BASE_URL + msg);
            }
        } else {
            handleJump();
        }
    }

    @Override
    public void onDownSuccess(String msg, boolean success, String error) {
        // Stores the downloaded picture's local location before moving on.
        DaoHelper.getInstance().setStartPicLocal(msg);
        handleJump();
    }

    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // Both callbacks ignore their results, so the caller learns nothing about success or
        // failure.
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });

    }
}
