/*
 * Runs the verification-code step of a sign-up or forgot-password flow. On open it reads the
 * stored AttributionBean, shows its phone number and region, and asks the presenter to send a
 * code; it gets no bean means the login bean is cleared and the screen closes. The resend button
 * repeats that request with a 60-second countdown. Continue stores the entered code in the bean,
 * marks the session as registering and opens RegisterActivity, forwarding the forgetpwd extra. An
 * OK result from that screen is passed back up, and leaving by back clears the stored login bean.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.presenters.VerficationPresenter;
import com.torrevo.org.views.IVerficationView;
import com.shy.andbase.widget.ClearEditText;
import com.shy.andbase.widget.CountDownButton;

import java.util.List;

public class VerificationActivity extends BaseActivity<IVerficationView, VerficationPresenter> implements View.OnClickListener, IVerficationView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_verficaion_phone)
    TextView tvVerficaionPhone;
    @BindView(R.id.tv_verficaion_address)
    TextView tvVerficaionAddress;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.edt_verfication_code)
    ClearEditText edtVerficationCode;
    @BindView(R.id.verification_code_btn)
    CountDownButton verificationCodeBtn;
    /**
     * Request code for RegisterActivity, matched in onActivityResult to pass its OK result back to
     * this screen's caller.
     */
    public static final int REQ_REGISTER = 2;
    private boolean isForgetPwd;
    String verficationCode;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(this);
        tvContinue.setOnClickListener(this);
        verificationCodeBtn.setOnClickListener(this);
        AttributionBean attributionBean = DaoHelper.getInstance().getAttributionBean();
        // Without a stored bean the phone number cannot be shown, so the screen clears the login
        // bean and closes before any request is sent.
        if (null == attributionBean) {
            DaoHelper.getInstance().setLoginBean(null);
            showToast("账号异常 , 稍后重试!");
            finish();
            return;
        }
        tvVerficaionPhone.setText(attributionBean.getPhone());
        tvVerficaionAddress.setText(attributionBean.Province + " " + attributionBean.City);
        // A 60 * 1000 = 60 000 ms countdown starts together with the first code request made on
        // open.
        verificationCodeBtn.startCountDown(60 * 1000, null);
        showProgressBar("获取验证码中...");
        // The phone number is read back from the text view that was just filled from the bean.
        mPresenter.getVerficationResult(tvVerficaionPhone.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                DaoHelper.getInstance().setLoginBean(null);
                finish();
                break;
            case R.id.tv_continue:
                // The input is trimmed, so a code of only spaces counts as empty.
                if (!TextUtils.isEmpty(edtVerficationCode.getText().toString().trim())) {
                    AttributionBean attributionBean = DaoHelper.getInstance().getAttributionBean();
                    // The bean is read again at tap time, because the stored value can differ from
                    // the one read in onCreate.
                    if(null == attributionBean){
                        DaoHelper.getInstance().setLoginBean(null);
                        showToast("账号异常 , 稍后重试!");
                        finish();
                        return;
                    }
                    attributionBean.vertyCode = edtVerficationCode.getText().toString().trim();
                    DaoHelper.getInstance().setAttributionBean(attributionBean);
                    DaoHelper.getInstance().setIsRegister(true);
                    // The forgetpwd flag this screen received, false if absent, is forwarded so
                    // RegisterActivity runs the same flow.
                    startActivityForResult(new Intent(this, RegisterActivity.class).putExtra("forgetpwd", getIntent().getBooleanExtra("forgetpwd", false)), REQ_REGISTER);
                } else
                    showToast("验证码不能为空");
                break;
            case R.id.verification_code_btn:
                verificationCodeBtn.startCountDown(60 * 1000, null);
                showProgressBar("获取验证码中...");
                mPresenter.getVerficationResult(tvVerficaionPhone.getText().toString());
                break;

        }
    }





    @Override
    public void onBackPressed() {
        // System back clears the login bean exactly as the toolbar back icon does.
        DaoHelper.getInstance().setLoginBean(null);
        super.onBackPressed();
    }


    @Override
    public void onGetVerficationResult(boolean success, String msg, String data) {
        // The progress bar is hidden on either outcome, but a message is shown only when the
        // request failed.
        dimissProgressBar();
        if (!success) showToast(msg);
    }

    @Override
    public void onGetLoginResult(boolean success, String msg, LoginBean loginBean, ShopInfoBean shopInfoBean) {

    }

    @Override
    public void onGetRegisterResult(boolean success, String msg, LoginBean loginBean) {

    }

    @Override
    public void onGetAllBanners(List<DialBannerBean> dialBannerBeans, boolean success, String message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, including cancel, leaves this screen open so the user can
        // retry.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_REGISTER:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected VerficationPresenter createPresenter() {
        return new VerficationPresenter();
    }
}
