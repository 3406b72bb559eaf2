/*
 * Binds a phone number to the logged-in account: it pre-fills the number from the SIM when phone
 * permissions are granted, asks BindPresenter for an SMS code, then submits number, password,
 * et_yaoqing text and code for binding. The presenter answers through the IBindView callbacks.
 * onGetUserResult either finishes with RESULT_OK after writing the new number into the stored
 * LoginBean, or, when it gets no bean, starts a login whose result handlerSuccess stores together
 * with a push alias. The toolbar text always logs out; the back key does so only when a LoginBean
 * is stored. Logging out clears the stored LoginBean, sets the first-login flag and opens
 * LoginActivity with fromExit true.
 */
package com.torrevo.org.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.presenters.BindPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IBindView;
import com.shy.andbase.widget.CountDownButton;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import rx.functions.Action1;

/**
 * 绑定手机号
 */
public class BindActivity extends BaseActivity<IBindView, BindPresenter>
        implements View.OnClickListener, IBindView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;

    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;

    @BindView(R.id.bind_edt_account)
    EditText bindEdtAccount;
    @BindView(R.id.bind_edt_pwd)
    EditText bindEdtPwd;
    /**
     * Countdown button; a valid tap starts a 60-second countdown before the code request is sent.
     */
    @BindView(R.id.bind_btn_verfication)
    CountDownButton bindBtnVerfication;
    @BindView(R.id.bind_tv_sure_bind)
    TextView bindTvSureBind;
    @BindView(R.id.bind_edt_verfication)
    EditText bindEdtVerfication;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.login_hide_pwd)
    ImageView mPwdHideIv;
    @BindView(R.id.login_see_pwd)
    ImageView mPwdShowIv;
    @BindView(R.id.comres_toolbar_right_menu_text)
    TextView tvRight;

    // 验证码值
    String verficationCode;

    /**
     * ll_yaoqing is hidden in onCreate, but et_yaoqing's text is still passed to getBind.
     */
    @BindView(R.id.ll_yaoqing)
    LinearLayout ll_yaoqing;

    @BindView(R.id.et_yaoqing)
    EditText et_yaoqing;
    /**
     * Set in onCreate; used to close the keyboard once binding succeeds.
     */
    InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        // Must follow setContentView so the views exist; every @BindView field is null until this
        // call.
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Makes the current background fully opaque (255 of 255) before it is replaced with
        // bg_actionbar.
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        // The back arrow is hidden, so the user leaves through the "退出登录" text or the back key.
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("绑定手机账号");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));

        tvRight.setText("退出登录");
        tvRight.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        tvRight.setOnClickListener(this);
        tvRight.setVisibility(View.VISIBLE);

        bindBtnVerfication.setOnClickListener(this);
        bindTvSureBind.setOnClickListener(this);

        ll_yaoqing.setVisibility(View.GONE);
        mPwdHideIv.setOnClickListener(this);
        mPwdShowIv.setOnClickListener(this);
        // Asks for READ_PHONE_STATE, plus READ_PHONE_NUMBERS on API 26 (O) and later;
        // RxPermissions emits true only when every requested permission is granted.
        RxPermissions.getInstance(this).request(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS}
                : new String[]{Manifest.permission.READ_PHONE_STATE}).subscribe(new Action1<Boolean>() {
            @SuppressLint("HardwareIds")
            @Override
            public void call(Boolean granted) {
                // On denial nothing happens and the account field keeps whatever the user types.
                if (granted) {
                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    // Returns only when both permissions are missing; holding either one is enough
                    // to reach getLine1Number.
                    if (ActivityCompat.checkSelfPermission(BindActivity.this,
                            Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(BindActivity.this,
                            Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        // 没有读取本机号码的权限
                        return;
                    }
                    // 用本机号码预填账号
                    String phoneNumber = telephonyManager.getLine1Number();
                    // getLine1Number can return null or an empty string when the SIM exposes no
                    // number; isEmpty covers both and leaves the field untouched.
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        bindEdtAccount.setText(AppUtils.trimTelNum(phoneNumber));
                    }
                }
            }
        });

        // Starts masked: the hide icon is shown and the see icon is gone, and the caret is moved
        // to the end of any text.
        bindEdtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPwdHideIv.setVisibility(View.VISIBLE);
        mPwdShowIv.setVisibility(View.GONE);
        bindEdtPwd.setSelection(bindEdtPwd.getText().length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The hide and see icons toggle each other: tapping one switches the input type, swaps
            // which icon is visible and moves the caret back to the end.
            case R.id.login_hide_pwd:
                bindEdtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mPwdHideIv.setVisibility(View.GONE);
                mPwdShowIv.setVisibility(View.VISIBLE);
                bindEdtPwd.setSelection(bindEdtPwd.getText().length());
                break;
            case R.id.login_see_pwd:
                bindEdtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mPwdHideIv.setVisibility(View.VISIBLE);
                mPwdShowIv.setVisibility(View.GONE);
                bindEdtPwd.setSelection(bindEdtPwd.getText().length());
                break;
            // Logout: sets the first-login flag, clears the LoginBean and opens LoginActivity with
            // fromExit; unlike onBackPressed it removes no push alias.
            case R.id.comres_toolbar_right_menu_text:
                DaoHelper.getInstance().setIsFirstLogin(true);
                DaoHelper.getInstance().setLoginBean(null);
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("fromExit", true);
                startActivity(intent);
                finish();

                break;
            case R.id.bind_btn_verfication:
                // Only the length is checked: 11 characters pass, while 10 or 12 get a toast and
                // no request.
                if (bindEdtAccount.getText().length() != 11) {
                    showToast("请输入正确的手机号码");
                    return;
                } else {
                    // 60 * 1000 = 60000 ms, so the button counts down for 60 seconds, starting
                    // before the request is sent.
                    bindBtnVerfication.startCountDown(60 * 1000, null);
                    showProgressBar("获取验证码中...");
                    mPresenter.getVerficationResult(bindEdtAccount.getText().toString());
                }
                break;
            case R.id.bind_tv_sure_bind:
                // Needs an 11-character number and a non-empty password, then a non-empty code;
                // only the code is trimmed before sending.
                if (bindEdtAccount.getText().length() != 11 || TextUtils.isEmpty(bindEdtPwd.getText().toString())) {
                    showToast("请检查输入的手机号码或者密码是否为空");
                    return;
                } else {
                    if (TextUtils.isEmpty(bindEdtVerfication.getText().toString())) {
                        showToast("请输入验证码");
                        return;
                    }

                    showProgressBar("获取验证码中...");
                    // Arguments are account, password, et_yaoqing text and trimmed code; the reply
                    // arrives in onGetUserResult.
                    mPresenter.getBind(bindEdtAccount.getText().toString(), bindEdtPwd.getText().toString(), et_yaoqing.getText().toString(), bindEdtVerfication.getText().toString().trim());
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
    protected BindPresenter createPresenter() {
        // BaseActivity's factory hook; each call gives a new BindPresenter.
        return new BindPresenter();
    }

//========================presenter回调

    // 获取发送短信结果
    @Override
    public void onGetVerficationResult(boolean isSuccess, String msg, String randomCode) {
        // The progress bar is dismissed on both outcomes; only success overwrites verficationCode,
        // and failure shows msg.
        dimissProgressBar();
        if (isSuccess) {
            verficationCode = randomCode;
        } else {
            showToast(msg);
        }
    }


    @Override
    public void onBackPressed() {
        // The first-login flag is set even when the method returns early below.
        DaoHelper.getInstance().setIsFirstLogin(true);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // With no stored LoginBean the method returns without calling super, so the back key
        // leaves this screen open.
        if (DaoHelper.getInstance().getLoginBean() == null) return;
        // Removes the push alias keyed by IMEI and Contants.PARENTID; the callback ignores the
        // result and nothing waits for it.
        mPushAgent.deleteAlias(AppUtils.getIMEI(), Contants.PARENTID, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

            }
        });

        DaoHelper.getInstance().setLoginBean(null);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("fromExit", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onGetUserResult(boolean success, String msg, LoginBean loginBean) {

        if (success) {
            // Success first closes the keyboard; the progress bar stays up until a later callback
            // or the bean branch dismisses it.
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            // A null bean means binding succeeded without user data, so the app logs in with the
            // entered number, the trimmed password, 0 and "", and the reply comes to
            // onGetLoginResult.
            if (loginBean == null) {
                mPresenter.getLoginResult(bindEdtAccount.getText().toString(), bindEdtPwd.getText().toString().trim()
                        , 0, "");
            } else {
                showToast(msg);
                dimissProgressBar();
                DaoHelper.getInstance().setIsFirstLogin(false);
                // Updates the stored bean rather than the loginBean passed in, so only its Mobile
                // changes before it is saved back.
                LoginBean loginBean2 = DaoHelper.getInstance().getLoginBean();
                loginBean2.Mobile = bindEdtAccount.getText().toString();
                DaoHelper.getInstance().setLoginBean(loginBean2);
                setResult(RESULT_OK);
                finish();
            }

        } else {
            // Failure keeps the user on this screen with the message shown.
            showToast(msg);
            dimissProgressBar();
        }
    }

    // 获取登录结果
    @Override
    public void onGetLoginResult(boolean isSuccess, String msg, LoginBean loginBean, ShopInfoBean shopInfoBean) {
        dimissProgressBar();
        // The progress bar is dismissed here and again inside handlerSuccess.
        handlerSuccess(isSuccess, loginBean, msg);
    }

    /**
     * On success saves the bean, an AttributionBean holding its phone and a push alias, then
     * finishes only when Mobile holds a real number.
     */
    private void handlerSuccess(boolean isSuccess, LoginBean loginBean, String msg) {
        if (isSuccess) {
            DaoHelper.getInstance().setLoginBean(loginBean);
            AttributionBean mAttributionBean = new AttributionBean();
            mAttributionBean.setPhone(loginBean.Mobile);
            DaoHelper.getInstance().setAttributionBean(mAttributionBean);


            PushAgent mPushAgent = PushAgent.getInstance(this);
            mPushAgent.setAlias(AppUtils.getIMEI(), Contants.PARENTID, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {

                }
            });

            dimissProgressBar();

            // Example: Mobile "" or "暂未绑定手机号" shows "绑定失败,请重试" and the screen stays, even though
            // the bean was already saved.
            if (!TextUtils.isEmpty(loginBean.Mobile) && !"暂未绑定手机号".equals(loginBean.Mobile)) {
                DaoHelper.getInstance().setIsFirstLogin(false);
                setResult(RESULT_OK);
                finish();
            } else {
                showToast("绑定失败,请重试");
            }
        } else {
            dimissProgressBar();
            showToast(msg);
        }
    }
}
