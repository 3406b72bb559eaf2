/*
 * Shows a product page inside a WebView through AlibcTrade and runs the discounted-purchase flow
 * for it. On creation it binds the views, asks ShopDetailPresenter for the item's details (again
 * on every resume) and opens the intent's url extra. The buy button either confirms a repeat
 * purchase or starts an AlibcLogin authorisation. A successful login calls bindTaobao or
 * updateTaobao, and the presenter's onGetLoginBean callback then asks the user to confirm the
 * discount payment. When the payment result is 0 or -4, the screen launches
 * AliSdkWebViewProxyActivity2 with the detail url from the latest shop-detail response.
 */
package com.torrevo.org.aliactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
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
import com.torrevo.org.R;
import com.torrevo.org.activity.BaseActivity;
import com.torrevo.org.presenters.ShopDetailPresenter;
import com.torrevo.org.utils.MyDialog;
import com.torrevo.org.views.IShopDetailView;

import java.util.HashMap;
import java.util.Map;

public class AliSdkWebViewProxyActivity extends BaseActivity<IShopDetailView, ShopDetailPresenter> implements View.OnClickListener, IShopDetailView {
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.pay_root)
    LinearLayout payRoot;
    @BindView(R.id.tv_pay_web_detail)
    TextView tvPayWebDetail;
    @BindView(R.id.tool_web_root)
    LinearLayout toolWebRoot;
    @BindView(R.id.web_ali)
    WebView webView;
    /**
     * Extra parameters for AlibcTrade.openByUrl. initParams fills them, and onCreate calls it
     * before opening the url.
     */
    private Map<String, String> exParams = new HashMap<>();
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    /**
     * isPay and url are set by each onGetShopDetail. Until the first response arrives, isPay is
     * false and url is null.
     */
    private boolean isPay;
    private String url;
    /**
     * Selects which intent extra holds the GoodsBean: searchBean when true, commBean otherwise.
     * Only the selected bean is assigned, so the other stays null.
     */
    private boolean isSearch;
    GoodsBean searchBean;
    GoodsBean commBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first because it sets the layout and binds webView and payRoot, which
        // the following lines use.
        super.onCreate(savedInstanceState);
        initView();
        initParams();
        payRoot.setBackground(getResources().getDrawable(R.color.colorPrimary2));

        // These are the Taoke parameters and an automatic open type for the trade page. The empty
        // map from initParams goes in as exParams.
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("TAOKE_PID_PLACEHOLDER", "TAOKE_PID_PLACEHOLDER", null);
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Auto);
        // Loads the url intent extra into the bound webView. Only failure is reported, as a long
        // toast; onTradeSuccess does nothing.
        AlibcTrade.openByUrl(this, "", getIntent().getStringExtra("url"), webView, null, null,
                alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        System.out.println(msg + "---------------");
                        Toast.makeText(AliSdkWebViewProxyActivity.this, "加载失败 " + msg, Toast.LENGTH_LONG).show();
                    }


                });
    }

    /**
     * Sets the layout, binds the fields, enables JavaScript and paints the bars in colorPrimary2.
     * It then requests shop details for whichever bean the search flag selects.
     */
    private void initView() {
        setContentView(R.layout.activity_web_ali);
        ButterKnife.bind(this);
        WebSettings websetting = webView.getSettings();
        websetting.setJavaScriptEnabled(true);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        toolWebRoot.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        tvPayWebDetail.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("商品详情");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        tvPayWebDetail.setOnClickListener(this);

        isSearch = getIntent().getBooleanExtra("search", false);

        if (isSearch) {
            searchBean = (GoodsBean) getIntent().getSerializableExtra("searchinfo");
            // A search result passes an empty activity id, while a listed item passes its
            // ActicityID. Both requests send "0" as the third argument.
            mPresenter.getShopDetailInfo(searchBean.Tmid, "", "0");
        } else {
            commBean = (GoodsBean) getIntent().getSerializableExtra("taobaoinfo");
            mPresenter.getShopDetailInfo(commBean.Tmid, commBean.ActicityID, "0");
        }
        // Each creation of this screen adds one to both counters stored in DaoHelper.
        DaoHelper.getInstance().setGrade4Finished(DaoHelper.getInstance().getGrade4Finished() + 1);
        DaoHelper.getInstance().setGrade5Finished(DaoHelper.getInstance().getGrade5Finished() + 1);
    }


    @Override
    protected ShopDetailPresenter createPresenter() {
        return new ShopDetailPresenter();
    }


    /**
     * Fills exParams with two fixed entries. It must run before openByUrl reads the map.
     */
    private void initParams() {
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed to CallbackContext from the Ali auth library and is not
        // passed to the superclass.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and closes the screen only when there is
        // no page to return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the AlibcTrade SDK and the WebView before the superclass teardown runs.
        AlibcTradeSDK.destory();
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.tv_pay_web_detail:
                // If the item was already bought, the dialog says no coins are deducted and
                // confirming goes straight to getTaobaoCut. Otherwise the user goes through the
                // AlibcLogin authorisation before any payment.
                if (isPay) {
                    new MyDialog(this).showCommonDialog("提示", "您已经购买过此商品,此次操作不扣话币", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            getTaobaoCut();
                        }
                    });
                } else {
                    login();
                }
                break;
        }
    }

    /**
     * 打开阿里百川的授权页面
     */
    public void login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String message, String data) {

                // TaobaoLogin is compared with the string "true": a linked account is updated, and
                // any other value triggers a new binding.
                if (DaoHelper.getInstance().getLoginBean().TaobaoLogin.equals("true")) {
                    mPresenter.updateTaobao();
                } else {
                    mPresenter.bindTaobao();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(AliSdkWebViewProxyActivity.this, "登录失败 ", Toast.LENGTH_LONG).show();
            }
        });
    }

    //退出登录
    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String message, String data) {
                // A successful logout closes this screen. A failure only shows a toast.
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(AliSdkWebViewProxyActivity.this, "登录失败 ", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onGetShopDetail(boolean isSuccess, String detailUrl, boolean isPay) {
        // url and isPay are stored even when isSuccess is false.
        url = detailUrl;
        this.isPay = isPay;
        if (isSuccess) {
            tvPayWebDetail.setText("立即购买");
        } else {
            // A failed detail lookup disables the buy button. Nothing in this class enables it
            // again.
            tvPayWebDetail.setText("该活动已结束");
            tvPayWebDetail.setEnabled(false);
        }
    }


    @Override
    public void onGetDoPay(int code, String msg, String money) {
        // Hides the progress bar that the discount-confirmation dialog opened.
        dimissProgressBar();
        // Both 0 and -4 continue to the purchase screen. For example, code -4 still calls
        // getTaobaoCut, while code 1 only shows msg.
        if (code == 0 || code == -4) {
            getTaobaoCut();
        } else {
            showToast(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details are refreshed on every resume, so isPay and url reflect any change made while
        // another screen was open. On the first start this makes a second request after the one
        // from initView.
        if (isSearch) {
            mPresenter.getShopDetailInfo(searchBean.Tmid, "", "0");
        } else {
            mPresenter.getShopDetailInfo(commBean.Tmid, commBean.ActicityID, "0");
        }
    }

    @Override
    public void onGetLoginBean(LoginBean logBean, boolean success, String message) {
        if (success) {
            if (isSearch) {
                // The Discount value appears twice in the prompt, as both the coins spent and the
                // cash deducted. Confirming starts doDiscountPay, which reports back through
                // onGetDoPay.
                new MyDialog(this).showCommonDialog("提示", "确定用" + searchBean.Discount + "元话币抵扣" + searchBean.Discount+"元现金吗,将从您的账户余额中扣除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressBar("抵扣中...");
                        mPresenter.doDiscountPay(searchBean.Tmid, searchBean.Discount);
                    }
                });
            } else {
                new MyDialog(this).showCommonDialog("提示", "确定用" + commBean.Discount + "元话币抵扣" + commBean.Discount + "元现金吗,将从您的账户余额中扣除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressBar("抵扣中...");
                        mPresenter.doDiscountPay(commBean.Tmid, commBean.Discount);
                    }
                });
            }
        } else {
            // After a failed login result the message is shown, and logout runs 1500 ms later; a
            // successful logout closes the screen.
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
     * Opens AliSdkWebViewProxyActivity2 with the url from the latest onGetShopDetail as its url
     * extra.
     */
    private void getTaobaoCut() {
        String taobao = "";
        if (isSearch) {
            taobao = "http://detail.tmall.com/item.htm?id=" + searchBean.Tmid;
        } else {
            taobao = "http://detail.tmall.com/item.htm?id=" + commBean.Tmid;
        }
        startActivity(new Intent(AliSdkWebViewProxyActivity.this, AliSdkWebViewProxyActivity2.class).putExtra("url", url));
    }


}
