package com.shy.andbase.http;

/**
 * Stand-in for com.shy.andbase.http.OnHttpListener (AndBase): the result of a request, delivered
 * on the main thread; failure and progress are optional.
 */
public abstract class OnHttpListener<T> {

    public abstract void onSuccess(T t);

    public void onFailure(int code, String message) {
    }

    public void onDownloadProgress(long done, long total, boolean isDone) {
    }

    public void onUploadProgress(long done, long total, boolean isDone) {
    }
}
