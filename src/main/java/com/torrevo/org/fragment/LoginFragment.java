/*
 * Runs a login screen with two paths: account plus password, or third-party sign-in through the
 * Alibaba Baichuan login or Umeng authorization for the QQ and WEIXIN platforms. onActivityCreated
 * wires the clicks and hides third-party entries whose client app is not installed. It also fills
 * in the phone number once phone permissions are granted, and clears any earlier Umeng
 * authorization. Each entry records its path in RegisterType and then calls CheckAccountPresenter.
 * The presenter answers through the ICheckAccountView callbacks, which read RegisterType and the
 * stored authorization map completData to choose the next request or screen. A successful login is
 * saved through DaoHelper before the host activity finishes, and the callbacks cast the host to
 * LoginActivity for toasts and progress.
 */
package com.torrevo.org.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.BaseDataInfo;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.torrevo.org.R;
import com.torrevo.org.activity.BindActivity;
import com.torrevo.org.activity.LoginActivity;
import com.torrevo.org.activity.LoginActivity2;
import com.torrevo.org.activity.RegisterActivity;
import com.torrevo.org.activity.VerificationActivity;
import com.torrevo.org.presenters.CheckAccountPresenter;
import com.torrevo.org.utils.AppInstallUtils;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.ICheckAccountView;
import com.shy.andbase.utils.AndTextUtil;
import com.shy.andbase.widget.ClearEditText;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**登录版块
 */
public class LoginFragment extends BaseFragment<ICheckAccountView,CheckAccountPresenter> implements View.OnClickListener,ICheckAccountView,UMAuthListener {
    /**
     * Filled by initPlatforms in the order QQ, WEIXIN, ALIPAY; the rest of the class reads index 0
     * as QQ and index 1 as WEIXIN, so reordering that array changes which platform each entry
     * authorizes.
     */
    public   ArrayList<SnsPlatform> platforms = new ArrayList<SnsPlatform>();

    /**
     * Account field; its icon img_phone switches to the filled image when the field has text or
     * gains focus.
     */
    @BindView(R.id.edt_login_account)
    ClearEditText edtLoginAccount;
    /**
     * 继续
     */
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    /**
     * 忘记密码
     */
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    /**
     * Password field; its input type is switched between hidden and visible by the img_visible
     * click.
     */
    @BindView(R.id.edt_login_password)
    EditText edt_login_password;

    @BindView(R.id.login_taobao_root)
    LinearLayout loginTaobaoRoot;
    @BindView(R.id.login_weixin_root)
    LinearLayout loginWeixinRoot;
    @BindView(R.id.login_qq_root)
    LinearLayout loginQqRoot;
    @BindView(R.id.third_login_root)
    LinearLayout thirdLoginRoot;
    @BindView(R.id.img_pass)
    ImageView img_pass;
    @BindView(R.id.img_phone)
    ImageView img_phone;

    @BindView(R.id.img_visible)
    ImageView img_visible;

    /**
     * Raw user-info map from the last Umeng onComplete; onCheckResult reuses it as JSON in the
     * WEIXIN branch, and it stays null until a map has arrived.
     */
    Map<String,String> completData;
    /**
     * Request codes given to startActivityForResult for the verification, register and
     * forgot-password screens.
     */
    public final static int REQ_VERIFICATION = 1;//跳转认证
    public final static int REQ_REGISTER = 3;//跳转设置密码
    public final static int REQ_LOHIN2 = 4;

    /**
     * Spinner shown by onStart and closed by onComplete, onError and onCancel; it is created in
     * onActivityCreated, so it must exist before any getPlatformInfo call.
     */
    private ProgressDialog dialog;
    /**
     * Login path of the last click: 0 password, 1 Taobao, 2 WEIXIN, 3 QQ. The asynchronous
     * callbacks read it later, so a second click before a reply arrives changes which branch that
     * reply takes.
     */
    int  RegisterType;
    
