/*
 * Shows which external accounts (phone, Taobao, WeChat, QQ and Alipay) are bound to the logged-in
 * user, and starts binding for the ones that are not. onCreate paints each row from the cached
 * LoginBean and the per-platform beans held by DaoHelper. A row click sets RegisterType, then
 * either opens BindFinishActivity with a stored avatar and nick or starts a login. Taobao goes
 * through AlibcLogin and then the presenter's bindTaobao. QQ and WeChat go through UMShareAPI
 * authorization, whose onComplete keeps the data map in authStr and hands it to the presenter.
 * onGetLoginBean then repaints the row that RegisterType names, so RegisterType must be set before
 * any login or authorization begins.
 */
package com.torrevo.org.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.QQBean;
import com.evlaza.library_comres.bean.TaobaoBean;
import com.evlaza.library_comres.bean.WeXinBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.torrevo.org.R;
import com.torrevo.org.presenters.BindManagePresenter;
import com.torrevo.org.views.IBindManageView;
import com.shy.andbase.widget.CircleImageView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;
import java.util.Map;

/**
 * 绑定管理
 */
public class BindManageActivity extends BaseActivity<IBindManageView, BindManagePresenter>
        implements View.OnClickListener, IBindManageView, UMAuthListener {
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.bind_manage_iv_phone)
    ImageView bindManageIvPhone;
    @BindView(R.id.bind_manage_tv_account)
    TextView bindManageTvAccount;
    @BindView(R.id.bind_manage_account_root)
    LinearLayout bindManageAccountRoot;
    @BindView(R.id.bind_manage_iv_taobao)
    CircleImageView bindManageIvTaobao;
    @BindView(R.id.bind_manage_taobao_tv)
    TextView bindManageTaobaoTv;
    @BindView(R.id.bind_manage_taobao_root)
    LinearLayout bindManageTaobaoRoot;
    @BindView(R.id.bind_manage_iv_wx)
    CircleImageView bindManageIvWx;
    @BindView(R.id.bind_manage_wx_tv)
    TextView bindManageWxTv;
    @BindView(R.id.bind_manage_wx_root)
    LinearLayout bindManageWxRoot;
    @BindView(R.id.bind_manage_iv_qq)
    CircleImageView bindManageIvQq;
    @BindView(R.id.bind_manage_qq_tv)
    TextView bindManageQqTv;
    @BindView(R.id.bind_manage_qq_root)
    LinearLayout bindManageQqRoot;
    @BindView(R.id.bind_manage_iv_zfb)
    CircleImageView bindManageIvZfb;
    @BindView(R.id.bind_manage_zfb_tv)
    TextView bindManageZfbTv;
    @BindView(R.id.bind_manage_zfb_root)
    LinearLayout bindManageZfbRoot;

    @BindView(R.id.bind_manage_tv_taobao)
    TextView bindManageTvTaobao;
    @BindView(R.id.bind_manage_tv_wx)
    TextView bindManageTvWx;
    @BindView(R.id.bind_manage_tv_qq)
    TextView bindManageTvQq;
    @BindView(R.id.bind_manage_tv_zfb)
    TextView bindManageTvZfb;
    /**
     * Snapshot of the cached login, taken once in onCreate and not reloaded after a bind. Its
     * string flags TaobaoLogin, WechatLogin and QQLogin count as bound only when they equal
     * "true".
     */
    LoginBean loginBean;
    TaobaoBean taobaoBean;
    WeXinBean weXinBean;
    QQBean qqBean;
    /**
     * Set by onGetLoginBean after a successful bind on this screen, and cleared just before each
     * new authorization request for the same platform.
     */
    boolean isLogginWX;
    boolean isLogginQQ;
    /**
     * Platform of the pending login or authorization: 1 is Taobao, 2 is WeChat, 3 is QQ.
     * onComplete and onGetLoginBean branch on it, and any other value gives neither a bind call
     * nor a repaint.
     */
    int RegisterType;
    /**
     * initPlatforms fills this in the order of list, so index 0 is QQ and index 1 is WeChat;
     * onClick picks platforms by these indices.
     */
    public ArrayList<SnsPlatform> platforms = new ArrayList<>();
    /**
     * Order matters: platforms copies this array, and onClick relies on QQ coming first and WEIXIN
     * second.
     */
    private SHARE_MEDIA[] list = {
            SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.ALIPAY};
    /**
     * Data map from the latest successful QQ or WeChat authorization. onGetLoginBean reads the
     * avatar and name from it.
     */
    Map<String, String> authStr;
    /**
     * Data maps from the QQ and the WeChat authorizations that completed a bind on this screen.
     */
    Map<String, String> qqAuthStr;
    Map<String, String> wxAuthStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_manage);
        ButterKnife.bind(this);
        // Alpha 255 is full opacity on the 0–255 scale; the background is then replaced with
        // bg_actionbar.
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("账号管理");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        loginBean = DaoHelper.getInstance().getLoginBean();
        // The phone counts as unbound when Mobile is empty or holds the placeholder text for a
        // missing number. onClick applies the same test before opening BindActivity.
        if (TextUtils.isEmpty(loginBean.Mobile) || "暂未绑定手机号".equals(loginBean.Mobile)) {
            bindManageIvPhone.setBackground(getResources().getDrawable(R.drawable.ic_bind_manage_phone_normal));
            bindManageTvAccount.setText("未绑定");

        } else {
            bindManageIvPhone.setBackground(getResources().getDrawable(R.drawable.ic_bind_manage_phone_press));
            bindManageTvAccount.setText(DaoHelper.getInstance().getLoginBean().Mobile);

        }
        taobaoBean = DaoHelper.getInstance().getTaobaoBean();
        // TaobaoLogin is compared as a string. When it is "true" but there is no cached TaobaoBean
        // with a non-empty avatar, the row keeps its layout defaults.
        if (loginBean.TaobaoLogin.equals("true")) {//淘宝已登录
            if (taobaoBean!=null&&!TextUtils.isEmpty(taobaoBean.ava)) {
                String s = taobaoBean.ava;
                ComApp.displayImg(this, s, R.drawable.bg_default_iv, bindManageIvTaobao);
                bindManageTaobaoTv.setText(taobaoBean.nick);
                bindManageTvTaobao.setTextColor(getResources().getColor(R.color.colorPrimary2));

            }
        } else {//淘宝未登录
            bindManageIvTaobao.setBackground(getResources().getDrawable(R.drawable.ic_bind_manage_taobao));
            bindManageTaobaoTv.setText("未绑定");
            bindManageTvTaobao.setTextColor(Color.parseColor("#131313"));
        }
        qqBean = DaoHelper.getInstance().getQQBean();
        // QQ has no unbound branch, so an unbound or uncached QQ row keeps whatever the layout
        // declares.
        if (loginBean.QQLogin.equals("true") && qqBean != null) {//QQ已登录
            ComApp.displayImg(this, qqBean.Iconurl, R.drawable.bg_default_iv, bindManageIvQq);
            bindManageQqTv.setText(qqBean.Name);
            bindManageTvQq.setTextColor(getResources().getColor(R.color.colorPrimary2));
        }

        weXinBean = DaoHelper.getInstance().getWeXinBean();
        // WeChat needs only a cached bean, not a non-empty avatar URL, to be shown as bound.
        if (loginBean.WechatLogin.equals("true")) {//微信已登录
            if (weXinBean != null) {
                String s = weXinBean.profile_image_url;
                ComApp.displayImg(this, s, R.drawable.bg_default_iv, bindManageIvWx);
                bindManageWxTv.setText(weXinBean.name);
                bindManageTvWx.setTextColor(getResources().getColor(R.color.colorPrimary2));
            }
        } else {//微信未登录
            bindManageIvWx.setBackground(getResources().getDrawable(R.drawable.ic_bind_manage_wx));
            bindManageWxTv.setText("未绑定");
            bindManageTvWx.setTextColor(Color.parseColor("#131313"));
        }
        bindManageAccountRoot.setOnClickListener(this);
        bindManageTaobaoRoot.setOnClickListener(this);
        bindManageQqRoot.setOnClickListener(this);
        bindManageWxRoot.setOnClickListener(this);
        bindManageZfbRoot.setOnClickListener(this);
        // This must run before any row click, since the QQ and WeChat branches index into
        // platforms.
        initPlatforms();
        // Hidden long press: the first one only sets enableSee, and each later one shows a fixed
        // toast. Returning false leaves the event unconsumed.
        findViewById(R.id.testbottom ).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(enableSee){
                    showToast("版本号:693        补丁号:torrevo-6.9.0");
                }else{
                    enableSee = true;
                }
                return false;
            }
        });
    }
    /**
     * Once the first long press sets this, it stays true for the life of the activity.
     */
    boolean enableSee = false;
    /**
     * Each platform branch sets RegisterType first, because the login and authorization callbacks
     * arrive later and read it to know which platform answered.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon://返回
                this.finish();
                break;
            case R.id.bind_manage_account_root://绑定手机号
                // A bound phone row does nothing on click; only the unbound case opens
                // BindActivity.
                if (TextUtils.isEmpty(loginBean.Mobile) || "暂未绑定手机号".equals(loginBean.Mobile)) {
                    startActivity(new Intent(this, BindActivity.class));
                }
                break;
            case R.id.bind_manage_taobao_root://绑定淘宝
                RegisterType = 1;
                // Bound means the server flag is "true" or the Alibc SDK already holds a logged-in
                // session. With the flag, avatar and nick come from the cached TaobaoBean;
                // otherwise they come from the SDK session.
                if (loginBean.TaobaoLogin.equals("true") || AlibcLogin.getInstance().isLogin()) {//已登录或者已经授权成功
                    if (loginBean.TaobaoLogin.equals("true")) {//已登录
                        TaobaoBean taobaoBean = DaoHelper.getInstance().getTaobaoBean();
                        // A server flag with no cached bean falls back to a fresh login instead of
                        // opening BindFinishActivity.
                        if(taobaoBean == null){
                            login();
                            break;
                        }
                        // BindFinishActivity gets type 1 with url and nick extras; WeChat and QQ
                        // use types 2 and 3 with the same keys.
                        startActivity(new Intent(this, BindFinishActivity.class).putExtra("type", 1)
                                .putExtra("url", taobaoBean == null ? "" : taobaoBean.ava)
                                .putExtra("nick", taobaoBean == null ? "" : DaoHelper.getInstance().getTaobaoBean().nick));
                    } else {
                        startActivity(new Intent(this, BindFinishActivity.class).putExtra("type", 1)
                                .putExtra("url", AlibcLogin.getInstance().getSession().avatarUrl)
                                .putExtra("nick", AlibcLogin.getInstance().getSession().nick));

                    }
                } else {//未登录或者未授权
                    login();

                }
                break;
            case R.id.bind_manage_wx_root://绑定微信
                RegisterType = 2;
                if (loginBean.WechatLogin.equals("true") || isLogginWX) {//已登录或者已经授权成功
                    // isLogginWX means this screen completed a WeChat bind itself, so the profile
                    // comes from wxAuthStr, not the cache. If wxAuthStr is null, authorization is
                    // requested again.
                    if (isLogginWX) {//新授权
                        if (wxAuthStr == null) {
                            isLogginWX = false;
                            // platforms.get(1) is WeChat (see initPlatforms). The answer arrives
                            // in onComplete, onError or onCancel.
                            UMShareAPI.get(this).getPlatformInfo(this, platforms.get(1).mPlatform, this);

                            break;
                        }
                        startActivity(new Intent(this, BindFinishActivity.class).putExtra("type", 2)
                                .putExtra("url", wxAuthStr.get("profile_image_url"))
                                .putExtra("nick", wxAuthStr.get("screen_name")));
                    } else {//已登录
                        // The server flag says WeChat is bound but nothing is cached, so the
                        // profile is fetched by authorizing again.
                        if (DaoHelper.getInstance().getWeXinBean()== null) {
                            isLogginWX = false;
                            UMShareAPI.get(this).getPlatformInfo(this, platforms.get(1).mPlatform, BindManageActivity.this);
                            break;
                        }
                        startActivity(new Intent(this, BindFinishActivity.class).putExtra("type", 2)
                                .putExtra("url", DaoHelper.getInstance().getWeXinBean().iconurl)
                                .putExtra("nick", DaoHelper.getInstance().getWeXinBean().name));
                    }
                } else {//未登录或者未授权
                    isLogginWX = false;
                    UMShareAPI.get(this).getPlatformInfo(this, platforms.get(1).mPlatform, this);

                }
                break;
            case R.id.bind_manage_qq_root://绑定QQ
                RegisterType = 3;
                if (loginBean.QQLogin.equals("true") || isLogginQQ) {//已登录或者已经授权成功
                    // isLogginQQ is set only in onGetLoginBean, which copies authStr, stored by
                    // onComplete, into qqAuthStr.
                    if (isLogginQQ) {//新授权
                        // Url and nick come from the "profile_image_url" and "screen_name" entries
                        // of the authorization map, the same keys onGetLoginBean shows in the row.
                        startActivity(new Intent(this, BindFinishActivity.class).putExtra("type", 3)
                                .putExtra("url", qqAuthStr.get("profile_image_url"))
                                .putExtra("nick", qqAuthStr.get("screen_name")));
                    } else {//已登录
                        if (DaoHelper.getInstance().getQQBean() == null) {
                            isLogginQQ = false;
                            // platforms.get(0) is QQ.
                            UMShareAPI.get(this).getPlatformInfo(this, platforms.get(0).mPlatform, this);
                            break;
                        }
                        startActivity(new Intent(this, BindFinishActivity.class).putExtra("type", 3)
                                .putExtra("url", DaoHelper.getInstance().getQQBean().Iconurl)
                                .putExtra("nick", DaoHelper.getInstance().getQQBean().Name));
                    }
                } else {//未登录或者未授权
                    isLogginQQ = false;
                    UMShareAPI.get(this).getPlatformInfo(this, platforms.get(0).mPlatform, this);
                }
                break;
            case R.id.bind_manage_zfb_root://绑定支付宝
                // Alipay has no bind flow; the click only shows a not-available toast.
                showToast("暂无开放");
                break;
        }
    }

    /**
     * Opens the Alibc login UI. On success the presenter's bindTaobao is called, and
     * onGetLoginBean's RegisterType 1 branch reads the same Alibc session for the avatar and nick.
     * On failure only a toast is shown.
     */
    public void login() {//淘宝登录
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin( new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                Toast.makeText(BindManageActivity.this, "登录成功 ", Toast.LENGTH_LONG).show();
                mPresenter.bindTaobao();

            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(BindManageActivity.this, "登录失败 ", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Ends the Alibc session with callbacks that ignore the outcome. onGetLoginBean calls it on
     * every failed bind, whichever platform RegisterType names.
     */
    public void logout() {

        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    protected BindManagePresenter createPresenter() {
        return new BindManagePresenter();
    }

    /**
     * Presenter callback after a bind request. On success it repaints the row for RegisterType. QQ
     * and WeChat read avatar and name from authStr, keep that map in qqAuthStr or wxAuthStr, and
     * set the matching isLoggin flag, so a later click opens BindFinishActivity from it. Taobao
     * reads the Alibc session instead.
     */
    @Override
    public void onGetLoginBean(LoginBean loginBean, boolean isSuccess, String msg) {
        if (isSuccess) {
            if (RegisterType == 3) {//登录QQ
                isLogginQQ = true;
                qqAuthStr = authStr;
                ComApp.displayImg(this, authStr.get("profile_image_url"), R.drawable.bg_default_iv, bindManageIvQq);
                bindManageQqTv.setText(authStr.get("screen_name"));
                bindManageTvQq.setTextColor(getResources().getColor(R.color.colorPrimary2));
            } else if (RegisterType == 2) {//登陆微信
                isLogginWX = true;
                wxAuthStr = authStr;
                ComApp.displayImg(this, authStr.get("profile_image_url"), R.drawable.bg_default_iv, bindManageIvWx);
                bindManageWxTv.setText(authStr.get("screen_name"));
                bindManageTvWx.setTextColor(getResources().getColor(R.color.colorPrimary2));
            } else if (RegisterType == 1) {//淘宝登录返回
                ComApp.displayImg(this, AlibcLogin.getInstance().getSession().avatarUrl, R.drawable.bg_default_iv, bindManageIvTaobao);
                bindManageTaobaoTv.setText(AlibcLogin.getInstance().getSession().nick);
                bindManageTvTaobao.setTextColor(getResources().getColor(R.color.colorPrimary2));
            }
        } else {
            // On failure the Taobao session is dropped and the presenter's message is shown.
            logout();
            showToast(msg);

        }
    }

    /**
     * Rebuilds platforms from list, skipping GENERIC. With list as QQ, WEIXIN, ALIPAY nothing is
     * skipped, giving index 0 QQ, 1 WeChat and 2 Alipay. Clearing first stops a repeat call from
     * appending duplicates.
     */
    private void initPlatforms() {
        platforms.clear();
        for (SHARE_MEDIA e : list) {
            if (!e.toString().equals(SHARE_MEDIA.GENERIC.toString()))
                platforms.add(e.toSnsPlatform());
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    /**
     * UMShareAPI authorization result. The map is kept in authStr for onGetLoginBean and sent to
     * the presenter: QQ binds with its "uid" entry and WeChat with "openid", each along with the
     * whole map as Gson JSON. With RegisterType 1 the map is only stored.
     */
    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        dimissProgressBar();
        if (data != null) {
            authStr = data;
            if (RegisterType == 3)
                mPresenter.bindQQ(data.get("uid"), new Gson().toJson(data));
            else if (RegisterType == 2) {
                mPresenter.bindWeXin(data.get("openid"), new Gson().toJson(data));
            }
        } else {
            // A null map counts as a failed authorization and shows the same network toast as
            // onError.
            showToast("授权失败,请检查网络!");
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        dimissProgressBar();
        showToast("授权失败,请检查网络!");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        // Cancelling only hides the progress bar. No toast is shown, and RegisterType keeps its
        // value until the next click.
        dimissProgressBar();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what UMShareAPI holds for this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Lets UMShareAPI save its own state into the same bundle.
        UMShareAPI.get(this).onSaveInstanceState(bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI, which handles results of the authorization screens
        // it started and reports them to this activity's UMAuthListener methods.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }
    }


}
