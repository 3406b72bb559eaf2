/*
 * Shows one shop item as a web page, after first asking the presenter for that item's details.
 * onCreate binds the views and calls initDetail, which requests details for the "TMID" intent
 * extra. The presenter answers through two callbacks. onGetShopDetail fills the reward labels, the
 * authorization flag, the coupon URL and the recommendation list. onGetShopDetailOld stores the
 * page URL and opens it through AlibcTrade.openByUrl. CustomWebClient blocks order, chat, shop and
 * login pages until a three-step check passes: app login, SDK login, then authorization. It also
 * turns a tap on another item page into a new instance of this activity for that item's id.
 * isGoLogin records that the user was sent away to log in or authorize, so onResume requests the
 * details again; EventBus brings page-load events back to onMessageEvent.
 */
package com.torrevo.org.web;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.taobaoBean.TDataBean;
import com.torrevo.org.EventWebModel;
import com.torrevo.org.R;
import com.torrevo.org.activity.BaseActivity;
import com.torrevo.org.activity.LoginActivity;
import com.torrevo.org.activity.ShareTaoCodeActivity;
import com.torrevo.org.aliactivity.AliSdkWebViewProxyActivity2;
import com.torrevo.org.presenters.ShopDetailPresenter2;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.MyDialog;
import com.torrevo.org.utils.MyIm;
import com.torrevo.org.views.IShopDetailView2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewTaoBaoGoodsDetail extends BaseActivity<IShopDetailView2, ShopDetailPresenter2>
        implements View.OnClickListener, IShopDetailView2 {
    /**
     * Starts this activity with the URL and title as "webview_url" and "webview_title" extras; the
     * calling activity stays on the back stack below it.
     */
    public static void skip(Activity ac, String url, String title) {
        System.out.println(url);
        Intent intent = new Intent(ac, WebViewTaoBaoGoodsDetail.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("webview_title", title);
        ac.startActivity(intent);
    }

    /**
     * The WebView that shows the page. The back button, forward button, onBackPressed and
     * onMessageEvent all read it, and onDestroy destroys it and sets it to null.
     */
    private TinyWebView progressWebview;
    private TextView webviewTitle;
    private String title;
    private String webViewUrl;
    /**
     * Whether the presenter reports the item as already bought; onGetShopDetail sets it from the
     * response and getTaobaoCut sets it to true.
     */
    private boolean isPay;
    private TDataBean mtbdetail;
    private ImageView img_backs;
    private ImageView img_right;
    private ImageView img_close;
    private View img_right_line;
    int requestType = 0;
    /**
     * Set whenever the user is sent to the login or authorization screen, so onResume knows to
     * fetch the details again on return.
     */
    boolean isGoLogin = false;
    int typeDicount = 0;
    /**
     * Recommended goods from the latest detail response, passed on to the purchase proxy activity
     * by getTaobaoCut.
     */
    ArrayList<GoodsBean> mcommBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.web_shopdetail_activity);
        // Binding must come before the next line, because toolroot and the other @BindView fields
        // are null until ButterKnife fills them.
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        // Needed so onMessageEvent receives the load-complete events that WebChromeClient posts;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        AppUtils.initStatuBar(findViewById(R.id.status_bar_view), this);
        progressWebview = (TinyWebView) findViewById(R.id.progress_webview);
        webviewTitle = (TextView) findViewById(R.id.tv_title);
        img_backs = (ImageView) findViewById(R.id.img_backs);
        img_right = (ImageView) findViewById(R.id.img_right);
        img_close = (ImageView) findViewById(R.id.img_close);
        img_right_line = findViewById(R.id.img_right_line);
        // The share view gets a click handler but starts hidden, and onMessageEvent keeps it
        // hidden.
        findViewById(R.id.ll_share).setOnClickListener(this);
        findViewById(R.id.ll_share).setVisibility(View.GONE);
        webviewTitle.setText(getIntent().getStringExtra("webview_title") + "");
        img_backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through the WebView's own history first, and closes the activity only
                // when there is no earlier page.
                if (progressWebview.canGoBack()) {
                    progressWebview.canGoBack();
                    progressWebview.goBack(); //goBack()表示返回WebView的上一页面
                } else {
                    finish();
                }
            }
        });
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward only when the history has a later entry; otherwise the tap does
                // nothing.
                if (progressWebview.canGoForward()) {
                    progressWebview.canGoForward();
                    progressWebview.goForward();

                }

            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressWebview = (TinyWebView) findViewById(R.id.progress_webview);
        // Only starts the detail request. The page itself loads later, once onGetShopDetailOld
        // supplies its URL.
        initDetail();

    }

    /**
     * Called from onGetShopDetailOld after webViewUrl is set. initViews opens the URL through the
     * SDK, then loadData runs.
     */
    public void loadWebView() {
        initViews();
        loadData();

    }

    GoodsBean goodsLook;

    /**
     * Requests details for the item id from the "TMID" extra. The answers arrive in
     * onGetShopDetail and onGetShopDetailOld, and the title set here is replaced when a page
     * finishes loading.
     */
    private void initDetail() {
        mPresenter.getShopDetailInfo2(getIntent().getStringExtra("TMID"), "", "2", "", "", "", "");
        webviewTitle.setText("商品详情页");
    }


    /**
     * Share images from onShareImages; the share click refuses to continue while this is null or
     * empty.
     */
    String[] T_Images;
    private boolean isSearch;

    private Map<String, String> exParams = new HashMap<>();
    /**
     * Starts as true, so islogin returns false until onGetShopDetail sets it from the server's
     * isAuthorized value.
     */
    private boolean isNeedAuthroizd = true;//是否需要授权
    /**
     * Page reloaded after the purchase screen returns result 1111, but only when it is not empty.
     */
    private String orderAddress = "";

    /**
     * Hands the URL, the WebView and both clients to AlibcTrade.openByUrl with OpenType.Auto, so
     * the SDK chooses how to open the page. Both trade callbacks are empty, so trade results are
     * ignored here.
     */
    private void initViews() {
        initParams();
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", "YOUR_TAOKE_PID", null);
        AlibcShowParams showParams = new AlibcShowParams(OpenType.Auto);
        AlibcTrade.openByUrl(this, "", webViewUrl, progressWebview, new CustomWebClient(), new WebChromeClient(), showParams, taokeParams, exParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {


                    }
                }
        );
    }

    /**
     * Puts fixed keys into the shared map, so repeated calls overwrite the same two entries
     * instead of adding more.
     */
    private void initParams() {
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");
    }

    /**
     * In shouldOverrideUrlLoading, returning true cancels the navigation. Calling super lets the
     * WebView load the URL itself.
     */
    private class CustomWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Order, chat, index and shop pages load only when islogin passes. Otherwise tologin
            // starts the first missing step and the navigation is cancelled.
            if (url.contains("confirmOrderWap.htm") || url.contains("order.html")) {
                if (islogin()) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    tologin();
                    return true;
                }
            }
            if (url.contains("tbms-chat")) {
                if (islogin()) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    tologin();
                    return true;
                }
            }
            if (url.contains("index.htm")) {
                if (islogin()) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    tologin();
                    return true;
                }
            }
            // Web login pages never load; the app's own login flow replaces them.
            if (url.contains("login.htm") || url.contains("login.tmall")) {
                tologin();
                return true;
            }
            if (url.contains("shop_auction_search.htm") || url.contains("shop_index.htm")) {
                if (islogin()) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    tologin();
                    return true;
                }
            }
            // Item links alternate, using flag, which starts at 1. The first item link loads in
            // place and raises flag to 2. The next item link resets flag to 1 and opens a new
            // activity for that item. After that, the cycle repeats.
            if (url.contains("detail.htm?") || url.contains("detail.html?") || url.contains("item.htm?") || url.contains("item.html?")) {
                if (flag > 1) {
                    flag = 1;
                    String tm;
                    if (url.split("id=") == null) {
                        showToast("获取商品失败 , 请重试");
                        return true;
                    } else {
                        try {
                            // Takes the text between the first "?id=" or "&id=" and the next "&". For
                            // example, "item.htm?spm=x&id=123" gives "123". With no such "id=", index 1
                            // throws, and the catch below shows the toast.
                            tm = url.split("[?&]id=")[1].split("&")[0];
                            if (TextUtils.isEmpty(tm)) {
                                showToast("获取商品失败 , 请重试");
                                return true;
                            } else {
                                // Runs the same three checks as tologin, in the same order. Each
                                // failing check starts its own screen and cancels the navigation.
                                if (DaoHelper.getInstance().getLoginBean() == null) {
                                    startActivity(new Intent(WebViewTaoBaoGoodsDetail.this, LoginActivity.class).putExtra("fromExit", true));
                                    ll_bottom.setVisibility(View.GONE);
                                    isGoLogin = true;
                                    return true;
                                }
                                if (!AlibcLogin.getInstance().isLogin()) {
                                    ll_bottom.setVisibility(View.GONE);
                                    login();
                                    return true;
                                }
                                if (isNeedAuthroizd) {
                                    isGoLogin = true;
                                    String url_o = "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_APP_KEY&redirect_uri=" + DaoHelper.getInstance().GetBaseUrl() + "/user/Author_Get_Code&state=" + DaoHelper.getInstance().getLoginBean().ID + "&view=wap";

                                    WebViewTaoBaoAuthorize.skip(WebViewTaoBaoGoodsDetail.this, url_o, "", 10102);
                                    return true;
                                }

                                // Opens a fresh instance for the new item id, with the tapped URL
                                // as "urlTaobao". finish() removes this page, so Back does not
                                // return to it.
                                startActivity(new Intent(WebViewTaoBaoGoodsDetail.this, WebViewTaoBaoGoodsDetail.class).putExtra("TMID",tm).putExtra("urlTaobao",url));
                                finish();
                                return true;
                            }
                        } catch (Exception e) {
                            showToast("获取商品失败 , 请重试");
                            e.printStackTrace();
                            return true;
                        }
                    }
                } else {
                    flag++;
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            // Any order-list link is replaced by a reload of the item page.
            if (url.contains("olist.html")) {
                view.loadUrl(webViewUrl);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Catches order-list pages that begin loading without passing through
         * shouldOverrideUrlLoading. It stops the load and reloads the item page, then sets
         * needClearHistory so the list page is dropped from history.
         */
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            if (s.contains("olist.html")) {
                webView.stopLoading();
                webView.loadUrl(webViewUrl);
                needClearHistory = true;
            }
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // Uses the page's own title, falling back to the default detail-page title when it is
            // empty.
            if (TextUtils.isEmpty(webView.getTitle()))
                webviewTitle.setText("商品详情页");
            else
                webviewTitle.setText(webView.getTitle());

            dimissProgressBar();
            if (s.contains("olist.html")) {
                webView.loadUrl(webViewUrl);
                needClearHistory = true;
            }
            // Each getter's loadUrl defines a JavaScript function in the page, and the call after
            // it runs that function. Every pair must keep this order, or the call finds no
            // function yet.
            super.onPageFinished(webView, s);
            //隐藏页面中的广告元素
            webView.loadUrl(getClearAdDivJsById(WebViewTaoBaoGoodsDetail.this));
            webView.loadUrl("javascript:hideAdById();");
            webView.loadUrl(getClearAdDivJs(WebViewTaoBaoGoodsDetail.this));
            webView.loadUrl("javascript:hideAd();");
            webView.loadUrl(getClearAdDivJsNote(WebViewTaoBaoGoodsDetail.this));
            webView.loadUrl("javascript:hideAdNote();");
        }

        /**
         * Cancelling means a page with a certificate error is not shown at all.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            // Clears the history once after an order-list redirect, then resets the flag, so later
            // navigations keep their history.
            if (needClearHistory) {
                view.clearHistory();
                needClearHistory = false;
            }
        }
    }

    /**
     * Posts EventWebModel(true) each time progress reaches 100. This activity is itself the
     * subscriber, through onMessageEvent.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        /**
         * 页面加载完成时发送事件
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100)
                EventBus.getDefault().post(new EventWebModel(true));
            super.onProgressChanged(view, newProgress);
        }
    }


    /**
     * Set by the order-list redirects and consumed by doUpdateVisitedHistory.
     */
    boolean needClearHistory = false;

    /**
     * Counter for the item-link alternation in shouldOverrideUrlLoading; it only ever holds 1 or
     * 2.
     */
    int flag = 1;

    private void loadData() {
        if (TextUtils.isEmpty(webViewUrl))
            progressWebview.loadUrl(webViewUrl);
    }

    /**
     * Removes the WebView's children and destroys it before super.onDestroy. Unregistering from
     * EventBus happens even when the WebView is already null.
     */
    @Override
    public void onDestroy() {
        if (progressWebview != null) {
            progressWebview.removeAllViews();
            progressWebview.destroy();
            progressWebview = null;
            llWebRoot.removeAllViews();
            llWebRoot = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Both branches of the canGoBack check hide the bottom bar and the share view. The forward
     * button and its divider show only when the WebView has a later page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventWebModel messageEvent) {
        if (messageEvent.isVisable() == true) {
            if (progressWebview.canGoBack()) {
                ll_bottom.setVisibility(View.GONE);
                findViewById(R.id.ll_share).setVisibility(View.GONE);
            } else {
                ll_bottom.setVisibility(View.GONE);
                findViewById(R.id.ll_share).setVisibility(View.GONE);
            }
            if (!progressWebview.canGoForward()) {
                img_right.setVisibility(View.GONE);
                img_right_line.setVisibility(View.GONE);
            } else {
                img_right.setVisibility(View.VISIBLE);
                img_right_line.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Walks back through the web history first, and closes the activity only at the first page.
     */
    @Override
    public void onBackPressed() {

        if (progressWebview.canGoBack()) {
            progressWebview.goBack(); //goBack()表示返回WebView的上一页面
        } else {
            finish();
        }

    }


    @Override
    protected ShopDetailPresenter2 createPresenter() {
        return new ShopDetailPresenter2();
    }

    @BindView(R.id.ll_web_root)
    FrameLayout llWebRoot;
    @BindView(R.id.ll_bg_buy)
    LinearLayout ll_bg_buy;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.title_recharge)
    RelativeLayout titleRecharge;
    @BindView(R.id.toolbar)
    LinearLayout toolroot;
    @BindView(R.id.tv_huabi)
    TextView tv_huabi;
    @BindView(R.id.tv_jine)
    TextView tv_jine;

    /**
     * Sharing needs app login and a non-empty image list from onShareImages. It then opens
     * ShareTaoCodeActivity with type "3" and this intent's "video" flag.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {

            case R.id.ll_share:
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    startActivity(new Intent(WebViewTaoBaoGoodsDetail.this, LoginActivity.class).putExtra("fromExit", true));
                    isGoLogin = true;
                    return;
                }
                if (T_Images == null) {
                    showToast("获取详情中,请稍后");
                    return;
                }
                if (T_Images.length <= 0) {
                    showToast("获取详情中,请稍后");
                    return;
                }
                Intent intent = new Intent(WebViewTaoBaoGoodsDetail.this, ShareTaoCodeActivity.class);
                intent.putExtra("bean", T_Images);
                intent.putExtra("type", 3 + "");
                intent.putExtra("video", getIntent().getBooleanExtra("video", false));
                startActivity(intent);
                break;
        }
    }


    /**
     * Returns true only when all three hold: an app login bean exists, the SDK reports a login,
     * and authorization is not needed. Before onGetShopDetail runs, it is always false.
     */
    private boolean islogin() {
        if (DaoHelper.getInstance().getLoginBean() == null) {
            return false;
        }
        if (!AlibcLogin.getInstance().isLogin()) {
            return false;
        }
        if (isNeedAuthroizd) {
            return false;
        }
        return true;
    }

    /**
     * Starts only the first missing step: app login, then SDK login, then the authorization page.
     * When all three are already met, it does nothing.
     */
    private void tologin() {
        if (DaoHelper.getInstance().getLoginBean() == null) {
            startActivity(new Intent(WebViewTaoBaoGoodsDetail.this, LoginActivity.class).putExtra("fromExit", true));
            ll_bottom.setVisibility(View.GONE);
            isGoLogin = true;
            return;
        }
        if (!AlibcLogin.getInstance().isLogin()) {
            ll_bottom.setVisibility(View.GONE);
            login();
            return;
        }
        if (isNeedAuthroizd) {
            isGoLogin = true;
            String url = "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_APP_KEY&redirect_uri=" + DaoHelper.getInstance().GetBaseUrl() + "/user/Author_Get_Code&state=" + DaoHelper.getInstance().getLoginBean().ID + "&view=wap";

            WebViewTaoBaoAuthorize.skip(this, url, "", 10102);
            return;
        }
    }

    /**
     * Checks the same three steps as tologin. Only when they pass and the item was already bought
     * does it ask for confirmation, and confirming runs getTaobaoCut.
     */
    private void doDiscountDialog() {
        if (DaoHelper.getInstance().getLoginBean() == null) {
            startActivity(new Intent(WebViewTaoBaoGoodsDetail.this, LoginActivity.class).putExtra("fromExit", true));
            ll_bottom.setVisibility(View.GONE);
            isGoLogin = true;
            return;
        }
        if (!AlibcLogin.getInstance().isLogin()) {
            ll_bottom.setVisibility(View.GONE);
            login();
            return;
        }
        if (isNeedAuthroizd) {
            isGoLogin = true;
            String url = "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_APP_KEY&redirect_uri=" + DaoHelper.getInstance().GetBaseUrl() + "/user/Author_Get_Code&state=" + DaoHelper.getInstance().getLoginBean().ID + "&view=wap";

            WebViewTaoBaoAuthorize.skip(this, url, "", 10102);
            return;
        }

        if (isPay) {
            MyDialog myDialog = new MyDialog(WebViewTaoBaoGoodsDetail.this);
            myDialog.showCommonDialog("提示", "您已经购买过此商品,是否继续购买?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getTaobaoCut();
                }
            });
        }
    }

    /**
     * Marks the item as bought, then opens the purchase proxy with the coupon URL, the
     * recommendations and the discount. goodsLook.Discount must be a whole-number string, or
     * parseInt throws. Request code 1111 is the one onActivityResult checks.
     */
    private void getTaobaoCut() {
        isPay = true;
        startActivityForResult(new Intent(this, AliSdkWebViewProxyActivity2.class).putExtra("url", urlOld).putExtra("recommend", mcommBeans).putExtra("discount", "" + Integer.parseInt(goodsLook.Discount)), 1111);
    }

    /**
     * Reloads orderAddress only when both the request code and the result code are 1111 and the
     * address is not empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111 && resultCode == 1111) {
            if (progressWebview != null && !TextUtils.isEmpty(orderAddress))
                progressWebview.loadUrl(orderAddress);
        }

    }

    /**
     * Opens the SDK login. On success, a TaobaoLogin value of "true" on the login bean selects
     * update, and any other value selects bind. The presenter then answers in onGetLoginBean. The
     * app login bean must already exist, as tologin ensures.
     */
    public void login() {
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                if (DaoHelper.getInstance().getLoginBean().TaobaoLogin.equals("true")) {
                    mPresenter.updateTaobao();
                } else {
                    mPresenter.bindTaobao();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(WebViewTaoBaoGoodsDetail.this,
                        "登录失败 ",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Signs out of the SDK; onGetLoginBean schedules this 1.5 s after a failed bind or update.
     */
    public void logout() {
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {

            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                ll_bottom.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(WebViewTaoBaoGoodsDetail.this,
                        "登录失败 ",
                        Toast.LENGTH_LONG).show();

            }
        });
    }

    private int codeResult = 0;


    /**
     * Sets the reward labels, purchase state, authorization flag, coupon URL and recommendations
     * from one detail response.
     */
    @Override
    public void onGetShopDetail(boolean isSuccess, final int code, String msg, String couponUrl, boolean isPay, final TDataBean detail, List<GoodsBean> recommendList, String balance, String commission, String stock, String imagesHtml, boolean isAuthorized) {
        this.codeResult = code;
        // -2 means the activity has ended. The activity closes with RESULT_OK after
        // 1.5 s, so the toast can be seen first.
        if (code == -2) {
            showToast("活动已结束");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                }
            }, 1500);
            return;
        }
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        if (DaoHelper.getInstance().getLoginBean() == null) {
            // balance and commission must be numeric strings, since parseDouble throws otherwise. The span
            // covers index 2, the character "图", and replaces it with the logo image. For example,
            // balance "3.5" gives "奖励图3.50" with the image over the third character.
            tv_huabi.setText("奖励图" + decimalFormat.format(Double.parseDouble(balance)) + "");
            SpannableString spannableStringA = new SpannableString(tv_huabi.getText());
            spannableStringA.setSpan(new MyIm(this, R.drawable.logo_xiao2), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_huabi.setText(spannableStringA);
            tv_jine.setVisibility(View.GONE);
            findViewById(R.id.ll_heizhuan).setVisibility(View.GONE);
        } else {
            // Level 0 users see the money reward only when commission is above 0. Other logged-in levels
            // always see it. Users who are not logged in never see it.
            if (DaoHelper.getInstance().getLoginBean().Level == 0) {
                tv_huabi.setText("奖励图" + decimalFormat.format(Double.parseDouble(balance)) + "");
                SpannableString spannableStringA = new SpannableString(tv_huabi.getText());
                spannableStringA.setSpan(new MyIm(this, R.drawable.logo_xiao2), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_huabi.setText(spannableStringA);
                if (Double.parseDouble(commission) <= 0) {
                    tv_jine.setVisibility(View.GONE);
                    findViewById(R.id.ll_heizhuan).setVisibility(View.GONE);
                } else {
                    tv_jine.setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_heizhuan).setVisibility(View.VISIBLE);
                    tv_jine.setText("奖励" + decimalFormat.format(Double.parseDouble(commission)) + "元");
                    tv_jine.setCompoundDrawables(null, null, null, null);
                }
            } else {
                tv_huabi.setText("奖励图" + decimalFormat.format(Double.parseDouble(balance)) + "");
                SpannableString spannableStringA = new SpannableString(tv_huabi.getText());
                spannableStringA.setSpan(new MyIm(this, R.drawable.logo_xiao2), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_huabi.setText(spannableStringA);
                tv_jine.setText("奖励" + decimalFormat.format(Double.parseDouble(commission)) + "元");
                tv_jine.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_heizhuan).setVisibility(View.VISIBLE);
            }
        }

        this.isPay = isPay;
        // The server's isAuthorized decides whether islogin and tologin still demand the
        // authorization page.
        isNeedAuthroizd = !isAuthorized;

        this.mtbdetail = detail;

        // Coupon URL that getTaobaoCut passes to the purchase proxy as "url".
        this.urlOld = couponUrl;
        ll_bottom.setVisibility(View.GONE);
        // The list is replaced, so each refreshDetail() keeps only the returned items.
        if (recommendList != null) {
            mcommBeans.clear();
            mcommBeans.addAll(recommendList);
        }

    }

    /**
     * Stores the page URL and opens it; each call opens the page again through the SDK.
     */
    @Override
    public void onGetShopDetailOld(boolean isSuccess, String detailUrl, boolean isPay) {
        this.webViewUrl = detailUrl;
        loadWebView();
    }


    private String urlOld;


    @Override
    public void onGetDoPay(int code, final String msg, String money) {
        dimissProgressBar();
        // -5 and -2 close the activity after 1.5 s. The result is RESULT_OK unless the message mentions
        // insufficient balance ("余额不足"). Codes 0 and 4 go on to the purchase page.
        if (code == -5 || code == -2) {
            {
                if (TextUtils.isEmpty(msg))
                    showToast("活动已结束");
                else
                    showToast(msg);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!msg.contains("余额不足"))
                            setResult(RESULT_OK);
                        finish();
                    }
                }, 1500);
            }
        } else if (code == 0 || code == 4) {

            getTaobaoCut();

        } else {
            showToast(msg);
        }
    }


    /**
     * Repeats the same request as initDetail. onResume calls it after a return from login, and
     * onGetLoginBean calls it after a successful bind.
     */
    public void refreshDetail() {
        mPresenter.getShopDetailInfo2(getIntent().getStringExtra("TMID"), "", "2", "", "", "", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the request, so one return from login triggers one refresh.
        if (isGoLogin) {
            isGoLogin = false;
            refreshDetail();
        }

    }

    /**
     * Builds one JavaScript function from the adBlockDiv string array, using a separate variable
     * per class name. For example, the single entry "banner" gives a hideAd() that sets display
     * 'none' on every element with class 'banner'.
     */
    public String getClearAdDivJs(Context context) {
        String js = "javascript:function hideAd() {";
        String adDivs[] = context.getResources().getStringArray(R.array.adBlockDiv);
        for (int i = 0; i < adDivs.length; i++) {
            js += "var adDiv" + i + "= document.getElementsByClassName('" +
                    adDivs[i] + "');" +
                    "if(adDiv" + i + " != null){" +
                    "var x; " +
                    "for (x = 0; x < adDiv" + i + ".length; x++) {" +
                    "adDiv" + i + "[x].style.display='none';" +
                    "}" +
                    "}";
        }
        js += "}";
        return js;
    }

    /**
     * Hides the grandparent of the third element (index 2) that has the given class name.
     */
    public String getClearAdDivJsNote(Context context) {
        String js = "javascript:function hideAdNote() {";
        String adDivs[] = new String[]{"taobao-iconfont"};
        for (int i = 0; i < adDivs.length; i++) {
            js += "var adDiv" + i + "= document.getElementsByClassName('" +
                    adDivs[i] + "');" +
                    "if(adDiv" + i + " != null){" +
                    "adDiv" + i + "[2].parentNode.parentNode.style.display='none';" +
                    "}";
        }
        js += "}";
        return js;
    }
    /**
     * Hides the element whose id is 'head'. The loop runs once, and the script uses that id
     * literally.
     */
    public String getClearAdDivJsById(Context context) {
        String js = "javascript:function hideAdById() {";
        String adDivs[] = new String[]{"head"};
        for (int i = 0; i < adDivs.length; i++) {
            js += "var adDiv" + i + "= document.getElementById('head');" +
                    "if(adDiv" + i + " != null){" +
                    "adDiv" + i + ".style.display='none';" +
                    "}";
        }
        js += "}";
        return js;
    }
    @Override
    public void onGetH5(String html) {

    }

    @Override
    public void onDisCountResult(String message) {

    }


    /**
     * Handles the presenter's reply to bindTaobao or updateTaobao. On success it opens
     * authorization if still needed, and refreshes the details otherwise. On failure it shows the
     * message and signs out of the SDK after 1.5 s.
     */
    @Override
    public void onGetLoginBean(LoginBean bean, boolean isSucess, String message) {
        if (isSucess) {
            if (isNeedAuthroizd) {
                ll_bottom.setVisibility(View.GONE);
                String url = "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_APP_KEY&redirect_uri=" + DaoHelper.getInstance().GetBaseUrl() + "/user/Author_Get_Code&state=" + DaoHelper.getInstance().getLoginBean().ID + "&view=wap";

                WebViewTaoBaoAuthorize.skip(this, url, "", 10102);
            } else {
                refreshDetail();
            }
        } else {
            showToast(message);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    logout();
                }
            }, 1500);
        }
    }


    /**
     * Stores the share images, which lets the share click go ahead.
     */
    @Override
    public void onShareImages(String[] images, String isMall) {
        T_Images = images;
    }
}
