/*
 * A screen that completes sign-in for the phone number stored in DaoHelper's AttributionBean,
 * acting as password login, new-account registration or password reset. The mode comes from the
 * forgetpwd intent extra and DaoHelper.isRegister(). onClick sends the matching LoginPresenter
 * request, and the presenter answers through the callbacks below. A successful login stores the
 * LoginBean; on the first login the banners are fetched before the screen finishes with RESULT_OK,
 * otherwise it finishes at once. Leaving by the back icon or the back key clears the stored
 * LoginBean.
 */
package com.torrevo.org.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.presenters.LoginPresenter;
import com.torrevo.org.views.ILoginView;
import com.shy.andbase.widget.ClearEditText;

import java.util.List;

public class RegisterActivity extends BaseActivity<ILoginView,LoginPresenter> implements View.OnClickListener,ILoginView {

    @BindView(R.id.tv_register_phone)
    TextView tvRegisterPhone;
    @BindView(R.id.tv_register_address)
    TextView tvRegisterAddress;
    @BindView(R.id.edt_register_code)
    ClearEditText edtRegisterCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ce_yaoqing)
    ClearEditText ce_yaoqing;
    @BindView(R.id.ll_yaoqin)
    LinearLayout ll_yaoqing;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DaoHelper.getInstance().setLoginBean(null);
                finish();
            }
        });
        // Without an AttributionBean there is no number to show, so the login is cleared and the
        // screen closes. The return keeps the code below from dereferencing null.
        AttributionBean attrbean = DaoHelper.getInstance().getAttributionBean();
        if (attrbean == null) {
            DaoHelper.getInstance().setLoginBean(null);
            showToast("账号异常 , 稍后重试!");
            finish();
            return;
        }
        tvRegisterPhone.setText(attrbean.getPhone());
        tvRegisterAddress.setText(attrbean.Province + "  " + attrbean.City);
        tvLogin.setOnClickListener(this);
        edtRegisterCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // A reset hides the invitation-code row and asks for a new password. Registration shows
        // that row, and a plain login hides it.
        if (getIntent().getBooleanExtra("forgetpwd", false)){
            edtRegisterCode.setHint("请设置新密码");
            ll_yaoqing.setVisibility(View.GONE);
        } else if(DaoHelper.getInstance().isRegister()){
            ll_yaoqing.setVisibility(View.VISIBLE);
        }else {
            ll_yaoqing.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        DaoHelper.getInstance().setLoginBean(null);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_login) {
            showProgressBar("登录中...");
            // The progress bar stays up until a callback dismisses it. A reset is reached only
            // when isRegister() is true; with forgetpwd set but isRegister() false, the tap is
            // sent as an ordinary login.
            if (DaoHelper.getInstance().isRegister()) {
                if (getIntent().getBooleanExtra("forgetpwd", false)) {
                    // The AttributionBean is read again here, relying on it still being present as
                    // checked in onCreate.
                    mPresenter.getForgetPwdResult(tvRegisterPhone.getText().toString(), edtRegisterCode.getText().toString().trim(), DaoHelper.getInstance().getAttributionBean().vertyCode);
                } else {
                    mPresenter.getRegisterResultByPhone(tvRegisterPhone.getText().toString(), edtRegisterCode.getText().toString().trim(), ce_yaoqing.getText().toString(), DaoHelper.getInstance().getAttributionBean().vertyCode);
                }
            } else {
                mPresenter.getLoginResult(tvRegisterPhone.getText().toString(), edtRegisterCode.getText().toString().trim());
            }
        }
    }

    @Override
    public void onGetLoginResult(boolean success, String msg, LoginBean loginBean,ShopInfoBean systemSettingBean) {
        if (success) {
            DaoHelper.getInstance().setLoginBean(loginBean);
            DaoHelper.getInstance().setApp_Store(loginBean.App_Store);
            // On the first login the progress bar is left showing and getAllBanner is requested;
            // onGetAllBanners then finishes the screen.
            if (DaoHelper.getInstance().isFirstLogin()) {
                mPresenter.getAllBanner();
            } else {
                dimissProgressBar();
                DaoHelper.getInstance().setIsFirstLogin(false);
                setResult(RESULT_OK);
                finish();
            }
        } else {
            dimissProgressBar();
            showToast(msg);
        }
    }

    @Override
    public void onGetRegisterResult(boolean success, String msg, LoginBean loginBean) {
        if (success) {
            // A success without a LoginBean shows the message and finishes with RESULT_OK, but
            // stores no login.
            if(loginBean==null){
                dimissProgressBar();
                showToast(msg);
                setResult(RESULT_OK);
                finish();
            }else{
                // Clearing isRegister means a later tap on tv_login runs an ordinary login.
                DaoHelper.getInstance().setIsRegister(false);
                DaoHelper.getInstance().setLoginBean(loginBean);
                DaoHelper.getInstance().setApp_Store(loginBean.App_Store);
                if (DaoHelper.getInstance().isFirstLogin()) {
                    mPresenter.getAllBanner();
                } else {
                    dimissProgressBar();
                    DaoHelper.getInstance().setIsFirstLogin(false);
                    setResult(RESULT_OK);
                    finish();
                }
            }

        } else {
            dimissProgressBar();
            // On this exact message the screen closes 1000 ms later, which leaves time for the
            // toast. Any other failure keeps the screen open for another try. msg must be non-null
            // here.
            if(msg.equals("验证码错误")){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
            showToast(msg);
        }
    }

    @Override
    public void onGetForgetPwdResult(boolean success, String msg) {
        if (success) {
            // After a successful reset, the new password is used to log in. The flow then
            // continues in onGetLoginResult with the progress bar still showing.
            mPresenter.getLoginResult(tvRegisterPhone.getText().toString(), edtRegisterCode.getText().toString().trim());
        } else {
            dimissProgressBar();
            showToast(msg);
        }
    }

    @Override
    public void onGetAllBanners(List<DialBannerBean> beans, boolean success, String msg) {
        dimissProgressBar();
        // Both branches do the same thing. Banners are saved if any came back, the first-login
        // flag is cleared, and the screen finishes with RESULT_OK whether or not the request
        // succeeded.
        if (success) {
            if (beans != null && beans.size() > 0) {
                DaoHelper.getInstance().saveBannersToSp(beans);
            }
            DaoHelper.getInstance().setIsFirstLogin(false);
            setResult(RESULT_OK);
            finish();
        } else {
            if (beans != null && beans.size() > 0) {
                DaoHelper.getInstance().saveBannersToSp(beans);
            }
            DaoHelper.getInstance().setIsFirstLogin(false);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }
}
