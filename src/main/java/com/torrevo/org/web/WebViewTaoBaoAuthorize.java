/*
 * Runs an authorization page and reports the outcome to the caller. skip starts this activity for
 * a result, passing the page URL as an extra. onCreate reads that URL and passes it to
 * AlibcTrade.openByUrl, together with the layout's TinyWebView, a CustomWebClient and extra
 * parameters. CustomWebClient then reads the title of each finished page to decide the outcome: a
 * success title sets result code 10101 and closes the activity, and a failure title shows the
 * reason and closes it with no result set. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.torrevo.org.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 淘宝授权页面
 */
public class WebViewTaoBaoAuthorize extends Activity {

	/**
	 * Page address read from the "webview_url" extra; it is null if the caller put no such extra.
	 */
	private String webViewUrl;
	/**
	 * Extra key/value pairs handed to openByUrl; initParams fills them and must run before the
	 * open call.
	 */
	private Map<String ,String > exParams = new HashMap<>();
	@BindView(R.id.ll_web_root)
	LinearLayout llWebRoot;
	private TinyWebView progressWebview;
	/**
	 * The request code returns to the caller's onActivityResult, paired with 10101 on success or
	 * the default cancelled code otherwise.
	 */
	public static void skip(Activity activity, String url, String titleStr, int RequestCode) {
		System.out.println(url);
		Intent intent = new Intent(activity, WebViewTaoBaoAuthorize.class);
		intent.putExtra("webview_url", url);
		intent.putExtra("webview_title", titleStr);
		activity.startActivityForResult(intent,RequestCode);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_taobao_authorize_activity);
		ButterKnife.bind(this);
		// Registered before the page opens; the matching unregister in onDestroy stops EventBus
		// from keeping a reference to this closed activity.
		EventBus.getDefault().register(this);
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

		initParams();

		AlibcTaokeParams taokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", "YOUR_TAOKE_PID", null);

		AlibcShowParams showParams = new AlibcShowParams(OpenType.Auto);
		// The library receives the web view and CustomWebClient here, so page events from this
		// load reach onPageFinished; both trade callbacks are empty, so only the page title
		// decides the result.
		AlibcTrade.openByUrl(this,"", webViewUrl,progressWebview, new CustomWebClient(),
				null, showParams, taokeParams, exParams, new AlibcTradeCallback() {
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
		// stopLoading halts any request still running before destroy releases the view, and the
		// reference is dropped afterwards so nothing reaches the destroyed view.
		if (progressWebview != null) {
			progressWebview.stopLoading();
			progressWebview.destroy();
			progressWebview = null;
		}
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
		 * 网页加载完毕时回调，根据页面标题判断授权结果
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
     		// A title containing "Author Success" sets result 10101, which lets the caller of skip
     		// tell success apart from the default cancelled code.
     		if(view.getTitle().contains("Author Success")){
				Toast.makeText(WebViewTaoBaoAuthorize.this, "授权成功", Toast.LENGTH_LONG).show();
				setResult(10101);
     			finish();
			}else if(view.getTitle().contains("Author Faild")){
				try{
					// The reason shown is the piece after the first underscore, up to the next
					// one: the title "Author Faild_expired" shows "expired". A title with no
					// underscore throws ArrayIndexOutOfBoundsException, which is caught below to
					// show a generic retry message instead.
					Toast.makeText(WebViewTaoBaoAuthorize.this, "授权失败"+":"+view.getTitle().split("_")[1], Toast.LENGTH_LONG).show();

				}catch (Exception e){
					Toast.makeText(WebViewTaoBaoAuthorize.this, "授权失败"+" , 请再次授权", Toast.LENGTH_LONG).show();

					e.printStackTrace();
				}
     			// The failure path finishes without setResult, so the caller receives the
     			// cancelled result code.
     			finish();
			}

		}


		/**
		 * 报告HTTPS请求错误，证书无效时取消加载
		 */
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			handler.cancel();
		}
	}
	
	
	
	@Override
	public void onBackPressed() {
		// Back steps through the web view's history first and closes the activity only when there
		// is no earlier page.
		if (progressWebview.canGoBack()) {
			progressWebview.goBack();
		} else {
			finish();
		}
	}


	/**
	 * 回调的函数
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventWebModel event) {



	}
}
