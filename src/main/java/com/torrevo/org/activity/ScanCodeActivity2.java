/*
 * Scanning screen that shows one of two capture fragments in a single container and handles each
 * decoded text according to the active mode. In barcode mode, a text without "http" is kept in
 * result and passed to the presenter's surePay. onGetSurePayResult fills and shows the
 * confirmation panel, and that panel's confirm button passes the same result to doPay.
 * onGetPayResult then either closes the panel or closes the screen. In QR mode, URLs open
 * WebViewActivity and any other text opens ScanCodeResultActivity.
 */
package com.torrevo.org.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.bean.CardBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.StartBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.presenters.PayPresenter;
import com.torrevo.org.views.IPayView;
import com.torrevo.org.web.WebViewActivity;
import com.library_qcode.MipcaCaptureFragment;
import com.library_qcode.MipcaCaptureFragment2;
import com.library_qcode.OnScanCodeResultListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/**
 * Acts as its own IPayView, so the mPresenter created by createPresenter is the one that every
 * scan and confirm action calls.
 */
public class ScanCodeActivity2 extends BaseActivity<IPayView, PayPresenter> implements View.OnClickListener, IPayView {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.bar_code_iv)
    ImageView barCodeIv;
    @BindView(R.id.bar_code_tv)
    TextView barCodeTv;
    @BindView(R.id.bar_code_root)
    LinearLayout barCodeRoot;
    @BindView(R.id.q_code_iv)
    ImageView qCodeIv;
    @BindView(R.id.q_code_tv)
    TextView qCodeTv;
    @BindView(R.id.q_code_root)
    LinearLayout qCodeRoot;
    @BindView(R.id.fl_bar_code)
    FrameLayout flBarCode;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.pay_sure_close_root)
    RelativeLayout paySureCloseRoot;
    @BindView(R.id.pay_sure_type_tv)
    TextView paySureTypeTv;
    @BindView(R.id.pay_sure_account_tv)
    TextView paySureAccountTv;
    @BindView(R.id.pay_sure_pwd_tv)
    TextView paySurePwdTv;
    @BindView(R.id.pay_sure_time_tv)
    TextView paySureTimeTv;
    @BindView(R.id.pay_sure_money_tv)
    TextView paySureMoneyTv;
    @BindView(R.id.pay_sure_sure_tv)
    TextView paySureSureTv;
    @BindView(R.id.pay_sure_root)
    RelativeLayout paySureRoot;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;

    /**
     * Both fragments are built once in onCreate and reused, so switching tabs swaps instances
     * without recreating them.
     */
    private MipcaCaptureFragment barFragment;
    private MipcaCaptureFragment2 qFragment;
    boolean isBar;

    /**
     * Last barcode text accepted in barcode mode. It is shown in the confirmation panel and sent
     * again by the confirm button. It stays null until a barcode is accepted.
     */
    String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code2);
        ButterKnife.bind(this);

        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));

        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        barCodeRoot.setOnClickListener(this);
        qCodeRoot.setOnClickListener(this);
        tvTitle.setText("扫一扫");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        barFragment = new MipcaCaptureFragment();
        barFragment.setLineBp(BitmapFactory.decodeResource(getResources(), R.drawable.ic_line_scan2));
        barFragment.setOnScanCodeResultListener(new OnScanCodeResultListener() {
            @Override
            public void handleDecode(String result, Bitmap bitmap) {
                if (result.contains("http")) {
                    showToast("请扫描正确的条形码");
                } else {
                    // The qualified form is required because the listener parameter named result
                    // shadows the activity field.
                    ScanCodeActivity2.this.result = result;
                    showProgressBar("处理中");
                    mPresenter.surePay("", result);
                }
            }
        });
        qFragment = new MipcaCaptureFragment2();
        qFragment.setLineBp(BitmapFactory.decodeResource(getResources(), R.drawable.ic_line_scan2));
        qFragment.setOnScanCodeResultListener(new OnScanCodeResultListener() {
            @Override
            public void handleDecode(String result, Bitmap bitmap) {
                if (result.contains("http")) {
                    // A URL opens the web view and this screen is finished. Other text opens the
                    // result screen under the extra "result" while this screen stays open.
                    WebViewActivity.skip(ScanCodeActivity2.this, result, "");
                    finish();
                } else {
                    startActivity(new Intent(ScanCodeActivity2.this, ScanCodeResultActivity.class).putExtra("result", result));
                }
            }
        });
        // Barcode mode is the starting mode, because its fragment goes into fl_bar_code first.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_bar_code, barFragment)
                .commit();

        paySureCloseRoot.setOnClickListener(this);
        paySureSureTv.setOnClickListener(this);
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    public void onClick(View v) {
        // Each tab swaps both icon and text colours and replaces the container's fragment. Tapping
        // the tab that is already active commits the same replacement again.
        switch (v.getId()) {
            case R.id.bar_code_root:
                barCodeIv.setImageResource(R.drawable.ic_bar_code_icon_press);
                barCodeTv.setTextColor(getResources().getColor(R.color.colorPrimaryDark2));
                qCodeIv.setImageResource(R.drawable.ic_qcode_icon_normal);
                qCodeTv.setTextColor(getResources().getColor(R.color.comres_white));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_bar_code, barFragment)
                        .commit();
                break;
            case R.id.q_code_root:
                barCodeIv.setImageResource(R.drawable.ic_bar_code_icon_normal);
                barCodeTv.setTextColor(getResources().getColor(R.color.comres_white));
                qCodeIv.setImageResource(R.drawable.ic_qcode_icon_press);
                qCodeTv.setTextColor(getResources().getColor(R.color.colorPrimaryDark2));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_bar_code, qFragment)
                        .commit();
                break;
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.pay_sure_close_root:
                paySureRoot.setVisibility(View.GONE);
                break;
            case R.id.pay_sure_sure_tv:
                // Sends the stored result as the second argument with an empty first argument, the
                // same way surePay was called.
                showProgressBar("充值中...");
                mPresenter.doPay("", result);
                break;
        }
    }

    @Override
    public void onGetPayResult(boolean success, String message, String cardNo, String dateTime) {
        dimissProgressBar();
        if (success) {
            showToast(message);
            paySureRoot.setVisibility(View.GONE);
        } else {
            showToast(message);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1500);
        }
    }

    @Override
    public void onGetSurePayResult(boolean success, CardBean cardBean, LoginBean loginBean, String message) {
        dimissProgressBar();
        if (success) {
            paySureRoot.setVisibility(View.VISIBLE);
            // Only types "4" through "8" set a label. Any other code leaves whatever text the view
            // already had.
            switch (cardBean.Card_Type) {
                case "4": //4：话费面值
                    paySureTypeTv.setText("话费面值卡");
                    break;
                case "5":
                    paySureTypeTv.setText("购物面值卡");
                    break;
                case "6":
                    paySureTypeTv.setText("购物月卡");
                    break;
                case "7":
                    paySureTypeTv.setText("购物季度卡");
                    break;
                case "8":
                    paySureTypeTv.setText("购物年卡");
                    break;
            }
            paySureAccountTv.setText(loginBean.Mobile);
            paySurePwdTv.setText(result);
            // A money value of exactly "0" is shown as a no-face-value label. Any other string is
            // shown unchanged.
            if ("0".equals(cardBean.Card_Money)) {
                paySureMoneyTv.setText("无面值");
            } else {
                paySureMoneyTv.setText(cardBean.Card_Money);
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM日dd HH:mm:ss", Locale.CHINA);
            // The validity text from the card is shown as it arrives, without reformatting.
            paySureTimeTv.setText(cardBean.Card_TermOfValidity);
        } else {
            paySureRoot.setVisibility(View.GONE);
            showToast(message);
        }
    }

    @Override
    public void onGetAllBanners(List<DialBannerBean> dialBannerBeen, List<StartBean> StartBeen
            , boolean success, String message) {
        if (success) {
            if (dialBannerBeen != null && dialBannerBeen.size() > 0) {
                DaoHelper.getInstance().saveBannersToSp(dialBannerBeen);
            }
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        DownloadStart(StartBeen);

    }

    /**
     * A null or empty list stores an empty local path and returns before any permission request.
     */
    public void DownloadStart(final List<StartBean> Start) {
        if (Start == null) {
            DaoHelper.getInstance().setStartPicLocal("");
            return;
        }
        if (Start.size() <= 0) {
            DaoHelper.getInstance().setStartPicLocal("");
            return;
        }
        // The download starts only after both storage permissions are granted. If either is
        // denied, nothing is downloaded or stored.
        RxPermissions.getInstance(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    // Only the first entry is used. A path containing "http" is used as is;
                    // otherwise BASE_URL is prefixed, so "/img/a.png" becomes BASE_URL +
                    // "/img/a.png".
                    if (Start.get(0).Path.contains("http")) {
                        mPresenter.download(ScanCodeActivity2.this, Start.get(0).Path);
                    } else {
                        mPresenter.download(ScanCodeActivity2.this, ApiHelper.BASE_URL + Start.get(0).Path);
                    }
                }
            }
        });
    }

    @Override
    public void onDownSuccess(String savePath, boolean success, Object downType) {
        DaoHelper.getInstance().setStartPicLocal(savePath);
    }
}
