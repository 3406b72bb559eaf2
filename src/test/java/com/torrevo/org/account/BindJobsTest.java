package com.torrevo.org.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.evlaza.library_comres.bean.LoginBean;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J09 bind a phone, J10 linked accounts, J11 change the bound phone, J16 bind the inviter's code. */
public class BindJobsTest extends AccountTest {

    private static void installApp(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** Sends the SMS code from a screen and, once the reply is in, types the code the server sent. */
    private static void sendCode(View root, int button, String mobile, int codeField) {
        click(root, button);
        TestSupport.idleUntil(() -> server().lastSmsCode(mobile) != null && !ShadowDialog.getLatestDialog().isShowing(), 10000);
        type(root, codeField, server().lastSmsCode(mobile));
    }

    @Test
    public void weChatLoginWithoutAPhoneBindsOne() {
        server().forgetSignIns();
        installApp("com.tencent.mm");
        DaoHelper.getInstance().setLoginBean(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("fromExit", true)).setup().get();
        click(fragment(login, LoginFragment.class).getView(), R.id.login_weixin_root);
        BindActivity a = Robolectric.buildActivity(BindActivity.class, waitStarted(login, BindActivity.class)).setup().get();
        String id = DaoHelper.getInstance().getLoginBean().ID;

        String mobile = newMobile();
        View root = view(a);
        type(root, R.id.bind_edt_account, mobile);
        type(root, R.id.bind_edt_pwd, "pw5678");
        sendCode(root, R.id.bind_btn_verfication, mobile, R.id.bind_edt_verfication);
        click(root, R.id.bind_tv_sure_bind);
        TestSupport.idleUntil(a::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(mobile, DaoHelper.getInstance().getLoginBean().Mobile);
        JsonObject user = server().user(mobile);
        assertEquals(id, user.get("ID").getAsString());
        assertEquals("true", user.get("WechatLogin").getAsString());
    }

    @Test
    public void bindRefusesAPhoneOfAnotherAccountAndCanLogOut() {
        String taken = newMobile();
        server().addUser(taken, "pw");
        loggedIn(newMobile());
        BindActivity a = Robolectric.buildActivity(BindActivity.class).setup().get();
        View root = view(a);
        type(root, R.id.bind_edt_account, taken);
        type(root, R.id.bind_edt_pwd, "pw5678");
        sendCode(root, R.id.bind_btn_verfication, taken, R.id.bind_edt_verfication);
        click(root, R.id.bind_tv_sure_bind);
        waitToast("该手机号已绑定其他账号");
        assertFalse(a.isFinishing());

        click(root, R.id.comres_toolbar_right_menu_text);
        assertNull(DaoHelper.getInstance().getLoginBean());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksTaobaoWeChatAndQq() {
        server().forgetSignIns();
        String mobile = newMobile();
        loggedIn(mobile);
        HigherSettingActivity settings = Robolectric.buildActivity(HigherSettingActivity.class).setup().get();
        click(view(settings), R.id.ll_count_manager);
        BindManageActivity a = Robolectric.buildActivity(BindManageActivity.class, waitStarted(settings, BindManageActivity.class)).setup().get();
        View root = view(a);
        assertEquals(mobile, ((TextView) a.findViewById(R.id.bind_manage_tv_account)).getText().toString());
        assertEquals("未绑定", ((TextView) a.findViewById(R.id.bind_manage_taobao_tv)).getText().toString());

        click(root, R.id.bind_manage_taobao_root);
        TestSupport.idleUntil(() -> "淘宝测试用户".contentEquals(((TextView) a.findViewById(R.id.bind_manage_taobao_tv)).getText()), 10000);
        click(root, R.id.bind_manage_wx_root);
        TestSupport.idleUntil(() -> "微信测试用户".contentEquals(((TextView) a.findViewById(R.id.bind_manage_wx_tv)).getText()), 10000);
        click(root, R.id.bind_manage_qq_root);
        TestSupport.idleUntil(() -> "QQ测试用户".contentEquals(((TextView) a.findViewById(R.id.bind_manage_qq_tv)).getText()), 10000);
        JsonObject user = server().user(mobile);
        assertEquals("true", user.get("TaobaoLogin").getAsString());
        assertEquals("true", user.get("WechatLogin").getAsString());
        assertEquals("true", user.get("QQLogin").getAsString());

        click(root, R.id.bind_manage_taobao_root);
        BindFinishActivity done = Robolectric.buildActivity(BindFinishActivity.class, waitStarted(a, BindFinishActivity.class)).setup().get();
        assertEquals("淘宝授权", ((TextView) done.findViewById(R.id.comres_toolbar_title)).getText().toString());
        assertEquals("淘宝测试用户", ((TextView) done.findViewById(R.id.iv_person_nick)).getText().toString());
    }

    @Test
    public void changesTheBoundPhone() {
        String old = newMobile();
        loggedIn(old);
        BindChangeActivity a = Robolectric.buildActivity(BindChangeActivity.class).setup().get();
        View root = view(a);
        assertEquals(old, ((TextView) a.findViewById(R.id.bindchang_tv_account)).getText().toString());
        type(root, R.id.bindchange_edt_verfication, "000000");
        click(root, R.id.bindchange_tv_next);
        waitToast("验证码不匹配");
        sendCode(root, R.id.bindchange_btn_verfication, old, R.id.bindchange_edt_verfication);
        click(root, R.id.bindchange_tv_next);
        BindChangeActivity2 b = Robolectric.buildActivity(BindChangeActivity2.class, waitStarted(a, BindChangeActivity2.class)).setup().get();

        String fresh = newMobile();
        View root2 = view(b);
        type(root2, R.id.bindchang2_tv_account, fresh);
        sendCode(root2, R.id.bindchange2_btn_verfication, fresh, R.id.bindchange2_edt_verfication);
        click(root2, R.id.bindchange2_tv_sure);
        waitStarted(b, MainActivity.class);
        assertEquals(fresh, DaoHelper.getInstance().getLoginBean().Mobile);
        assertNull(server().user(old));
        assertEquals(fresh, server().user(fresh).get("Mobile").getAsString());
    }

    @Test
    public void bindsTheInvitersCode() {
        String inviter = newMobile();
        String code = loggedIn(inviter).Invitation_Code;
        String mobile = newMobile();
        loggedIn(mobile);
        HigherSettingActivity settings = Robolectric.buildActivity(HigherSettingActivity.class).setup().get();
        click(view(settings), R.id.ll_bind);
        BindInviteActivity a = Robolectric.buildActivity(BindInviteActivity.class, waitStarted(settings, BindInviteActivity.class)).setup().get();
        click(view(a), R.id.tv_sure);
        waitToast("请输入邀请码");
        type(view(a), R.id.et_code, code);
        click(view(a), R.id.tv_sure);
        waitToast("绑定成功");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject user = server().user(mobile);
        assertEquals(code, user.get("Su_Invitation_Code").getAsString());
        assertEquals(inviter, user.get("Superior_Mobile").getAsString());
    }

    @Test
    public void vipPanelRefusesOwnUnknownAndSecondCodes() {
        String inviter = newMobile();
        String code = loggedIn(inviter).Invitation_Code;
        LoginBean me = loggedIn(newMobile());
        VipActivity a = Robolectric.buildActivity(VipActivity.class).setup().get();
        View root = view(a);
        click(root, R.id.ll_bind);
        assertEquals(View.VISIBLE, a.findViewById(R.id.bind_zfb_root).getVisibility());
        type(root, R.id.edt_bind_zfb_name, me.Invitation_Code);
        click(root, R.id.tv_zfb_bind_sure);
        waitToast("不能绑定自己的邀请码");
        type(root, R.id.edt_bind_zfb_name, "NOSUCHCODE");
        click(root, R.id.tv_zfb_bind_sure);
        waitToast("邀请码不存在");
        type(root, R.id.edt_bind_zfb_name, code);
        click(root, R.id.tv_zfb_bind_sure);
        TestSupport.idleUntil(a::isFinishing, 10000);
        assertEquals(11, shadowOf(a).getResultCode());

        VipActivity again = Robolectric.buildActivity(VipActivity.class).setup().get();
        click(view(again), R.id.ll_bind);
        type(view(again), R.id.edt_bind_zfb_name, code);
        click(view(again), R.id.tv_zfb_bind_sure);
        waitToast("您已绑定过邀请码");
    }
}
