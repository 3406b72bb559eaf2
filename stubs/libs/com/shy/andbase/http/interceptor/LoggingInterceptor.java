package com.shy.andbase.http.interceptor;

import com.shy.andbase.utils.log.KLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for com.shy.andbase.http.interceptor.LoggingInterceptor (AndBase): logs each request
 * and its reply code and time through KLog.
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        KLog.i("http", "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        KLog.i("http", "<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + " ms)");
        return response;
    }
}