    /**
     * Inflates with a null parent, so the root's layout params are not resolved against a
     * container, then binds the annotated fields, which stay null until this runs.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView because every listener below touches bound views; the EventBus
        // registration here is paired with the unregister in onDestroy.
        super.onActivityCreated(savedInstanceState);
        tvContinue.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        initPlatforms();
        EventBus.getDefault().register(this);
        loginTaobaoRoot.setOnClickListener(this);
        loginWeixinRoot.setOnClickListener(this);
        loginQqRoot.setOnClickListener(this);

        // Makes Umeng go through authorization when fetching user info, which the WEIXIN and QQ
        // clicks rely on through getPlatformInfo.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getActivity()).setShareConfig(config);
        // Each third-party entry is hidden when its client is missing; the whole third-party row
        // is hidden only when all three checks fail.
        if(!AppInstallUtils.isPackageAvailable(getActivity(),"com.taobao.taobao")){
            loginTaobaoRoot.setVisibility(View.GONE);
        }
        if(!AppInstallUtils.isWeixinAvailable(getActivity())){
            loginWeixinRoot.setVisibility(View.GONE);
        }
        if(!AppInstallUtils.isQQClientAvailable(getActivity())){
            loginQqRoot.setVisibility(View.GONE);
        }
        if(!AppInstallUtils.isPackageAvailable(getActivity(),"com.taobao.taobao")&&!AppInstallUtils.isWeixinAvailable(getActivity())&&!AppInstallUtils.isQQClientAvailable(getActivity())){
            thirdLoginRoot.setVisibility(View.GONE);
        }
        // On Android O and later READ_PHONE_NUMBERS is requested together with READ_PHONE_STATE;
        // the callback gets one combined granted flag.
        RxPermissions.getInstance(getActivity())
                .request(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS}
                        : new String[]{Manifest.permission.READ_PHONE_STATE})
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                            // Returns only when neither permission is held, which satisfies the
                            // platform permission check required before getLine1Number.
                            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED&&ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            // The number may be empty, in which case the account field and icon
                            // are left as they are.
                            String mPhone= tm.getLine1Number();
                            if (!TextUtils.isEmpty(mPhone)) {
                                edtLoginAccount.setText(AppUtils.trimTelNum(mPhone));
                                img_phone.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.phone_1));
                            }
                        }
                    }
                });
        dialog = new ProgressDialog(getActivity());
        // Drops an existing QQ authorization, and the block below does the same for WEIXIN, so a
        // later click starts a new authorization; the callbacks only print on completion.
        if(UMShareAPI.get(getActivity()).isAuthorize(getActivity(), platforms.get(0).mPlatform)){
            UMShareAPI.get(getActivity()).deleteOauth(getActivity(), platforms.get(0).mPlatform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    System.out.println("onComplete===========QQ");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                }

            });
        }
        if(UMShareAPI.get(getActivity()).isAuthorize(getActivity(), platforms.get(1).mPlatform)){
            UMShareAPI.get(getActivity()).deleteOauth(getActivity(), platforms.get(1).mPlatform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    System.out.println("onComplete===========WX");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                }

            });
        }
        // The phone icon is filled on any text or on focus; losing focus with an empty field
        // restores the empty icon, and gaining focus also refreshes the password icon from the
        // password text.
        edtLoginAccount.setOutListener(new ClearEditText.OutLisener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().length()>0){
                    img_phone.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.phone_1));
                }
            }

            @Override
            public void hasFocus(View v, boolean hasFocus) {
                if(hasFocus){
                    img_phone.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.phone_1));
                    if(edt_login_password.getText().toString().length()>0){
                        img_pass.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.mima_1));
                    }else{
                        img_pass.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.login_mima));
                    }
                }else{
                    if(edtLoginAccount.getText().toString().length()>0){
                        img_phone.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.phone_1));
                    }else{
                        img_phone.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.login_phone));
                    }
                }
            }
        });
        edt_login_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only switches to the filled icon; clearing the text leaves it filled until the
                // focus listener below sees the field lose focus while empty.
                if(s.toString().length()>0){
                    img_pass.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.mima_1));
                }
            }
        });
        // Mirror of the account focus logic: gaining focus fills the password icon and refreshes
        // the phone icon, losing focus with no text restores the empty icon.
        edt_login_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    img_pass.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.mima_1));
                    if(edtLoginAccount.getText().toString().length()>0){
                        img_phone.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.phone_1));
                    }else{
                        img_phone.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.login_phone));
                    }
                }else{
                    if(edt_login_password.getText().toString().length()>0){
                        img_pass.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.mima_1));
                    }else{
                        img_pass.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.login_mima));
                    }
                }
            }
        });
        // A selected img_visible means the password is shown; it starts unselected, matching the
        // hidden input type.
        img_visible.setOnClickListener(this);
        img_visible.setSelected(false);
    }
    /**
     * Signs out of the Baichuan session; success is ignored and only failure prints a line.
     */
    public void logout(){
        AlibcLogin alibcLogin = AlibcLogin.getInstance();

        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
            }

