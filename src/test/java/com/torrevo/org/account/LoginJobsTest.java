package com.torrevo.org.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.BindActivity;
import com.torrevo.org.activity.LoginActivity;
import com.torrevo.org.activity.LoginActivity2;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.fragment.LoginFragment;
import com.torrevo.org.fragment.RegistFragment;
import com.torrevo.org.receiver.ForceExitDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.content.pm.PackageInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J05 log in, J06 third-party log in, J07 register, J08 forgotten password, J15 forced offline. */
public class LoginJobsTest extends AccountTest {

    private LoginActivity openLogin() {
        DaoHelper.getInstance().setLoginBean(null);
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("fromExit", true)).setup().get();
    }

    private static void login(View page, String mobile, String password) {
        type(page, R.id.edt_login_account, mobile);
        type(page, R.id.edt_login_password, password);
        click(page, R.id.tv_continue);
    }

    @Test
    public void logsInWithPhoneAndPassword() {
        String mobile = newMobile();
        server().addUser(mobile, "secret1");
        LoginActivity a = openLogin();
        login(fragment(a, LoginFragment.class).getView(), mobile, "secret1");
        TestSupport.idleUntil(a::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(server().user(mobile).get("ID").getAsString(), DaoHelper.getInstance().getLoginBean().ID);
    }

    @Test
    public void wrongPasswordIsRefusedAndAnUnknownPhoneGoesToRegister() {
        String mobile = newMobile();
        server().addUser(mobile, "secret1");
        LoginActivity a = openLogin();
        View page = fragment(a, LoginFragment.class).getView();
        login(page, mobile, "wrong");
        waitToast("密码错误");
        assertFalse(a.isFinishing());
        assertNull(DaoHelper.getInstance().getLoginBean());

        String unknown = newMobile();
        login(page, unknown, "secret1");
        waitToast("账户不存在");
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(unknown, ((android.widget.TextView) fragment(a, RegistFragment.class).getView().findViewById(R.id.ce_phone)).getText().toString());
    }

    @Test
    public void logsInWithTaobaoAndANewAccountGoesToBindAPhone() {
        server().forgetSignIns();
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
        LoginActivity a = openLogin();
        View taobaoButton = fragment(a, LoginFragment.class).getView().findViewById(R.id.login_taobao_root);
        assertEquals(View.VISIBLE, taobaoButton.getVisibility());
        taobaoButton.performClick();
        waitStarted(a, BindActivity.class);
        assertEquals("true", DaoHelper.getInstance().getLoginBean().TaobaoLogin);
        assertEquals("", DaoHelper.getInstance().getLoginBean().Mobile);
    }

    @Test
    public void registersWithTheSmsCodeAndIsLoggedIn() {
        String mobile = newMobile();
        LoginActivity a = openLogin();
        View page = fragment(a, RegistFragment.class).getView();
        type(page, R.id.ce_phone, mobile);
        click(page, R.id.verification_code_btn);
        TestSupport.idleUntil(() -> server().lastSmsCode(mobile) != null, 10000);
        type(page, R.id.et_code, server().lastSmsCode(mobile));
        type(page, R.id.ce_pass, "pw1234");
        type(page, R.id.ce_sure_pass, "pw1234");
        click(page, R.id.ll_check);
        click(page, R.id.tv_continue);
        TestSupport.idleUntil(a::isFinishing, 10000);
        assertEquals(mobile, server().user(mobile).get("Mobile").getAsString());
        assertEquals(mobile, DaoHelper.getInstance().getLoginBean().Mobile);
    }

    @Test
    public void registerRefusesAWrongCodeAndAnExistingAccount() {
        String mobile = newMobile();
        LoginActivity a = openLogin();
        View page = fragment(a, RegistFragment.class).getView();
        type(page, R.id.ce_phone, mobile);
        type(page, R.id.et_code, "000000");
        type(page, R.id.ce_pass, "pw1234");
        type(page, R.id.ce_sure_pass, "pw1234");
        click(page, R.id.tv_continue);
        waitToast("请同意注册协议");
        click(page, R.id.ll_check);
        click(page, R.id.tv_continue);
        waitToast("验证码错误");
        assertNull(server().user(mobile));

        server().addUser(mobile, "old");
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        click(page, R.id.tv_continue);
        waitToast("账号已存在");
        assertEquals(0, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(mobile, ((android.widget.TextView) fragment(a, LoginFragment.class).getView().findViewById(R.id.edt_login_account)).getText().toString());
    }

    @Test
    public void resetsAForgottenPassword() {
        String mobile = newMobile();
        server().addUser(mobile, "old");
        LoginActivity login = openLogin();
        click(fragment(login, LoginFragment.class).getView(), R.id.tv_forget_pwd);
        LoginActivity2 a = Robolectric.buildActivity(LoginActivity2.class, waitStarted(login, LoginActivity2.class)).setup().get();
        View root = view(a);
        type(root, R.id.ce_phone, mobile);
        click(root, R.id.verification_code_btn);
        TestSupport.idleUntil(() -> server().lastSmsCode(mobile) != null, 10000);
        type(root, R.id.et_code, server().lastSmsCode(mobile));
        type(root, R.id.ce_pass, "new123");
        type(root, R.id.ce_sure_pass, "new124");
        click(root, R.id.tv_continue);
        waitToast("两次密码不一致");
        type(root, R.id.ce_sure_pass, "new123");
        click(root, R.id.tv_continue);
        waitToast("密码修改成功");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(a.isFinishing());

        LoginActivity again = openLogin();
        login(fragment(again, LoginFragment.class).getView(), mobile, "new123");
        TestSupport.idleUntil(again::isFinishing, 10000);
        assertEquals(mobile, DaoHelper.getInstance().getLoginBean().Mobile);
    }

    @Test
    public void forcedOfflineOpensTheLoginAndTheOfflineDialog() {
        loggedIn(newMobile());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent offline = new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".FORCE_OFFLINE")
                .putExtra("title", "异地登录").putExtra("des", "您的账号已在其他设备登录");
        RuntimeEnvironment.getApplication().sendBroadcast(offline);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, waitStarted(main.get(), LoginActivity.class)).setup().get();
        assertNull(DaoHelper.getInstance().getLoginBean());
        ForceExitDialog d = Robolectric.buildActivity(ForceExitDialog.class, waitStarted(a, ForceExitDialog.class)).setup().get();
        assertEquals("您的账号已在其他设备登录", ((android.widget.TextView) d.findViewById(R.id.dialog_offline_content)).getText().toString());
        d.onBackPressed();
        assertFalse(d.isFinishing());
        click(view(d), R.id.dialog_offline_relogin);
        assertTrue(d.isFinishing());
        assertTrue(DaoHelper.getInstance().isFirstLogin());
    }
}
