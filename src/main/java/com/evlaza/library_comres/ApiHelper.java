/*
 * Sets up the app's HTTP layer on top of AUpOrDownLoadApi: a lazily created singleton builds the
 * client, chooses the stored base URL over BASE_URL, and tells the base class which JSON keys and
 * codes mean success. Failures come back through the overrides. Connection errors get a message
 * that depends on connectivity, and REMOTE_LOGIN also sends a force-offline broadcast.
 * INVALID_TOKEN becomes TokenEmptyOrInvalidException, so the retry hook calls the refresh-token
 * endpoint. ComApp.init must run first, because the constructor reads ComApp.getContext().
 */
package com.evlaza.library_comres;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.exception.TokenEmptyOrInvalidException;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.AUpOrDownLoadApi;
import com.shy.andbase.http.interceptor.LoggingInterceptor;
import com.shy.andbase.utils.log.KLog;

import java.io.IOException;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

public class ApiHelper extends AUpOrDownLoadApi<ApiService> {

	public static final int REMOTE_LOGIN = 1000114;
	public static final int INVALID_TOKEN = 1000005;
	public static final String PROJECT_NAME = "/";
	public static String IP = "https://api.app.example:444";
	/**
	 * Concatenated once when the class loads, so BASE_URL is IP plus "/". Reassigning the
	 * non-final IP later leaves BASE_URL unchanged.
	 */
	public static final String BASE_URL = IP+ PROJECT_NAME;
	public static final String H5_URL = "http://h5api.m.taobao.com/h5/";

	public static final String TYPE_LOGIN = "login";

	private ApiHelper() {
		// The base URL is picked once, when ApiHelperHolder first loads on the first getInstance
		// call. A non-empty value from DaoHelper wins; otherwise BASE_URL is used.
		super(ComApp.getContext(), TextUtils.isEmpty(DaoHelper.getInstance().GetBaseUrl()) ? BASE_URL : DaoHelper.getInstance().GetBaseUrl(), ApiService.class);
	}

	public static ApiHelper getInstance() {
		return ApiHelperHolder.INSTANCE;
	}

	private static class ApiHelperHolder {
		private static final ApiHelper INSTANCE = new ApiHelper();

	}

