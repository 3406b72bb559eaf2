/*
 * Shows one product's detail page inside an X5 WebView, with a buy bar, a draggable share button
 * and a reward readout. At creation it reads the goods bean from the intent and asks
 * ShopDetailPresenter2 for details. Its replies (onGetShopDetail, onGetShopDetailOld,
 * onShareImages, onGetLoginBean, onGetDoPay) fill shared fields such as urlOld, webViewUrl, isPay
 * and isNeedAuthroizd. The page loads only after a gate passes: app login, then Alibc login, then
 * authorization. CustomWebClient intercepts navigation so order pages become a deduction dialog
 * and the detail page stays the history root. When a page finishes loading, JavaScript is injected
 * to hide page sections.
 */
package com.torrevo.org.web;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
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
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.taobaoBean.TDataBean;
import com.torrevo.org.EventWebModel;
import com.torrevo.org.R;
import com.torrevo.org.activity.BaseActivity;
import com.torrevo.org.activity.LoginActivity;
import com.torrevo.org.activity.ShareTaoCodeActivity;
import com.torrevo.org.presenters.ShopDetailPresenter2;
import com.torrevo.org.tbsweb.utils.X5WebView;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.MyDialog;
import com.torrevo.org.utils.MyIm;
import com.torrevo.org.views.IShopDetailView2;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is both the view and the presenter's callback target, so every presenter reply
 * lands in one of the IShopDetailView2 overrides below and mutates this activity's fields.
 */
