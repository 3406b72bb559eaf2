/*
 * Shows a Taobao order page inside this activity's own web view. skip() packs a url and a title
 * into the intent, and onCreate reads them back and sets the title, using a fixed default when it
 * is empty. onCreate then hands the url, or the order-list address when the url is empty, to
 * AlibcTrade.openByUrl with the bound web view. The back icon and the system back key step back
 * through the web history before closing, the close icon finishes at once, and the web view is
 * destroyed with the activity.
 */
package com.torrevo.org.aliactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.torrevo.org.R;
import com.torrevo.org.web.TinyWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's Taobao orders, opened in this page's web view through the Baichuan SDK (as
 * WebViewTaoBaoAuthorize opens its page). An empty url means the Taobao order list.
 */
public class AliSdkOrderActivity extends Activity {

    // Taobao's mobile "my orders" page
    private static final String TAOBAO_ORDERS_URL = "https://h5.m.taobao.com/mlapp/olist.html";

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.img_backs)
    ImageView img_backs;
    @BindView(R.id.tv_title)
    TextView webviewTitle;
    @BindView(R.id.img_right)
    ImageView img_right;
    @BindView(R.id.img_right_line)
    View img_right_line;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.title_recharge)
    RelativeLayout titleRecharge;
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;
    @BindView(R.id.ll_web_root)
    LinearLayout llWebRoot;
    @BindView(R.id.toolbar)
    LinearLayout toolroot;

    /**
     * Entry point for other screens; these two extra keys must match the ones read in onCreate.
     */
    public static void skip(Context context, String url, String title) {
        Intent intent = new Intent(context, AliSdkOrderActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("webview_title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features are read when the content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.web_activity);
        // Fills the @BindView fields from the layout just set; every view use below depends on it.
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("webview_url");
        String title = getIntent().getStringExtra("webview_title");
        webviewTitle.setText(TextUtils.isEmpty(title) ? "我的订单" : title);
        img_backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so a tap pops one web page rather than closing the
                // screen.
                onBackPressed();
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");
        // TextUtils.isEmpty treats a null and an empty url alike, so both fall back to the order
        // list.
        AlibcTrade.openByUrl(this, "", TextUtils.isEmpty(url) ? TAOBAO_ORDERS_URL : url, progressWebview, new WebViewClient(),
                null, new AlibcShowParams(OpenType.Auto), new AlibcTaokeParams("YOUR_TAOKE_PID", "YOUR_TAOKE_PID", null), exParams,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Walks back one page in the web history; the activity closes only when no page is left.
        if (progressWebview.canGoBack()) {
            progressWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown, so its page and resources
        // are released with the screen.
        progressWebview.destroy();
        super.onDestroy();
    }
}
