/*
 * Shows one web page full screen in a TinyWebView under a toolbar with back, forward and close
 * buttons and a title. skip packs the URL and title into intent extras. onCreate then binds views,
 * registers for EventBus events, reads the extras, wires the buttons and loads the page.
 * EventWebModel events delivered on the main thread show or hide the forward arrow according to
 * the page's forward history. Both the back arrow and the system back key step back through
 * history before closing the screen, and onDestroy destroys the web view and unregisters from the
 * bus.
 */
package com.torrevo.org.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrevo.org.EventWebModel;
import com.torrevo.org.R;
import com.torrevo.org.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends Activity {

  /**
   * Looked up with findViewById in initViews rather than bound, and set to null in onDestroy.
   */
  private TinyWebView progressWebview;
  private String webViewUrl;
  private TextView webviewTitle;
  private ImageView img_backs;
  private ImageView img_right;
  private View img_right_line;
  private ImageView img_close;
  private String title;
  @BindView(R.id.ll_web_root)
   LinearLayout llWebRoot;
  @BindView(R.id.toolbar)
   LinearLayout toolroot;
  @BindView(R.id.status_bar_view)
  View statusBarView;
  @BindView(R.id.title_recharge)
  RelativeLayout titleRecharge;

  /**
   * The extra keys must match the ones getData reads; a missing extra later reads back as null.
   */
  public static void skip(Context context, String url, String title) { //调用接口
    System.out.println(url);
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra("webview_url", url);
    intent.putExtra("webview_title", title);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    // Window features have to be requested before setContentView adds content, so this call must
    // stay ahead of it.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.web_activity);
    ButterKnife.bind(this);
    // ButterKnife.bind must run first, because toolroot is one of the fields it fills.
    toolroot.getBackground().setAlpha(255);
    toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
    // Paired with unregister in onDestroy; without this line onMessageEvent never receives events.
    EventBus.getDefault().register(this);
    AppUtils.initStatuBar(findViewById(R.id.status_bar_view),this);
    // getData must precede initViews, which loads webViewUrl straight away.
    getData();
    initViews();
    loadData();
  }

  private void getData() {
    webViewUrl = getIntent().getStringExtra("webview_url");
    title = getIntent().getStringExtra("webview_title");
  }

  private void initViews() {
    progressWebview = (TinyWebView) findViewById(R.id.progress_webview);
    webviewTitle = (TextView) findViewById(R.id.tv_title);
    img_backs = (ImageView) findViewById(R.id.img_backs);
    img_right = (ImageView) findViewById(R.id.img_right);
    img_close = (ImageView) findViewById(R.id.img_close);
    img_right_line = findViewById(R.id.img_right_line);
    img_backs.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (progressWebview.canGoBack()) {
          progressWebview.canGoBack();
          progressWebview.goBack();
        } else {
          finish();
        }
      }
    });
    img_right.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        if (progressWebview.canGoForward()) {
          // Hides the arrow and its divider before moving forward; onMessageEvent shows them again
          // while forward history remains.
          img_right.setVisibility(View.GONE);
          img_right_line.setVisibility(View.GONE);
          progressWebview.canGoForward();
          progressWebview.goForward();
        }
      }
    });
    img_close.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    progressWebview.loadUrl(webViewUrl);
  }

  private void loadData() {
    webviewTitle.setText(title);
    if (TextUtils.isEmpty(webViewUrl)) {
      progressWebview.loadUrl(webViewUrl);
    }
  }

  @Override public void onDestroy() {
    if (progressWebview != null) {
      //释放资源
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
   * Events whose isVisable is false change nothing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(EventWebModel event) {
    if (event.isVisable()) {
      progressWebview.canGoBack();
      // Shows the forward arrow and its divider only while there is forward history.
      if (!progressWebview.canGoForward()) {
        img_right.setVisibility(View.GONE);
        img_right_line.setVisibility(View.GONE);
      } else {
        img_right.setVisibility(View.VISIBLE);
        img_right_line.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override public void onBackPressed() {
    // Same rule as the back arrow: walk history first, and close only when there is none.
    if (progressWebview.canGoBack()) {
      progressWebview.goBack();
    } else {
      finish();
    }
  }
}
