package com.torrevo.org.aliactivity;

/**
 * A Taobao link from the recharge page's banner, opened like the purchase page: only the "url"
 * extra is given. (AliSdkWebViewProxyActivity itself needs a goods extra.)
 */
public class AliSdkWebViewProxyActivity3 extends AliSdkWebViewProxyActivity2 {
}
