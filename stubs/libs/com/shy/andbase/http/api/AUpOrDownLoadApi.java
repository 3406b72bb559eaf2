package com.shy.andbase.http.api;

import android.content.Context;

import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for com.shy.andbase.http.api.AUpOrDownLoadApi (AndBase): ABaseApi plus file download
 * over the same client; progress and the saved file's path are delivered on the main thread.
 */
public class AUpOrDownLoadApi<S> extends ABaseApi<S> {

    public AUpOrDownLoadApi(Context context, String baseUrl, Class<S> service) {
        super(context, baseUrl, service);
    }

    /** Saves url (absolute, or relative to the base URL) in the "download" cache folder. */
    public void downloadFile(Context context, String url, OnHttpListener<String> listener) {
        download(url, FileUtil.getCacheDir(context, "download"), listener);
    }

    /** Saves url in the app's external files folder. */
    public void downloadApk(Context context, String url, OnHttpListener<String> listener) {
        download(url, FileUtil.getExternalDir(context), listener);
    }

    private void download(String url, final File dir, final OnHttpListener<String> listener) {
        final HttpUrl target = HttpUrl.get(mBaseUrl).resolve(url);
        if (target == null) {
            MAIN.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(-1, "文件地址错误");
                }
            });
            return;
        }
        mClient.newCall(new Request.Builder().url(target).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.execute(new Runnable() {
                    @Override
                    public void run() {
                        transErrorToFailure(e, listener);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    MAIN.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(response.code(), "文件下载失败");
                        }
                    });
                    return;
                }
                String name = target.pathSegments().get(target.pathSize() - 1);
                final File file = new File(dir, name.isEmpty() ? "download" : name);
                long done = 0;
                try (ResponseBody body = response.body(); InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    long total = body.contentLength();
                    byte[] buffer = new byte[8192];
                    int read;
                    int percent = -1;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0 && done * 100 / total != percent) {
                            percent = (int) (done * 100 / total);
                            progress(listener, done, total, false);
                        }
                    }
                } catch (final IOException e) {
                    onFailure(call, e);
                    return;
                }
                progress(listener, done, done, true);
                MAIN.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(file.getPath());
                    }
                });
            }
        });
    }

    private static void progress(final OnHttpListener<String> listener, final long done, final long total, final boolean isDone) {
        MAIN.execute(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadProgress(done, total, isDone);
            }
        });
    }
}