	/**
	 * Returns true only when the connectivity service exists and an active network is present,
	 * connected and in the CONNECTED state. Any missing piece yields false.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (mConnectivityManager != null) {
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null && mNetworkInfo.isConnected()
					&& mNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
		}
		return false;
	}

	public OkHttpClient getDefaultClient2(Context context) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.addInterceptor(new LoggingInterceptor())
				.addNetworkInterceptor(new StethoInterceptor());
		OkHttpClient client = builder.build();
		return client;
	}

	@Override
	protected void transErrorToFailure(Throwable e, OnHttpListener listener) {

		KLog.e(e.getClass().getSimpleName() + "--------------------->||"
				+ e.getMessage() + "#"
				+ isNetworkConnected(ComApp.getContext()));
		if (listener != null) {
			if (e instanceof ConnectException) {
				// A ConnectException is reported with code -1. A reachable network gives the
				// service-busy text and no network gives the network-unavailable text. Every other
				// error goes to the base class.
				listener.onFailure(-1, isNetworkConnected(ComApp.getContext()) ? "服务忙,请稍后再试" : "网络不可用");
			} else {
				super.transErrorToFailure(e, listener);
			}
		}
	}

	@Override
	public OkHttpClient getDefaultClient(Context context) {
		// newBuilder keeps the base client's setup and replaces only the timeouts: 15 s to
		// connect, 20 s for writes and reads.
		return super.getDefaultClient(context).newBuilder()
				.connectTimeout(15, TimeUnit.SECONDS)
				.writeTimeout(20, TimeUnit.SECONDS)
				.readTimeout(20, TimeUnit.SECONDS)
				.build();
	}

	@Override
	protected void handleCustomizeException(int code, String codeMsg, OnHttpListener listener) {
		// The listener is told first and is used without a null check.
		listener.onFailure(code, codeMsg);
		if (code==REMOTE_LOGIN) {
			// 发起强制下线的广播
			Intent intent = new Intent();
			// Receivers must register for the package name followed by .FORCE_OFFLINE. The bundle
			// carries a fixed title under "title" and the server message under "des".
			intent.setAction(ComApp.getContext().getPackageName()+".FORCE_OFFLINE");
			Bundle bundle = new Bundle();
			bundle.putString("title", "异地登录");
			bundle.putString("des", codeMsg);
			intent.putExtras(bundle);
			ComApp.getContext().sendBroadcast(intent);
		}
	}

	@Override
	protected Exception retryWhenException(int code) {
		// Only INVALID_TOKEN maps to an exception for the retry path; every other code returns
		// null.
		Exception exception = null;
		if (code==INVALID_TOKEN) {
			exception = new TokenEmptyOrInvalidException();
		}
		return exception;
	}

	@Override
	protected Observable<?> retryWhenObservable(Throwable e, int tryCount) {
		// Token errors refresh while tryCount is at most 3, so a tryCount of 3 still refreshes and
		// 4 ends in Observable.error with the original throwable.
		if (e instanceof TokenEmptyOrInvalidException && tryCount <= 3) {
			return handleRefreshToken(tryCount);
		}
		return Observable.error(e);
	}

	@NonNull
	private synchronized Observable<?> handleRefreshToken(final int tryCount) {
		// Because the type is not "login", this yields an empty map.
		Map<String, Object> paramsMap = buildParamsMap("refresh_token");
		KLog.i("TokenTest", "------------------>" + Thread.currentThread().getName());

		Observable<ResponseBody> refreshTokenObs = getApiService().refreshToken(paramsMap);
		// The subscriber only inspects the reply and logs when the data object or its token field
		// is absent. IO and JSON errors are printed, not rethrown.
		refreshTokenObs.subscribe(new Action1<ResponseBody>() {

			@Override
			public void call(ResponseBody responseBody) {
				try {
					String json = responseBody.string();
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject.has("data")) {
						JSONObject jsData = jsonObject.getJSONObject("data");
						if (jsData.has("token")) {
							KLog.i("TokenTest", "------------------>" + Thread.currentThread().getName() + "##" + tryCount);
						} else {
							KLog.e("刷新token时，返回结果没有token字段");
						}
					} else {
						KLog.e("刷新token时，返回结果没有data字段");
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Action1<Throwable>() {

			@Override
			public void call(Throwable throwable) {
				KLog.e("刷新token时出错：" + throwable.getMessage());
			}
		});

		KLog.i("TokenTest", "------------------>" + Thread.currentThread().getName() + "##" + tryCount + "$$$$$$");
		KLog.w("TokenTest", "<------------------------------------------------------------------------------------>");
		// The same refresh observable goes back to retryWhenObservable. The synchronized method
		// makes concurrent token failures run it one at a time on the singleton.
		return refreshTokenObs;

	}

	// 只有登录请求使用默认参数
	@Override
	protected Map<String, Object> buildParamsMap(String type) {

		// A null type throws here. Any other type, such as "refresh_token", gets a fresh empty
		// HashMap.
		if (type.equals(TYPE_LOGIN)) {
			return super.buildParamsMap(type);
		}  else {
			return new HashMap<>();
		}

	}
	@Override
	public String getCodeKey() {
		return "errcode";
	}

	@Override
	public String getMessageKey() {
		return "errmsg";
	}

	@Override
	public boolean isResponseSuccess(int code) {
		// Six codes count as success: 0, 2, 4, -3, -4 and -5. Any other code, including
		// INVALID_TOKEN and REMOTE_LOGIN, returns false.
		return code == 0 || code == 2 || code==-5 || code==-4
				|| code==-3 || code==4;
	}


}
