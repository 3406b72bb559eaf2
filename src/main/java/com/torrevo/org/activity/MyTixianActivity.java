/*
 * Shows a screen for binding an Alipay account and then submitting an amount to cash out through
 * TiXianPresenter. onCreate reads the cached LoginBean to decide which panel is visible, and to
 * fill in the account row and the commission balance. Binding runs as a fixed chain. A click on
 * img_sure or tv_zfb_bind_sure calls getSignInfo. onSignInfo then starts authV2 on a worker
 * thread, and its result returns through mHandler, which calls getBindInfo with the auth code and
 * the stored password. Last, onLoginInfo switches the layout and writes the account back into
 * LoginBean. tv_commit checks the amount, calls cashWithDrawal, and onWithDrawal closes the screen
 * on success.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.AuthTask;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.AliBeanInfo;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.alipay.AuthResult;
import com.torrevo.org.presenters.TiXianPresenter;
import com.torrevo.org.utils.RoundAngleImageView;
import com.torrevo.org.views.ITiXianView;

import java.util.Map;

public class MyTixianActivity extends BaseActivity<ITiXianView, TiXianPresenter> implements View.OnClickListener, ITiXianView {
    /**
     * Marks the Message that authV2's worker thread posts, so that mHandler's switch can pick it
     * out; messages with any other what value fall to default and are ignored.
     */
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_text)
    TextView tvRight;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.iv_pay_close)
    ImageView iv_pay_close;
    @BindView(R.id.img_sure)
    ImageView img_sure;
    @BindView(R.id.tv_changge)
    TextView tv_changge;
    @BindView(R.id.tv_commosion)
    TextView tv_commosion;
    @BindView(R.id.round_image)
    RoundAngleImageView round_image;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_actionbar)
    LinearLayout ll_actionbar;
    @BindView(R.id.bind_zfb_root)
    RelativeLayout bind_zfb_root;
    @BindView(R.id.bind_addzfb_close_iv)
    RelativeLayout bind_addzfb_close_iv;
    @BindView(R.id.tv_zfb_bind_sure)
    TextView tv_zfb_bind_sure;
    @BindView(R.id.ll_change)
    LinearLayout ll_change;
    @BindView(R.id.edt_bind_zfb_name)
    EditText edt_bind_zfb_name;
    @BindView(R.id.tv_ali_name)
    TextView tv_ali_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * Holds the text from edt_bind_zfb_name, captured only after tv_zfb_bind_sure passes its empty
     * check; mHandler later sends it with the auth code. The img_sure path does not set it, so
     * that path sends whatever it last held, starting with the empty string.
     */
    String password = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("提现");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        // The right toolbar text is set empty but stays visible and clickable, and a click on it
        // opens MyDrawCrashListActivity.
        tvRight.setText("");
        tvRight.setOnClickListener(this);
        tv_changge.setOnClickListener(this);
        bind_addzfb_close_iv.setOnClickListener(this);
        tv_zfb_bind_sure.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        // With no Alipay account bound, the bind prompt ll_root shows over a half-translucent bar
        // and the account row is hidden; with an account bound, the reverse holds. onLoginInfo
        // switches to the bound layout in the same way once binding succeeds.
        if (!DaoHelper.getInstance().getLoginBean().AliPay) {
            ll_root.setVisibility(View.VISIBLE);
            ll_actionbar.setBackgroundColor(getResources().getColor(R.color.comres_halftranslute));
            ll_change.setVisibility(View.GONE);
        } else {
            ll_root.setVisibility(View.GONE);
            ll_actionbar.setBackgroundColor(getResources().getColor(R.color.comres_translute));
            ll_change.setVisibility(View.VISIBLE);
        }
        // The account fields are filled only when a user id is cached. Ali_Type "2" selects the
        // first label, and any other value selects the second.
        if(!TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Ali_User_ID)){
            tv_ali_name.setText(DaoHelper.getInstance().getLoginBean().Ali_User_ID);
            tv_name.setText(DaoHelper.getInstance().getLoginBean().Ali_Type.equals("2") ? "个人账户" : "企业账户");
            ComApp.displayImg(this,DaoHelper.getInstance().getLoginBean().Ali_Avatar,R.drawable.zhifubao,round_image);
        }

        // The commission value is concatenated as stored, with no number formatting, after the
        // currency sign.
        tv_commosion.setText("¥ "+DaoHelper.getInstance().getLoginBean().Commission);
        iv_pay_close.setOnClickListener(this);
        img_sure.setOnClickListener(this);
        tv_commit.setBackground(getResources().getDrawable(R.drawable.bg_maincolor_radius));
    }

    @Override
    public void onClick(View v) {
        switch ((v.getId())) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_text:
                startActivity(new Intent(this, MyDrawCrashListActivity.class));
                break;
            // Closing the bind prompt also finishes the activity, so a user with no bound account
            // cannot stay on this screen past the prompt.
            case R.id.iv_pay_close:
                ll_root.setVisibility(View.GONE);
                ll_actionbar.setBackgroundColor(getResources().getColor(R.color.comres_translute));
                finish();
                break;
            // Starts the sign-info, auth and bind chain without reading a password. The progress
            // bar stays up until onSignInfo fails, mHandler sees a failure, or onLoginInfo
            // returns.
            case R.id.img_sure:
                showProgressBar("加载中...");
                mPresenter.getSignInfo();
                break;
            // Swaps the bind prompt for the password form bind_zfb_root; its confirm button leads
            // into the same getSignInfo chain as img_sure.
            case R.id.tv_changge:
                ll_actionbar.setBackgroundColor(getResources().getColor(R.color.comres_halftranslute));
                bind_zfb_root.setVisibility(View.VISIBLE);
                ll_root.setVisibility(View.GONE);
                break;
            case R.id.bind_addzfb_close_iv:
                bind_zfb_root.setVisibility(View.GONE);
                ll_actionbar.setBackgroundColor(getResources().getColor(R.color.comres_translute));
                break;
            case R.id.tv_zfb_bind_sure:
                // An empty password stops here with a toast, so nothing is stored and no request
                // is sent.
                if (TextUtils.isEmpty(edt_bind_zfb_name.getText().toString())) {
                    showToast("请输入密码");
                    return;
                }
                password = edt_bind_zfb_name.getText().toString();
                showProgressBar("加载中...");
                mPresenter.getSignInfo();
                break;
            case R.id.tv_commit:
                if (TextUtils.isEmpty(et_money.getText().toString())) {
                    showToast("请输入提现金额");
                    return;
                } else {
                    try {
                        // The amount must parse as an int and be a multiple of 5: 15 passes, 12
                        // leaves 2 and is rejected. Input such as "12.5" throws inside the try, so
                        // nothing is sent and the multiple-of-5 toast shows.
                        if (Integer.parseInt(et_money.getText().toString()) % 5 > 0) {
                            showToast("提现金额必须为5的倍数");
                            return;
                        }
                        // The raw text is sent, not the parsed int, so "015" passes the check as
                        // 15 and is sent as "015". No progress bar is shown for this request.
                        mPresenter.cashWithDrawal(et_money.getText().toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showToast("提现金额必须为5的倍数");
                    }
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected TiXianPresenter createPresenter() {
        return new TiXianPresenter();
    }

    /**
     * The Handler is created while the activity is constructed, so it is tied to the main looper.
     * That lets the AuthTask map produced on authV2's worker thread reach UI code.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // On success the progress bar is left showing; onLoginInfo dismisses it once
                    // the bind request returns.
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        System.out.println("----" + resultStatus);
                        Toast.makeText(MyTixianActivity.this,
                                "授权成功", Toast.LENGTH_SHORT)
                                .show();
                        //根据授权id和密码绑定
                        mPresenter.getBindInfo(authResult.getAuthCode(), password);
                    } else {
                        // 其他状态值则为授权失败
                        dimissProgressBar();
                        // Both failure branches have already dismissed the progress bar. An empty
                        // auth code gets its own toast, and any other failure gets the generic
                        // one.
                        if(TextUtils.isEmpty(authResult.getAuthCode())){
                            showToast("支付宝账号异常或未安装支付宝");
                            return ;
                        }
                        Toast.makeText(MyTixianActivity.this,
                                "授权失败" , Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 在子线程中调起支付宝授权，结果通过mHandler回到主线程
     */
    public void authV2(final String authInfo) {
        // AuthTask.authV2 blocks until the Alipay flow returns, so it runs on a new thread, and
        // its result map is posted back rather than used here.
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new AuthTask(MyTixianActivity.this).authV2(authInfo, true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(authRunnable).start();
    }

    /**
     * First callback in the binding chain. On success the sign string goes straight into authV2
     * and the progress bar stays up; on failure the bar is dismissed and the server message is
     * shown.
     */
    @Override
    public void onSignInfo(String signInfo, boolean isSuccess, int code, String result) {
        if (isSuccess) {
            authV2(signInfo);
        } else {
            dimissProgressBar();
            showToast(result);
        }
    }

    /**
     * Result of getBindInfo. On success it hides both prompts, shows the account row from
     * AliBeanInfo, and copies the same id, type and avatar into LoginBean with AliPay set true. A
     * later onCreate then opens in the bound layout.
     */
    @Override
    public void onLoginInfo(AliBeanInfo info, boolean isSuccess, int code, String result) {
        dimissProgressBar();
        if (isSuccess) {
            ll_root.setVisibility(View.GONE);
            bind_zfb_root.setVisibility(View.GONE);
            ll_actionbar.setBackgroundColor(getResources().getColor(R.color.comres_translute));
            ll_change.setVisibility(View.VISIBLE);
            tv_ali_name.setText(info.Alli_User_ID);
            ComApp.displayImg(this, info.Ava, R.drawable.zhifubao, round_image);
            tv_name.setText(info.Type.equals("2") ? "个人账户" : "企业账户");
            // The cached bean is fetched, changed in place, and passed back to setLoginBean so the
            // new account is stored.
            LoginBean loginBean = DaoHelper.getInstance().getLoginBean();
            loginBean.Ali_User_ID = info.Alli_User_ID;
            loginBean.AliPay = true;
            loginBean.Ali_Type = info.Type;
            loginBean.Ali_Avatar = info.Ava;
            DaoHelper.getInstance().setLoginBean(loginBean);
        } else {
            showToast(result);
        }
    }

    /**
     * Success returns result code 11 to the caller and closes the screen. Failure only shows a
     * toast and leaves the entered amount in place.
     */
    @Override
    public void onWithDrawal(boolean isSuccess, int code, String result) {
        if (isSuccess) {
            setResult(11);
            finish();
        } else {
            showToast(result);
        }
    }

}
