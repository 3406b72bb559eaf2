/*
 * Drives the account-binding screens end to end and checks two things: the login bean the app
 * stores in DaoHelper and the user record kept by the server object from server(). Each test signs
 * in by phone or through a third party. It opens a screen with open(...), or follows one a click
 * started with waitStarted(...), and fills its views. It then polls with TestSupport.idleUntil
 * until the asynchronous reply shows.
 */
package com.torrevo.org.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.JsonObject;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.BindActivity;
import com.torrevo.org.activity.BindChangeActivity;
import com.torrevo.org.activity.BindChangeActivity2;
import com.torrevo.org.activity.BindFinishActivity;
import com.torrevo.org.activity.BindInviteActivity;
import com.torrevo.org.activity.BindManageActivity;
import com.torrevo.org.activity.HigherSettingActivity;
import com.torrevo.org.activity.LoginActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.VipActivity;
import com.torrevo.org.fragment.LoginFragment;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** WeChat log in with binding a phone, linked accounts, change the phone, inviter's code. */
public class BindJobsTest extends AccountTest {

    @Test
    public void weChatLoginWithoutAPhoneBindsOne() {
        server().forgetSignIns();
        installApp("com.tencent.mm");
        // The stored login is cleared first, so the login screen opens with nobody signed in.
        DaoHelper.getInstance().setLoginBean(null);
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("fromExit", true));
        click(page(login, LoginFragment.class), R.id.login_weixin_root);
        BindActivity a = open(BindActivity.class, waitStarted(login, BindActivity.class));
        // This ID comes from the bean stored by the WeChat sign-in, before any phone is bound. The
        // last asserts compare it with the server's user, showing the phone was attached to that
        // same account rather than to a new one.
        String id = DaoHelper.getInstance().getLoginBean().ID, mobile = newMobile();
        type(root(a), R.id.bind_edt_account, mobile);
        type(root(a), R.id.bind_edt_pwd, "pw5678");
        sendCode(root(a), R.id.bind_btn_verfication, mobile, R.id.bind_edt_verfication);
        click(root(a), R.id.bind_tv_sure_bind);
        // Binding replies asynchronously, so the test waits up to 10000 ms for the screen to
        // finish before it reads its result code.
        TestSupport.idleUntil(a::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(mobile, DaoHelper.getInstance().getLoginBean().Mobile);
        assertEquals(id, server().user(mobile).get("ID").getAsString());
        // The server keeps the flag as a string, so "true" is compared as text.
        assertEquals("true", server().user(mobile).get("WechatLogin").getAsString());
    }

    @Test
    public void linksTaobaoWeChatAndQq() {
        server().forgetSignIns();
        String mobile = newMobile();
        loggedIn(mobile);
        HigherSettingActivity settings = open(HigherSettingActivity.class, new Intent());
        click(root(settings), R.id.ll_count_manager);
        // The account-manager row starts BindManageActivity, which is then built from the intent
        // that click started.
        BindManageActivity a = open(BindManageActivity.class, waitStarted(settings, BindManageActivity.class));
        View root = root(a);
        assertEquals(mobile, text(root, R.id.bind_manage_tv_account));
        // Before linking, the Taobao row shows the not-bound label. Each row click then links that
        // service, and the row text turns into that service's test nickname.
        assertEquals("未绑定", text(root, R.id.bind_manage_taobao_tv));
        click(root, R.id.bind_manage_taobao_root);
        TestSupport.idleUntil(() -> text(root, R.id.bind_manage_taobao_tv).equals("淘宝测试用户"), 10000);
        click(root, R.id.bind_manage_wx_root);
        TestSupport.idleUntil(() -> text(root, R.id.bind_manage_wx_tv).equals("微信测试用户"), 10000);
        click(root, R.id.bind_manage_qq_root);
        TestSupport.idleUntil(() -> text(root, R.id.bind_manage_qq_tv).equals("QQ测试用户"), 10000);
        JsonObject user = server().user(mobile);
        assertEquals("true", user.get("TaobaoLogin").getAsString());
        assertEquals("true", user.get("WechatLogin").getAsString());
        assertEquals("true", user.get("QQLogin").getAsString());
        // Once a service is linked, tapping its row no longer links again. It opens
        // BindFinishActivity with the service's title and nickname.
        click(root, R.id.bind_manage_taobao_root);
        BindFinishActivity done = open(BindFinishActivity.class, waitStarted(a, BindFinishActivity.class));
        assertEquals("淘宝授权", text(root(done), R.id.comres_toolbar_title));
        assertEquals("淘宝测试用户", text(root(done), R.id.iv_person_nick));
        click(root, R.id.bind_manage_wx_root);
        BindFinishActivity wx = open(BindFinishActivity.class, waitStarted(a, BindFinishActivity.class));
        assertEquals("微信测试用户", text(root(wx), R.id.iv_person_nick));
    }

