/*
 * Shows one web page in a TinyWebView with back, forward and close buttons, like WebViewActivity,
 * and adds a share button that turns the page into an image. A share tap checks storage permission
 * and passes the web view through AppUtils.convertViewToBitmap. It overlays a logo scaled to the
 * page width along the bottom edge, saves the result to a file and opens a share panel whose
 * targets depend on which of the QQ and WeChat clients are installed. EventWebModel events on the
 * main thread show the share bar only while the page has back history. skip, onCreate and
 * onDestroy run the same sequence as in WebViewActivity: extras, binding, bus registration,
 * loading, then teardown.
 */
package com.torrevo.org.web;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torrevo.org.Dial.SDToast;
import com.torrevo.org.EventWebModel;
import com.torrevo.org.R;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.PermissionUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivityShare extends Activity {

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
   * Share bar, shown or hidden by onMessageEvent according to back history.
   */
  @BindView(R.id.ll_share)
   LinearLayout ll_share;
  @BindView(R.id.tv_share)
  TextView tv_share;

  /**
   * The extra keys must match those getData reads.
   */
  public static void skip(Context context, String url, String title) { //调用接口
    System.out.println(url);
    Intent intent = new Intent(context, WebViewActivityShare.class);
    intent.putExtra("webview_url", url);
    intent.putExtra("webview_title", title);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.web_activity);
    ButterKnife.bind(this);
    // ButterKnife.bind must come first, since toolroot and tv_share below are fields it fills.
    AppUtils.initStatuBar(findViewById(R.id.status_bar_view),this);

    toolroot.getBackground().setAlpha(255);
    toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));
    EventBus.getDefault().register(this);
    getData();
    initViews();
    loadData();
    tv_share.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        boolean isEnoughWRITE_EXTERNAL_STORAGE = PermissionUtil.hasPermission(WebViewActivityShare.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean isEnoughREAD_EXTERNAL_STORAGE = PermissionUtil.hasPermission(WebViewActivityShare.this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // If permission is missing, the user is asked for both storage permissions with request
        // code 10 and the share does not run in this branch; a later tap repeats the check.
        if (!isEnoughWRITE_EXTERNAL_STORAGE || !isEnoughREAD_EXTERNAL_STORAGE) {
          ToastUtils.showLong("无权限,请开启权限");
          ActivityCompat.requestPermissions(WebViewActivityShare.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10);

        } else {
          // The web view image is the base picture; addLogo returns null for a null or zero-sized
          // base.
          Bitmap mBitmap = AppUtils.convertViewToBitmap(progressWebview);
          Bitmap mLogo = BitmapFactory.decodeResource(getResources(), R.drawable.erweima_share);
          Bitmap bitmap = null;
          bitmap = addLogo(mBitmap, mLogo);
          // The saved file becomes the shared image, and the fixed title, description and app-icon
          // thumbnail travel with it.
          File file = AppUtils.saveBitmap(bitmap, "webShare");
          UMImage image = new UMImage(WebViewActivityShare.this, file);
          image.setTitle("您的好友邀请您加入示例应用");
          UMImage thumb = new UMImage(WebViewActivityShare.this, R.mipmap.cause_logo);
          image.setThumb(thumb);
          image.setDescription("示例应用 捕风捉影。手拥示例应用 坐拥世界。");
          // Four cases: with both clients installed the panel offers QQ, QZONE, WEIXIN and
          // WEIXIN_CIRCLE; with only QQ it offers QQ and QZONE; with only WeChat it offers the two
          // WEIXIN targets; with neither, a toast shows and no panel opens. Each test rescans the
          // installed package list.
          if (isQQClientAvailable(WebViewActivityShare.this) && isWeixinAvilible(WebViewActivityShare.this)) {
            new ShareAction(WebViewActivityShare.this).withMedia(image)
                .withText("示例应用 捕风捉影。手拥示例应用 坐拥世界。")
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
          } else if (isQQClientAvailable(WebViewActivityShare.this) && !isWeixinAvilible(WebViewActivityShare.this)) {
            new ShareAction(WebViewActivityShare.this).withMedia(image)
                .withText("示例应用 捕风捉影。手拥示例应用 坐拥世界。")
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .open();
          } else if (!isQQClientAvailable(WebViewActivityShare.this) && isWeixinAvilible(WebViewActivityShare.this)) {
            new ShareAction(WebViewActivityShare.this).withMedia(image)
                .withText("示例应用 捕风捉影。手拥示例应用 坐拥世界。")
                .setDisplayList( SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
          } else {
            SDToast.showToast("请先安装微信或者QQ");
          }
        }



      }
    });
  }

  /**
   * 判断是否安装了微信客户端
   */
  public static boolean isWeixinAvilible(Context context) {
    // Walks the installed packages and returns true at the first whose name equals com.tencent.mm
    // exactly; a null list or no match gives false.
    final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
    List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
    if (pinfo != null) {
      for (int i = 0; i < pinfo.size(); i++) {
        String pn = pinfo.get(i).packageName;
        if (pn.equals("com.tencent.mm")) {
          return true;
        }
      }
    }
    return false;
  }
  /**
   * 判断是否安装了QQ客户端
   */
  public static boolean isQQClientAvailable(Context context) {
    // Same linear scan as isWeixinAvilible, matching com.tencent.mobileqq instead.
    final PackageManager packageManager = context.getPackageManager();
    List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
    if (pinfo != null) {
      for (int i = 0; i < pinfo.size(); i++) {
        String pn = pinfo.get(i).packageName;
        if (pn.equals("com.tencent.mobileqq")) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Passed to every ShareAction above: start and success are ignored, errors are toasted with the
   * throwable's text, and cancels are only logged.
   */
  private UMShareListener umShareListener = new UMShareListener() {
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }
    @Override
    public void onResult(SHARE_MEDIA platform) {

    }
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      SDToast.showToast(t.toString());

    }
    @Override
    public void onCancel(SHARE_MEDIA platform) {
      LogUtils.e("取消");
    }
  };

  /**
   * Draws src at full size into a new RGB_565 bitmap, so any transparency is lost, then draws logo
   * scaled to src's width and aligned to the bottom-left. A null or zero-sized src gives null, a
   * null or zero-sized logo returns src itself, and an exception while drawing gives null.
   */
  private static Bitmap addLogo(Bitmap src, Bitmap logo) {
    if (src == null) {
      return null;
    }

    if (logo == null) {
      return src;
    }

    //获取图片的宽高
    int srcWidth = src.getWidth();
    int srcHeight = src.getHeight();
    int logoWidth = logo.getWidth();
    int logoHeight = logo.getHeight();

    if (srcWidth == 0 || srcHeight == 0) {
      return null;
    }

    if (logoWidth == 0 || logoHeight == 0) {
      return src;
    }

    // The two 5.0F factors cancel, so this is srcWidth / logoWidth; for a 1080x1920 page and a
    // 360x360 logo it is 3.0.
    float scaleFactor = srcWidth * 5.0F / 5.0F / logoWidth;
    Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.RGB_565);
    try {
      Canvas canvas = new Canvas(bitmap);
      canvas.drawBitmap(src, 0, 0, null);
      canvas.scale(scaleFactor, scaleFactor);
      // The y value is in scaled units: 1920 / 3.0 - 360 = 280, which the scale maps to 840, so
      // the logo, 1080 pixels tall once scaled, spans rows 840 to 1920 and ends on the bottom
      // edge.
      canvas.drawBitmap(logo, 0, srcHeight / scaleFactor - logoHeight, null);
      canvas.save(Canvas.ALL_SAVE_FLAG);
      canvas.restore();
    } catch (Exception e) {
      bitmap = null;
      e.getStackTrace();
    }
    return bitmap;
  }

  private void getData() {
    // Reads the two extras written by skip; either is null when absent.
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
    // The back arrow walks web history first and closes the screen only when no history is left.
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
    // Unlike in WebViewActivity, this class never hides or shows the forward arrow.
    img_right.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        if (progressWebview.canGoForward()) {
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
    // The web view is destroyed and both references cleared inside this check; the bus is
    // unregistered regardless.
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

  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(EventWebModel event) {
    // Events with isVisable false change nothing; otherwise the share bar shows only when there is
    // back history.
    if (event.isVisable()) {
      if (progressWebview.canGoBack()) {
        ll_share.setVisibility(View.VISIBLE);
      }else{
        ll_share.setVisibility(View.GONE);

      }
      progressWebview.canGoForward();
    }
  }

  @Override public void onBackPressed() {
    // System back follows the back arrow: history first, then finish.
    if (progressWebview.canGoBack()) {
      progressWebview.goBack();
    } else {
      finish();
    }
  }
}
