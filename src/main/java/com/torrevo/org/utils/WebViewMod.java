package com.torrevo.org.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.torrevo.org.web.TinyWebView;

/**
 * The web view of the Taobao proxy page: a TinyWebView.
 */
public class WebViewMod extends TinyWebView {

    public WebViewMod(Context context) {
        super(context);
    }

    public WebViewMod(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewMod(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
