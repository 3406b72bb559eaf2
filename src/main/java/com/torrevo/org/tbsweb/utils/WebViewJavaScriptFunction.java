/*
 * Single-method callback that receives one string tag.
 */
package com.torrevo.org.tbsweb.utils;

public interface WebViewJavaScriptFunction{

    public void onJsFunctionCalled(String tag);
}
