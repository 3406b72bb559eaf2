// Part of the stand-in for the app's backend server: account, profile and linked accounts (server-api §3.1).
package standin.server;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

final class AccountRoutes {
    private static final long CODE_LIFE = 10 * 60 * 1000L;
    private static final long RESEND_GAP = 60 * 1000L;

    private final Store store;
    private final Random random = new Random();
    /** SMS codes by mobile: {code, sentAt}. */
    private final Map<String, String[]> codes = new HashMap<>();

    AccountRoutes(Store store) {
        this.store = store;
    }

    void addTo(Map<String, StandInServer.Route> r) {
        r.put("DJKLSJ/IOHDSIOHS/", this::login);            // getLoginResult2, LOGIN_URLHead
        r.put("DJKLSJ/IOHDSN/", this::register);            // getrRegisterResult, REGISTER_URLHead
        r.put("DJKLSJ/IOBNDSL/", this::sendCode);           // getVerficationResult, SendMesCode
        r.put("DJKLSJ/QBJHSDK/", this::forgetPassword);     // getForgetPwdResult, VERFICATION_FORGET_URLHead
        r.put("DJKLSJ/IOSHDFASA/", this::bindPhone);        // getBind, BINDPHONE_URLHead
        r.put("DJKLSJ/PIDBJSK/", this::balance);            // getBlance, BLANCE_URLHead
        r.put("DJKLSJ/DIOBSD/", this::exit);                // getExit, EXIT_URLHead
        r.put("DJKLSJ/VYDISUS/", this::updatePic);          // doUpdateAvatar / doUpdateBg, "User/UpdatePic/"
        r.put("DJKLSJ/XNJKSDF/", this::updateInfo);         // doUpdateInfo, InfoUpdata
        r.put("DJKLSJ/IOSHDSDSFASA/", this::bindOther);     // bindTaobao / bindWeXin, BindTaobao_URLHead
        r.put("SGxTeXNBcGk/IDOHIDHSODSOIDS2/", this::bindQQ); // bindQQ, BindQQ_URLHead
        r.put("DJKLSJ/IOHDSFG/", this::authToken);          // getYiDiLogin, YIDI_LOGION_URLHead
        r.put("SGxTeXNBcGk/IDOSHOIDJS/", this::deviceToken); // updateDeviceToken (dormant)
    }

    String lastCode(String mobile) {
        String[] c = codes.get(mobile);
        return c == null ? null : c[0];
    }

    /** True when the code was sent to this mobile and is still valid; a good code is used up. */
    private boolean takeCode(String mobile, String code) {
        String[] c = codes.get(mobile);
        if (c == null || !c[0].equals(code.trim()) || store.now() - Long.parseLong(c[1]) > CODE_LIFE) return false;
        codes.remove(mobile);
        return true;
    }

    private JsonObject loginReply(int code, String msg, User u) {
        JsonObject o = Json.reply(code, msg);
        if (u != null) {
            JsonObject user = store.json(u);
            o.add("user", user);
            o.add("User", user.deepCopy());
            o.add("Shop", store.agent(u.Agent_ID));
        }
        return o;
    }

