/*
 * Shows a product or shop page in a TinyWebView opened through AlibcTrade.openByUrl, under a
 * toolbar with back, forward and close buttons and a title taken from the "webview_title" extra.
 * skip starts the activity without waiting for a result. onCreate binds views, styles the toolbar
 * and status bar, registers with EventBus, reads the URL and opens the page, in that order.
 * WebChromeClient posts an EventWebModel once loading reaches 100, and this activity receives it
 * on the main thread in onMessageEvent. onDestroy releases the web view and unregisters from
 * EventBus.
 */
package com.torrevo.org.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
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
import com.torrevo.org.EventWebModel;
import com.torrevo.org.R;
import com.torrevo.org.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//通过淘宝详情展示webview
public class WebViewTaoBaoShopDetail extends Activity {

	/**
	 * These fields are filled by WebViewTaoBaoShopDetail_ViewBinding through ButterKnife.bind and
	 * stay null until onCreate has called it.
	 */
	@BindView(R.id.status_bar_view)
	View statusBarView;
	@BindView(R.id.title_recharge)
	RelativeLayout titleRecharge;
	@BindView(R.id.ll_web_root)
	LinearLayout llWebRoot;
	@BindView(R.id.toolbar)
	LinearLayout toolroot;

	private TinyWebView progressWebview;
	private String webViewUrl;
	private String title;
	private ImageView img_backs;
	private ImageView img_right;
	private ImageView img_close;

	private TextView webviewTitle;
	private View img_right_line;

	/**
	 * Extra parameters for openByUrl; initParams fills them, and put replaces equal keys, so the
	 * map keeps two entries.
	 */
	private Map<String ,String > exParams = new HashMap<>();
	public static void skip(Activity activity, String url, String titleStr) {
		System.out.println(url);
		Intent intent = new Intent(activity, WebViewTaoBaoShopDetail.class);
		intent.putExtra("webview_url", url);
		intent.putExtra("webview_title", titleStr);

		activity.startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.web_activity);
		// Binding must come before toolroot is used on the next line, which would otherwise throw
		// on a null field.
		ButterKnife.bind(this);

		toolroot.getBackground().setAlpha(255);
		toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
		// Registering before initViews means the completion event that WebChromeClient posts
		// during this load already has a subscriber.
		EventBus.getDefault().register(this);
		AppUtils.initStatuBar(findViewById(R.id.status_bar_view), this);
		getData();
		initViews();
		loadData();

	}

	/**
	 * 获取传递过来的数据
	 */
	private void getData() {
		webViewUrl = getIntent().getStringExtra("webview_url");
	}


	private void initViews() {
		progressWebview = (TinyWebView) findViewById(R.id.progress_webview);
		webviewTitle = (TextView) findViewById(R.id.tv_title);
		img_backs = (ImageView) findViewById(R.id.img_backs);
		img_right = (ImageView) findViewById(R.id.img_right);
		img_close = (ImageView) findViewById(R.id.img_close);
		img_right_line = findViewById(R.id.img_right_line);

		webviewTitle.setText(getIntent().getStringExtra("webview_title"));


		// Back walks the page history and closes the activity only when there is nothing to go
		// back to, the same rule as onBackPressed.
		img_backs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (progressWebview.canGoBack()) {
					progressWebview.canGoBack();
					progressWebview.goBack();
				} else {
					finish();
				}
			}
		});

		// Forward does nothing when the history has no later page.
		img_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (progressWebview.canGoForward()) {
					progressWebview.canGoForward();
					progressWebview.goForward();
				}
			}
		});

		// Close finishes the activity whatever the page history holds.
		img_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});


		progressWebview = (TinyWebView) findViewById(R.id.progress_webview);


		initParams();

		AlibcTaokeParams taokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", "YOUR_TAOKE_PID", null);

		AlibcShowParams showParams = new AlibcShowParams(OpenType.Auto);
		// CustomWebClient handles navigation and SSL errors, and WebChromeClient receives progress
		// updates; both trade callbacks are empty, so nothing reacts to trade results.
		AlibcTrade.openByUrl(this,"", webViewUrl,progressWebview, new CustomWebClient(),
				new WebChromeClient(), showParams, taokeParams, exParams, new AlibcTradeCallback() {
					@Override
					public void onTradeSuccess(AlibcTradeResult tradeResult) {
					}
					@Override
					public void onFailure(int code, String msg) {
					}
				});
	}

	private void initParams() {
		exParams.put("isv_code","appisvcode");
		exParams.put("alibaba","阿里巴巴");
	}


	/**
	 * 加载数据
	 */
	private void loadData() {
		if (TextUtils.isEmpty(webViewUrl)) {
			progressWebview.loadUrl(webViewUrl);
		}
	}

	@Override
	public void onDestroy() {
		// The null check limits this cleanup to the case where the web view is still held;
		// llWebRoot is emptied inside the same check before its reference is dropped.
		if (progressWebview != null) {
			progressWebview.removeAllViews();
			progressWebview.destroy();
			progressWebview = null;
			llWebRoot.removeAllViews();
			llWebRoot = null;
		}
		// Unregistering balances the register call in onCreate, so EventBus no longer holds this
		// activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}








	private class CustomWebClient extends WebViewClient {
		//通过这个接口可以截取到每个网页的url，做相应的处理
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		/**
		 * 网页开始加载的时候调用
		 */
		@Override
		public void onPageStarted(WebView view,  String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

		}


		/**
		 * 网页加载完毕时回调
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

		}


		/**
		 * 报告HTTPS请求错误，证书无效时取消加载
		 */
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			handler.cancel();
		}
	}

	/**
	 * newProgress runs from 0 to 100. At 100 it posts EventWebModel(true), and the MAIN thread
	 * mode delivers that event to onMessageEvent on the UI thread.
	 */
	public class WebChromeClient extends android.webkit.WebChromeClient{
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if(newProgress == 100){
				EventBus.getDefault().post(new EventWebModel(true));
			}
			super.onProgressChanged(view, newProgress);
		}
	}


	/**
	 * 回调的函数
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventWebModel event) {
		if(event.isVisable()){
			progressWebview.canGoBack();
			progressWebview.canGoForward();
		}

	}


	@Override
	public void onBackPressed() {
		// The system back key follows the same rule as the toolbar back button: go back in history
		// if possible, otherwise close.
		if (progressWebview.canGoBack()) {
			progressWebview.goBack();
		} else {
			finish();
		}
	}
}