    /**
     * The order matters: QQ is linked before WeChat, and the QQ details must still show the QQ
     * nickname, not the one linked last.
     */
    @Test
    public void qqBoundBeforeWeChatStillShowsTheQqUser() {
        server().forgetSignIns();
        loggedIn(newMobile());
        BindManageActivity a = open(BindManageActivity.class, new Intent());
        View root = root(a);
        click(root, R.id.bind_manage_qq_root);
        TestSupport.idleUntil(() -> text(root, R.id.bind_manage_qq_tv).equals("QQ测试用户"), 10000);
        click(root, R.id.bind_manage_wx_root);
        TestSupport.idleUntil(() -> text(root, R.id.bind_manage_wx_tv).equals("微信测试用户"), 10000);
        click(root, R.id.bind_manage_qq_root);
        BindFinishActivity done = open(BindFinishActivity.class, waitStarted(a, BindFinishActivity.class));
        assertEquals("QQ测试用户", text(root(done), R.id.iv_person_nick));
    }

    @Test
    public void changesTheBoundPhone() {
        String old = newMobile(), fresh = newMobile();
        loggedIn(old);
        BindChangeActivity a = open(BindChangeActivity.class, new Intent());
        assertEquals(old, text(root(a), R.id.bindchang_tv_account));
        // A made-up "000000" must be refused with the mismatch toast before the real code is
        // requested for the old number.
        type(root(a), R.id.bindchange_edt_verfication, "000000");
        click(root(a), R.id.bindchange_tv_next);
        waitToast("验证码不匹配");
        sendCode(root(a), R.id.bindchange_btn_verfication, old, R.id.bindchange_edt_verfication);
        click(root(a), R.id.bindchange_tv_next);
        // The second step starts only after the old number's code matches. There the new number
        // gets a code of its own.
        BindChangeActivity2 b = open(BindChangeActivity2.class, waitStarted(a, BindChangeActivity2.class));
        type(root(b), R.id.bindchang2_tv_account, fresh);
        sendCode(root(b), R.id.bindchange2_btn_verfication, fresh, R.id.bindchange2_edt_verfication);
        click(root(b), R.id.bindchange2_tv_sure);
        // Success shows as MainActivity being started. Afterwards the server has no user under the
        // old number, so the change moves the account rather than copying it.
        waitStarted(b, MainActivity.class);
        assertEquals(fresh, DaoHelper.getInstance().getLoginBean().Mobile);
        assertNull(server().user(old));
        assertEquals(fresh, server().user(fresh).get("Mobile").getAsString());
    }

    @Test
    public void bindsTheInvitersCode() {
        String inviter = newMobile(), mobile = newMobile();
        // loggedIn returns the login bean, whose Invitation_Code is the inviter's own code.
        // Logging in with the second number then makes that user the one binding.
        String code = loggedIn(inviter).Invitation_Code;
        loggedIn(mobile);
        HigherSettingActivity settings = open(HigherSettingActivity.class, new Intent());
        click(root(settings), R.id.ll_bind);
        BindInviteActivity a = open(BindInviteActivity.class, waitStarted(settings, BindInviteActivity.class));
        // Submitting with the field empty must first give the "enter an invitation code" toast.
        click(root(a), R.id.tv_sure);
        waitToast("请输入邀请码");
        type(root(a), R.id.et_code, code);
        click(root(a), R.id.tv_sure);
        waitToast("绑定成功");
        // One second of main-looper time passes before the result code is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The server links the user to the inviter twice over: by the code and by the inviter's
        // mobile.
        assertEquals(code, server().user(mobile).get("Su_Invitation_Code").getAsString());
        assertEquals(inviter, server().user(mobile).get("Superior_Mobile").getAsString());
    }

    @Test
    public void vipPanelRefusesOwnUnknownAndSecondCodes() {
        String code = loggedIn(newMobile()).Invitation_Code;
        String own = loggedIn(newMobile()).Invitation_Code;
        // Each attempt is a pair of typed code and expected toast. The attempts are the current
        // user's own code, an unknown one, then the first user's code with a null toast meaning
        // success, then that code again. The order matters, because the third attempt's bind is
        // what makes the fourth a repeat.
        for (String[] attempt : new String[][]{{own, "不能绑定自己的邀请码"}, {"NOSUCHCODE", "邀请码不存在"}, {code, null}, {code, "您已绑定过邀请码"}}) {
            // A fresh VipActivity is opened for every attempt, since a successful bind finishes
            // the screen.
            VipActivity a = open(VipActivity.class, new Intent());
            click(root(a), R.id.ll_bind);
            type(root(a), R.id.edt_bind_zfb_name, attempt[0]);
            click(root(a), R.id.tv_zfb_bind_sure);
            // On a null toast nothing is awaited. Instead the screen must finish with result code
            // 11 within 10000 ms.
            if (attempt[1] != null) waitToast(attempt[1]);
            else TestSupport.idleUntil(() -> a.isFinishing() && shadowOf(a).getResultCode() == 11, 10000);
        }
    }
}
