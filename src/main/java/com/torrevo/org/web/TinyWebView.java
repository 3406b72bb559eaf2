package com.torrevo.org.web;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.torrevo.org.EventWebModel;

import org.greenrobot.eventbus.EventBus;

/**
 * A WebView with a thin progress bar along its top edge. Pages open inside the view; when a page
 * has loaded the bar hides and an EventWebModel(true) is posted, so the screen can update its
 * back/forward buttons.
 */
public class TinyWebView extends WebView {

    private ProgressBar progressbar;
    private int progressbarVisibility = View.VISIBLE;

    public TinyWebView(Context context) {
        super(context);
        init(context);
    }

    public TinyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TinyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressbar);

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressbar.setVisibility(GONE);
                    EventBus.getDefault().post(new EventWebModel(true));
                } else {
                    progressbar.setVisibility(progressbarVisibility);
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Shows or hides the progress bar while pages load (View.VISIBLE, GONE...).
     */
    public void setProgressbaIsVisible(int visibility) {
        progressbarVisibility = visibility;
        progressbar.setVisibility(visibility);
    }

    /**
     * Whether the app with this package name is installed.
     */
    public static boolean isAppInstallen(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
