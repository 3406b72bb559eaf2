/*
 * Downloads an APK through the shared API helper and relays completion, progress and failure to
 * IUpdateView.
 */
package com.torrevo.org.presenters;

import android.content.Context;

import com.evlaza.library_comres.base.BasePresenter;
import com.torrevo.org.views.IUpdateView;
import com.shy.andbase.http.OnHttpListener;

public class UpdatePresenter extends BasePresenter<IUpdateView> {
    /**
     * 下载最新版
     */
    public void download(Context context, String loadUrl) {
        // Both download and upload progress are forwarded unchanged, so the view can show done out
        // of total.
        getApiHelper().downloadApk(context, loadUrl, new OnHttpListener<String>() {
            @Override
            public void onSuccess(String success) {
                getView().onSuccess(success);
            }

            @Override
            public void onDownloadProgress(long done, long total, boolean isDone) {
                getView().onDownloadProgress(done, total, isDone);
            }

            @Override
            public void onFailure(int code, String message) {
                // The listener's message is replaced by fixed user-facing text; only the code is
                // passed through.
                getView().onFailure(code, "文件下载失败 , 请稍后再试");
            }

            @Override
            public void onUploadProgress(long done, long total, boolean isDone) {
                getView().onUploadProgress(done, total, isDone);
            }
        });
    }
}
