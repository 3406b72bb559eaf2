/*
 * Second step of changing the phone number: the user types the new number, asks for a code for it,
 * and submits number and code through BindPresenter.getBind with empty strings for the other two
 * arguments. On success onGetUserResult writes the new number into the stored LoginBean, opens
 * MainActivity and finishes. A toast shows the presenter's message on both outcomes. A rule line
 * built from ComApp.Year and ComApp.Month shows how often the number may change.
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

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.presenters.BindPresenter;
import com.torrevo.org.views.IBindView;
import com.shy.andbase.widget.CountDownButton;

/**
 * 更换手机账号：绑定新号码
 */
public class BindChangeActivity2 extends BaseActivity<IBindView, BindPresenter>
        implements View.OnClickListener, IBindView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;

    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;

    /**
     * Despite the tv prefix this is an EditText holding the new number.
     */
    @BindView(R.id.bindchang2_tv_account)
    EditText bindchang2TvAccount;
    @BindView(R.id.bindchange2_btn_verfication)
    CountDownButton bindchange2BtnVerfication;
    @BindView(R.id.bindchange2_edt_verfication)
    EditText bindchange2EdtVerfication;
    @BindView(R.id.bindchange2_tv_sure)
    TextView bindchange2TvSure;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;

    // 验证码值
    String verficationCode;
    @BindView(R.id.tv_rule)
    TextView tv_rule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_change2);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);

        tvTitle.setText("更换手机账号");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));

        // Example: with Year 3 and Month 1 the line reads "一年内手机账号可以更换3次,一个月内只能更换1次".
        tv_rule.setText("一年内手机账号可以更换"+ ComApp.Year+"次,一个月内只能更换"+ComApp.Month+"次");

        bindchange2BtnVerfication.setOnClickListener(this);
        bindchange2TvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bindchange2_btn_verfication:
                // The 11-character check guards only the code request; the confirm button submits
                // without it.
                if (bindchang2TvAccount.getText().length() != 11) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                bindchange2BtnVerfication.startCountDown(60 * 1000,null);
                showProgressBar("获取验证码中...");
                mPresenter.getVerficationResult(bindchang2TvAccount.getText().toString());
                break;
            case R.id.bindchange2_tv_sure:
                // The entered code is sent to the presenter rather than compared with
                // verficationCode here, and no progress bar is shown.
                mPresenter.getBind(bindchang2TvAccount.getText().toString(), "", "",
                        bindchange2EdtVerfication.getText().toString().trim());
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
        return new BindPresenter();
    }

//========================presenter回调

    // 获取发送短信结果
    @Override
    public void onGetVerficationResult(boolean isSuccess, String msg, String randomCode) {
        dimissProgressBar();
        if(isSuccess) {
            // Kept only on success; a failure shows msg instead.
            verficationCode = randomCode;
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGetUserResult(boolean isSuccess, String msg, LoginBean loginBean) {
        // The toast appears whether or not binding succeeded.
        showToast(msg);
        if (isSuccess) {
            // Updates the stored bean rather than the loginBean passed in, changing only Mobile
            // before saving it back.
            LoginBean loginBean2 =  DaoHelper.getInstance().getLoginBean();
            loginBean2.Mobile = bindchang2TvAccount.getText().toString();
            DaoHelper.getInstance().setLoginBean(loginBean2);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Left empty; this screen handles only the code and bind callbacks.
     */
    @Override
    public void onGetLoginResult(boolean isSuccess, String msg, LoginBean loginBean, ShopInfoBean shopInfoBean) {
    }

}