            @Override
            public void onFailure(int i, String s) {
                System.out.println("onFailure===========alibcLogin");
            }
        });
    }
    /**
     * Adds each array entry except GENERIC; none of the three is GENERIC, so the list always ends
     * with QQ at 0, WEIXIN at 1 and ALIPAY at 2.
     */
    private void  initPlatforms(){
        SHARE_MEDIA[] list = new SHARE_MEDIA[]{
                SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.ALIPAY,
        };
        // Clearing first keeps those indices fixed if this runs again.
        platforms.clear();
        for (SHARE_MEDIA e : list) {
            if(!e.toString().equals(SHARE_MEDIA.GENERIC.toString())){
                platforms.add(e.toSnsPlatform());
            }
        }
    }

    /**
     * Main thread because it writes to a view. For an event such as "账号已存在,13812345678" split
     * gives two parts, and the second, the number, becomes the account text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event){
        if(event.contains("账号已存在")){
            // Skips events without a comma, where split yields one element; parts after the second
            // are ignored.
            if(event.split(",").length>1&&event.split(",")[1] != null){
                edtLoginAccount.setText(event.split(",")[1]);
            }
        }
    }
    @Override
    protected CheckAccountPresenter createPresenter() {
        return new CheckAccountPresenter();
    }

    @Override
    public void onGetAllBanners(List<DialBannerBean> dataBeans, boolean success, String message) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_continue:
                // The only format check is an exact length of 11: "13812345678" passes, while
                // "1381234567" shows the format toast.
                if (edtLoginAccount.getText().length()!=11) {
                    ((LoginActivity) getActivity()).showToast("号码格式不正确");
                } else {
                    if(edt_login_password.getText().length()>0){
                        ((LoginActivity) getActivity()).showProgressBar("验证中...");
                        // Password path sends RegisterType 0 and an empty JSON argument; the
                        // password is trimmed but the account text is not.
                        RegisterType = 0;
                        mPresenter.getLoginResult(edtLoginAccount.getText().toString(),edt_login_password.getText().toString().trim(),RegisterType,"");
                    }else{
                        ((LoginActivity) getActivity()).showToast("请输入密码");
                    }

                }
                break;
            case R.id.tv_forget_pwd:
                startActivityForResult(new Intent(getActivity(), LoginActivity2.class),REQ_LOHIN2);
                break;
            case R.id.login_taobao_root:
                RegisterType = 1;
                login();
                break;
            case R.id.login_weixin_root:
                RegisterType = 2;
                // WEIXIN and QQ start Umeng's user-info flow with this fragment as the listener,
                // so the result comes back through onStart, onComplete, onError or onCancel below.
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), platforms.get(1).mPlatform, this);
                break;
            case R.id.login_qq_root:
                RegisterType = 3;
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), platforms.get(0).mPlatform, this);
                break;
            case R.id.login_zhifubao_root://暂无开放
                ((LoginActivity) getActivity()).showToast("暂无开放");
                break;
            // Selected state toggles between visible and hidden password, swapping the eye image
            // to match.
            case R.id.img_visible:
                if(img_visible.isSelected()){
                    img_visible.setSelected(false);
                    img_visible.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.yanjing));
                    edt_login_password.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Moves the cursor back to the end of the text after the input type changes.
                    edt_login_password.setSelection(edt_login_password.getText().length());
                }else{
                    img_visible.setSelected(true);
                    img_visible.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.yanjing_1));
                    edt_login_password.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edt_login_password.setSelection(edt_login_password.getText().length());
                }
                break;
        }
    }


    /**
     * Opens the Baichuan login; on success only RegisterType and empty strings go to the
     * presenter, and the openId from the callback is not passed on.
     */
    public void login(){
            AlibcLogin alibcLogin = AlibcLogin.getInstance();
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int code, String msg, String openId) {
                    Toast.makeText(getActivity(),"登录成功 ", Toast.LENGTH_LONG).show();
                    ((LoginActivity) getActivity()).showProgressBar("登录中...");
                    mPresenter.getLoginResult("","",RegisterType,"");
                }

                @Override
                public void onFailure(int i, String s) {
                    Log.i("qweqwe",i+s);
                }
            });
    }


    /**
     * Needs a 1, a second digit from 3 to 9, then eight digits: "13812345678" matches,
     * "12812345678" fails at the second digit, and any length other than 11 fails.
     */
    private boolean isRightPhone(String phone) {
        return AndTextUtil.patternRegexString("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(18[0-9])|(19[0-9])|(17[0-9]))\\d{8}$", phone);
    }


    @Override
    public void onGetCheckResult(boolean success, String message, AttributionBean bean) {

    }

    /**
     * Casts data to LoginBean, so the presenter must supply a LoginBean or null here.
     */
    @Override
    public void onGetRegisterResult(boolean success, String msg, Object data) {
        ((LoginActivity) getActivity()).dimissProgressBar();
        LoginBean bean = (LoginBean) data;
        handlerSuccess(success, bean, msg);
    }

    /**
     * On success stores the session, then navigates; on failure only closes the progress bar and
     * shows message, so bean is never read when success is false.
     */
    private void handlerSuccess(boolean success, LoginBean bean, String message){
        if (success) {
            DaoHelper.getInstance().setLoginBean(bean);
            // The attribution record keeps only the mobile number, leaving province and city
            // unset, unlike the one built in onCheckResult.
            AttributionBean innerBean = new AttributionBean();
            innerBean.setPhone(bean.Mobile);
            DaoHelper.getInstance().setAttributionBean(innerBean);

            // Sets the push alias to the device IMEI under the Contants.PARENTID type; the
            // callback result is ignored.
            PushAgent.getInstance(getActivity()).setAlias(AppUtils.getIMEI(), Contants.PARENTID, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {

                }
            });

            ((LoginActivity) getActivity()).dimissProgressBar();
            // An empty mobile or the server's "not bound" placeholder text opens BindActivity and
            // finishes the host without setting a result.
            if (TextUtils.isEmpty(bean.Mobile) || "暂未绑定手机号".equals(bean.Mobile)) {
                Intent bindIntent = new Intent(getActivity(), BindActivity.class);
                startActivity(bindIntent);
                getActivity().finish();
            } else {
                // Otherwise the first-login flag is cleared and RESULT_OK goes back to whatever
                // started the host activity.
                DaoHelper.getInstance().setIsFirstLogin(false);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        } else {
            ((LoginActivity) getActivity()).dimissProgressBar();
            ((LoginActivity) getActivity()).showToast(message);
        }
    }
    /**
     * Needs a non-null msg for contains. A "账户不存在" message is shown and posted on EventBus with
     * the typed account after a comma; any other message goes through handlerSuccess.
     */
    @Override
    public void onGetLoginResult(boolean success, String msg, LoginBean bean, ShopInfoBean shopInfoBean) {
        ((LoginActivity) getActivity()).dimissProgressBar();
        if(msg.contains("账户不存在")){
            ((LoginActivity) getActivity()).showToast(msg);
            EventBus.getDefault().post("账户不存在,"+edtLoginAccount.getText().toString());
        }else{
            handlerSuccess(success, bean, msg);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        SocializeUtils.safeShowDialog(dialog);
    }

    /**
     * Called by Umeng once authorization for the clicked platform ends; a null map counts as
     * failure and shows the network toast.
     */
    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        SocializeUtils.safeCloseDialog(dialog);
        if(map!=null){
            ((LoginActivity) getActivity()).showProgressBar("登录中...");
            System.out.println(new Gson().toJson(map));
            // Kept so that onCheckResult can send the same data again in its WEIXIN branch.
            completData = map;
            // QQ (3) registers with the map's uid plus the whole map as JSON; WEIXIN (2) logs in
            // with the JSON. Any other RegisterType sends no request.
            if(RegisterType == 3){
                mPresenter.getRegisterResultByQQ(map.get("uid"),new Gson().toJson(map));
            }else if(RegisterType == 2){
                mPresenter.getLoginResult("","",RegisterType,new Gson().toJson(completData));
            }
        }else{
            ((LoginActivity) getActivity()).showToast("授权失败,请检查网络!");
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        SocializeUtils.safeCloseDialog(dialog);
        ((LoginActivity) getActivity()).showToast("授权失败,请检查网络!");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        SocializeUtils.safeCloseDialog(dialog);
        Toast.makeText(getActivity(),"取消了",Toast.LENGTH_LONG).show();
    }

    /**
     * Releases the Umeng instance and unregisters from EventBus, undoing the setup done in
     * onActivityCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(getActivity()).release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Hands the bundle to Umeng so it can store its own state with the fragment's.
        UMShareAPI.get(getActivity()).onSaveInstanceState(outState);
    }

    /**
     * Casts data to BaseDataInfo. On success it stores the typed phone with the returned province
     * and city, plus a LoginBean holding only User_ID; on failure it shows mes as a toast.
     */
    @Override
    public void onCheckResult(boolean success, Object data, String mes) {
        ((LoginActivity) getActivity()).dimissProgressBar();
        BaseDataInfo baseDataInfo = (BaseDataInfo) data;
        if (success) {
            AttributionBean innerBean = new AttributionBean();
            innerBean.setPhone(edtLoginAccount.getText().toString().trim());
            innerBean.Province = baseDataInfo.Province;
            innerBean.City = baseDataInfo.City;
            DaoHelper.getInstance().setAttributionBean(innerBean);

            LoginBean nowBean = new LoginBean();
            nowBean.ID = baseDataInfo.User_ID;
            DaoHelper.getInstance().setLoginBean(nowBean);

            // On success mes names the path, not a message, and must be non-null. "0" opens
            // RegisterActivity or VerificationActivity depending on Register; any value other than
            // "0", "1" or "2" only stores the data.
            if(mes.equals("0")){//验证码登录 否者第三方登录
                if (!baseDataInfo.Register) {//未设置密码
                    DaoHelper.getInstance().setIsRegister(false);
                    startActivityForResult(new Intent(getActivity(),RegisterActivity.class),REQ_REGISTER);

                } else {//已经注册过
                    DaoHelper.getInstance().setIsRegister(true);
                    startActivityForResult(new Intent(getActivity(),VerificationActivity.class),REQ_VERIFICATION);
                }
            }else  if(mes.equals("1")){
                if (!baseDataInfo.Register) {//未设置密码
                    mPresenter.getLoginResult(baseDataInfo.User_ID,"",RegisterType,"");
                } else {//已经注册过
                    mPresenter.getRegisterResultByTaobao();
                }
            }else if(mes.equals("2")){
                if (!baseDataInfo.Register) {//未设置密码
                    mPresenter.getLoginResult(baseDataInfo.User_ID,"",RegisterType,new Gson().toJson(completData));
                } else {//已经注册过
                    mPresenter.getRegisterResultByWexin(new Gson().toJson(completData));
                }
            }

        } else {
            ((LoginActivity) getActivity()).showToast(mes);
        }

    }
    /**
     * Has an empty body, so calling it changes nothing.
     */
    public void onBackPressed() {
    }
}
