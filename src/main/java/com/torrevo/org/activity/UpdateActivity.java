/*
 * Runs a settings screen for checking updates, rating the app and opening an about screen. It also
 * shows terms and privacy links. Setup in onCreate shows a dot when AppUtils.isNeedUpdate flags
 * ComApp.Android_Version, and turns the tip text into two tappable spans that open pages under
 * DaoHelper's base URL. The update path asks for storage permissions and confirms in a dialog. It
 * then either reuses an APK recorded in DaoHelper or has the presenter download
 * ComApp.Android_Url. Progress callbacks from the presenter drive the shared ProgressDialog, and
 * onDownloadProgress records the file and launches the installer once the download is done.
 */
package com.torrevo.org.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.R;
import com.torrevo.org.presenters.UpdatePresenter;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.MyDialog;
import com.torrevo.org.views.IUpdateView;
import com.torrevo.org.web.WebViewActivity;
import com.shy.andbase.utils.FileUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import rx.functions.Action1;

public class UpdateActivity extends BaseActivity<IUpdateView, UpdatePresenter> implements View.OnClickListener, IUpdateView {


    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.toolroot)
    LinearLayout toolroot;
    @BindView(R.id.comres_toolbar_right_menu_text)
    TextView tvRight;
    @BindView(R.id.ll_dot)
    LinearLayout ll_dot;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.ll_torrevo)
    LinearLayout ll_torrevo;
    @BindView(R.id.tv_version)
    TextView tv_version;
    /**
     * Created once in onCreate and shared by the download start, onDownloadProgress, onSuccess and
     * onFailure, which all update or dismiss this same dialog.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_vertion_check);
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);

        toolroot.getBackground().setAlpha(255);

        toolroot.setBackground(getResources().getDrawable(R.drawable.bg_actionbar));

        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        tvTitle.setText("");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_3e3a39));
        tvRight.setOnClickListener(this);
        tvRight.setTextColor(Color.WHITE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("");
        tvRight.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the dot's layout space, so the row does not shift when
        // no update is flagged.
        if (AppUtils.isNeedUpdate(ComApp.Android_Version))
            ll_dot.setVisibility(View.VISIBLE);
        else
            ll_dot.setVisibility(View.INVISIBLE);
        findViewById(R.id.ll_pingfen).setOnClickListener(this);
        findViewById(R.id.ll_check_update).setOnClickListener(this);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The builder starts from the layout's tip text, so every span offset below indexes into
        // that text.
        builder.append(tv_tips.getText().toString());

//设置2处关键字的点击事件
        ClickableSpan spanAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.skip(UpdateActivity.this, DaoHelper.getInstance().GetBaseUrl() + "/syxy.html", "话痨软件许可及服务协议");
            }
        };

        ClickableSpan spanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.skip(UpdateActivity.this, DaoHelper.getInstance().GetBaseUrl() + "/Yszc.html", "话痨隐私保护指引");
            }
        };

        // The first link covers characters 0 to 12 and the second runs from 14 to the end, leaving
        // index 13 as an unlinked separator; the tip text must be at least 14 characters long, or
        // setSpan throws.
        builder.setSpan(spanAgreement, 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tips.setText(builder);
        builder.setSpan(spanPrivacy, 14, tv_tips.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tips.setText(builder);

//设置2处关键字的颜色, 不显示下划线
        builder.setSpan(new UnderlineSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                // UnderlineSpan's own updateDrawState turns underlining on, so setting it false
                // afterwards leaves only the link color visible.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#65b5e8"));
                ds.setUnderlineText(false);
            }
        }, 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#65b5e8"));
                ds.setUnderlineText(false);
            }
        }, 14, tv_tips.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

//TextView显示出效果
        tv_tips.setMovementMethod(LinkMovementMethod.getInstance());
        // Without LinkMovementMethod the ClickableSpan onClick handlers never fire; the text is
        // set again so the view picks up all four spans.
        tv_tips.setText(builder);
        ll_torrevo.setOnClickListener(this);
        // The version label is a fixed string here and is not read from the installed package.
        tv_version.setText("6.9.3");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.ll_pingfen:
                Util.openApplicationMarket(this, "com.torrevo.org");
                break;
            case R.id.ll_check_update:
                // RxPermissions' request emits one combined value, so granted is true only when
                // both storage permissions are granted.
                RxPermissions.getInstance(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    // Whether an update is needed is checked again at tap time,
                                    // not taken from the dot shown in onCreate.
                                    if (AppUtils.isNeedUpdate(ComApp.Android_Version))
                                        new MyDialog(UpdateActivity.this).showCommonDialog("升级", "检查到新版本 , 是否更新?", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // The stored record is "path版本号version", split on
                                                // the marker into its path and version parts. It is
                                                // reused only when the file exists and its version
                                                // equals ComApp.Android_Version. For example, a
                                                // stored version of 2.0 with the current 2.0 skips
                                                // the download and goes straight to install; a
                                                // current 2.1 triggers a new download.
                                                if (TextUtils.isEmpty(DaoHelper.getInstance().getDownApkUrl()) || !new File(DaoHelper.getInstance().getDownApkUrl().split("版本号")[0]).exists() || TextUtils.isEmpty(ComApp.Android_Version) || !ComApp.Android_Version.equals(DaoHelper.getInstance().getDownApkUrl().split("版本号")[1])) {
                                                    // With an empty ComApp.Android_Url nothing further
                                                    // happens, since the confirm dialog has already been
                                                    // dismissed.
                                                    if (!TextUtils.isEmpty(ComApp.Android_Url)) {
                                                        // The record is cleared before downloading, so an
                                                        // interrupted download is never taken as a finished
                                                        // APK.
                                                        DaoHelper.getInstance().setDownApkUrl("");
                                                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                                        progressDialog.setIndeterminate(false);
                                                        progressDialog.setCancelable(false);
                                                        progressDialog.setMessage("正在下载");
                                                        progressDialog.show();
                                                        // A maximum of 100 matches the percentage computed
                                                        // in onDownloadProgress.
                                                        progressDialog.setMax(100);
                                                        mPresenter.download(UpdateActivity.this, ComApp.Android_Url);
                                                    }
                                                } else
                                                    onDownloadProgress(100, 100, true);
                                            }
                                        });
                                    else
                                        showToast("当前已是最新版本");
                                } else {
                                    Toast.makeText(UpdateActivity.this, "当前没有存储权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            case R.id.ll_torrevo:
                startIntent(this, AboutTorrevoActivity.class);
                break;
        }
    }

    @Override
    protected UpdatePresenter createPresenter() {
        return new UpdatePresenter();
    }


    @Override
    public void onSuccess(String data) {
        progressDialog.dismiss();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        progressDialog.dismiss();
        showToast(errorMsg);
    }

    @Override
    public void onUploadProgress(long progress, long total, boolean isDone) {

    }

    @Override
    public void onDownloadProgress(long progress, long total, boolean isDone) {
        // The percentage is computed in long before the cast, so large byte counts do not
        // overflow; for example, 3 000 of 12 000 bytes gives 25.
        progressDialog.setProgress((int) (progress*100/total));
        if (isDone) {
            File file;
            Intent intent;
            // The APK is saved in that folder under the name it has in its address.
            String path = FileUtil.getExternalDir(this).getPath() + File.separator + Uri.parse(ComApp.Android_Url).getLastPathSegment();
            // The record written here is the one parsed back in the update check, so a later check
            // can reuse this file without downloading.
            DaoHelper.getInstance().setDownApkUrl(path + "版本号" + ComApp.Android_Version);
            progressDialog.dismiss();
            file = new File(path);// 设置为打开的文件路径
            // 通过Intent安装APK文件
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri;
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3  共享的文件
                apkUri = FileProvider.getUriForFile(this, "com.torrevo.org.fileprovider", file);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }

            // Starts the system package installer on the APK; the activity itself stays open.
            startActivity(intent);
        }
    }
}
