package com.shy.andbase.http.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.shy.andbase.http.IResponseResult;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.interceptor.LoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Stand-in for com.shy.andbase.http.api.ABaseApi (AndBase): Retrofit (RxJava 1 call adapter,
 * Gson) over getDefaultClient; requests run on an io thread and their results are delivered on
 * the main thread, the reply codes going through the overridable hooks.
 */
public abstract class ABaseApi<S> {

    public interface OnObservableListener<T> {
        Observable<T> onObservable(Map<String, Object> params);
    }

    /** Posts to the main looper. */
    static final Executor MAIN = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };
    private static final Scheduler MAIN_SCHEDULER = Schedulers.from(MAIN);

    final Context mContext;
    final String mBaseUrl;
    final OkHttpClient mClient;
    private final S mApiService;

    public ABaseApi(Context context, String baseUrl, Class<S> service) {
        mContext = context;
        mBaseUrl = baseUrl;
        mClient = getDefaultClient(context);
        mApiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }

    public S getApiService() {
        return mApiService;
    }

    public OkHttpClient getDefaultClient(Context context) {
        return new OkHttpClient.Builder().addInterceptor(new LoggingInterceptor()).build();
    }

    /**
     * The listener fills the params map and returns the call; a reply whose code asks for a retry
     * (retryWhenException) is retried through retryWhenObservable, a success code reaches
     * onSuccess, any other code handleCustomizeException, a transport error transErrorToFailure.
     * A listener returning null instead of a call sends nothing and hears nothing.
     */
    public <T> Subscription sendRequest(OnObservableListener<T> observableListener, final OnHttpListener<T> listener) {
        Observable<T> call = observableListener.onObservable(buildParamsMap("request"));
        if (call == null) return Subscriptions.unsubscribed();
        return call
                .flatMap(new Func1<T, Observable<T>>() {
                    @Override
                    public Observable<T> call(T t) {
                        Exception retry = t instanceof IResponseResult ? retryWhenException(((IResponseResult) t).getCode()) : null;
                        return retry == null ? Observable.just(t) : Observable.<T>error(retry);
                    }
                })
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    private int mTryCount;

                    @Override
                    public Observable<?> call(Observable<? extends Throwable> errors) {
                        return errors.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(Throwable e) {
                                return retryWhenObservable(e, ++mTryCount);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(MAIN_SCHEDULER)
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        if (t instanceof IResponseResult && !isResponseSuccess(((IResponseResult) t).getCode())) {
                            handleCustomizeException(((IResponseResult) t).getCode(), ((IResponseResult) t).getMessage(), listener);
                        } else {
                            listener.onSuccess(t);
                        }
                    }
                }, errorAction(listener));
    }

    /**
     * Delivers the raw body as a String; a JSON object carrying getCodeKey() with a code that is
     * not a success goes to handleCustomizeException with its getMessageKey() text.
     */
    public Subscription sendRequest2(OnObservableListener<ResponseBody> observableListener, final OnHttpListener<String> listener) {
        return observableListener.onObservable(buildParamsMap("request"))
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody body) {
                        try {
                            return body.string();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(MAIN_SCHEDULER)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String body) {
                        try {
                            JSONObject json = new JSONObject(body);
                            if (json.has(getCodeKey()) && !isResponseSuccess(json.getInt(getCodeKey()))) {
                                handleCustomizeException(json.getInt(getCodeKey()), json.optString(getMessageKey()), listener);
                                return;
                            }
                        } catch (JSONException notAnObjectWithCode) {
                            // delivered as it is
                        }
                        listener.onSuccess(body);
                    }
                }, errorAction(listener));
    }

    private Action1<Throwable> errorAction(final OnHttpListener listener) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                transErrorToFailure(e, listener);
            }
        };
    }

    /**
     * No network: -1 "当前网络不可用"; timeout: -2; HTTP error: its status; anything else: -1.
     */
    protected void transErrorToFailure(Throwable e, OnHttpListener listener) {
        if (listener == null) return;
        if (!isNetworkAvailable()) {
            listener.onFailure(-1, "当前网络不可用");
        } else if (e instanceof SocketTimeoutException) {
            listener.onFailure(-2, "请求超时,请稍后再试");
        } else if (e instanceof HttpException) {
            listener.onFailure(((HttpException) e).code(), "服务器错误(" + ((HttpException) e).code() + ")");
        } else {
            listener.onFailure(-1, "请求失败,请稍后再试");
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    protected void handleCustomizeException(int code, String message, OnHttpListener listener) {
        listener.onFailure(code, message);
    }

    /** An exception to retry the request with, or null. */
    protected Exception retryWhenException(int code) {
        return null;
    }

    /** Emits to retry, or errors to give up. */
    protected Observable<?> retryWhenObservable(Throwable e, int tryCount) {
        return Observable.error(e);
    }

    protected Map<String, Object> buildParamsMap(String type) {
        return new HashMap<>();
    }

    public String getCodeKey() {
        return "code";
    }

    public String getMessageKey() {
        return "message";
    }

    public boolean isResponseSuccess(int code) {
        return code == 0;
    }
}
