/*
 * Covers the login screen's paths: phone and password, Taobao and QQ sign-in, registration,
 * password reset, and being forced offline when the same account logs in elsewhere. Tests clear
 * the stored login bean, open LoginActivity and fill the LoginFragment or RegistFragment page of
 * its ViewPager. They then check toasts, which page is shown, the login bean and the server's user
 * record. The last test posts a login straight to the server over HTTP to play a second device.
 */
package com.torrevo.org.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.BindActivity;
import com.torrevo.org.activity.HigherSettingActivity;
import com.torrevo.org.activity.LoginActivity;
import com.torrevo.org.activity.LoginActivity2;
import com.torrevo.org.activity.LoginRegistActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.fragment.LoginFragment;
import com.torrevo.org.fragment.RegistFragment;
import com.torrevo.org.receiver.ForceExitDialog;

import org.junit.Test;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, Taobao and QQ log in, register, forgotten password, forced offline. */
public class LoginJobsTest extends AccountTest {

    /**
     * Clears the stored login bean before opening, so each login starts with nobody signed in.
     * "fromExit" is the same extra the app itself puts on LoginActivity, as other tests assert.
     */
    private static LoginActivity openLogin() {
        DaoHelper.getInstance().setLoginBean(null);
        return open(LoginActivity.class, new Intent().putExtra("fromExit", true));
    }

    /**
     * Fills the account and password and taps continue. The reply comes later, so callers wait on
     * a toast or on the activity finishing.
     */
    private static void login(View page, String mobile, String password) {
        type(page, R.id.edt_login_account, mobile);
        type(page, R.id.edt_login_password, password);
        click(page, R.id.tv_continue);
    }

    /**
     * Index of the current tab: 0 is the login page and 1 the register page, as the tests below
     * assert.
     */
    private static int pageShown(Activity a) {
        return ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem();
    }

