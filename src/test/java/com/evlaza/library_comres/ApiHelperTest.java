/*
 * Runs ApiHelper.sendRequest end to end under Robolectric. setUp starts one in-process HTTP server
 * for the login route and points DaoHelper's base URL at it. login sends a real login request and
 * pumps the main looper until either listener callback has fired. Each test sets the reply code
 * and message first, then checks what reached the listener. The server decodes the request's
 * parameters and echoes the mobile number back, so a test can see that its own request arrived.
 */
package com.evlaza.library_comres;

import android.app.Application;
import android.content.Intent;

import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.LoginAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.NSRBase64;
import com.evlaza.library_comres.utils.Util;
import com.google.gson.Gson;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.utils.AndTextUtil;
import com.sun.net.httpserver.HttpServer;
import com.torrevo.org.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules every job rests on, through ApiHelper against a local server that answers the login
 * route as the app's server does: the form field A is Base64 JSON followed by Contants.URLKey.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {

    /** ApiHelper keeps the base URL it was created with, so one server serves the whole run. */
    private static HttpServer sServer;
    /**
     * Written by the test thread and read on the server's thread, hence volatile; they become the
     * reply's Code and Message.
     */
    private static volatile int sReplyCode;
    private static volatile String sReplyMessage;

    private Application mApp;
    /**
     * Filled by the listener callbacks. JUnit makes a new instance for each test, so every test
     * starts with these null.
     */
    private Object mResult;
    private int mFailureCode;
    private String mFailureMessage;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        ComApp.init(mApp, false);
        // The server is created only on the first setUp and is never stopped, so later tests reuse
        // the same port.
        if (sServer == null) {
            sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            sServer.createContext("/SGxTeXNBcGk/OSdfoapsdf/", exchange -> {
                String form = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                // Everything after the first "A=" is taken as A's value, so A must be the last
                // form field.
                String a = URLDecoder.decode(form.substring(form.indexOf("A=") + 2), "UTF-8");
                // The Contants.URLKey suffix is cut off by its length before decoding; the MIME
                // decoder also tolerates line breaks in the Base64.
                String json = new String(Base64.getMimeDecoder().decode(a.substring(0, a.length() - Contants.URLKey.length())), StandardCharsets.UTF_8);
                Map<?, ?> params = new Gson().fromJson(json, Map.class);
                Map<String, Object> user = new HashMap<>();
                user.put("ID", "7");
                user.put("Mobile", params.get("Mobile"));
                user.put("Level", 2);
                Map<String, Object> reply = new HashMap<>();
                reply.put("Code", sReplyCode);
                reply.put("Message", sReplyMessage);
                reply.put("user", user);
                byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                // The HTTP status is always 200, so only the Code field tells success from
                // failure, as the tests expect.
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            sServer.start();
        }
        DaoHelper.getInstance().setBaseUrl("http://127.0.0.1:" + sServer.getAddress().getPort() + "/");
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private void login(String mobile) {
        ApiHelper.getInstance().sendRequest(params -> {
            params.put("Mobile", mobile);
            // The first argument is the MD5 of LOGIN_URLHead plus the time, lower-cased and
            // Base64-encoded. The second is the parameters as Base64 JSON with URLKey appended and
            // line breaks removed, which is the shape the server above takes apart.
            return ApiHelper.getInstance().getApiService().getLoginResult(
                    NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.LOGIN_URLHead + Util.time()).toLowerCase()).trim(),
                    (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
        }, new OnHttpListener<LoginAllBean>() {
            @Override
            public void onSuccess(LoginAllBean bean) {
                mResult = bean;
            }

            @Override
            public void onFailure(int code, String message) {
                mFailureCode = code;
                mFailureMessage = message;
            }
        });
        // ApiHelper's callbacks land on the main looper, so it is pumped here for up to ten
        // seconds.
        TestSupport.idleUntil(() -> mResult != null || mFailureMessage != null, 10000);
    }

    @Test
    public void buildsWithAppAndSupportResources() {
        // the app's R stays out of the build with com/torrevo/**: look the string up by name
        assertEquals("Torrevo", mApp.getString(mApp.getResources().getIdentifier("app_name", "string", mApp.getPackageName())));
        assertTrue(mApp.getResources().getDimensionPixelSize(android.support.v7.appcompat.R.dimen.abc_action_bar_default_height_material) > 0);
    }

    @Test
    public void successCodeReachesOnSuccessWithTheBeanFilled() {
        // A Code of -5 still reaches onSuccess; Code, Mobile and Level are copied into the bean.
        sReplyCode = -5;
        sReplyMessage = "已加载完";
        login("13800000000");
        LoginAllBean bean = (LoginAllBean) mResult;
        assertNotNull(bean);
        assertEquals(-5, bean.getCode());
        assertEquals("13800000000", bean.user.Mobile);
        assertEquals(2, bean.user.Level);
    }

    @Test
    public void remoteLoginFailsAndForcesOffline() {
        sReplyCode = ApiHelper.REMOTE_LOGIN;
        sReplyMessage = "您的账号已在其他设备登录";
        login("13800000001");
        assertEquals(ApiHelper.REMOTE_LOGIN, mFailureCode);
        assertEquals("您的账号已在其他设备登录", mFailureMessage);
        // REMOTE_LOGIN both calls onFailure and broadcasts FORCE_OFFLINE with title and des
        // extras; only the last broadcast sent is checked.
        List<Intent> sent = shadowOf(mApp).getBroadcastIntents();
        Intent offline = sent.get(sent.size() - 1);
        assertEquals("com.torrevo.org.FORCE_OFFLINE", offline.getAction());
        assertEquals("异地登录", offline.getStringExtra("title"));
        assertEquals("您的账号已在其他设备登录", offline.getStringExtra("des"));
    }

    @Test
    public void refusedConnectionGivesMinusOneAndTheBusyMessage() throws Exception {
        int closedPort;
        // The socket is opened on port 0 and closed at once, which leaves a port with no listener,
        // so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ApiHelper.getInstance().sendRequest(params -> ApiHelper.getInstance().getApiService()
                .getPostMoney("http://127.0.0.1:" + closedPort + "/store/getmoney"), new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                mResult = bean;
            }

            @Override
            public void onFailure(int code, String message) {
                mFailureCode = code;
                mFailureMessage = message;
            }
        });
        TestSupport.idleUntil(() -> mResult != null || mFailureMessage != null, 10000);
        // A connection failure reaches onFailure with code -1 and the busy message, not the
        // exception's text.
        assertEquals(-1, mFailureCode);
        assertEquals("服务忙,请稍后再试", mFailureMessage);
    }
}
