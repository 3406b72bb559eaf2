/*
 * Runs the login screen: it restores saved credentials, validates input, passes the account and
 * password to CheckAccountPresenter and reacts to its result. A successful result comes back
 * through onGetLoginResult, which stores the session data through DaoHelper and opens MainActivity
 * with the token. A failed result shows the returned message. Two local flags drive the
 * password-visibility and remember-password toggles.
 */
package com.torrevo.org.admin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.activity.BaseActivity;
import com.torrevo.org.admin.presenters.CheckAccountPresenter;
import com.torrevo.org.admin.views.ICheckAccountView;
import com.shy.andbase.widget.ClearEditText;

/**
 * The presenter and view types given to BaseActivity tie this screen to CheckAccountPresenter,
 * which reports back through the ICheckAccountView callback below.
 */
public class LoginActivity extends BaseActivity<ICheckAccountView, CheckAccountPresenter> implements View.OnClickListener,
        ICheckAccountView {

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;//返回键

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
     * Starts false and is set from DaoHelper in onCreate, toggled by the remember row, and written
     * back only after a successful login.
     */
    private boolean isPwdRemmber = false;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_login);
        ButterKnife.bind(this);
        mContext = this;
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        tvTitle.setText("企业管家");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));

        ivBack.setOnClickListener(this);
        adminLoginPwdVisiableRoot.setOnClickListener(this);
        adminLoginPwdRememberRoot.setOnClickListener(this);
        adminLoginLogin.setOnClickListener(this);
        // When the stored remember flag is set, the checkbox is drawn as checked and both fields
        // are prefilled from DaoHelper.
        if (DaoHelper.getInstance().isPwdRemmber()){
            isPwdRemmber = true;
            adminLoginPwdRememberIv.setBackgroundResource(R.drawable.ic_admin_login_ck_press);
            adminLoginEdtAccount.setText(DaoHelper.getInstance().GetAdminName());
            adminLoginEdtPwd.setText(DaoHelper.getInstance().GetAdminPSW());
        }
    }


    /**
     * Rejects only exactly empty text, checking the account first, so input made of spaces passes.
     * Example: an empty account with a filled password shows only the account prompt.
     */
    private boolean check(){
        if ("".equals(adminLoginEdtAccount.getText().toString())){
            showToast("请输入账号");
            return false;
        }
        if ("".equals(adminLoginEdtPwd.getText().toString())){
            showToast("请输入密码");
            return false;
        }
        return true;
    }

    @Override
    public void onGetLoginResult(boolean result, String msg,String token,String time) {
        dimissProgressBar();
        if (result){
            DaoHelper.getInstance().setIsPwdRemmber(isPwdRemmber);
            DaoHelper.getInstance().SetAdminName(adminLoginEdtAccount.getText().toString());
            DaoHelper.getInstance().SetAdminPSW(isPwdRemmber ? adminLoginEdtPwd.getText().toString() : "");
            DaoHelper.getInstance().SetAdminTime(time);
            DaoHelper.getInstance().SetAdminToken(token);
            // The token travels both in DaoHelper and as the token extra; finish removes the login
            // screen so Back from MainActivity does not return to it.
            Intent intent=new Intent(mContext,MainActivity.class);
            intent.putExtra("token",token);
            startActivity(intent);
            finish();
        }else {
            showToast(msg);
        }
    }
    /**
     * Starts false. The first tap on the visibility row takes the else branch, switches to the
     * masked password type and sets it true; the next tap shows the text again and sets it false.
     */
    boolean isPwdSee;
    /**
     * Returns a new CheckAccountPresenter on every call; mPresenter, used in onClick, is the
     * inherited field for it.
     */
    @Override
    protected CheckAccountPresenter createPresenter() {
        return new CheckAccountPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.admin_login_pwd_visiable_root:
                if (isPwdSee){
                    isPwdSee=false;
                    adminLoginPwdVisiableIv.setBackgroundResource(R.drawable.ic_admin_login_pwd_normal);
                    adminLoginEdtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//填写密码可见
                    adminLoginEdtPwd.setSelection(adminLoginEdtPwd.getText().length());//光标移动到最后
                }else {
                    isPwdSee=true;
                    adminLoginPwdVisiableIv.setBackgroundResource(R.drawable.ic_admin_login_pwd_press);
                    adminLoginEdtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//填写密码不可见
                    adminLoginEdtPwd.setSelection(adminLoginEdtPwd.getText().length());//光标移动到最后
                }
                break;
            case R.id.admin_login_pwd_remember_root:
                // Only flips the flag and the checkbox image; nothing is saved until a login
                // succeeds.
                if (isPwdRemmber){
                    isPwdRemmber=false;
                    adminLoginPwdRememberIv.setBackgroundResource(R.drawable.ic_admin_login_ck_normal);
                }else {
                    isPwdRemmber=true;
                    adminLoginPwdRememberIv.setBackgroundResource(R.drawable.ic_admin_login_ck_press);
                }
                break;
            case R.id.admin_login_login:
                // The progress bar is shown before the presenter call and hidden in
                // onGetLoginResult, so nothing hides it if the presenter never calls back.
                if (check()){
                    showProgressBar("验证中...");
                    Log.e("mPresenter","mPresenter"+mPresenter);
                    mPresenter.getLoginResult(adminLoginEdtAccount.getText().toString(),adminLoginEdtPwd.getText().toString());

                }
                break;
        }
    }
}
