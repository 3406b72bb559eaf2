// Stand-in for the Tencent X5 (TBS) web view: browser-chrome events of an X5 WebView.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
