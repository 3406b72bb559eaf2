/*
 * First step of changing the account phone number: shows the stored LoginBean's Mobile, asks
 * VerficationPresenter for an SMS code to that number, and keeps the code the presenter returns.
 * Tapping next compares the trimmed entered code with that kept value on the device and, on a
 * match, opens BindChangeActivity2 without finishing this screen. The banner, register and login
 * callbacks of IVerficationView are left empty.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.presenters.VerficationPresenter;
import com.torrevo.org.views.IVerficationView;
import com.shy.andbase.widget.CountDownButton;

import java.util.List;

/**
 * 更换手机账号
 */
public class BindChangeActivity extends BaseActivity<IVerficationView, VerficationPresenter>
        implements View.OnClickListener, IVerficationView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;

    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;

    @BindView(R.id.bindchang_tv_account)
    TextView bindchangTvAccount;
    @BindView(R.id.bindchange_btn_verfication)
    CountDownButton bindchangeBtnVerfication;
    @BindView(R.id.bindchange_edt_verfication)
    EditText bindchangeEdtVerfication;
    @BindView(R.id.bindchange_tv_next)
    TextView bindchangeTvNext;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;

    // 验证码值
    String verficationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_change);
        ButterKnife.bind(this);
        // Same opaque toolbar setup as the other binding screens.
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);

        tvTitle.setText("更换手机账号");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));

        bindchangeBtnVerfication.setOnClickListener(this);
        bindchangeTvNext.setOnClickListener(this);
        // Reads the stored LoginBean when the screen is created, so a bean must already be stored.
        bindchangTvAccount.setText(DaoHelper.getInstance().getLoginBean().Mobile);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bindchange_btn_verfication:
                // No length check, since the number comes from the stored account; the countdown
                // is 60000 ms, or 60 seconds.
                bindchangeBtnVerfication.startCountDown(60 * 1000,null);
                showProgressBar("获取验证码中...");
                mPresenter.getVerficationResult(bindchangTvAccount.getText().toString());
                break;
            case R.id.bindchange_tv_next:
                // Before any code arrives, verficationCode is null and equals returns false, so
                // the mismatch toast shows; an entry "1234 " is trimmed and matches a stored
                // "1234".
                if(bindchangeEdtVerfication.getText().toString().trim().equals(verficationCode)) {
                    Intent intent = new Intent(this,BindChangeActivity2.class);
                    // This screen is not finished, so going back from the next step returns here.
                    startActivity(intent);
                } else {
                    showToast("验证码不匹配");
                }
                break;
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected VerficationPresenter createPresenter() {
        return new VerficationPresenter();
    }

//========================presenter回调

    // 获取发送短信结果
    @Override
    public void onGetVerficationResult(boolean isSuccess, String msg, String randomCode) {
        dimissProgressBar();
        if(isSuccess) {
            // Only success overwrites the kept code, so a failed resend leaves any earlier code in
            // place.
            verficationCode = randomCode;
        } else {
            showToast(msg);
        }
    }

    /**
     * Empty implementations required by IVerficationView; this screen uses only the code callback.
     */
    @Override
    public void onGetAllBanners(List<DialBannerBean> bannerList, boolean isSuccess, String msg) {}

    @Override
    public void onGetRegisterResult(boolean isSuccess, String msg, LoginBean loginBean) {}

    @Override
    public void onGetLoginResult(boolean isSuccess, String msg, LoginBean loginBean, ShopInfoBean shopInfoBean) {}
}
