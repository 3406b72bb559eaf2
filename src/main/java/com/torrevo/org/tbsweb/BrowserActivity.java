/*
 * Shows a web page in a full-screen activity without a title bar, with back and close buttons in
 * the layout. onCreate wires the buttons and then loads the intent's data URI. onBackPressed walks
 * the web view's history first. onDestroy releases the web view before the activity goes.
 */
package com.torrevo.org.tbsweb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.torrevo.org.R;
import com.torrevo.org.web.TinyWebView;

/**
 * Browser page for banner and menu links: the URL is the intent's data, the title the "title"
 * extra. Back steps through the page history before closing.
 */
public class BrowserActivity extends Activity {

    private TinyWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; requesting them after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.web_activity);
        mWebView = (TinyWebView) findViewById(R.id.progress_webview);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.img_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the back button through onBackPressed makes it step through history the
                // same way as the system back key.
                onBackPressed();
            }
        });
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close finishes at once, whatever history the page has.
                finish();
            }
        });
        // getData() must be set on the intent, or this line fails on null. The load comes last,
        // after the title and listeners are in place.
        mWebView.loadUrl(getIntent().getData().toString());
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy() so it is released while the activity
        // still exists.
        mWebView.destroy();
        super.onDestroy();
    }
}