    private JsonObject sendCode(Req r) {
        String mobile = r.str("Mobile").trim();
        if (!mobile.matches("1\\d{10}")) return Json.fail("请输入正确的手机号码");
        String[] old = codes.get(mobile);
        if (old != null && store.now() - Long.parseLong(old[1]) < RESEND_GAP) return Json.fail("验证码已发送,请60秒后再试");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new String[]{code, String.valueOf(store.now())});
        System.out.println("[stand-in SMS] " + mobile + " code " + code);
        JsonObject o = Json.ok("验证码已发送");
        // Echoed as the server did: the change-phone screen checks the typed code against Num.
        o.addProperty("Num", code);
        return o;
    }

    private JsonObject register(Req r) {
        if (r.num("Type", 0) == 3) return qqRegister(r);
        String mobile = r.str("Mobile").trim();
        String password = r.str("Password");
        if (!mobile.matches("1\\d{10}")) return Json.fail("请输入正确的手机号码");
        if (password.isEmpty()) return Json.fail("请输入密码");
        if (store.byMobile(mobile) != null) return Json.reply(66, "账号已存在");
        if (!takeCode(mobile, r.str("validation_code"))) return Json.fail("验证码错误");
        User u = store.newUser(mobile, password, r.str("Agent_ID"));
        return Json.with(Json.ok("注册成功"), "Info", store.json(u));
    }

    private JsonObject login(Req r) {
        User u;
        if (r.bool("OtherLogin")) {
            u = otherLogin(r);
            if (u == null) return Json.fail("授权信息为空");
        } else {
            u = store.byMobile(r.str("Mobile").trim());
            if (u == null) return loginReply(5, "账户不存在", null);
            if (!u.passwordHash.equals(Store.hash(r.str("Password")))) return Json.fail("密码错误");
        }
        u.imei = r.str("IMEI");
        u.phoneInfo = r.str("PhoneInfo");
        return loginReply(0, "登录成功", u);
    }

    /** QQ log-in through the register route: the account linked to this QQ user, or a new one without a mobile. */
    private JsonObject qqRegister(Req r) {
        JsonObject qq = r.jsonIn("QQID");
        if (qq == null) return Json.fail("授权信息为空");
        String id = Json.s(qq, "uid");
        User u = null;
        for (User o : store.users.values()) if (!id.isEmpty() && id.equals(o.qqId)) u = o;
        if (u == null) {
            u = store.newUser("", "", r.str("Agent_ID"));
            linkQQ(u, qq);
        }
        u.imei = r.str("Device_IMEI");
        return Json.with(Json.ok("登录成功"), "Info", store.json(u));
    }

    /** Taobao or WeChat login: find the linked account, or open one without a mobile. */
    private User otherLogin(Req r) {
        JsonObject tb = r.jsonIn("Taobao_App_Login_Info");
        JsonObject wx = r.jsonIn("Wechat_App_Login_Info");
        if (tb != null) {
            String openId = Json.s(tb, "openId");
            for (User u : store.users.values()) if (!openId.isEmpty() && openId.equals(u.taobaoOpenId)) return u;
            User u = store.newUser("", "", r.str("Agent_ID"));
            linkTaobao(u, tb);
            return u;
        }
        if (wx != null) {
            String id = wechatId(wx);
            for (User u : store.users.values()) if (!id.isEmpty() && id.equals(u.wechatId)) return u;
            User u = store.newUser("", "", r.str("Agent_ID"));
            linkWechat(u, wx);
            return u;
        }
        return null;
    }

    private static String wechatId(JsonObject wx) {
        String id = Json.s(wx, "unionid");
        if (id.isEmpty()) id = Json.s(wx, "openid");
        if (id.isEmpty()) id = Json.s(wx, "uid");
        return id;
    }

    private void linkTaobao(User u, JsonObject tb) {
        u.taobaoOpenId = Json.s(tb, "openId");
        u.TaobaoLogin = "true";
        JsonObject info = new JsonObject();
        info.addProperty("UserID", u.ID);
        info.addProperty("nick", Json.s(tb, "nick"));
        info.addProperty("ava", Json.s(tb, "ava"));
        info.addProperty("AvatarUrl", Json.s(tb, "ava"));
        info.addProperty("OpenId", u.taobaoOpenId);
        info.addProperty("OpenSid", Json.s(tb, "openSid"));
        info.addProperty("TopAuthCode", Json.s(tb, "topAuthCode"));
        info.addProperty("TopAccessToken", Json.s(tb, "topAccessToken"));
        u.TaobaoLogin_Info = info;
        if (u.Pic.isEmpty()) u.Pic = Json.s(tb, "ava");
        if (u.Mobile.isEmpty() && !Json.s(tb, "nick").isEmpty()) u.UserName = Json.s(tb, "nick");
    }

    private void linkWechat(User u, JsonObject wx) {
        u.wechatId = wechatId(wx);
        u.WechatLogin = "true";
        JsonObject info = wx.deepCopy();
        info.addProperty("UserID", u.ID);
        u.Wechat_Info = info;
        if (u.Pic.isEmpty()) u.Pic = Json.s(wx, "iconurl");
        if (u.Mobile.isEmpty() && !Json.s(wx, "name").isEmpty()) u.UserName = Json.s(wx, "name");
    }

    private JsonObject forgetPassword(Req r) {
        String mobile = r.str("Mobile").trim();
        User u = store.byMobile(mobile);
        if (u == null) return Json.reply(5, "账户不存在");
        if (r.str("Password").isEmpty()) return Json.fail("请输入密码");
        if (!takeCode(mobile, r.str("validation_code"))) return Json.fail("验证码错误");
        u.passwordHash = Store.hash(r.str("Password"));
        return Json.ok("密码修改成功");
    }

    private JsonObject bindPhone(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        String mobile = r.str("Mobile").trim();
        // Changing the phone (BindChangeActivity2) sends no password: the account keeps its own.
        if (!mobile.matches("1\\d{10}") || (r.str("Password").isEmpty() && u.passwordHash.isEmpty())) return Json.fail("请检查输入的手机号码或者密码是否为空");
        User other = store.byMobile(mobile);
        if (other != null && other != u) return Json.fail("该手机号已绑定其他账号");
        if (!takeCode(mobile, r.str("validation_code"))) return Json.fail("验证码错误");
        u.Mobile = mobile;
        if (!r.str("Password").isEmpty()) u.passwordHash = Store.hash(r.str("Password"));
        return loginReply(0, "绑定成功", u);
    }

    private JsonObject balance(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        JsonObject info = new JsonObject();
        info.add("User", store.json(u));
        info.add("Agent", store.agent(u.Agent_ID));
        return Json.with(Json.ok("获取成功"), "Info", info);
    }

    private JsonObject exit(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        u.imei = "";
        return Json.ok("退出成功");
    }

    private void applyProfile(Req r, User u) {
        if (r.has("UserName") && !r.str("UserName").isEmpty()) u.UserName = r.str("UserName");
        if (r.has("Gender") && !r.str("Gender").isEmpty()) u.Gender = r.str("Gender");
        if (r.has("Email")) u.Email = r.str("Email");
        if (r.has("Address")) u.Address = r.str("Address");
    }

    private JsonObject updatePic(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        if (!r.str("File").isEmpty()) {
            // Avatar and background photo come alike; the app crops the avatar square and the
            // background to the screen's width, so the shape tells them apart.
            if (isSquare(r.str("File"))) {
                u.Pic = store.savePicture(r.str("File"), "avatar-" + u.ID + "-" + store.now());
            } else {
                u.PersonPic = store.savePicture(r.str("File"), "bg-" + u.ID + "-" + store.now());
            }
        }
        applyProfile(r, u);
        JsonObject o = Json.ok("修改成功");
        o.addProperty("Pic", u.Pic);
        o.add("Info", store.json(u));
        return o;
    }

    /** True unless the picture (Base64 text, maybe ending in ".jpg") is readable and not square. */
    private static boolean isSquare(String base64) {
        String b = base64.trim();
        if (b.endsWith(".jpg")) b = b.substring(0, b.length() - 4);
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(b)));
            return img == null || img.getWidth() == img.getHeight();
        } catch (IOException | IllegalArgumentException e) {
            return true;
        }
    }

    private JsonObject updateInfo(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        if (!r.str("File").isEmpty()) {
            u.Pic = store.savePicture(r.str("File"), "avatar-" + u.ID + "-" + store.now());
        }
        applyProfile(r, u);
        JsonObject o = Json.ok("修改成功");
        o.addProperty("Pic", u.Pic);
        return o;
    }

    private JsonObject bindOther(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        JsonObject tb = r.jsonIn("Taobao_App_Login_Info");
        JsonObject wx = r.jsonIn("Wechat_App_Login_Info");
        if (tb != null) {
            String openId = Json.s(tb, "openId");
            // A sign-in account links to one user: the one that linked it last.
            for (User o : store.users.values()) {
                if (o != u && !openId.isEmpty() && openId.equals(o.taobaoOpenId)) {
                    o.taobaoOpenId = "";
                    o.TaobaoLogin = "false";
                    o.TaobaoLogin_Info = null;
                }
            }
            linkTaobao(u, tb);
            return Json.ok("绑定成功");
        }
        if (wx != null) {
            String id = wechatId(wx);
            for (User o : store.users.values()) {
                if (o != u && !id.isEmpty() && id.equals(o.wechatId)) {
                    o.wechatId = "";
                    o.WechatLogin = "false";
                    o.Wechat_Info = null;
                }
            }
            linkWechat(u, wx);
            return Json.ok("绑定成功");
        }
        return Json.fail("授权信息为空");
    }

    private JsonObject bindQQ(Req r) {
        User u = store.user(r, "ID");
        if (u == null) return Json.noUser();
        linkQQ(u, r.jsonIn("QQID"));
        return Json.ok("绑定成功");
    }

    private static void linkQQ(User u, JsonObject auth) {
        u.qqId = Json.s(auth, "uid");
        JsonObject qq = new JsonObject();
        qq.addProperty("Iconurl", Json.s(auth, "iconurl"));
        qq.addProperty("Name", Json.s(auth, "name"));
        u.QQ = qq;
        u.QQLogin = "true";
    }

    private JsonObject authToken(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        String imei = r.str("IMEI");
        boolean same = u.imei.isEmpty() || u.imei.equals(imei);
        if (!same) return Json.reply(1000114, "您的账号已在其他设备登录");
        JsonObject info = new JsonObject();
        info.addProperty("Login", true);
        info.addProperty("Device_Info", u.phoneInfo);
        return Json.with(Json.ok("验证成功"), "Info", info);
    }

    private JsonObject deviceToken(Req r) {
        User u = store.user(r, "ID");
        if (u == null) return Json.noUser();
        u.deviceToken = r.str("Device_token");
        if (!r.str("PhoneInfo").isEmpty()) u.phoneInfo = r.str("PhoneInfo");
        return Json.ok("更新成功");
    }
}
