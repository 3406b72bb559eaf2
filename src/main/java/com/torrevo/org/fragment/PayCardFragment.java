/*
 * Shows a card-recharge screen inside a PayCenterActivity2: a banner area, a phone-number field, a
 * card-password field and a confirmation panel. The recharge runs in two steps through
 * PayPresenter. First `surePay` looks up the card, and `onGetSurePayResult` fills and shows the
 * panel. Then a confirm tap calls `doPay`, and `onGetPayResult` hides the panel on success. Banner
 * and start-image data come from DaoHelper; when `onGetAllBanners` is called, it caches the
 * banners, may close the host activity, and starts the start-image download, whose saved path is
 * stored in `onDownSuccess`.
 */
package com.torrevo.org.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.CardBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.StartBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.torrevo.org.R;
import com.torrevo.org.activity.PayCenterActivity2;
import com.torrevo.org.activity.ScanCodeActivity2;
import com.torrevo.org.aliactivity.AliSdkWebViewProxyActivity3;
import com.torrevo.org.presenters.PayPresenter;
import com.torrevo.org.utils.AppInstallUtils;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.PermissionPopUpWindow;
import com.torrevo.org.utils.RoundAngleImageView;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.views.IPayView;
import com.torrevo.org.web.TinyWebView;
import com.torrevo.org.web.WebViewActivity;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.shy.andbase.utils.AndTextUtil;
import com.shy.andbase.widget.ClearEditText;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

import rx.functions.Action1;

/**
 * Acts both as the presenter's view (IPayView callbacks) and as the click handler for its own
 * buttons. Every `getActivity()` cast assumes the host is a PayCenterActivity2.
 */
public class PayCardFragment extends BaseFragment<IPayView, PayPresenter> implements View.OnClickListener, IPayView {
    @BindView(R.id.pay_sure_sure_tv)
    TextView paySureSureTv;

    @BindView(R.id.layout_pay_banner_bannerview)
    BannerView mBannerView;
    @BindView(R.id.layout_pay_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.item_fg_common_root)
    FrameLayout itemFgCommonRoot;
    @BindView(R.id.pay_sure_root)
    RelativeLayout paySureRoot;
    @BindView(R.id.edt_pay_account)
    ClearEditText edtPayAccount;
    @BindView(R.id.edt_pay_pay_password)
    ClearEditText edtPayPayPassword;
    @BindView(R.id.img_scan)
    ImageView img_scan;
    @BindView(R.id.tv_pay_sure)
    TextView tvPaySure;
    @BindView(R.id.pay_sure_close_root)
    RelativeLayout paySureCloseRoot;
    @BindView(R.id.pay_sure_type_tv)
    TextView paySureTypeTv;
    @BindView(R.id.pay_sure_account_tv)
    TextView paySureAccountTv;
    @BindView(R.id.pay_sure_pwd_tv)
    TextView paySurePwdTv;
    @BindView(R.id.pay_sure_money_tv)
    TextView paySureMoneyTv;
    @BindView(R.id.pay_sure_time_tv)
    TextView paySureTimeTv;

    @BindView(R.id.iv_banner)
    RoundAngleImageView ivBanner;
    @BindView(R.id.ll_pay_sure_sure_tv)
    LinearLayout ll_pay_sure_sure_tv;

    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout params are not applied from a
        // container.
        View view = inflater.inflate(R.layout.fg_pay_card, null);
        // The @BindView fields are only usable after this call; `onActivityCreated` relies on them
        // being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvPaySure.setOnClickListener(this);

        //高度是宽的一半
        DisplayMetrics dm = getResources().getDisplayMetrics();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemFgCommonRoot.getLayoutParams();
        // Integer arithmetic gives half the screen width, e.g. 1080 px → 10800/20 = 540; an odd
        // 1081 px also gives 540.
        params.height = dm.widthPixels * 10 / 20;
        itemFgCommonRoot.setLayoutParams(params);
        //2.加载界面banner

