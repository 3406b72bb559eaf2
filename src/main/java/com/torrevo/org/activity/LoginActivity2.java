/*
 * Implements a password-reset screen: the user enters a phone number, requests a verification
 * code, types a new password twice and submits it, and the outcome comes back through the
 * IVerficationView callbacks. onCreate binds the views and tries to fill the phone field from the
 * SIM once phone-state permission is granted. It also wires a one-page tab strip and gives each
 * field listeners that swap its icon between a plain and a highlighted drawable. onClick checks
 * the input before calling the presenter, and the result callbacks dismiss the progress bar that
 * was shown before each request.
 */
package com.torrevo.org.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torrevo.org.R;
import com.torrevo.org.fragment.ShopFragmentText;
import com.torrevo.org.presenters.VerficationPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IVerficationView;
import com.shy.andbase.widget.ClearEditText;
import com.shy.andbase.widget.CountDownButton;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import rx.functions.Action1;

/**
 * Serves as the view that the presenter reports to and as the click listener for the two eye
 * icons, the continue button and the code button; requests go out through mPresenter.
 */
public class LoginActivity2 extends BaseActivity<IVerficationView, VerficationPresenter> implements View.OnClickListener, IVerficationView {

    @BindView(R.id.ce_pass)
    EditText ce_pass;//密码
    @BindView(R.id.ce_sure_pass)
    EditText ce_sure_pass;//确认密码
    @BindView(R.id.et_code)
    EditText et_code;//验证码
    @BindView(R.id.img_code)
    ImageView img_code;

