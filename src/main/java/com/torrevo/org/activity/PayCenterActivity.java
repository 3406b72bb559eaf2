/*
 * Builds the recharge-card top-up screen: it styles the toolbar, shows stored banners, pre-fills
 * the account phone and sends phone plus card secret to PayPresenter.doPay. Banners come from
 * DaoHelper's stored list, filtered once in onCreate into homeBanners. That list feeds the static
 * image, the optional GIF web view and the auto-turning BannerView. Presenter results come back
 * through the IPayView callbacks. onGetPayResult closes the progress bar opened on submit.
 * onGetAllBanners saves banners and hands the start-picture list to DownloadStart, whose download
 * result onDownSuccess stores as the local start picture.
 */
package com.torrevo.org.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.CardBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.StartBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.presenters.PayPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.DensityUtil;
import com.torrevo.org.utils.PermissionPopUpWindow;
import com.torrevo.org.utils.RoundAngleImageView;
import com.torrevo.org.views.DialNetworkImageHolderView;
import com.torrevo.org.views.IPayView;
import com.torrevo.org.web.TinyWebView;
import com.torrevo.org.web.WebViewActivity;
import com.shy.andbase.utils.AndTextUtil;
import com.shy.andbase.widget.ClearEditText;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import rx.functions.Action1;

/**
 * 充值中心
 */