public class WebViewNewShopDetail extends BaseActivity<IShopDetailView2, ShopDetailPresenter2> implements View.OnClickListener, IShopDetailView2 {
    /**
     * Snapshot of the Alibc login state, taken in onCreate and refreshed in onGetLoginBean. The
     * purchase gates require both this flag and a live isLogin() call, so a login made outside
     * this screen does not count until the next login callback.
     */
    public boolean isEnableLogin = false;
    @BindView(R.id.ll_web_root)
    FrameLayout llWebRoot;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar)
    LinearLayout toolroot;

    @BindView(R.id.ll_bg_buy)
    LinearLayout ll_bg_buy;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_huabi)
    TextView tv_huabi;
    @BindView(R.id.tv_jine)
    TextView tv_jine;
    @BindView(R.id.ll_content_click)
    LinearLayout ll_content_click;
    @BindView(R.id.ll_bottom_click)
    LinearLayout ll_bottom_click;
    @BindView(R.id.title_recharge)
    RelativeLayout titleRecharge;
    private TDataBean mtbdetail;
    GoodsBean commBean;
    GoodsBean searchBean;
    int requestType=0;
    /**
     * Set whenever this screen sends the user to the login or authorization page. onResume clears
     * it and calls refreshDetail once, so details are fetched again on return.
     */
    boolean isGoLogin=false;
    int typeDicount=0;
    ArrayList<GoodsBean> mcommBeans=new ArrayList<>();
    private X5WebView progressWebview;
    private TextView webviewTitle;
    private ImageView img_right;
    private ImageView img_close;
    private View img_right_line;
    private String title;
    /**
     * Coupon link delivered by onGetShopDetail; getTaobaoCut opens it after a deduction succeeds
     * or the user confirms a repeat purchase.
     */
    private String urlOld;//跳转淘宝的地址
    String  C_TmID;
    /**
     * Filled only by onShareImages; the share click refuses to proceed while this is null or
     * empty.
     */
    String[]  T_Images;//分享图片
    LinearLayout ll_share;


    /**
     * When true, the next doUpdateVisitedHistory clears WebView history so the page just loaded
     * becomes the root. That makes canGoBack false, which brings back the buy bar and the share
     * button.
     */
    boolean needClearHistory = false;


    boolean unableLoad=false;
    private ImageView img_backs;
    private String webViewUrl;
    /**
     * isPay comes from the detail reply and is also set by getTaobaoCut; once true, the buy flow
     * asks for confirmation instead of deducting again.
     */
    private boolean isPay,isSearch;
    /**
     * Share text received with the share images and forwarded to ShareTaoCodeActivity under the
     * TKL extra.
     */
    String TKL="";

    int flag = 1;
    /**
     * x and y hold the finger offset inside ll_share at ACTION_DOWN, and Rawx and Rawy the screen
     * position, used later to tell a drag from a tap.
     */
    float x = 0;
    float y = 0;
    float Rawx = 0;
    float Rawy = 0;

    /**
     * Starts this screen with the url and title under the webview_url and webview_title extras.
     */
    public static void skip(Activity context, String url, String title) {
        System.out.println(url);
        Intent intent = new Intent(context, WebViewNewShopDetail.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("webview_title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window features requested after content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.web_shopdetail_activity);
        ButterKnife.bind(this);
        toolroot.getBackground().setAlpha(255);
        isEnableLogin = AlibcLogin.getInstance().isLogin();
        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
        // Registered here and unregistered in onDestroy; it receives the EventWebModel posted by
        // WebChromeClient when a page reaches 100 percent.
        EventBus.getDefault()
                .register(this);
        AppUtils.initStatuBar(findViewById(R.id.status_bar_view), this);
        progressWebview = (X5WebView) findViewById(R.id.progress_webview);
        webviewTitle = (TextView) findViewById(R.id.tv_title);
        img_backs = (ImageView) findViewById(R.id.img_backs);
        img_right = (ImageView) findViewById(R.id.img_right);
        img_close = (ImageView) findViewById(R.id.img_close);
        img_right_line = (View) findViewById(R.id.img_right_line);
        findViewById(R.id.ll_share)
                .setOnClickListener(this);
        webviewTitle.setText("商品详情");
        img_backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back icon steps back in WebView history first and only closes the screen at the
                // root page, matching onBackPressed.
                if (progressWebview.canGoBack()) {
                    progressWebview.canGoBack();
                    progressWebview.goBack();
                } else {
                    finish();
                }
            }
        });
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        progressWebview = (X5WebView) findViewById(R.id.progress_webview);
        // Starts the detail request; the WebView itself is not loaded until the presenter replies
        // and the login gate in tologin passes.
        initDetail();

        ll_share = findViewById(R.id.ll_share);
        //最大屏幕宽度
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The screen size is read once here, so the drag bounds inside iniShare do not follow
        // later rotation or size changes.
        iniShare(screenWidth, screenHeight);

        ll_bottom_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom bar's click runs the same gated purchase flow that order-page
                // navigation triggers in CustomWebClient.
                doDiscountDialog();
            }
        });
    }

    /**
     * Makes ll_share draggable within the screen, snaps it to the nearer side edge on release, and
     * lets a short gesture still count as a click.
     */
    private void iniShare(final int screenWidth, final int screenHeight) {

        ll_share.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ll_share.clearAnimation();
                        //计算手指按在视图上的坐标
                        x = event.getX();
                        y = event.getY();

                        Rawx = event.getRawX();
                        Rawy = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        //判断用户的手指离开屏幕时视图的位置，贴边，用户体验好
                        if (ll_share.getX() + ll_share.getWidth() / 2 > screenWidth / 2) {//当视图的中心再屏幕右侧时，离开屏幕时让其自动移至右侧
                            ObjectAnimator oa = ObjectAnimator.ofFloat(ll_share, "X", ll_share.getX(), screenWidth - ll_share.getWidth());
                            oa.setDuration(100).start();
                        } else {//当视图的中心再屏幕左侧时，离开屏幕时让其自动移至左侧
                            ObjectAnimator oa = ObjectAnimator.ofFloat(ll_share, "X", ll_share.getX(), 0);
                            oa.setDuration(100).start();
                        }
                        float toX = event.getRawX();
                        float toY = event.getRawY();
                        //手指移动距离不小于15像素时视为拖动，消费事件，不再触发点击
                        double dontouch = Math.sqrt(Math.abs(Rawx - toX) * Math.abs(Rawx - toX) + Math.abs(Rawy - toY) * Math.abs(Rawy - toY));

                        x = 0;
                        y = 0;
                        return dontouch < 15 ? false : true;
                    case MotionEvent.ACTION_MOVE:
                        //计算左右偏移量
                        float Y = event.getRawY() - WebViewNewShopDetail.this.y - toolroot.getHeight();
                        float X = event.getRawX() - WebViewNewShopDetail.this.x;
                        //判断偏移量，每次进行移动的时候要判断视图是否已超出屏幕，如果不判断会超出屏幕
                        if (X < 0) {//这里如果X的偏移量没有大于0，那么此时视图的最新位置没有超出左侧屏幕
                            X = 0;
                        } else if (ll_share.getWidth() + X > screenWidth) {//执行这个语句就代表着，X已经大于0，那么如果视图的最新位置超出右侧屏幕，就把X更改为，屏幕宽度-视图宽度
                            X = screenWidth - ll_share.getWidth();
                        }

                        //上下不超出屏幕顶部和底部栏
                        if (Y < 0) {
                            Y = 0;
                        } else if (ll_share.getHeight() + Y + ll_bottom.getHeight() + ll_share.getHeight() / 2 > screenHeight) {
                            Y = screenHeight - ll_bottom.getHeight() - ll_share.getHeight() - ll_share.getHeight() / 2;
                        }
                        ll_share.setY(Y);
                        ll_share.setX(X);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Entry point called once the detail URL arrives; loading itself only happens if tologin lets
     * it through.
     */
    public void loadWebView(){
        tologin();
    }

    /**
     * Chooses the goods bean by the search extra: searchinfo when true, taobaoinfo otherwise. A
     * missing bean shows the ended toast and closes after 1.5 s with RESULT_OK.
     */
    private void initDetail() {
        //获取传递商品信息
        isSearch = getIntent().getBooleanExtra("search", false);
        showProgressBar("");
        if (isSearch) {
            searchBean = (GoodsBean) getIntent().getSerializableExtra("searchinfo");
            if(searchBean==null){
                showToast("活动已结束");
                // The delay leaves the toast visible before the screen closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, 1500);
                return;
            }

            C_TmID =searchBean.Tmid;

            String isquanwan = getIntent().getStringExtra("quanwan");
            // Only the exact string "true" sets isQuan to 1; null, empty or any other text gives
            // 0.
            int isQuan = TextUtils.isEmpty(isquanwan) ? 0 : (isquanwan.equals("true") ? 1 : 0);
            // In this case the rate is divided by 100. For example, "12" becomes 0.12 and is sent
            // as "0.12"; otherwise the raw string is passed on. A non-numeric rate makes
            // parseDouble throw.
            String commissionRate = isQuan == 1 ? ((double) (Double.parseDouble(searchBean.commission_rate) / 100) + "") : searchBean.commission_rate;
            String q = searchBean.Discount;
            String curPrice = searchBean.zk_final_price;
            requestType=(isQuan==0?0:1);
            // The reply arrives asynchronously in onGetShopDetail and onGetShopDetailOld.
            mPresenter.getShopDetailInfo2(searchBean.Tmid, searchBean.ActicityID, isQuan + "", searchBean.Category, commissionRate, q, curPrice);

            // goodsLook must be set before any page finishes, because onPageFinished reads its
            // IsTmail field to choose the injected script.
            goodsLook=searchBean;
        } else {
            commBean = (GoodsBean) getIntent().getSerializableExtra("taobaoinfo");
            if(commBean==null){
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
            C_TmID =commBean.Tmid;

            String commissionRate = commBean.Commission_jihua;
            String q = commBean.Quan_price;
            String curPrice = commBean.Org_Price;
            requestType=(getIntent().getBooleanExtra("isms", false)?1:0);
            mPresenter.getShopDetailInfo2(commBean.Tmid, commBean.ActicityID, getIntent().getBooleanExtra("isms", false) ? "1" : "0", commBean.Category, commissionRate, q, curPrice);

            goodsLook=commBean;
        }
        webviewTitle.setText("商品详情");
    }


    /**
     * Installs the navigation interceptor and the progress client; tologin calls it just before
     * the first load.
     */
    private void initViews() {
        progressWebview.setWebViewClient(new CustomWebClient());
        progressWebview.setWebChromeClient(new WebChromeClient());
    }

    private Map<String, String> exParams = new HashMap<>();

    private void initParams() {
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");
    }


    /**
     * 加载URL
     */
    private void loadData() {
        // Marks the first load as the history root, so back from it closes the screen instead of
        // showing an empty page.
        if (!TextUtils.isEmpty(webViewUrl)) {
            progressWebview.loadUrl(webViewUrl);
            needClearHistory=true;
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is detached and destroyed before the activity goes away, and its container
        // is cleared so the destroyed view is not left attached.
        if (progressWebview != null) {
            progressWebview.removeAllViews();
            progressWebview.destroy();
            progressWebview = null;
            llWebRoot.removeAllViews();
            llWebRoot=null;
        }
        EventBus.getDefault()
                .unregister(this);
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventWebModel eventModel) {
        // Off the root page, which is when canGoBack() is true, the buy bar and share button are
        // hidden. They only reappear on the root page. The forward arrow shows only while the page
        // can go forward.
        if (eventModel.isVisable()) {
            if (progressWebview.canGoBack()) {
                ll_bottom.setVisibility(View.GONE);
                findViewById(R.id.ll_share).setVisibility(View.GONE);
            } else {
                ll_bottom.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_share).setVisibility(View.VISIBLE);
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

    @Override
    public void onBackPressed() {

        if (progressWebview.canGoBack()) {

            progressWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected ShopDetailPresenter2 createPresenter() {
        return new ShopDetailPresenter2();
    }

    @Override
    public void onClick(View v) {
        // Sharing requires an app login and the share images from onShareImages; without them the
        // user goes to login or sees a waiting toast.
        if (v.getId() == R.id.ll_share) {
            if(DaoHelper.getInstance().getLoginBean()==null){
                startActivity(new Intent(this, LoginActivity.class).putExtra("fromExit",true));
                isGoLogin=true;
                return;
            }
            if(T_Images==null){
                showToast("获取详情中,请稍后");
                return;
            }
            if(T_Images.length<=0){
                showToast("获取详情中,请稍后");return;
            }

            // vip and the price fields mirror the choice made in initDetail, so the share page
            // receives the same discount type and rates as the detail request.
            boolean vip;
            String isquanwan = "";
            String commissionRate="";
            String images1="";
            String images2="";
            if(commBean==null){
                isquanwan= getIntent().getStringExtra("quanwan");
                vip = !TextUtils.isEmpty(isquanwan) && isquanwan.equals("true");
                commissionRate=vip?(Double.parseDouble(searchBean.commission_rate) / 100)+"":searchBean.commission_rate;
                images1=searchBean.Discount;
                images2=searchBean.zk_final_price;
            }else {
                vip = getIntent().getBooleanExtra("isms", false);
                commissionRate=commBean.Commission_jihua;
                images1=commBean.Quan_price;
                images2=commBean.Org_Price;
            }

            // bean carries the image array; commBean carries whichever goods bean this screen was
            // opened with.
            Intent intent=new Intent(this, ShareTaoCodeActivity.class);
            intent.putExtra("bean",T_Images);
            intent.putExtra("commBean",commBean==null? searchBean:commBean);
            intent.putExtra("type",""+(vip?1:0));
            intent.putExtra("TKL",TKL);
            intent.putExtra("yongjin",""+commissionRate);
            intent.putExtra("quanjia",""+images1);
            intent.putExtra("org_price",""+images2);
            intent.putExtra("video",getIntent().getBooleanExtra("video",false));
            startActivity(intent);
        }
    }

    /**
     * Gate before loading the WebView: app login, then Alibc login checked both live and via
     * isEnableLogin, then authorization. Each failing step hides the buy bar and starts the
     * matching screen or the login dialog.
     */
    private void tologin() {
        flag=1;
        if(DaoHelper.getInstance().getLoginBean()==null){
            startActivity(new Intent(this, LoginActivity.class).putExtra("fromExit",true));
            ll_bottom.setVisibility(View.INVISIBLE);
            isGoLogin=true;
            return;
        }
        // Buying needs three things in turn. First the app account in DaoHelper, then an Alibc
        // login that was also live at creation or after the last login callback, and finally
        // authorization. The authorization flag only clears when onGetShopDetail reports
        // isAuthorized.
        if(!AlibcLogin.getInstance().isLogin()||(!isEnableLogin)){//未登录
            ll_bottom.setVisibility(View.INVISIBLE);
           login();
        }else {//已登录
            if(isNeedAuthroizd){

                isGoLogin=true;
                // The authorization page gets the app's base URL for the redirect and the
                // logged-in user's ID as state, so getLoginBean must be non-null here, which the
                // first check guarantees.
                WebViewTaoBaoAuthorize.skip(WebViewNewShopDetail.this, "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=" + DaoHelper.getInstance().GetBaseUrl() + "/home/Author_Get_Code&state=" + DaoHelper.getInstance().getLoginBean().ID + "&view=wap", "",
                        10102);
            }else {
                initViews();
                loadData();
            }
        }
    }

    /**
     * Starts true, so purchases and page loads stay gated until the detail response reports
     * isAuthorized.
     */
    private boolean isNeedAuthroizd=true;

    /**
     * Unlike tologin, this check ignores isEnableLogin; it decides whether a chat link may load
     * directly.
     */
    private boolean islogin(){
        if(DaoHelper.getInstance().getLoginBean()==null){
            return false;
        }else if(!AlibcLogin.getInstance().isLogin())
            return false;
        else
            return !isNeedAuthroizd;
    }



    /**
     * Runs the same three-step gate as tologin, then confirms the deduction. A repeat purchase
     * skips the deduction and opens the coupon link once the user confirms.
     */
    private void doDiscountDialog() {
        if(DaoHelper.getInstance().getLoginBean()==null){
            startActivity(new Intent(this, LoginActivity.class).putExtra("fromExit",true));
            ll_bottom.setVisibility(View.INVISIBLE);
            isGoLogin=true;
            return;
        }

        if(!AlibcLogin.getInstance().isLogin()||(!isEnableLogin)){//未登录
            ll_bottom.setVisibility(View.INVISIBLE);
            login();
        }else {//已登录
            if(isNeedAuthroizd){
                isGoLogin=true;
                WebViewTaoBaoAuthorize.skip(WebViewNewShopDetail.this, "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=" + DaoHelper.getInstance().GetBaseUrl() + "/home/Author_Get_Code&state=" + DaoHelper.getInstance().getLoginBean().ID + "&view=wap", "",
                        10102);
            }else {
                // typeDicount is chosen by the same rules as the detail request: the quanwan extra
                // equal to "true" for search goods, or the isms flag otherwise.
                final GoodsBean goodsBean;
                if(isSearch){
                    goodsBean=searchBean;
                    String quanwan = getIntent().getStringExtra("quanwan");
                    if (TextUtils.isEmpty(quanwan)) {
                        typeDicount = 0;
                    } else if (quanwan.equals("true")) {
                        typeDicount = 1;
                    } else {
                        typeDicount = 0;
                    }
                }else {
                    goodsBean=commBean;
                    if (getIntent().getBooleanExtra("isms", false)) {
                        typeDicount = 1;
                    } else {
                        typeDicount = 0;
                    }
                }
                // After a purchase, either reported by the server or made in this session, the
                // dialog only reopens the coupon link and sends no deduction request.
                if(isPay){
                    new MyDialog(this).showCommonDialog("提示", "您已经购买过此商品,是否继续购买?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getTaobaoCut();
                        }
                    });
                }else{
                    // Picks the text by the account's Money against the item's Discount. Money 5
                    // and Discount 3 gives the shopping-credit message, Money 0 the 话币 balance
                    // message, and Money 2 with Discount 3 the insufficient-credit message.
                    String  dic=  (Double.parseDouble(DaoHelper.getInstance().getLoginBean().Money) - Double.parseDouble(goodsBean.Discount) > 0)?
                            ("确定用" + goodsBean.Discount + "元购物金抵扣" + goodsBean.Discount + "元现金吗,将从您的账户购物金中扣除"):
                            (Double.parseDouble(DaoHelper.getInstance().getLoginBean().Money) <= 0)?("确定用" + goodsBean.Discount + "元话币抵扣" + goodsBean.Discount + "元现金吗,将从您的账户余额中扣除"):
                                    (" 您的购物金金额不足,剩余部分将用话币抵扣");
                    new MyDialog(this).showCommonDialog("提示", dic, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showProgressBar("抵扣中...");
                            // The reply arrives in onGetDoPay, which dismisses this progress bar.
                            mPresenter.doDiscountPay(goodsBean.Tmid, goodsBean.ActicityID, typeDicount + "", goodsBean.Discount,goodsBean.Money,goodsBean.Pic);
                        }
                    });
                }
            }
        }
    }

    /**
     * Marks the item as bought before leaving, so a return trip asks before any further purchase.
     */
    private void getTaobaoCut() {
        isPay=true;
        startTaoBao(urlOld);
    }

    /**
     * When TinyWebView.isAppInstallen reports true for com.taobao.taobao, the link is sent to that
     * app's BrowserActivity; otherwise any handler for ACTION_VIEW opens it.
     */
    public void startTaoBao(String url) {
        if (TinyWebView.isAppInstallen(this, "com.taobao.taobao")) {
            Intent intents = new Intent();
            intents.setAction(Intent.ACTION_VIEW);
            if (!TextUtils.isEmpty(url)) {
                Uri content_url = Uri.parse(getUrl(url));
                intents.setData(content_url);
                Log.e("urles11", getUrl(url));
            }
            intents.setClassName("com.taobao.taobao",
                    "com.taobao.browser.BrowserActivity");
            startActivity(intents);
        } else {
            Intent intents = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getUrl(url)));
            startActivity(intents);
        }
    }

    private String getUrl(String paramString) {
        Pattern pattern = Pattern.compile("\\u0026");
        Matcher matcher = pattern.matcher(paramString);
        if (matcher.find()) {
            String str = matcher.replaceAll("&");
            return str;
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the intercepted order page only when both the request code and the result code
        // equal 1111 and an order URL was captured earlier.
        if (requestCode == 1111 && resultCode == 1111) {
            if(progressWebview!=null){
                if (!TextUtils.isEmpty(orderAddress)){
                    progressWebview.loadUrl(orderAddress);
                }
            }
        }
    }

    /**
     * Last order URL blocked by shouldOverrideUrlLoading, kept so onActivityResult can load it
     * later.
     */
    private String orderAddress="";

    /**
     * Branch order matters: each URL is tested top to bottom and the first match wins, so order
     * and login pages are caught before the generic detail-page check.
     */
    private class CustomWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Non-http schemes are swallowed, so links for other apps do nothing inside this page.
            if (!url.startsWith("http")) {
                return true;
            } else if (url.contains("confirmOrderWap.htm") || url.contains("order.html")) {//阻止下订单
                orderAddress=url;
                doDiscountDialog();
                return true;
            } else if (url.contains("tbms-chat") || url.contains("ww/index.htm?")) {//旺信
                if(islogin())
                    return super.shouldOverrideUrlLoading(view, url);
                else{
                    tologin();
                    return true;
                }
            } else if (url.contains("login.htm") || url.contains("login.tmall")) {//阻止重定向
                tologin();
                return true;
            }else if(url.contains("shop_auction_search.htm")||url.contains("shop_index.htm")){
                //不打开店铺页
                return true;
            } else if (url.contains("olist.html")) {
                view.loadUrl(webViewUrl);
                needClearHistory = true;
                return true;
            } else if (!url.contains("detail.htm?") && !url.contains("detail.html?")&&!url.contains("item.htm?")&&!url.contains("item.html?")) {
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                needClearHistory = true;
                return super.shouldOverrideUrlLoading(view, url);
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Also checked at page start, because a redirect may reach this page without passing
            // through shouldOverrideUrlLoading.
            if (url.contains("olist.html")) {
                view.stopLoading();
                view.loadUrl(webViewUrl);
                needClearHistory = true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // The title defaults to the detail label for blank, item and untitled pages, uses the
            // shop label when the page title contains shop_index.htm, and otherwise uses the page
            // title.
            if (view != null && view.getTitle() != null && view.getTitle().equalsIgnoreCase("about:blank")) {
                webviewTitle.setText("商品详情");
            } else if (view != null && view.getTitle() != null && view.getTitle().contains("shop_index.htm")) {
                webviewTitle.setText("店铺详情");
            } else if (url.contains("detail.htm?") || url.contains("detail.html?")||url.contains("item.htm?")||url.contains("item.html?")) {//商品详情页
                webviewTitle.setText("商品详情");
            } else {
                webviewTitle.setText(TextUtils.isEmpty(view.getTitle()) ? "商品详情" : view.getTitle());
            }
            // Hides the progress bar shown by initDetail or the login callback once any page
            // finishes.
            dimissProgressBar();


            if(url.contains("olist.html")){
                view.loadUrl(webViewUrl);
                needClearHistory = true;
            }

            super.onPageFinished(view, url);

            // A server-supplied script body from ComApp, chosen by the goods' IsTmail value, is
            // wrapped into hideAllJS and run. When that body is empty, the built-in hiding scripts
            // from loadJs run instead.
            if(goodsLook.IsTmail.equals("true")) {
                if (!TextUtils.isEmpty(ComApp.GetTMJsUrl)) {
                    String allshop  =getClearAllshop(ComApp.GetTMJsUrl);
                    view.loadUrl(allshop);
                    view.loadUrl("javascript:hideAllJS();");
                } else {
                    loadJs(view);
                }
            }else{
                if(!TextUtils.isEmpty(ComApp.GetTaoJsUrl))
                {
                    view.loadUrl(getClearAllshop(ComApp.GetTaoJsUrl));
                    view.loadUrl("javascript:hideAllJS();");
                }
                else
                    loadJs(view);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            // Runs once per root reset: clearing history here makes canGoBack false, then the buy
            // bar and share button reappear.
            if (needClearHistory) {
                view.clearHistory();
                needClearHistory = false;
                ll_bottom.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_share).setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Posts an EventWebModel at 100 percent progress, which makes onMessageEvent update the bottom
     * bar, share button and forward arrow on the main thread.
     */
    public class WebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {

        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int progress) {
            if (progress == 100) {
                EventBus.getDefault()
                        .post(new EventWebModel(true));
            }

            super.onProgressChanged(webView, progress);
        }

    }

    /**
     * After an Alibc login succeeds, the app account is updated when it is already marked
     * TaobaoLogin "true" and bound otherwise. Either way the result comes back through
     * onGetLoginBean.
     */
    public  void login(){
        AlibcLogin.getInstance() .showLogin(new AlibcLoginCallback(){
            @Override
            public void onSuccess(int loginResult, String openId, String username) {
                showProgressBar("更新中...");
                if(DaoHelper.getInstance().getLoginBean().TaobaoLogin.equals("true")){
                    mPresenter.updateTaobao();
                }else{
                    mPresenter.bindTaobao();
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                // A failed login also logs out of Alibc, so a half-finished session does not
                // satisfy isLogin() later.
                logout();
                //登录失败
                Toast.makeText(WebViewNewShopDetail.this, "登录失败 , 请稍后再试", Toast.LENGTH_LONG).show();
            }

        });
    }
    /**
     * The buy bar, hidden when the gate sent the user to log in, is shown again once logout
     * succeeds.
     */
    public  void logout(){
        AlibcLogin.getInstance() .logout(new AlibcLoginCallback(){
            @Override
            public void onSuccess(int loginResult, String openId, String username) {
                ll_bottom.setVisibility(View.VISIBLE);

            }
            @Override
            public void onFailure(int code, String msg) {}

        });
    }






    /**
     * Fills the reward readout and stores the purchase state, authorization flag, coupon URL and
     * recommendations for later use by the buy and share flows.
     */
    @Override
    public void onGetShopDetail(boolean isSuccess, int code, String msg, String couponUrl, boolean isPay, TDataBean detail, List<GoodsBean> recommendList, String balance, String commission , String stock  , String imagesHtml  ,boolean isAuthorized) {
        // Codes -5 and -2 mean the item is no longer available. The activity closes after 1.5
        // s. RESULT_OK is only set when the cause is not the network message.
        if(code==-5||code==-2){
            if(!msg.equals("当前网络不可用")) {
                showToast("活动已结束");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, 1500);
            }else{
                showToast("当前网络不可用");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1500);
            }
        }else {

            // Two decimals, for example 3.456 becomes "3.46". balance and commission carry
            // amounts here and must be numeric strings.
            DecimalFormat df = new DecimalFormat("#0.00");

            // The readout is hidden when nobody is logged in. Level 0 shows the commission only
            // when it is above 0, and other levels always show it.
            if(DaoHelper.getInstance().getLoginBean()==null){
                tv_huabi.setText("奖励图" +df.format(Double.parseDouble(balance)));
                SpannableString spannableString = new SpannableString(tv_huabi.getText());
                // The span covers index 2, which is the third character of the prefix. In
                // "奖励图3.46" that replaces 图 with the MyIm image, so the prefix must keep that
                // character at index 2.
                spannableString.setSpan(new MyIm(this,R.drawable.logo_xiao2), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_huabi.setText(spannableString);
                tv_jine.setVisibility(View.GONE);
                findViewById(R.id.ll_heizhuan).setVisibility(View.GONE);
            } else if(DaoHelper.getInstance().getLoginBean().Level==0){
                tv_huabi.setText("奖励图" + df.format(Double.parseDouble(balance)));
                SpannableString spannableString = new SpannableString(tv_huabi.getText());
                spannableString.setSpan(new MyIm(this,R.drawable.logo_xiao2), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_huabi.setText(spannableString);
                if(Double.parseDouble(commission)>0) {
                    tv_jine.setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_heizhuan).setVisibility(View.VISIBLE);
                    tv_jine.setText("奖励" + df.format(Double.parseDouble(commission)) + "元");
                    tv_jine.setCompoundDrawables(null,null,null,null);
                }
                else{
                    tv_jine.setVisibility(View.GONE);
                    findViewById(R.id.ll_heizhuan).setVisibility(View.GONE);
                }
            }else{
                tv_huabi.setText("奖励图" + df.format(Double.parseDouble(balance)));
                SpannableString spannableString = new SpannableString(tv_huabi.getText());
                spannableString.setSpan(new MyIm(this,R.drawable.logo_xiao2), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_huabi.setText(spannableString);
                tv_jine.setText("奖励" + df.format(Double.parseDouble(commission)) + "元");
                tv_jine.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_heizhuan).setVisibility(View.VISIBLE);
            }

            this.isPay=isPay;
            // This is the only place that clears the authorization requirement, so tologin and
            // doDiscountDialog keep sending the user to authorize until a reply reports
            // isAuthorized.
            isNeedAuthroizd=!isAuthorized;
            this.mtbdetail = detail;
            this.urlOld = couponUrl;
            ll_bottom.setVisibility(View.VISIBLE);
            // Recommendations are appended to the existing list and it is never cleared, so each
            // refresh adds to the earlier entries.
            if(recommendList!=null)
                mcommBeans.addAll(recommendList);
        }
    }

    @Override
    public void onGetShopDetailOld(boolean isSuccess, String detailUrl, boolean isPay) {
        // The detail URL becomes both the first page and the URL restored whenever olist.html is
        // reached.
        webViewUrl = detailUrl;
       loadWebView();
    }

    /**
     * A deduction reply: codes -5 and -2 close the screen after 1.5 s, and any other failure only
     * shows the server message.
     */
    @Override
    public void onGetDoPay(int code, final String msg, String money) {
        dimissProgressBar();
        // Codes 0 and 4 both count as a successful deduction and open Taobao.
        if(code!=0&&code!=4){
            if(code==-5||code==-2) {//已下架
                if(TextUtils.isEmpty(msg))
                    showToast("活动已结束");
                else
                    showToast(msg);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // RESULT_OK is withheld when the message mentions insufficient balance
                        // (余额不足), so that case closes without it.
                        if(TextUtils.isEmpty(msg)||!msg.contains("余额不足"))
                            setResult(RESULT_OK);
                        finish();
                    }
                }, 1500);
            }else{
                showToast(msg);
            }
        }else{
           getTaobaoCut();
        }
    }
    /**
     * Repeats the detail request from the intent extras after a login or authorization round trip.
     * Unlike initDetail, it has no missing-bean check and no progress bar.
     */
    public void refreshDetail(){
        if(isSearch){
            searchBean = (GoodsBean) getIntent().getSerializableExtra("searchinfo");

            String isquanwan = getIntent().getStringExtra("quanwan");
            int isQuan = TextUtils.isEmpty(isquanwan) ? 0 : (isquanwan.equals("true") ? 1 : 0);
            String commissionRate = isQuan == 1 ? ((double) (Double.parseDouble(searchBean.commission_rate) / 100) + "") : searchBean.commission_rate;
            String q = searchBean.Discount;
            String curPrice = searchBean.zk_final_price;
            mPresenter.getShopDetailInfo2(searchBean.Tmid, searchBean.ActicityID, isQuan + "", searchBean.Category, commissionRate, q, curPrice);

            goodsLook=searchBean;
        }else{
            commBean = (GoodsBean) getIntent().getSerializableExtra("taobaoinfo");

            String commissionRate = commBean.Commission_jihua;
            String q = commBean.Quan_price;
            String curPrice = commBean.Org_Price;
            mPresenter.getShopDetailInfo2(commBean.Tmid, commBean.ActicityID, getIntent().getBooleanExtra("isms", false) ? "1" : "0", commBean.Category, commissionRate, q, curPrice);

            goodsLook=commBean;
        }
    }

    /**
     * Reply to updateTaobao or bindTaobao. On success the login snapshot is refreshed and the user
     * is sent to authorize, or the details are refreshed; on failure the Alibc session is dropped.
     */
    @Override
    public void onGetLoginBean(LoginBean loginBean,boolean isSuccess,String msg) {

        if(isSuccess){
            isEnableLogin = AlibcLogin.getInstance().isLogin();
            dimissProgressBar();
            if(isNeedAuthroizd){
                ll_bottom.setVisibility(View.INVISIBLE);
                isGoLogin=true;
                WebViewTaoBaoAuthorize.skip(WebViewNewShopDetail.this, "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=" + DaoHelper.getInstance().GetBaseUrl() + "/home/Author_Get_Code&state=" + DaoHelper.getInstance().getLoginBean().ID + "&view=wap", "",
                        10102);
            }else {
                refreshDetail();
            }
        }else {
            showToast(msg);
            isEnableLogin = false;
            dimissProgressBar();
            // Logout runs after 500 ms, after the failure toast has been shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    logout();
                }
            },500);
        }
    }


    @Override
    public void onShareImages(String[] images,String tkl) {
        T_Images=images;
        TKL=tkl;
    }

    @Override
    public void onDisCountResult(String result) {

    }

    /**
     * Runs after returning from login, authorization or other screens; only a pending isGoLogin
     * triggers a refresh, and it is reset first so the refresh happens once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(isGoLogin){
            isGoLogin=false;
            refreshDetail();
        }
    }


    @Override
    public void onGetH5(String html) {

    }




    /**
     * 获取屏蔽广告js JavaScript代码块
     *
     * @param context
     * @return JavaScript代码块
     */
    public String getClearAdDivJs(Context context) {
        // Builds one JavaScript function that hides every element whose class appears in
        // R.array.adBlockDiv. For example, with keys a and b it declares adDiv0 and adDiv1 and
        // loops over each to set display none.
        String js = "javascript:function hideAd() {";
        String[] adDivKeys = context.getResources().getStringArray(R.array.adBlockDiv);
        for (int i = 0; i < adDivKeys.length; i++) {
            js += "var adDiv" + i + "= document.getElementsByClassName('" + adDivKeys[i] + "');" +
                    "if(adDiv" + i + " != null){" +
                    "var x; " +
                    "for (x = 0; x < adDiv" + i + ".length; x++) {" +
                    "adDiv" + i + "[x].style.display='none';}}";
        }
        js += "}";
        return js;
    }

    /**
     * 获取屏蔽广告js JavaScript代码块
     *
     * @param context
     * @return JavaScript代码块
     */
    public String getClearAdDivJsNote(Context context) {
        String js = "javascript:function hideAdNote() {";
        // Hides the grandparent of the third element with class taobao-iconfont, so it relies on
        // at least three such elements existing.
        String[] adDivKeys = new String[]{"taobao-iconfont"};
        for (int i = 0; i < adDivKeys.length; i++) {
            js += "var adDiv" + i + "= document.getElementsByClassName('taobao-iconfont');" +
                    "if(adDiv" + i + " != null){" +
                    "adDiv" + i + "[2].parentNode.parentNode.style.display='none';}";
        }
        js += "}";
        return js;
    }
    /**
     * 获取屏蔽广告js JavaScript代码块
     *
     * @return JavaScript代码块
     */
    public String getClearModuleshop() {
        String js = "javascript:function hidemoduleshop() {";
        // Each getClear builder below defines one named function that hides the first element with
        // a fixed class; loadJs calls it right after defining it.
        js += "var adDiv"+ "= document.getElementsByClassName('module-shop');" +
                    "if(adDiv" + " != null){" +
                    "adDiv[0].style.display='none';}";
        js += "}";
        return js;
    }
    /**
     *
     * @return JavaScript代码块
     */
    public String getClearmodulecontainehotrecommanded() {
        String js = "javascript:function hidemodulecontainehotrecommanded() {";
        js += "var adDiv"+ "= document.getElementsByClassName('module-container hot_recommanded');" +
                "if(adDiv" + " != null){" +
                "adDiv[0].style.display='none';}";
        js += "}";
        return js;
    }
    /**
     *
     * @return JavaScript代码块
     */
    public String getClearmodulerecommend() {
        String js = "javascript:function hidemodulerecommend() {";
        js += "var adDiv"+ "= document.getElementsByClassName('module-recommend');" +
                "if(adDiv" + " != null){" +
                "adDiv[0].style.display='none';}";
        js += "}";
        return js;
    }
    /**
     *
     * @return JavaScript代码块
     */
    public String getCleardetailrecommend() {
        String js = "javascript:function hidedetailrecommend() {";
        js += "var adDiv"+ "= document.getElementsByClassName('detail-recommend');" +
                "if(adDiv" + " != null){" +
                "adDiv[0].style.display='none';}";
        js += "}";
        return js;
    }

    public String getCleartoshopcell() {
        String js = "javascript:function hideshopcell() {";
        js += "var adDiv"+ "= document.getElementsByClassName('toshop cell');" +
                "if(adDiv" + " != null){" +
                "adDiv[0].style.display='none';}";
        js += "}";
        return js;
    }

    public String getClearbtnshop() {
        String js = "javascript:function hidebtnshop() {";
        js += "var adDiv"+ "= document.getElementsByClassName('btn-shop');" +
                "if(adDiv" + " != null){" +
                "adDiv[0].style.display='none';}";
        js += "}";
        return js;
    }

    public String getCleartplwrapper() {
        String js = "javascript:function hidetplwrapper() {";
        // Unlike its siblings, this hides the last tpl-wrapper element rather than the first.
        js += "var adDiv"+ "= document.getElementsByClassName('tpl-wrapper');" +
                "if(adDiv" + " != null){" +
                "adDiv[document.getElementsByClassName('tpl-wrapper').length-1].style.display='none';}";
        js += "}";
        return js;
    }

    /**
     * 获取屏蔽广告js JavaScript代码块
     *
     * @param context
     * @return JavaScript代码块
     */
    public String getClearAdDivJsById(Context context) {
        String js = "javascript:function hideAdById() {";
        String[] adDivKeys = new String[]{"head"};
        for (int i = 0; i < adDivKeys.length; i++) {
            // Hides the element whose id is head.
            js += "var adDiv" + i + "= document.getElementById('head');" +
                    "if(adDiv" + i + " != null){" +
                    "adDiv" + i + ".style.display='none';}";
        }
        js += "}";
        return js;
    }

    /**
     * The given string is inserted verbatim as the body of hideAllJS, so it must be valid
     * JavaScript statements, not a URL.
     */
    public String getClearAllshop(String adDivKey) {
        String js = "javascript:function hideAllJS() {";

        js +=adDivKey;
        js += "}";
        return js;
    }

    /**
     * Each script is defined with one javascript: load and called with the next. The define must
     * come first in each pair, since calling a function not yet defined does nothing useful.
     */
    public void loadJs(WebView webView){
        webView.loadUrl(getClearAdDivJsById(this));
        webView.loadUrl("javascript:hideAdById();");
        webView.loadUrl(getClearAdDivJs(this));
        webView.loadUrl("javascript:hideAd();");
        webView.loadUrl(getClearAdDivJsNote(this));
        webView.loadUrl("javascript:hideAdNote();");
        webView.loadUrl(getClearModuleshop());
        webView.loadUrl("javascript:hidemoduleshop();");
        webView.loadUrl(getClearmodulecontainehotrecommanded());
        webView.loadUrl("javascript:hidemodulecontainehotrecommanded();");
        webView.loadUrl(getClearmodulerecommend());
        webView.loadUrl("javascript:hidemodulerecommend();");
        webView.loadUrl(getCleardetailrecommend());
        webView.loadUrl("javascript:hidedetailrecommend();");
        webView.loadUrl(getCleartoshopcell());
        webView.loadUrl("javascript:hideshopcell();");
        webView.loadUrl(getClearbtnshop());
        webView.loadUrl("javascript:hidebtnshop();");
        webView.loadUrl(getCleartplwrapper());
        webView.loadUrl("javascript:hidetplwrapper();");
    }
    /**
     * The goods bean in use, set by initDetail and refreshDetail; onPageFinished reads its IsTmail
     * field.
     */
    GoodsBean goodsLook;
}