        List<DialBannerBean> banners = DaoHelper.getInstance().getBannersFromSp();
        // Keeps only banners with Position 3 that have an image path. Only the first kept entry
        // drives the static image and the GIF web view, while the whole list feeds the rotating
        // BannerView.
        final List<DialBannerBean> datas2 = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            if ((banners.get(i).Position == 3) && !TextUtils.isEmpty(banners.get(i).Path)) {
                datas2.add(banners.get(i));
            }
        }
        if (datas2.size() > 0) {
            ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + datas2.get(0).Path, R.drawable.bg_default_iv, ivBanner);
            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A banner without a target URL still shows its image, but tapping it does
                    // nothing.
                    if (!TextUtils.isEmpty(datas2.get(0).getUrl())) {
                        if (!TextUtils.isEmpty(datas2.get(0).getUrl())) {
                            // URLs for one particular shop host open in a proxy web-view activity
                            // if that shop's app package is installed; otherwise the system is
                            // asked to open the URL with ACTION_VIEW.
                            if (datas2.get(0).getUrl().contains("taobao.com")) {
                                if (AppInstallUtils.isPackageAvailable(getActivity(), "com.taobao.taobao")) {
                                    Intent intent = new Intent(getActivity(), AliSdkWebViewProxyActivity3.class).putExtra("url", datas2.get(0).getUrl());
                                    getActivity().startActivity(intent);
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(datas2.get(0).getUrl()));
                                    getActivity().startActivity(intent);
                                }
                            } else {
                                if (datas2.get(0).getUrl().contains("CommDetail")) {
                                    // Detail links are parsed by position from
                                    // underscore-separated parts. Indices 1 to 5 are read, so the
                                    // URL is expected to have at least six parts.
                                    String[] ss = datas2.get(0).getUrl().split("_");

                                    // Parts 4, 2, 1 and 3 fill the constructor; part 3 and part 4
                                    // are also written again to `Quan_price` and `Org_Price`
                                    // below.
                                    GoodsBean taobaoInfo = new GoodsBean("", "", "00000000-0000-0000-0000-000000000001", ss[4], ss[2], ss[1], "", "", ss[3]);
                                    try {
                                        // Part 5 is scaled by 100 and stored as text, e.g. "0.2" →
                                        // 20.0 → "20.0". Non-numeric input falls back to "0"
                                        // instead of aborting the tap.
                                        taobaoInfo.Commission_jihua = (Double.parseDouble(ss[5]) * 100) + "";
                                    } catch (Exception e) {
                                        taobaoInfo.Commission_jihua = "0";
                                        e.printStackTrace();
                                    }
                                    taobaoInfo.Quan_price = ss[3];
                                    taobaoInfo.Org_Price = ss[4];
                                    Intent intent = new Intent(getActivity(), WebViewNewShopDetail.class).putExtra("taobaoinfo", taobaoInfo).putExtra("isms", true);
                                    getActivity().startActivity(intent);
                                } else {
                                    // Any other URL opens in the app's generic web view with an
                                    // empty title.
                                    WebViewActivity.skip(getActivity(), datas2.get(0).getUrl(), "");
                                }
                            }
                        }
                    }
                }
            });
        }
        // A GIF path is rendered through the web view, since the image view is given a static
        // loader. For any other path the web view is hidden.
        if (datas2.size() > 0 && !TextUtils.isEmpty(datas2.get(0).Path) && datas2.get(0).Path.endsWith(".gif")) {
            //如果时gif那么加载webview
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.setProgressbaIsVisible(View.GONE);
            progressWebview.loadUrl(ApiHelper.BASE_URL + datas2.get(0).Path);
            progressWebview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(datas2.get(0).getUrl())) {
                        WebViewActivity.skip(getActivity(), datas2.get(0).getUrl(), "");
                    }
                }
            });
        } else {
            progressWebview.setVisibility(View.GONE);
        }

        System.out.println(new Gson().toJson(datas2));
        // The page-change callbacks are empty; the indicator below tracks pages through the shared
        // ViewPager instead.
        mBannerView.setPages(
                new DialNetworkImageHolderView(), datas2)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
        mBannerView.setcurrentitem(0);
        // Auto-rotation every 5000 ms is started only if not already running, so re-entering this
        // method does not start it twice.
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5 * 1000);
        }
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
        //3.加载默认手机号
        edtPayAccount.setText(DaoHelper.getInstance().getAttributionBean().getPhone());
        edtPayAccount.setTextColor(Color.BLACK);
        edtPayAccount.setEnabled(true);
        img_scan.setColorFilter(getResources().getColor(R.color.comres_six3));
        img_scan.setVisibility(View.VISIBLE);
        img_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission the scanner is not opened; the popup's confirm action
                // sends the user to the app's settings instead.
                if (AppUtils.lacksPermission(getActivity(), Manifest.permission.CAMERA)) {
                    PermissionPopUpWindow.showPop(getActivity(), "相机权限未开启", new PermissionPopUpWindow.IPop() {
                        @Override
                        public void submit(Object object) {
                            AppUtils.gotoSetting(getActivity());
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    startActivity(new Intent(getActivity(), ScanCodeActivity2.class));
                }
            }
        });

        edtPayPayPassword.setOutListener(new ClearEditText.OutLisener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The scan icon shows only while the password field is empty, e.g. typing one
                // character hides it and clearing the field shows it again.
                if (s.length() <= 0) {
                    img_scan.setVisibility(View.VISIBLE);
                } else {
                    img_scan.setVisibility(View.GONE);
                }
            }

            @Override
            public void hasFocus(View v, boolean hasFocus) {

            }
        });

        // Both confirm views share one case in `onClick`, so either starts the same payment.
        paySureCloseRoot.setOnClickListener(this);
        paySureSureTv.setOnClickListener(this);
        ll_pay_sure_sure_tv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_sure:
                // Step one of the recharge: a non-empty password and a valid phone number are
                // required before the card lookup; the reply arrives in `onGetSurePayResult`.
                if (!TextUtils.isEmpty(edtPayPayPassword.getText().toString().trim())) {
                    if (checkPhone(edtPayAccount.getText().toString().trim())) {
                        ((PayCenterActivity2) getActivity()).showProgressBar("充值中...");
                        //查询卡信息
                        mPresenter.surePay(edtPayAccount.getText().toString().trim(), edtPayPayPassword.getText().toString().trim());
                    }
                } else {
                    ((PayCenterActivity2) getActivity()).showToast("请输入卡密");
                }
                break;
            case R.id.pay_sure_close_root:
                paySureRoot.setVisibility(View.GONE);
                break;
            // Step two: the account and password are read again here, so the payment uses whatever
            // the fields hold at confirm time, not what was shown on the panel.
            case R.id.pay_sure_sure_tv:
            case R.id.ll_pay_sure_sure_tv:
                ((PayCenterActivity2) getActivity()).showProgressBar("充值中...");
                //确认充值
                mPresenter.doPay(edtPayAccount.getText().toString().trim(), edtPayPayPassword.getText().toString().trim());
                break;
        }
    }


    //手机号判断
    protected boolean checkPhone(String phone) {
        // Shows the format toast as a side effect, so callers only branch on the result.
        boolean res = true;
        if (!isRightPhone(phone)) {
            ((PayCenterActivity2) getActivity()).showToast("号码格式不正确");
            res = false;
        }

        return res;
    }

    /*正式手机号 */
    private boolean isRightPhone(String text) {
        // Accepts exactly 11 digits: a 1, then 3–9, then eight more. E.g. "13812345678" passes,
        // "12812345678" fails on the second digit, and a 10-digit number fails the length.
        String phone = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(18[0-9])|(19[0-9])|(17[0-9]))\\d{8}$";
        boolean ret = AndTextUtil.patternRegexString(phone, text);
        return ret;
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }


    @Override
    public void onGetPayResult(boolean resultstate, String msg, String outTradeNo, String phone) {
        ((PayCenterActivity2) getActivity()).dimissProgressBar();
        // Either way the message comes from the presenter. Only success closes the confirmation
        // panel; on failure it stays open for a retry.
        if (resultstate) {
            ((PayCenterActivity2) getActivity()).showToast(msg);
            //充值成功
            paySureRoot.setVisibility(View.GONE);
        } else {
            ((PayCenterActivity2) getActivity()).showToast(msg);
        }
    }

    @Override
    public void onGetSurePayResult(boolean resultstate, CardBean cardBean, LoginBean loginBean, String msg) {
        ((PayCenterActivity2) getActivity()).dimissProgressBar();
        if (resultstate) {
            //卡信息查询成功，显示确认框
            paySureRoot.setVisibility(View.VISIBLE);
            // Card types 4 to 8 map to fixed labels. Any other type leaves the label from the
            // previous lookup unchanged.
            switch (cardBean.Card_Type) {
                case "4":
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
            // The account shown is the mobile number returned with the login data, not necessarily
            // the text typed in the account field.
            paySureAccountTv.setText(loginBean.Mobile);
            paySurePwdTv.setText(edtPayPayPassword.getText().toString().trim());
            // A money value of exactly "0" is shown as a no-face-value card; any other value is
            // shown as received.
            if ("0".equals(cardBean.Card_Money)) {
                paySureMoneyTv.setText("无面值");
            } else {
                paySureMoneyTv.setText(cardBean.Card_Money);
            }
            DateFormat date2String = new SimpleDateFormat("yyyy年MM日dd HH:mm:ss", Locale.CHINA);
            // The validity text is shown exactly as the server sent it.
            paySureTimeTv.setText(cardBean.Card_TermOfValidity);
        } else {
            paySureRoot.setVisibility(View.GONE);
            ((PayCenterActivity2) getActivity()).showToast(msg);
        }
    }



    public void DownloadStart(final List<StartBean> Start){
        // A null or empty list clears the stored local start-image path, so no stale image path
        // remains.
        if (Start == null){
            DaoHelper.getInstance().setStartPicLocal("");
            return;
        }
        if (Start.size() <= 0){
            DaoHelper.getInstance().setStartPicLocal("");
            return;
        }
        // The download runs only after both storage permissions are granted; if they are refused,
        // nothing is downloaded and the stored path is left as it is.
        RxPermissions.getInstance(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isGranted) {
                        if (isGranted) {
                            // Only the first start entry is used. A path containing "http" is
                            // treated as a full URL; any other path is prefixed with the API base
                            // URL.
                            if (Start.get(0).Path.contains("http")){
                                mPresenter.download(getContext(), Start.get(0).Path);
                            }else{
                                mPresenter.download(getContext(), ApiHelper.BASE_URL + Start.get(0).Path);
                            }
                        }
                    }
                });
    }

    @Override
    public void onGetAllBanners(final List<DialBannerBean> banners, final List<StartBean> Start, boolean resultstate, String msg) {
        // A null or empty banner list does not overwrite the cached banners. A successful reply
        // also finishes the host activity.
        if (resultstate) {
            if (banners!=null)
            if (banners.size() >0)
                DaoHelper.getInstance().saveBannersToSp(banners);
            ((PayCenterActivity2)getActivity()).finish();
        }
        // Runs whatever the result state, so the start image is refreshed or cleared even when the
        // banner request failed.
        DownloadStart( Start );
    }

    @Override
    public void onDownSuccess(String msg, boolean resultState, Object object) {
        // The message carries the downloaded file's location, and it is stored as the local
        // start-image path.
        DaoHelper.getInstance().setStartPicLocal(msg);
    }
}
