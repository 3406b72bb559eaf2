/*
 * Base activity for the app's screens, with toolbar setup, toast and progress helpers, a
 * request-subscription container and a clipboard product lookup. When the app returns to the
 * foreground, onResume reads and clears the clipboard text and passes it to getTKLInfo. The server
 * reply picks one of three full-screen popups, and mPopUpWindow holds only the newest one. onStop
 * stores the time the app left, and onResume uses it to restart at StartActivity. Buying first
 * runs login when no AlibcLogin session exists, and the fields CouponS and URLS carry the pending
 * link to onGetLoginBean.
 */
package com.torrevo.org.activity;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AliBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.SearchBean;
import com.evlaza.library_comres.bean.SurchTKLInfo;
import com.evlaza.library_comres.bean.TKLInfo;
import com.evlaza.library_comres.bean.TKLSearchResultInfo;
import com.evlaza.library_comres.bean.TaobaoTKLBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.immersionbar.ImmersionBar;
import com.evlaza.library_comres.utils.MyProgressDialog2;
import com.evlaza.library_comres.utils.ToastUtils;
import com.evlaza.library_comres.utils.Util;
import com.google.gson.Gson;
import com.torrevo.org.R;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.BaseTKLView;
import com.torrevo.org.web.TinyWebView;
import com.torrevo.org.web.WebViewTaoBaoAuthorize;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.mvpbase.AndBaseMVPActivity;
import com.shy.andbase.mvpbase.IAndBaseMVPView;
import com.shy.andbase.runtimePermissions.PermissionsManager;
import com.shy.andbase.runtimePermissions.PermissionsResultAction;
import com.shy.andbase.utils.BugFixUtil;
import com.umeng.message.PushAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity<V extends IAndBaseMVPView, P extends BasePresenter<V>> extends AndBaseMVPActivity<V, P> implements BaseTKLView {

    /**
     * Created on first use by getCompositeSubscription; every request started in this class is
     * added to it through addSubscription.
     */
    private CompositeSubscription mCompositeSubscription;

    private static List<BaseActivity> mActivitys = new ArrayList<>();

    protected RelativeLayout mToolbarRoot;
    protected ImageView mImageBtnBack, mMenuIv;
    protected TextView mTitleTv, mMenuText;
    protected MyProgressDialog2 mProgressDialog;
    protected ToastUtils mToastUtils;
    private PopupWindow mPopUpWindow;
    /**
     * Static, so one flag is shared by every BaseActivity subclass. onResume sets it true on a
     * return to the foreground and onStop sets it false only when the app has left the foreground.
     * The timeout and clipboard checks therefore run once per return, not on every screen change
     * inside the app.
     */
    public static boolean isActive = false;

    /**
     * Starts mClass with an explicit intent that carries no extras and no extra flags, so mContext
     * is expected to be a context that can start activities this way.
     */
    public static void startIntent(Context mContext, Class<?> mClass) {
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, mClass);
        mContext.startActivity(mIntent);
    }

    /**
     * Same as startIntent, except that every extra in bundle is copied into the intent before the
     * target starts.
     */
    public static void startIntentPost(Context mContext, Class<?> mClass, Bundle bundle) {
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, mClass);
        mIntent.putExtras(bundle);
        mContext.startActivity(mIntent);
    }

    /**
     * The default returns null. An activity that does not override this gets no presenter from
     * this method.
     */
    protected P createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toast helper and the progress dialog are built right after super.onCreate. showToast
        // uses mToastUtils without a null check, so it depends on this step having run.
        super.onCreate(savedInstanceState);
        mToastUtils = new ToastUtils(this);
        mProgressDialog = new MyProgressDialog2(this);
        // Registers this instance and tells the push SDK the app started. Both happen on every
        // activity creation, not only the first.
        addActivity(this);
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * Asks for each permission declared in the manifest that is not yet granted. Both callbacks
     * are empty, so the outcome is not acted on here. The grant results arrive through
     * onRequestPermissionsResult, which forwards them to PermissionsManager.
     */
    @TargetApi(23)
    protected void requestPermissions() {
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {

            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    @Override
    protected void onStart() {
        Log.e("onStart", "onStart");
        super.onStart();
    }

    /**
     * 初始化Toolbar控件
     */
    protected void initMyToolbarView() {
        // Looks up the shared toolbar views by id. The calling activity's layout must contain
        // these ids, or the fields stay null and the initNormalToolbar methods fail when they use
        // them.
        mToolbarRoot = (RelativeLayout) findViewById(R.id.comres_toolbar_layout_view);
        mImageBtnBack = (ImageView) findViewById(R.id.comres_toolbar_back_icon);
        mTitleTv = (TextView) findViewById(R.id.comres_toolbar_title);
        mMenuText = (TextView) findViewById(R.id.comres_toolbar_right_menu_text);
        mMenuIv = (ImageView) findViewById(R.id.comres_toolbar_right_menu_icon);
    }

    /**
     * Re-initialises the status bar view on every resume, then handles the return from background.
     * The return handling does not run for screens whose class name contains StartActivity or
     * ShareTaoCodeActivity. On those screens isActive keeps its value, so the next resume of
     * another screen is still treated as a return.
     */
    protected void onResume() {
        super.onResume();
        AppUtils.initStatuBar(findViewById(R.id.status_bar_view), this);
        if(this.getClass().getName().contains("StartActivity")||this.getClass().getName().contains("ShareTaoCodeActivity")){
        }else if(this.getClass().getName().contains("StartActivity")){

        }else if(!isActive){
            isActive = true;//app  从后台唤醒，进入前台
            Log.i("ACTIVITY", "程序从后台唤醒"+this.toString());
            // getNowTime gives the time stored by onStop, or by the restart branch below. A value
            // of 0 or less is treated as no stored time, and the timeout test is skipped.
            if(DaoHelper.getInstance().getNowTime() > 0){
                //用户退至后台
                long l = System.currentTimeMillis() - DaoHelper.getInstance().getNowTime();
                // 1000 * 60 * 30 = 1,800,000 ms. Example: the app left at time t and resumes at t
                // + 31 minutes, so l = 1,860,000, which is over the limit. This screen is
                // finished, StartActivity opens, and the stored time is reset to now. The return
                // also skips the clipboard lookup.
                if (l > 1000 * 60 * 30) {
                    //退至后台超过半小时，重新进入启动页
                    startIntent(this,StartActivity.class);
                    finish();
                    DaoHelper.getInstance().insertNowTime(System.currentTimeMillis());
                    return;
                }
            }

            // getTKLInfo reads getLoginBean().ID, so without a logged-in user the clipboard is
            // left untouched and no lookup is made.
            if(DaoHelper.getInstance().getLoginBean() == null){
                return;
            }
            // The text is read before the clipboard is cleared, so the same copied text cannot
            // start a second lookup on a later return.
            String s = GangUpInvite(this);
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setText("");
            // GangUpInvite returns the empty string when there is no usable text. Otherwise the
            // lookup runs with from set to "base", which makes the reply open ShowBaseDialog.
            if("".equals(s)) {
            }else{
                getTKLInfo(s,"","base");
            }
        }
    }

    /**
     * 阿里百川相关
     */
    private void login() {
        // Shows the AlibcLogin screen. After a successful login the new session is bound to the
        // app user on the server, and only then does onGetLoginBean open the link saved by the buy
        // button.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            //登录成功:
            @Override
            public void onSuccess(int loginResult, String openId, String nickName) {
                Subscription subscription = ApiHelper.getInstance().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
                    @Override
                    public Observable<CommonBean> onObservable(Map<String, Object> param) {
                        // Sends the app user ID and the login session's fields, serialised to JSON
                        // with Gson as one parameter. Both the header and the parameter map pass
                        // through the AppUtils AES helpers before the call.
                        param.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                        AliBean aliBean = new AliBean();
                        aliBean.ava = AlibcLogin.getInstance().getSession().avatarUrl;
                        aliBean.nick = AlibcLogin.getInstance().getSession().nick;
                        aliBean.openId = AlibcLogin.getInstance().getSession().openId;
                        aliBean.openSid = AlibcLogin.getInstance().getSession().openSid;
                        aliBean.topAccessToken = AlibcLogin.getInstance().getSession().topAccessToken;
                        aliBean.topAuthCode = AlibcLogin.getInstance().getSession().topAuthCode;
                        aliBean.topExpireTime = AlibcLogin.getInstance().getSession().topExpireTime;
                        param.put("Taobao_App_Login_Info", new Gson().toJson(aliBean));
                        return ((ApiService) ApiHelper.getInstance().getApiService()).bindTaobao(AppUtils.getAesHead(Contants.BindTaobao_URLHead), AppUtils.getAesParam(param));
                    }
                }, new OnHttpListener<CommonBean>(){
                    @Override
                    public void onSuccess(CommonBean commonBean) {
                        // Only a reply code of 0 counts as bound. Any other code, or a network
                        // failure, reaches onGetLoginBean as false together with the message to
                        // show.
                        onGetLoginBean(null, commonBean.getCode() == 0, commonBean.getMessage());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        onGetLoginBean(null, false, msg);
                    }
                });
                // Held with this activity's other request subscriptions in the composite.
                addSubscription(subscription);

            }

            //登录失败:
            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(BaseActivity.this, "登录失败 ", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * CouponS and URLS are written by the buy button in ShowTKLDialog just before login() runs.
     * onGetLoginBean reads them afterwards, because the login callbacks do not carry the link.
     */
    private boolean CouponS = false;
    private String URLS;
    /**
     * When isServer is true, the stored link is opened. If the package com.taobao.taobao is
     * installed, the intent is aimed at its browser activity: coupon links first pass through
     * getUrl, and plain links are used as they are. Otherwise a generic VIEW intent opens
     * getUrl(URLS). When isServer is false, the error is shown and the login session is ended.
     */
    private void onGetLoginBean(LoginBean loginBean, boolean isServer, String errorMsg) {
        if (isServer) {
            if(TinyWebView.isAppInstallen(this,"com.taobao.taobao")){
                if(CouponS){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // An empty URLS leaves the intent without data, so the target activity is
                    // started with no link.
                    if(!TextUtils.isEmpty(URLS)){
                        intent.setData(Uri.parse(getUrl(URLS)));
                        Log.e("urles11",getUrl(URLS));
                    }
                    intent.setClassName("com.taobao.taobao","com.taobao.browser.BrowserActivity");
                    startActivity(intent);
                }else{
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    if(!TextUtils.isEmpty(URLS)){
                        intent.setData(Uri.parse(URLS));
                        Log.e("urles112",URLS);
                    }
                    intent.setClassName("com.taobao.taobao","com.taobao.browser.BrowserActivity");
                    startActivity(intent);
                }
            }else{
                // getUrl runs a regex matcher on URLS, so URLS must be non-null on this path.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(getUrl(URLS)));
                startActivity(intent);
            }
        } else {
            showToast(errorMsg);
            // logout runs 1500 ms later on this thread's looper, after the error toast has been
            // shown. The next buy attempt then asks the user to log in again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    logout();
                }
            }, 1500);
        }
    }
    /**
     * 10101 is the request code passed to WebViewTaoBaoAuthorize.skip. When the authorization page
     * finishes with that same value as its result code, the lookup saved in SearchTitle and
     * SearchFrom is sent again.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 10101&& requestCode == 10101){
            getTKLInfo(SearchTitle,"",SearchFrom);
        }
    }
    /**
     * Ends the login session. Success does nothing further; failure shows the same toast text as a
     * failed login.
     */
    private void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nickName) {
            }
            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(BaseActivity.this, "登录失败 ", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * 解析复制的详细信息
     * @param title
     * @param extra
     */
    String SearchTitle;
    /**
     * Together with SearchTitle, holds the lookup to repeat after authorization. Both are set only
     * when the server answers with code 88, and they are null before that.
     */
    String SearchFrom;
    /**
     * Sends title and the user ID to the INFO_TKL endpoint. The value of from picks the result
     * view: "base" shows ShowBaseDialog with the whole Info; any other value shows ShowTKLDialog
     * for the first product of Tkl or KeyWord, or ShowEmpty. from must be non-null, since equals
     * is called on it.
     */
    public void getTKLInfo(String title, String extra,String from){
        Subscription subscription = ApiHelper.getInstance().
                sendRequest(new ABaseApi.OnObservableListener<SurchTKLInfo>() {
            @Override
            public Observable<SurchTKLInfo> onObservable(Map<String, Object> param) {
                param.put("Title", title);
                param.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                Log.e("Util11", Util.mapToJson(param));
                return ((ApiService) ApiHelper.getInstance().getApiService()).getTKLResult(AppUtils.getAesHead(Contants.INFO_TKL), AppUtils.getAesParam(param));
            }
        }, new OnHttpListener<SurchTKLInfo>() {
            @Override
            public void onSuccess(SurchTKLInfo response) {
                Log.e("onSuccess", response.getCode()+response.getMessage());
                // Code 88 means authorization is required; onFailure treats code 88 the same way.
                // The progress bar is closed and an authorization page opens, with its redirect on
                // the server's base URL and the user ID as state. The title and source are saved
                // so onActivityResult can repeat the lookup.
                if(response.getCode() == 88) {
                    dimissProgressBar();
                    String url = "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_TAOBAO_APP_KEY&redirect_uri="+ DaoHelper.getInstance().GetBaseUrl()+"/user/Author_Get_Code&state=" + DaoHelper.getInstance().getLoginBean().ID + "&view=wap";
                    WebViewTaoBaoAuthorize.skip(BaseActivity.this  ,url,"", 10101);
                    SearchTitle = title;
                    SearchFrom = from;
                }else{
                    if(from.equals("base")){
                        // For "base", a code-0 reply with non-null Info shows the results popup.
                        // Anything else shows the not-found variant of the same popup.
                        if(response.getCode() == 0&& response.Info != null){
                            ShowBaseDialog(true,title,response.Info);
                        }else{
                            ShowBaseDialog(false,title,null);
                        }
                    }else {
                        // The Tkl branch uses the reply's own link, coupon flag, discount, rate
                        // and channel with its first item. This test reads response.Info without a
                        // null check.
                        if (response.getCode() == 0 && response.Info.Tkl != null && response.Info.Tkl.item != null && response.Info.Tkl.item.size() > 0) {
                            ShowTKLDialog(response.Info.Tkl.item.get(0), response.Info.Tkl.Url, response.Info.Tkl.IsCoupon, response.Info.Tkl.Discount + "", response.Info.Tkl.Commission_Rate, response.Info.Tkl.Channel);
                        } else if (response.getCode() == 0 && response.Info.KeyWord != null && response.Info.KeyWord.size() > 0) {
                            TKLInfo tklInfo = new TKLInfo();
                            // Two marker characters are removed from coupon_info, and the rest is
                            // split on a third. The part after the separator is used as the
                            // discount amount; an empty coupon_info, or nothing after it, gives 0.
                            String coupon = response.Info.KeyWord.get(0).coupon_info;
                            String[] cuts = (TextUtils.isEmpty(coupon) ? "" : coupon.replaceAll("\u6ee1","").replaceAll("\u5143","")).split("\u51cf");
                            tklInfo .Discount = cuts.length > 1 ? cuts[1] : "0";
                            if (TextUtils.isEmpty(response.Info.KeyWord.get(0).coupon_share_url)) {
                                if(response.Info.KeyWord.get(0).url.startsWith("http")) {
                                    tklInfo.Url = response.Info.KeyWord.get(0).url;
                                }else{
                                    tklInfo.Url = "https:" + response.Info.KeyWord.get(0).url;
                                }
                                tklInfo .IsCoupon = false;
                            }
                            else
                            {
                                if(response.Info.KeyWord.get(0).coupon_share_url.startsWith("http")) {
                                    tklInfo.Url = response.Info.KeyWord.get(0).coupon_share_url;
                                }else{
                                    tklInfo.Url =  "https:" +response.Info.KeyWord.get(0).coupon_share_url;
                                }
                                tklInfo.IsCoupon = true;
                            }
                            List<TaobaoTKLBean> taobaoTKLBeans = new ArrayList<>();
                            TaobaoTKLBean taobaoTKLBean = new TaobaoTKLBean();
                            taobaoTKLBean.cat_leaf_name = response.Info.KeyWord.get(0).category_name;
                            taobaoTKLBean.cat_name = response.Info.KeyWord.get(0).level_one_category_name;
                            taobaoTKLBean.shop_dsr = response.Info.KeyWord.get(0).shop_title;
                            // A price that cannot be parsed is skipped, and zk_final_price keeps
                            // its default value.
                            try {
                                taobaoTKLBean.zk_final_price =Double.parseDouble(response.Info.KeyWord.get(0).zk_final_price);
                            }catch (Exception e){}
                            taobaoTKLBean.pict_url = response.Info.KeyWord.get(0).pict_url;
                            taobaoTKLBean.volume = response.Info.KeyWord.get(0).volume;
                            taobaoTKLBean.title = response.Info.KeyWord.get(0).title;
                            taobaoTKLBean.user_type = response.Info.KeyWord.get(0).user_type;
                            taobaoTKLBean.reserve_price = response.Info.KeyWord.get(0).reserve_price;
                            taobaoTKLBeans.add(taobaoTKLBean);
                            tklInfo.item = taobaoTKLBeans;
                            // The raw rate is divided by 100 and stored as text, so "1250" becomes
                            // "12.5". A non-numeric commission_rate throws NumberFormatException
                            // here.
                            tklInfo.Commission_Rate = (Double.parseDouble(response.Info.KeyWord.get(0).commission_rate)/100.0)+"";
                            // Channel is true for every product built from KeyWord.
                            tklInfo.Channel = true;
                            ShowTKLDialog(tklInfo.item.get(0), tklInfo.Url, tklInfo.IsCoupon, tklInfo.Discount + "", tklInfo.Commission_Rate, tklInfo.Channel);
                        } else {
                            ShowEmpty(title);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("onFailure", code+msg);
                dimissProgressBar();
                // A failure code of 88 starts the same authorization flow and returns before any
                // popup. For other codes, a from value of "taocodeFragent" also shows a not-found
                // toast. Then "base" shows the not-found popup and any other source shows
                // ShowEmpty, and exceptions from building the popup are printed.
                if(code==88){
                    String url = "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_TAOBAO_APP_KEY&redirect_uri="+ DaoHelper.getInstance().GetBaseUrl()+"/user/Author_Get_Code&state=" + DaoHelper.getInstance().getLoginBean().ID + "&view=wap";
                    WebViewTaoBaoAuthorize.skip(BaseActivity.this  ,url,"", 10101);
                    SearchTitle = title;
                    SearchFrom = from;
                    return;
                }else{
                    if (from.equals("taocodeFragent")) {
                        com.blankj.utilcode.util.ToastUtils.showLong("查无该商品信息");
                    }
                }
                try {
                    if (from.equals("base")) {
                        ShowBaseDialog(false, title, null);
                    } else {
                        ShowEmpty(title);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        addSubscription(subscription);
    }

    /**
     * Returns the text of the clipboard's first item when the primary clip is plain text or HTML.
     * It returns the empty string when there is no clip, the clip has another MIME type, the item
     * is null or its text is empty. context is used only to get the clipboard service.
     */
    public String GangUpInvite(Context context){
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 检查剪贴板是否有内容
        if(!cm.hasPrimaryClip()) {
            return "";
        }
        // 检查剪贴板中的内容是否为文本
        if(!(cm.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) ||
                cm.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))) {
            return "";
        }
        // 获得剪贴板中第一项的内容
        ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
        if(null == item) {
            return "";
        }
        if(TextUtils.isEmpty(item.getText()))
            return "";
        return item.getText().toString();
    }

    /**
     * Creates the composite on the first call and returns that same instance afterwards.
     */
    public CompositeSubscription getCompositeSubscription() {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        return this.mCompositeSubscription;
    }

    /**
     * A null subscription is ignored, so callers can pass sendRequest's result without checking
     * it.
     */
    public void addSubscription(Subscription s) {
        if (s != null)
            this.getCompositeSubscription().add(s);
    }
    /**
     * The BaseTKLView callback does nothing in this class.
     */
    @Override
    public void GetTKLresult(boolean b, String discount, TaobaoTKLBean msg2, boolean flag, String qhh) {

    }
    /**
     * flag true shows Str and a search button that turns info into a GoodsBean list for
     * TKLSearchListActivity. flag false shows a not-found message and a button that copies Str to
     * the clipboard and opens SearchActivity. With flag true, info must be non-null, because the
     * click handler dereferences it. getTKLInfo passes a non-null Info only together with true.
     */
    private void ShowBaseDialog(boolean flag,String Str,  final TKLSearchResultInfo info){
        dimissProgressBar();
        View view = LayoutInflater.from(this).inflate(R.layout.base_tkl_layout, null);
        ImageView imgBg = view.findViewById(R.id.img_bg);
        TextView tvResul = view.findViewById(R.id.tv_resullt);
        TextView btn = view.findViewById(R.id.tv_sure);
        if(flag){
            imgBg.setImageDrawable(getResources().getDrawable(R.drawable.tkl_background));
            btn.setText("搜索");
            // Removes the package-name suffix that this class appends when it copies text, so text
            // the app copied earlier is shown without it.
            tvResul.setText(Str.replace("com.torrevo.org", ""));
        }else{
            imgBg.setImageDrawable(getResources().getDrawable(R.drawable.tkl_background_false));
            btn.setText("找类似");
            tvResul.setText("【您复制的商品已经下架或未参与活动,是否查找类似的商品】");
        }
        if(flag) {
            view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<GoodsBean> mDatas = new ArrayList<>();
                    // Tkl items take priority over KeyWord. Every Tkl item shares the reply-level
                    // discount, commission rate and link.
                    if (info.Tkl != null && info.Tkl.item != null) {
                        List<TaobaoTKLBean> taobaoTKLBeans = info.Tkl.item;
                        for (int i = 0; i < taobaoTKLBeans.size(); i++) {
                            GoodsBean bean = new GoodsBean();
                            // user_type is joined to an empty string before the compare, so it
                            // works for any field type. "1" maps to IsTmail "true" and any other
                            // value maps to "false".
                            bean.IsTmail = ("" + taobaoTKLBeans.get(i).user_type).equals("1") ? "true" : "false";
                            bean.Pic = taobaoTKLBeans.get(i).pict_url;
                            bean.Money = taobaoTKLBeans.get(i).zk_final_price + "";
                            bean.Discount = info.Tkl.Discount + "";
                            bean.commission_rate = info.Tkl.Commission_Rate;
                            bean.CommissionRatio = info.Tkl.Commission_Rate;
                            bean.SalesVolume = taobaoTKLBeans.get(i).volume + "";
                            bean.Title = taobaoTKLBeans.get(i).title;
                            bean.coupon = info.Tkl.Url;
                            bean.zk_final_price = taobaoTKLBeans.get(i).zk_final_price + "";
                            mDatas.add(bean);
                        }

                        startActivity(new Intent(BaseActivity.this, TKLSearchListActivity.class).putExtra("data", mDatas));
                        mPopUpWindow.dismiss();
                    } else if (info.KeyWord != null && info.KeyWord.size() > 0) {
                        // This cast requires KeyWord to hold an ArrayList at run time.
                        List<SearchBean> searchBeans = (ArrayList<SearchBean>) info.KeyWord;
                        ArrayList<GoodsBean> mDatas2 = new ArrayList<GoodsBean>();
                        for (int i = 0; i < searchBeans.size(); i++) {
                            GoodsBean taobaoTKLBean = new GoodsBean();
                            taobaoTKLBean.IsTmail = searchBeans.get(i).user_type == 1 ? "true" : "false";
                            taobaoTKLBean.Category = searchBeans.get(i).category_id;
                            taobaoTKLBean.Pic = searchBeans.get(i).pict_url;
                            String coupon = searchBeans.get(i).coupon_info;
                            String[] split = (TextUtils.isEmpty(coupon) ? "" : coupon.replaceAll("\u6ee1", "").replaceAll("\u5143", "")).split("\u51cf");
                            String cut = split.length > 1 ? split[1] : "0";
                            String money = Double.parseDouble(searchBeans.get(i).zk_final_price) - Double.parseDouble(cut) + "";
                            taobaoTKLBean.Money = searchBeans.get(i).zk_final_price + "";
                            // Uses the same coupon split as getTKLInfo: the text after the
                            // separator is the discount, and an empty coupon_info or nothing after
                            // the separator gives "0".
                            taobaoTKLBean.Discount = cut;
                            taobaoTKLBean.commission_rate = searchBeans.get(i).commission_rate;
                            // commission_rate keeps the raw value, while CommissionRatio holds it
                            // divided by 100; "1250" gives "12.5".
                            taobaoTKLBean.CommissionRatio = (Double.parseDouble(searchBeans.get(i).commission_rate) / 100.0) + "";
                            taobaoTKLBean.SalesVolume = "" + searchBeans.get(i).volume;
                            taobaoTKLBean.ActicityID = searchBeans.get(i).coupon_id;
                            taobaoTKLBean.Title = searchBeans.get(i).title;
                            taobaoTKLBean.Introduce = searchBeans.get(i).provcity;
                            taobaoTKLBean.CreateTime = searchBeans.get(i).coupon_start_time;
                            taobaoTKLBean.EndTime = searchBeans.get(i).coupon_end_time;
                            taobaoTKLBean.Tmid = searchBeans.get(i).num_iid;
                            taobaoTKLBean.zk_final_price = searchBeans.get(i).zk_final_price;
                            if (TextUtils.isEmpty(searchBeans.get(i).coupon_share_url)) {
                                if (searchBeans.get(i).url.startsWith("https")) {
                                    taobaoTKLBean.coupon = searchBeans.get(i).url;
                                } else {
                                    taobaoTKLBean.coupon = "https:" + searchBeans.get(i).url;
                                }
                            } else {
                                if (searchBeans.get(i).coupon_share_url.startsWith("https")) {
                                    taobaoTKLBean.coupon = searchBeans.get(i).coupon_share_url;
                                } else {
                                    taobaoTKLBean.coupon = "https:" + searchBeans.get(i).coupon_share_url;
                                }

                            }
                            mDatas2.add(taobaoTKLBean);
                        }

                        startActivity(new Intent(BaseActivity.this, TKLSearchListActivity.class).putExtra("data", mDatas2));
                        mPopUpWindow.dismiss();

                    } else {
                        // When neither Tkl nor KeyWord has data, only a toast is shown and the
                        // popup stays open.
                        showToast("获取搜索结果失败 , 请稍后重试");
                    }
                }
            });
        }else{
            view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The package-name suffix marks the clipboard text as written by this class.
                    // onStop clears only clipboard text that ends with it.
                    cmb.setText(Str+"com.torrevo.org");
                    startActivity(new Intent(BaseActivity.this, SearchActivity.class));
                    mPopUpWindow.dismiss();
                }
            });
        }
        // Any popup still showing is dismissed before the reference is replaced. Only the newest
        // popup is held, and every close button dismisses whatever mPopUpWindow refers to when it
        // is clicked.
        if (null != mPopUpWindow && mPopUpWindow.isShowing()) {mPopUpWindow.dismiss();}
        mPopUpWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopUpWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopUpWindow.setOutsideTouchable(false);// 点击外部无法dismiss
        // Neither outside touches nor focus are given to the popup, so key events such as Back go
        // to the activity.
        mPopUpWindow.setFocusable(false);
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopUpWindow.dismiss();
            }
        });
        // Centred on the decor view. Because both sizes are MATCH_PARENT, the popup covers the
        // whole window.
        mPopUpWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    /**
     * Shows one product with its list price, the price after the coupon, and a reward row. The buy
     * button opens the link, logging in first if there is no session. The find-more button copies
     * the title and opens SearchActivity.
     */
    private void ShowTKLDialog(final TaobaoTKLBean response, final String urls, final boolean Coupon, final String discount, String commissionRate, boolean channel){
        dimissProgressBar();
        View view = LayoutInflater.from(this).inflate(R.layout.tkl_layout, null);
        ImageView img = view.findViewById(R.id.tkl_img);
        TextView desc = view.findViewById(R.id.tkl_desc);
        TextView price = view.findViewById(R.id.item_goods_detail_price);
        TextView price2 = view.findViewById(R.id.item_goods_detail_price2);
        TextView tvDisc = view.findViewById(R.id.item_shopdetail2_discount_new);
        ((TextView)view.findViewById(R.id.tv_name)).setText("奖　励：");
        View ly_yhq = view.findViewById(R.id.ly_yhq);
        View ly_dkj = view.findViewById(R.id.ly_dkj);
        LinearLayout ll_jiangli =view.findViewById(R.id.ll_jiangli);
        TextView tv_money =view.findViewById(R.id.tv_money);
        try {
            // reward = (price − discount) × rate / 100. Example: price 59.9, discount "10" and
            // rate "20" give 49.9 × 0.2 = 9.98, shown as "¥9.98元". The row is hidden when the
            // result is 0 or when a value fails to parse.
            Double mon = Double.parseDouble(response.zk_final_price - Double.parseDouble(discount) + "") * (Double.parseDouble(commissionRate) / 100.0);
            if (mon == 0) {
                ll_jiangli.setVisibility(View.GONE);
            } else {
                ll_jiangli.setVisibility(View.VISIBLE);
                // This DecimalFormat uses the default locale's symbols, unlike the price formats
                // below, which fix Locale.US.
                DecimalFormat df = new DecimalFormat("#0.00");
                tv_money.setText("¥" + (df.format(mon)) + "元");
            }
        }catch (Exception e){
            ll_jiangli.setVisibility(View.GONE);
        }
        desc.setText(response.getTitle());
        view.findViewById(R.id.tc_search_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(response.getTitle()+"com.torrevo.org");
                startActivity(new Intent(BaseActivity.this, SearchActivity.class));
                mPopUpWindow.dismiss();
            }
        });
        view.findViewById(R.id.tc_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast("暂未开放");
            }
        });
        // price_real starts at the list price. With a coupon, the list price is drawn struck
        // through and the discount is subtracted. Double.valueOf throws here if discount is not
        // numeric.
        double price_real = response.getZk_final_price();
        if (Coupon) {

            price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvDisc.setText("立减"+discount+"元");
            ly_dkj.setVisibility(View.VISIBLE);
            ly_yhq.setVisibility(View.VISIBLE);
            price_real = price_real - Double.valueOf(discount);
        } else {
            ly_dkj.setVisibility(View.GONE);
            // Without a coupon the strike-through flag is cleared and the coupon rows are hidden,
            // leaving only the list price visible.
            price.setPaintFlags((price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG)));
            ly_yhq.setVisibility(View.GONE);
        }
        DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        DecimalFormat df2 = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Formatting with Locale.US symbols gives the dot separator that the BigDecimal string
        // constructor accepts. Example: 49.899 formats to "49.90" under DecimalFormat's default
        // half-even rounding and stays 49.90 at scale 2.
        BigDecimal roundedPrice =new BigDecimal(df.format(response.getZk_final_price())).setScale(2, BigDecimal.ROUND_UP);//保留两位小数并向上取整
        BigDecimal roundedRealPrice =new BigDecimal(df2.format(price_real)).setScale(2, BigDecimal.ROUND_UP);//保留两位小数并向上取整

        price.setText("¥"+df.format(roundedPrice.doubleValue())); // 原价
        price2.setText("¥"+df2.format(roundedRealPrice.doubleValue()));
        // A picture URL that contains "http" is used as it is. Any other URL is treated as
        // relative and prefixed with ApiHelper.BASE_URL.
        if (response.getPict_url().contains("http")) {
            ComApp.displayImg(BaseActivity.this, response.getPict_url(), R.drawable.bg_default_iv, img);
        } else {
            ComApp.displayImg(BaseActivity.this, ApiHelper.BASE_URL + response.getPict_url(), R.drawable.bg_default_iv, img);
        }

        if (null != mPopUpWindow && mPopUpWindow.isShowing()) {mPopUpWindow.dismiss();}
        mPopUpWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopUpWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopUpWindow.setOutsideTouchable(false);// 点击外部无法dismiss
        mPopUpWindow.setFocusable(false);
        view.findViewById(R.id.tc_tkl_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no AlibcLogin session, the coupon flag and link are saved for
                // onGetLoginBean and login starts. The return leaves this popup open. With a
                // session, the same launch rules as onGetLoginBean apply to urls, and the popup is
                // then dismissed.
                if(!AlibcLogin.getInstance().isLogin()){
                    CouponS = Coupon;
                    URLS = urls;
                    login();
                    return;
                } if(TinyWebView.isAppInstallen(BaseActivity.this,"com.taobao.taobao")) {
                    if (Coupon) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        if (!TextUtils.isEmpty(urls)) {
                            intent.setData(Uri.parse(getUrl(urls)));
                            Log.e("urles11", getUrl(urls));
                        }
                        intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        if (!TextUtils.isEmpty(urls)) {
                            intent.setData(Uri.parse(urls));
                            Log.e("urles112", urls);
                        }
                        intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                        startActivity(intent);
                    }
                }else{
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(getUrl(urls)));
                    startActivity(intent);
                }
                mPopUpWindow.dismiss();
            }
        });
        view.findViewById(R.id.tkl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopUpWindow.dismiss();
            }
        });
        mPopUpWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Shows the not-found popup. Its find-more button copies title with the package suffix and
     * opens SearchActivity without closing the popup. The close button dismisses whatever
     * mPopUpWindow refers to when it is clicked.
     */
    private void ShowEmpty(final String title){
        dimissProgressBar();
        View view = LayoutInflater.from(this).inflate(R.layout.tkl_empty_layout, null);
        view.findViewById(R.id.search_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(title+"com.torrevo.org");
                startActivity(new Intent(BaseActivity.this, SearchActivity.class));
            }
        });
        view.findViewById(R.id.tkl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopUpWindow.dismiss();
            }
        });
        // The close listener above was attached before this line, but it reads mPopUpWindow only
        // when clicked, so it sees the popup created here.
        if (null != mPopUpWindow && mPopUpWindow.isShowing()) {mPopUpWindow.dismiss();}
        mPopUpWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopUpWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopUpWindow.setOutsideTouchable(false);// 点击外部无法dismiss
        mPopUpWindow.setFocusable(false);
        mPopUpWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private String getUrl(String url){
        String ret = "";
        Pattern p = Pattern.compile("\\u0026");
        Matcher m = p.matcher(url);
        if(m.find()){
            ret = m.replaceAll("&");
        }
        return ret;
    }
    /**
     * Runs for every screen that stops, but acts only when isAppOnForeground finds no foreground
     * process for this package. Moving between the app's own screens therefore does not count as
     * leaving. The stored time is what onResume measures the thirty-minute limit against.
     */
    @Override
    protected void onStop() {
        if(!isAppOnForeground()){
            //app 进入后台
            isActive = false;//记录当前已经进入后台
            Log.i("ACTIVITY", "程序进入后台");
            DaoHelper.getInstance().insertNowTime(System.currentTimeMillis());
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if(cm != null){
                try{
                    // Text ending in "com.torrevo.org" is text this class put on the clipboard
                    // before opening SearchActivity. Only that text is cleared here, so text the
                    // user copied elsewhere is left alone. Clipboard errors are ignored so the
                    // stop is not interrupted.
                    if(cm.getText() != null && cm.getText().toString().endsWith("com.torrevo.org")){
                        cm.setText("");
                    }
                }catch (Exception e){
                }
            }
        }
        super.onStop();
    }

    /**
     * Text menu variant of the toolbar. The back icon finishes the activity, and the menu icon is
     * set INVISIBLE so it keeps its space while the text shows menuStr.
     */
    protected void initNormalToolbar(String menuStr, View.OnClickListener onMenuClickListener) {
        initMyToolbarView();
        mImageBtnBack.setImageResource(R.drawable.comres_selector_ic_back);
        mImageBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMenuIv.setVisibility(View.INVISIBLE);
        mMenuText.setVisibility(View.VISIBLE);
        mMenuText.setText(menuStr);
        mMenuText.setOnClickListener(onMenuClickListener);
    }

    /**
     * 初始化Toolbar
     */
    protected void initNormalToolbar2(int iconId, View.OnClickListener onMenuClickListener) {
        // Icon menu variant. It mirrors initNormalToolbar, but shows iconId and hides the text
        // menu while keeping its space.
        initMyToolbarView();
        mImageBtnBack.setImageResource(R.drawable.comres_selector_ic_back);
        mImageBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMenuIv.setVisibility(View.VISIBLE);
        mMenuText.setVisibility(View.INVISIBLE);
        mMenuIv.setImageResource(iconId);
        mMenuIv.setOnClickListener(onMenuClickListener);
    }


    /**
     * Cancels this screen's toast when the screen pauses.
     */
    protected void onPause() {
        super.onPause();
        if (mToastUtils != null) {
            mToastUtils.cancel();
        }
    }

    /**
     * Releases the immersion bar state, takes this instance off the activity list and applies the
     * library's input method leak workaround.
     */
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        removeActivity(this);
        BugFixUtil.fixInputMethodManagerLeak(this);
    }

    /**
     * Depends on onCreate having created mToastUtils.
     */
    public void showToast(String str) {
        mToastUtils.showShort(str);
    }

    /**
     * Does nothing if the dialog was never created.
     */
    public void showProgressBar(String msg) {
        if (mProgressDialog != null) {
            mProgressDialog.show(msg);
        }
    }

    /**
     * Dismisses only while showing. Each result popup calls this first, so the loading dialog
     * closes before a popup appears.
     */
    public void dimissProgressBar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 打开扬声器
     */
    @Deprecated
    protected void openSpeaker() {
        // Switches to in-call mode and turns on the speakerphone only if it is off, then
        // re-applies the voice-call volume read beforehand. Any exception is printed and ignored.
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currVolume, AudioManager.STREAM_VOICE_CALL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调整音量
     */
    @Deprecated
    protected void ajustSpeaker(boolean isUp) {
        // Raises or lowers the voice-call stream one step, playing a sound and showing the volume
        // UI. Errors are printed and ignored.
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, isUp ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭扬声器
     */
    @Deprecated
    public void closeSpeaker() {
        // Turns the speakerphone off only if it is on, then re-applies the current voice-call
        // volume. Errors are printed and ignored.
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), AudioManager.STREAM_VOICE_CALL);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The volume keys adjust the voice-call stream through ajustSpeaker. Every key, including
     * these, is still passed to super, so the default handling also runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                ajustSpeaker(true);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ajustSpeaker(false);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Forwards grant results to PermissionsManager, which is how the action registered in
     * requestPermissions receives them.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * 程序是否在前台运行
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // True only when a running process whose name equals the package name exactly has
        // IMPORTANCE_FOREGROUND. Processes with any other name do not count, and a null process
        // list gives false.
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
