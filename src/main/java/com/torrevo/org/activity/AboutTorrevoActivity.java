package com.torrevo.org.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evlaza.library_comres.ComApp;
import com.torrevo.org.R;
import com.torrevo.org.web.TinyWebView;

/**
 * "About" page: shows the about text the server sent with the main info (ComApp.About, HTML or
 * plain text) in the web page layout.
 */
public class AboutTorrevoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.web_activity);
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.img_backs).setOnClickListener(close);
        findViewById(R.id.img_close).setOnClickListener(close);
        TinyWebView webView = (TinyWebView) findViewById(R.id.progress_webview);
        webView.loadDataWithBaseURL(null, ComApp.About, "text/html", "utf-8", null);
    }
}