    @Test
    public void logsInWithPhoneAndPassword() {
        String mobile = newMobile();
        server().addUser(mobile, "secret1");
        LoginActivity a = openLogin();
        login(page(a, LoginFragment.class), mobile, "secret1");
        TestSupport.idleUntil(a::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The stored login bean must carry the server's ID for that mobile.
        assertEquals(server().user(mobile).get("ID").getAsString(), DaoHelper.getInstance().getLoginBean().ID);
    }

    @Test
    public void wrongPasswordIsRefusedAndAnUnknownPhoneGoesToRegister() {
        String mobile = newMobile(), unknown = newMobile();
        server().addUser(mobile, "secret1");
        LoginActivity a = openLogin();
        login(page(a, LoginFragment.class), mobile, "wrong");
        waitToast("密码错误");
        // A wrong password leaves the screen open and stores no login bean.
        assertFalse(a.isFinishing());
        assertNull(DaoHelper.getInstance().getLoginBean());
        // An unknown number is refused. The screen then switches to the register tab with that
        // number already filled in.
        login(page(a, LoginFragment.class), unknown, "secret1");
        waitToast("账户不存在");
        assertEquals(1, pageShown(a));
        assertEquals(unknown, text(page(a, RegistFragment.class), R.id.ce_phone));
    }

    @Test
    public void logsInWithTaobaoAndANewAccountGoesToBindAPhone() {
        server().forgetSignIns();
        installApp("com.taobao.taobao");
        LoginActivity a = openLogin();
        click(page(a, LoginFragment.class), R.id.login_taobao_root);
        // A first Taobao sign-in makes an account without a phone, so the app goes on to
        // BindActivity. The stored bean has TaobaoLogin "true" and an empty Mobile.
        waitStarted(a, BindActivity.class);
        assertEquals("true", DaoHelper.getInstance().getLoginBean().TaobaoLogin);
        assertEquals("", DaoHelper.getInstance().getLoginBean().Mobile);
    }

    @Test
    public void logsInWithQqOnANewAccountThenOnTheSameOne() {
        server().forgetSignIns();
        // Users are counted first, so the final check proves the two QQ sign-ins made exactly one
        // new account.
        int users = server().users().size();
        LoginActivity a = openLogin();
        click(page(a, LoginFragment.class), R.id.login_qq_root);
        waitStarted(a, BindActivity.class);
        String id = DaoHelper.getInstance().getLoginBean().ID;
        assertEquals("true", DaoHelper.getInstance().getLoginBean().QQLogin);
        assertEquals("", DaoHelper.getInstance().getLoginBean().Mobile);
        // The second QQ sign-in must give back the same ID, not a new user.
        LoginActivity again = openLogin();
        click(page(again, LoginFragment.class), R.id.login_qq_root);
        waitStarted(again, BindActivity.class);
        assertEquals(id, DaoHelper.getInstance().getLoginBean().ID);
        assertEquals(users + 1, server().users().size());
    }

    @Test
    public void registersWithTheSmsCodeAndIsLoggedIn() {
        String mobile = newMobile();
        LoginActivity a = openLogin();
        View page = page(a, RegistFragment.class);
        type(page, R.id.ce_phone, mobile);
        sendCode(page, R.id.verification_code_btn, mobile, R.id.et_code);
        type(page, R.id.ce_pass, "pw1234");
        type(page, R.id.ce_sure_pass, "pw1234");
        click(page, R.id.ll_check);
        click(page, R.id.tv_continue);
        // After registering, the screen finishes and the stored bean's ID matches the new server
        // user.
        TestSupport.idleUntil(a::isFinishing, 10000);
        assertEquals(server().user(mobile).get("ID").getAsString(), DaoHelper.getInstance().getLoginBean().ID);
    }

    @Test
    public void theLoginAndRegisterScreenHasTheRegisterFormOnItsSecondTab() {
        DaoHelper.getInstance().setLoginBean(null);
        LoginRegistActivity a = open(LoginRegistActivity.class, new Intent().putExtra("fromExit", true));
        // Pressing continue on the register form with nothing typed gives the wrong-phone-number
        // toast.
        click(page(a, RegistFragment.class), R.id.tv_continue);
        waitToast("请输入正确的手机号码");
    }

    @Test
    public void registerRefusesAWrongCodeAndAnExistingAccount() {
        String mobile = newMobile();
        LoginActivity a = openLogin();
        View page = page(a, RegistFragment.class);
        type(page, R.id.ce_phone, mobile);
        // Typing "000000" instead of requesting a code must be refused, and no server user may be
        // created.
        type(page, R.id.et_code, "000000");
        type(page, R.id.ce_pass, "pw1234");
        type(page, R.id.ce_sure_pass, "pw1234");
        click(page, R.id.ll_check);
        click(page, R.id.tv_continue);
        waitToast("验证码错误");
        assertNull(server().user(mobile));
        // Once the number exists on the server, the same form is refused as an existing account.
        // The user goes back to tab 0 with the number copied into the login page's account field.
        server().addUser(mobile, "old");
        click(page, R.id.tv_continue);
        waitToast("账号已存在");
        assertEquals(0, pageShown(a));
        assertEquals(mobile, text(page(a, LoginFragment.class), R.id.edt_login_account));
    }

    @Test
    public void resetsAForgottenPassword() {
        String mobile = newMobile();
        server().addUser(mobile, "old");
        LoginActivity login = openLogin();
        click(page(login, LoginFragment.class), R.id.tv_forget_pwd);
        // The forgotten-password link starts LoginActivity2, built here from the started intent.
        LoginActivity2 a = open(LoginActivity2.class, waitStarted(login, LoginActivity2.class));
        type(root(a), R.id.ce_phone, mobile);
        sendCode(root(a), R.id.verification_code_btn, mobile, R.id.et_code);
        type(root(a), R.id.ce_pass, "new123");
        type(root(a), R.id.ce_sure_pass, "new123");
        click(root(a), R.id.tv_continue);
        waitToast("密码修改成功");
        // One second of main-looper time passes after the success toast before the test checks
        // that the screen has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
        // Logging in again with the new password proves the reset reached the server.
        LoginActivity again = openLogin();
        login(page(again, LoginFragment.class), mobile, "new123");
        TestSupport.idleUntil(again::isFinishing, 10000);
        assertEquals(mobile, DaoHelper.getInstance().getLoginBean().Mobile);
    }

    @Test
    public void aLoginOnAnotherPhoneSendsThisOneOffline() throws IOException {
        String mobile = newMobile();
        server().addUser(mobile, "secret1");
        LoginActivity first = openLogin();
        login(page(first, LoginFragment.class), mobile, "secret1");
        TestSupport.idleUntil(first::isFinishing, 10000);
        // HigherSettingActivity plays another open screen: the forced offline must finish it while
        // MainActivity stays.
        HigherSettingActivity other = open(HigherSettingActivity.class, new Intent());
        // A second phone logs in to the same account through the server's login route.
        HttpURLConnection phone = (HttpURLConnection) new URL(server().baseUrl() + "DJKLSJ/IOHDSIOHS/").openConnection();
        // setDoOutput makes HttpURLConnection send a POST carrying the JSON body below.
        // getResponseCode performs the request and must return 200.
        phone.setDoOutput(true);
        phone.setRequestProperty("Content-Type", "application/json");
        // Same mobile and password, but an IMEI other than this device's.
        phone.getOutputStream().write(("{\"Mobile\":\"" + mobile + "\",\"Password\":\"secret1\",\"IMEI\":\"another-phone\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, phone.getResponseCode());
        // Opening MainActivity as from the splash screen is where the other login shows up. The
        // app starts LoginActivity with a title and a description for the offline notice.
        MainActivity main = open(MainActivity.class, new Intent().putExtra("isFromSplash", true));
        Intent offline = waitStarted(main, LoginActivity.class);
        assertEquals("异地登录", offline.getStringExtra("title"));
        assertEquals("您的账号已在其他设备登录", offline.getStringExtra("des"));
        LoginActivity a = open(LoginActivity.class, offline);
        // By now the login bean is gone, the other screen is finishing and MainActivity is not.
        assertNull(DaoHelper.getInstance().getLoginBean());
        assertTrue(other.isFinishing());
        assertFalse(main.isFinishing());
        // LoginActivity goes on to start ForceExitDialog, which shows the description.
        ForceExitDialog d = open(ForceExitDialog.class, waitStarted(a, ForceExitDialog.class));
        assertEquals("您的账号已在其他设备登录", text(root(d), R.id.dialog_offline_content));
        // Back must not dismiss the dialog; the relogin button does finish it.
        d.onBackPressed();
        assertFalse(d.isFinishing());
        click(root(d), R.id.dialog_offline_relogin);
        assertTrue(d.isFinishing());
    }
}