    @BindView(R.id.img_pass)
    ImageView img_pass;
    @BindView(R.id.img_pass_sure)
    ImageView img_pass_sure;
    @BindView(R.id.img_phone)
    ImageView img_phone;
    @BindView(R.id.img_visible)
    ImageView img_visible;
    @BindView(R.id.img_visible1)
    ImageView img_visible1;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.tv_continue)
    TextView tv_continue;
    @BindView(R.id.ce_phone)
    ClearEditText ce_phone;
    @BindView(R.id.verification_code_btn)
    CountDownButton verification_code_btn;


    @BindView(R.id.slidingtab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_new);
        ButterKnife.bind(this);
        img_visible.setOnClickListener(this);
        img_visible1.setOnClickListener(this);
        // The selected state of each eye icon records whether its password is currently shown, and
        // both start masked to match the unselected branch in onClick.
        img_visible.setSelected(false);
        img_visible1.setSelected(false);
        // The back arrow goes through onBackPressed, which here only calls the superclass.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // prefill the phone field with the SIM's own number when allowed
        RxPermissions.getInstance(this)
                .request(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS}
                        : new String[]{Manifest.permission.READ_PHONE_STATE})
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // This branch runs only when the combined result is true, meaning every
                        // requested permission was granted.
                        if (aBoolean) {
                            final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                            // Checks the permissions again right before reading the line number;
                            // as written this returns early only when READ_PHONE_NUMBERS and
                            // READ_PHONE_STATE are both denied.
                            if (ActivityCompat.checkSelfPermission(LoginActivity2.this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(LoginActivity2.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            String number = tm.getLine1Number();
                            // TextUtils.isEmpty also covers a null number, so when the SIM gives
                            // no number the field and its icon are left as they are.
                            if (!TextUtils.isEmpty(number)) {
                                // The raw number passes through AppUtils.trimTelNum before it is
                                // shown, and the icon switches to the highlighted drawable because
                                // the field now holds text.
                                ce_phone.setText(AppUtils.trimTelNum(number));
                                img_phone.setImageDrawable(getResources().getDrawable(R.drawable.phone_1));
                            }
                        }
                    }
                });
        // The adapter supplies a single page, so the strip shows one tab; selecting a tab animates
        // the strip and moves the pager to the same index, and reselecting does nothing.
        CustomViewPagerAdapter adapter = new CustomViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        mTabLayout.setViewPager(viewPager);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mTabLayout.setCurrentTab(position, true);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The phone field is a ClearEditText, so its text and focus events both arrive through one
        // OutLisener instead of a separate watcher and focus listener.
        ce_phone.setOutListener(new ClearEditText.OutLisener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeOnTextChange(s, img_phone, R.drawable.phone_1);
            }

            @Override
            public void hasFocus(View v, boolean hasFocus) {
                // The phone icon uses phone_1 when highlighted and login_phone when plain.
                changeOnFocuseChange(hasFocus, img_phone, R.drawable.phone_1, ce_phone, R.drawable.login_phone);

            }
        });

        // The code field updates its icon in onTextChanged, while the two password fields do it in
        // afterTextChanged; both paths apply the same non-empty check.
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeOnTextChange(s, img_code, R.drawable.yanzhengma_1);


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The code icon uses yanzhengma_1 when highlighted and yanzhengma when plain.
                changeOnFocuseChange(hasFocus, img_code, R.drawable.yanzhengma_1, et_code, R.drawable.yanzhengma);
            }
        });
        ce_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeOnTextChange(s, img_pass, R.drawable.mima_1);

            }
        });
        ce_pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Both password fields share the mima_1 and login_mima drawables, but each one
                // updates its own icon view.
                changeOnFocuseChange(hasFocus, img_pass, R.drawable.mima_1, ce_pass, R.drawable.login_mima);
            }
        });
        ce_sure_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeOnTextChange(s, img_pass_sure, R.drawable.mima_1);
            }
        });
        ce_sure_pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeOnFocuseChange(hasFocus, img_pass_sure, R.drawable.mima_1, ce_sure_pass, R.drawable.login_mima);

            }
        });


        tv_continue.setOnClickListener(this);
        verification_code_btn.setOnClickListener(this);


    }

    /**
     * Picks a field's icon when its focus changes. With focus it always shows the highlighted
     * drawable, and without focus it keeps that drawable only if the field holds text. For
     * example, leaving an empty code field sets yanzhengma, while leaving it with "1234" keeps
     * yanzhengma_1. The parameter names come from the phone field, but the method serves all four
     * fields.
     */
    private void changeOnFocuseChange(boolean hasFocus, ImageView img_phone, int code_hasfoout, EditText ce_phone, int code_nofoout) {
        if (hasFocus) {
            img_phone.setImageDrawable(getResources().getDrawable(code_hasfoout));
        } else {
            if (ce_phone.getText().toString().length() > 0) {
                img_phone.setImageDrawable(getResources().getDrawable(code_hasfoout));
            } else {
                img_phone.setImageDrawable(getResources().getDrawable(code_nofoout));
            }
        }
    }

    @Override
    protected VerficationPresenter createPresenter() {
        return new VerficationPresenter();
    }

    /**
     * Only ever switches to the highlighted icon. Non-empty text sets it, but clearing the field
     * does not bring back the plain one, so an emptied field keeps the highlighted icon until it
     * loses focus and changeOnFocuseChange resets it.
     */
    private void changeOnTextChange(CharSequence s, ImageView img_pass_sure, int mima_1) {

        if (s.toString().length() > 0) {
            img_pass_sure.setImageDrawable(getResources().getDrawable(mima_1));

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles the first password between masked and visible. After each input type change,
            // the selection is set to the text length so the cursor sits after the last character.
            case R.id.img_visible:
                if (img_visible.isSelected()) {
                    img_visible.setSelected(false);
                    img_visible.setImageDrawable(getResources().getDrawable(R.drawable.yanjing));
                    ce_pass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ce_pass.setSelection(ce_pass.getText().length());
                } else {
                    img_visible.setSelected(true);
                    img_visible.setImageDrawable(getResources().getDrawable(R.drawable.yanjing_1));
                    ce_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ce_pass.setSelection(ce_pass.getText().length());
                }

                break;
            case R.id.img_visible1:
                // Performs the same toggle for the confirmation field, driven by img_visible1's
                // own selected state, so the two fields are shown or masked independently.
                if (img_visible1.isSelected()) {
                    img_visible1.setSelected(false);
                    img_visible1.setImageDrawable(getResources().getDrawable(R.drawable.yanjing));
                    ce_sure_pass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ce_sure_pass.setSelection(ce_sure_pass.getText().length());
                } else {
                    img_visible1.setSelected(true);
                    img_visible1.setImageDrawable(getResources().getDrawable(R.drawable.yanjing_1));
                    ce_sure_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ce_sure_pass.setSelection(ce_sure_pass.getText().length());
                }
                break;
            // The checks run in a fixed order and stop at the first failure with a toast: the
            // phone must be exactly 11 characters, then the code, password and confirmation must
            // each be non-empty after trimming, and finally the two trimmed passwords must match.
            case R.id.tv_continue:

                // The length is measured on the untrimmed text, so "12345678901" passes while "
                // 12345678901" (12 characters) fails with the wrong-number message.
                if (ce_phone.getText().toString().length() != 11) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                    showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(ce_pass.getText().toString().trim())) {
                    showToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(ce_sure_pass.getText().toString().trim())) {
                    showToast("请输入确认密码");
                    return;
                }
                if (!ce_sure_pass.getText().toString().trim().equals(ce_pass.getText().toString().trim())) {
                    showToast("两次密码不一致");
                    return;
                }


                // The result callback dismisses this progress bar. Arguments go in the order
                // phone, password, code; the confirmation text is sent as the password, and the
                // check above has already made it equal to the first entry.
                showProgressBar("");
                mPresenter.getForgetPwdResult(ce_phone.getText().toString().trim(), ce_sure_pass.getText().toString().trim(), et_code.getText().toString().trim());


                break;
            case R.id.verification_code_btn:
                // A code can only be requested with the same 11-character phone rule as the submit
                // path.
                if (ce_phone.getText().toString().length() != 11) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                // The countdown of 60 * 1000 = 60000 ms starts before the request is sent, and
                // onGetVerficationResult only shows a message on failure, so the button keeps
                // counting down either way.
                verification_code_btn.startCountDown(60 * 1000, null);
                showProgressBar("获取验证码中...");
                mPresenter.getVerficationResult(ce_phone.getText().toString());
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onGetVerficationResult(boolean success, String message, String code) {
        dimissProgressBar();
        if (!success) {
            showToast(message);
        }
    }

    @Override
    public void onGetRegisterResult(boolean success, String message, LoginBean loginBean) {
        dimissProgressBar();
        if (success) {
            if (loginBean == null) {
                showToast(message);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, 1000);
            } else {
                DaoHelper.getInstance().setIsRegister(false);
                DaoHelper.getInstance().setLoginBean(loginBean);
                DaoHelper.getInstance().setApp_Store(loginBean.App_Store);
                dimissProgressBar();
                DaoHelper.getInstance().setIsFirstLogin(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, 1000);
            }
        } else {
            dimissProgressBar();
            showToast(message);
        }
    }

    /**
     * Feeds the pager a single page: getItem returns a new ShopFragmentText for any position, and
     * every page is titled 忘记密码 (forgot password).
     */
    public class CustomViewPagerAdapter extends FragmentStatePagerAdapter {
        public CustomViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return new ShopFragmentText();
        }


        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String page = "忘记密码";
            return page;
        }
    }

    /**
     * Left empty on this screen, as is onGetAllBanners below; only the code and reset callbacks
     * act.
     */
    @Override
    public void onGetLoginResult(boolean success, String message, LoginBean bean, ShopInfoBean shopInfoBean) {

    }

    @Override
    public void onGetAllBanners(List<DialBannerBean> banners, boolean success, String message) {

    }
}
