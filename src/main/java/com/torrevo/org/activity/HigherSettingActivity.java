/*
 * Runs the advanced settings screen. onCreate binds the views, wires every row to the shared
 * onClick dispatcher and sets each row's initial state from DaoHelper. Taps open other screens,
 * toggle a stored flag or confirm actions in a dialog. Logout has two stages: AlibcLogin signs out
 * first, and only on its success does the presenter's exit request run, whose answer comes back
 * through onGetExit. Child screens started with request code 1 close this screen when they return
 * RESULT_OK.
 */
package com.torrevo.org.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.R;
import com.torrevo.org.presenters.ExitPresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.CleanMessageUtil;
import com.torrevo.org.utils.MyDialog;
import com.torrevo.org.views.IExitView;
import com.torrevo.org.web.WebViewActivity;

/**
 * 高级设置/退出
 */

public class HigherSettingActivity extends BaseActivity<IExitView, ExitPresenter> implements  View.OnClickListener, IExitView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    /**
     * Right toolbar text. It is made visible with empty text and routes to the same logout
     * confirmation as tv_logout.
     */
    @BindView(R.id.comres_toolbar_right_menu_text)
    TextView tvRight;

    @BindView(R.id.setting_person_info_root)
    LinearLayout settingPersonInfoRoot;
    @BindView(R.id.setting_person_blance_root)
    LinearLayout settingPersonBlanceRoot;
    @BindView(R.id.setting_person_setting_root)
    LinearLayout settingPersonSettingRoot;
    @BindView(R.id.setting_person_isadmin_root)
    LinearLayout settingPersonIsadminRoot;
    /**
     * Switch icon whose background mirrors DaoHelper's dial-back tip flag: the open or close
     * drawable.
     */
    @BindView(R.id.iv_dial_sound_check)
    ImageView ivSettingDialbackSlected;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.tv_isadmin)
    TextView tv_isadmin;
    @BindView(R.id.ll_update)
    LinearLayout ll_update;
    /**
     * Marker shown only when AppUtils.isNeedUpdate reports a newer version than
     * ComApp.Android_Version.
     */
    @BindView(R.id.ll_dot)
    LinearLayout ll_dot;
    @BindView(R.id.ll_bind)
    LinearLayout ll_bind;
    /**
     * Shows the login bean's invitation code, or nothing when none is bound.
     */
    @BindView(R.id.tv_bind)
    TextView tv_bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highersetting);
        ButterKnife.bind(this);
        AppUtils.initStatuBar(statusBarView, this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("高级设置");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        tvRight.setOnClickListener(this);
        tvRight.setTextColor(Color.WHITE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("");
        tvRight.setOnClickListener(this);

        settingPersonInfoRoot.setOnClickListener(this);
        settingPersonBlanceRoot.setOnClickListener(this);
        settingPersonSettingRoot.setOnClickListener(this);
        settingPersonIsadminRoot.setOnClickListener(this);
        findViewById(R.id.ll_address).setOnClickListener(this);
        findViewById(R.id.ll_evelue).setOnClickListener(this);
        findViewById(R.id.ll_count_manager).setOnClickListener(this);
        ll_bind.setOnClickListener(this);
        ll_update.setOnClickListener(this);

        // INVISIBLE rather than GONE keeps the marker's space in the layout whether or not it
        // shows.
        if (AppUtils.isNeedUpdate(ComApp.Android_Version)) {
            ll_dot.setVisibility(View.VISIBLE);
        } else {
            ll_dot.setVisibility(View.INVISIBLE);
        }
        if (DaoHelper.getInstance().isOpenTipByDailBack()) {
            ivSettingDialbackSlected.setBackgroundResource(R.drawable.icon_setting_img_open);
        } else {
            ivSettingDialbackSlected.setBackgroundResource(R.drawable.icon_setting_img_close);
        }
        tvClearCache.setOnClickListener(this);
        ivSettingDialbackSlected.setOnClickListener(this);
        tv_logout.setOnClickListener(this);

        if (DaoHelper.getInstance().isAdmin()) {
            tv_isadmin.setText("企业管家");
        } else {
            tv_isadmin.setText("商户认证");
        }
        // A non-empty code here also makes the ll_bind row inert in onClick, so a bound account
        // cannot open the bind screen again.
        if (!TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Su_Invitation_Code)) {
            tv_bind.setText(DaoHelper.getInstance().getLoginBean().Su_Invitation_Code);
        } else {
            tv_bind.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_person_info_root://基本信息
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.setting_person_blance_root://我的余额
                startActivity(new Intent(this, BlanceInfoActivity.class));
                break;
            case R.id.setting_person_setting_root://系统设置
                startActivity(new Intent(this, SystemSettingActivity.class));
                break;
            case R.id.setting_person_isadmin_root://身份认证
                // Admins get the web page at DaoHelper's base URL. Others get the certification
                // screen under request code 1, so a successful certification closes this screen
                // via onActivityResult.
                if (DaoHelper.getInstance().isAdmin()) {
                    WebViewActivity.skip(this, DaoHelper.getInstance().GetBaseUrl(), "企业管家");
                } else {
                    startActivityForResult(new Intent(this, IsAdminActivity.class), 1);
                }
                break;
            case R.id.comres_toolbar_back_icon://返回
                finish();
                break;
            // Both the right menu text and the logout row fall through to the same confirmation;
            // logout only starts from the dialog's button callback.
            case R.id.comres_toolbar_right_menu_text:
            case R.id.tv_logout://注销
                new MyDialog(this).showCommonDialog("提示", "确定退出登录吗?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                });
                break;
            case R.id.tv_clear_cache://清理缓存
                new MyDialog(this).showCommonDialog("提示", "确定要清理缓存吗?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearCache();
                    }
                });
                break;
            case R.id.iv_dial_sound_check:
                // Reads the stored flag, writes its opposite and swaps the icon, keeping the
                // drawable and the stored value in step.
                if (DaoHelper.getInstance().isOpenTipByDailBack()) {
                    DaoHelper.getInstance().setisOpenTipByDailBack(false);
                    ivSettingDialbackSlected.setBackgroundResource(R.drawable.icon_setting_img_close);
                } else {
                    DaoHelper.getInstance().setisOpenTipByDailBack(true);
                    ivSettingDialbackSlected.setBackgroundResource(R.drawable.icon_setting_img_open);
                }
                break;
            case R.id.ll_address://我的地址
                startActivity(new Intent(this, AddressActivity.class));
                break;
            case R.id.ll_evelue:// 给个好评
                Util.openApplicationMarket(HigherSettingActivity.this, "com.torrevo.org");
                break;
            case R.id.ll_count_manager:
                startActivity(new Intent(this, BindManageActivity.class));
                break;
            case R.id.ll_bind:
                // Only opens when no invitation code is bound; with a code the tap does nothing.
                if (TextUtils.isEmpty(DaoHelper.getInstance().getLoginBean().Su_Invitation_Code)) {
                    startActivityForResult(new Intent(HigherSettingActivity.this, BindInviteActivity.class), 1);
                }
                break;
            case R.id.ll_update:// 检查更新
                startActivity(new Intent(this, UpdateActivity.class));
                break;
        }
    }

    /**
     * Clears the cache on a background HandlerThread so the UI thread is not blocked. The progress
     * bar shows first. The 500 ms delayed message keeps it on screen at least that long. The UI
     * updates are posted back with runOnUiThread because handleMessage runs on the worker looper.
     */
    private void clearCache() {
        showProgressBar("清理中");
        //子线程清理缓存数据
        final HandlerThread handlerThread = new HandlerThread("clear-cache-thread");
        handlerThread.start();
        new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                CleanMessageUtil.clearAllCache(HigherSettingActivity.this);
                DaoHelper.getInstance().clearTaoBaoLooks();
                // Quitting stops the worker thread once this single message is done, so each clear
                // creates and ends its own thread.
                handlerThread.quit();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("清理成功");
                        dimissProgressBar();
                    }
                });
            }
        }.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens leave this screen open.
        if (resultCode != RESULT_OK)
            return;
        // Request code 1 is shared by IsAdminActivity and BindInviteActivity, so success from
        // either one finishes this screen.
        if (requestCode == 1) {
            finish();
        }
    }

    /**
     * The progress bar stays up through both stages. It is dismissed here only on AlibcLogin
     * failure; otherwise onGetExit dismisses it after the presenter answers.
     */
    public void logout() {
        showProgressBar("正在退出登录");
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String session) {
                mPresenter.getExit();
            }

            @Override
            public void onFailure(int code, String msg) {
                dimissProgressBar();
                Toast.makeText(HigherSettingActivity.this, "退出失败 ", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Callback for the exit request started in logout. On success it sets the first-login flag and
     * returns RESULT_OK with "loginout" set to true so the caller can react to the sign-out before
     * this screen closes. On failure it shows the presenter's message and leaves the screen open.
     */
    @Override
    public void onGetExit(boolean success, String msg) {
        dimissProgressBar();
        if (success) {
            DaoHelper.getInstance().setIsFirstLogin(true);
            setResult(RESULT_OK, new Intent().putExtra("loginout", true));
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    protected ExitPresenter createPresenter() {
        return new ExitPresenter();
    }
}