public class PayCenterActivity extends BaseActivity<IPayView,PayPresenter> implements View.OnClickListener,IPayView{
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_icon)
    ImageView ivRight;
    @BindView(R.id.layout_pay_banner_bannerview)
    BannerView mBannerView;
    @BindView(R.id.layout_pay_banner_indicator)
    CircleIndicator mCircleIndicator;//轮播指示器
    /**
     * Phone number to top up; pre-filled in onCreate from the stored attribution bean.
     */
    @BindView(R.id.edt_pay_account)
    ClearEditText edtPayAccount;
    /**
     * Card secret; must be non-blank after trimming before doPay is called.
     */
    @BindView(R.id.edt_pay_pay_password)
    ClearEditText edtPayPayPassword;
    @BindView(R.id.tv_pay_sure)
    TextView tvPaySure;
    /**
     * Made visible only when the first filtered banner's path ends in ".gif"; hidden otherwise.
     */
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;
    @BindView(R.id.iv_banner)
    RoundAngleImageView ivBanner;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    /**
     * Displays the computed banner size as "widthxheight" text.
     */
    @BindView(R.id.scale)
    TextView scale;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView, because the generated binding looks the
        // views up in the inflated layout; every field below is null before it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paycenter);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.back_black);
        tvTitle.setText("充值卡充值");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        ivRight.setImageResource(R.drawable.saoyisao_black);
        ivRight.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        tvPaySure.setOnClickListener(this);
        //加载轮播图
        List<DialBannerBean> banners = DaoHelper.getInstance().getBannersFromSp();
        // Keeps only banners with Position 3 and a non-empty Path, in stored order; an empty
        // result leaves ivBanner unset and the web view hidden.
        final List<DialBannerBean> homeBanners = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).Position == 3 && !TextUtils.isEmpty(banners.get(i).Path)) {
                homeBanners.add(banners.get(i));
            }
        }
        if (homeBanners.size() > 0) {
            // Only the first filtered banner is shown here; its relative Path is appended to
            // ApiHelper.BASE_URL.
            ComApp.displayImg(this, ApiHelper.BASE_URL+homeBanners.get(0).Path, R.drawable.bg_default_iv, ivBanner);
            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing when the banner has no target URL; otherwise the URL opens
                    // in WebViewActivity with an empty title.
                    if (!TextUtils.isEmpty(homeBanners.get(0).getUrl())) {
                        WebViewActivity.skip(PayCenterActivity.this, homeBanners.get(0).getUrl(), "");
                    }
                }
            });
        }
        /////////////////如果是Gif 显示Gif图/////////////////////////
        if (homeBanners.size() > 0 && homeBanners.get(0).Path != null && homeBanners.get(0).Path.endsWith(".gif")) {
            // A path ending in ".gif" (case-sensitive) is also loaded into the web view, with its
            // progress bar hidden and the same tap behaviour as ivBanner.
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.setProgressbaIsVisible(View.GONE);
            progressWebview.loadUrl(ApiHelper.BASE_URL + homeBanners.get(0).Path);
            progressWebview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(homeBanners.get(0).getUrl())) {
                        WebViewActivity.skip(PayCenterActivity.this, homeBanners.get(0).getUrl(), "");
                    }
                }
            });
        } else {
            progressWebview.setVisibility(View.GONE);
        }
        // Width is the screen width converted with px2dip, reduced by 32, then converted back with
        // dip2px; height is dip2px(150). Both are cast to int, which truncates any fraction.
        scale.setText((int) (new DensityUtil(this).dip2px(new DensityUtil(PayCenterActivity.this).px2dip(getResources().getDisplayMetrics().widthPixels) - 32)) + "x" + (int) (new DensityUtil(PayCenterActivity.this).dip2px(150f)));
        // The pager receives the same filtered list as ivBanner, so it is empty when no Position 3
        // banner exists; the page listener's callbacks do nothing.
        mBannerView.setPages(new DialNetworkImageHolderView(), homeBanners).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Resets to the first page; startTurning(5000) is called only when the banner is not
        // already turning, so auto-scroll is never started twice.
        mBannerView.setcurrentitem(0);
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
        // The indicator is attached after setPages so it reads the page count that is already set.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());

        // If the attribution bean is null, getPhone throws. Any exception here sends the user to
        // LoginActivity with "fromExit" set to true and closes this screen.
        try {
            edtPayAccount.setText(DaoHelper.getInstance().getAttributionBean().getPhone());
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(new Intent(PayCenterActivity.this,LoginActivity.class).putExtra("fromExit",true));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the back icon, the pay button and the scan icon; any other id falls through with
        // no effect.
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.tv_pay_sure:
                // Thanks to &&, checkPhone runs only when the password is non-blank. A blank
                // password shows only the generic toast. A valid password with a bad phone shows
                // checkPhone's toast and then this one.
                if (!TextUtils.isEmpty(edtPayPayPassword.getText().toString().trim()) && checkPhone(edtPayAccount.getText().toString().trim())){
                    // The progress bar stays up until onGetPayResult dismisses it.
                    showProgressBar("充值中...");
                    mPresenter.doPay(edtPayAccount.getText().toString().trim(),edtPayPayPassword.getText().toString().trim());
                }else{
                    showToast("请输入正确的手机号或卡密");
                }
                break;
            case R.id.comres_toolbar_right_menu_icon:
                // Without camera permission, a popup is shown whose confirm opens the app settings
                // and whose cancel does nothing; otherwise ScanCodeActivity2 starts directly.
                if (AppUtils.lacksPermission(this,Manifest.permission.CAMERA)){
                    PermissionPopUpWindow.showPop(this, "相机权限未开启", new PermissionPopUpWindow.IPop() {

                        @Override
                        public void submit(Object object) {
                            AppUtils.gotoSetting(PayCenterActivity.this);
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                }else{
                    startActivity(new Intent(this,ScanCodeActivity2.class));
                }
                break;
        }
    }

    /**
     * Returns the regex result and shows a format toast itself on failure, so callers need not
     * report that case.
     */
    protected boolean checkPhone(String phone) {
        if (!isRightPhone(phone)) {
            showToast("号码格式不正确");
            return false;
        }

        return true;
    }

    private boolean isRightPhone(String phone) {
        // Requires exactly 11 digits: a leading 1, a second digit from 3 to 9, any third digit,
        // then 8 more. "13812345678" matches; "12012345678" fails on its second digit.
        String regex = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(18[0-9])|(19[0-9])|(17[0-9]))\\d{8}$";
        return AndTextUtil.patternRegexString(regex, phone);
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    public void onGetSurePayResult(boolean isSuccess, CardBean cardBean, LoginBean shopInfoBean,String errMsg) {

    }

    /**
     * The progress bar is dismissed in both outcomes, and errMsg is toasted either way. Only on
     * success are ID and phone (as user name) written to the stored shop info bean.
     */
    @Override
    public void onGetPayResult(boolean isSuccess, String errMsg, String ID,String phone) {
        dimissProgressBar();
        if (isSuccess) {
            showToast(errMsg);
            DaoHelper.getInstance().getShopInfoBean().setID(ID);
            DaoHelper.getInstance().getShopInfoBean().setUserName(phone);
        }else{
            showToast(errMsg);
        }
    }

    /**
     * A true result saves a non-empty list and then finishes this activity. DownloadStart runs
     * whatever the result.
     */
    @Override
    public void onGetAllBanners(List<DialBannerBean> list,List<StartBean> Start,boolean result,String message) {
        if(result){
            if (list!=null&&list.size()>0){
                DaoHelper.getInstance().saveBannersToSp(list);
            }
            finish();
        }
        DownloadStart(Start);
    }

    /**
     * A null or empty list clears the local start picture to "" and stops. Otherwise storage
     * permissions are requested, and only the first StartBean is downloaded once they are granted.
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
        RxPermissions.getInstance(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    // 用户接受请求
                    if (Start.get(0).Path.contains("http")){
                        mPresenter.download(PayCenterActivity.this, Start.get(0).Path);
                    }else {
                        mPresenter.download(PayCenterActivity.this, ApiHelper.BASE_URL + Start.get(0).Path);
                    }
                }

            }
        });
    }

    /**
     * Stores the given path as the local start picture without checking result.
     */
    @Override
    public void onDownSuccess(String path, boolean result, Object message) {
        DaoHelper.getInstance().setStartPicLocal(path);
    }

}
