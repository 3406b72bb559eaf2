/*
 * Shows an account and password form and sends both values, trimmed, to IsAdminPresenter when the
 * login button is tapped. The presenter answers through onGetIsAdmin, which shows its message and,
 * on success, returns RESULT_OK to the caller after a delay. ButterKnife.bind has to run after
 * setContentView so the annotated fields are filled before listeners are attached to them. A
 * single boolean flag records which of two input types the password field currently has.
 */
package com.torrevo.org.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.bean.LoginBean;
import com.torrevo.org.R;
import com.torrevo.org.presenters.IsAdminPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IsAdminView;
import com.shy.andbase.widget.ClearEditText;

public class IsAdminActivity extends BaseActivity<IsAdminView,IsAdminPresenter> implements View.OnClickListener, IsAdminView {
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.admin_login_edt_account)
    ClearEditText adminLoginEdtAccount;
    @BindView(R.id.admin_login_edt_pwd)
    ClearEditText adminLoginEdtPwd;
    @BindView(R.id.admin_login_pwd_visiable_iv)
    ImageView adminLoginPwdVisiableIv;
    @BindView(R.id.admin_login_pwd_visiable_root)
    RelativeLayout adminLoginPwdVisiableRoot;
    @BindView(R.id.admin_login_pwd_remember_iv)
    ImageView adminLoginPwdRememberIv;
    @BindView(R.id.admin_login_pwd_remember_root)
    RelativeLayout adminLoginPwdRememberRoot;
    @BindView(R.id.admin_login_login)
    TextView adminLoginLogin;
    /**
     * Starts false. Each tap on the visibility root flips it and switches the password field
     * between the two password input types.
     */
    boolean isPwdSee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_is_admin);
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.back_black);
        tvTitle.setText("商户认证");
        AppUtils.initStatuBar(findViewById(R.id.status_bar_view),this);
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        ivBack.setOnClickListener(this);
        adminLoginPwdVisiableRoot.setOnClickListener(this);
        adminLoginLogin.setOnClickListener(this);
    }

    @Override
    protected IsAdminPresenter createPresenter() {
        return new IsAdminPresenter();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.admin_login_pwd_visiable_root:
                if (isPwdSee) {
                    isPwdSee = false;
                    adminLoginPwdVisiableIv.setBackgroundResource(R.drawable.ic_admin_login_pwd_normal);
                    adminLoginEdtPwd.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the current text.
                    adminLoginEdtPwd.setSelection(adminLoginEdtPwd.getText().length());
                } else {
                    isPwdSee = true;
                    adminLoginPwdVisiableIv.setBackgroundResource(R.drawable.ic_admin_login_pwd_press);
                    adminLoginEdtPwd.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                    adminLoginEdtPwd.setSelection(adminLoginEdtPwd.getText().length());
                }
                break;
            case R.id.admin_login_login:
               // Both values are trimmed, so an account typed as " abc " is sent as "abc". Empty
               // fields are still sent, because nothing checks them here.
               mPresenter.isAdmin(adminLoginEdtAccount.getText().toString().trim(),adminLoginEdtPwd.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onGetIsAdmin(LoginBean data, boolean result,String msg) {
        // The message is shown on both success and failure, and data is not read in this method.
        showToast(msg);
        //认证成功 -- 延时返回结果并关闭
        if (result){
            // On success the caller gets RESULT_OK only after 1500 ms, so the toast is already
            // showing before finish closes the screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                }
            },1500);
         }
    }
}
