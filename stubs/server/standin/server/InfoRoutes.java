// Part of the stand-in for the app's backend server: home info, messages, news, feedback, merchant (server-api §3.11-3.13).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class InfoRoutes {
    private static final int PAGE = 10;
    private final Store store;
    final List<JsonObject> feedback = new ArrayList<>();
    /** Merchant console sessions: access token -> merchant account; expiry by token. */
    private final Map<String, JsonObject> adminTokens = new HashMap<>();
    private final Map<String, Long> adminExpiry = new HashMap<>();
    private static final long ADMIN_SESSION_MS = 2 * 60 * 60 * 1000L;

    InfoRoutes(Store store) {
        this.store = store;
    }

    void addTo(Map<String, StandInServer.Route> r) {
        r.put("IOHSD/IOHDS/", this::home);                   // getMainInfo, SHOP_URLHead
        r.put("DJKLSJ/BNMDJKS/", this::messages);            // getMessage, Message_URLHead
        r.put("SGxTeXNBcGk/ODIJSIODJFS/", this::news);        // getNewsList, News_URLHead
        r.put("DJKLSJ/CIDIOUSD/", this::feedback);           // doFeedBack, FEED_BACK_URLHead
        r.put("DJKLSJ/XUDIGS/", this::merchant);             // isAdmin, IS_ADMIN_URLHead
        r.put("YWdSDOIHlQXBp/HDIUOHSDI/", this::adminLogin);  // getAdminLoginResult, Admin_LOGIN_URLHead
        r.put("YWdSDOIHlQXBp/DIOHSIOHDS/", this::adminInfo);  // getAdminInfoResult, ADMIN_INFO_URLHead
        r.put("SGxTeXNBcGk/dsaofiwhsSeOUIDS/", this::banners); // getAllBanner (dormant), ALLADV_URLHead
    }

    /**
     * The app's one config source plus the home content: banners, icon grid, seckill, goods,
     * the coin-shop strip, start pictures and the call-back lines, for the caller's agent.
     */
    private JsonObject home(Req r) {
        JsonObject info = new JsonObject();
        info.addProperty("Invitation", (int) Json.num(store.cat.config("Invitation")));
        info.addProperty("Be_invited", (int) Json.num(store.cat.config("Be_invited")));
        info.addProperty("Pic_Url", store.base);
        for (String k : new String[]{"AliKey", "Year", "Month", "About", "Android_Version", "Android_Url", "CallNumList", "Logo"}) {
            info.addProperty(k, store.cat.config(k));
        }
        info.addProperty("Md", Json.b(store.cat.obj("config"), "Md"));
        info.addProperty("Name", store.agent(r.str("Agent_ID")).get("UserName").getAsString());
        JsonObject game = store.cat.obj("config").getAsJsonObject("Game");
        JsonObject g = new JsonObject();
        g.addProperty("Config", game.get("Config").toString());
        g.addProperty("Memo", Json.s(game, "Memo"));
        info.add("Game", g);
        info.add("Adversiment", store.cat.array("banners"));
        info.add("Model", store.cat.array("model"));
        info.add("Start", store.cat.array("starts"));
        info.add("CateList", store.cat.array("indexCategories"));
        JsonArray seckill = new JsonArray();
        for (JsonObject o : store.cat.list("goods")) {
            boolean sk = false;
            for (JsonElement k : o.getAsJsonArray("Kinds")) sk |= k.getAsInt() == 7;
            if (sk) seckill.add(GoodsRoutes.seckill(o));
        }
        List<JsonObject> goods = store.cat.list("goods");
        GoodsRoutes.sort(goods, r.num("Order_By", 0));
        info.add("SecondKill", seckill);
        info.add("CommList", Json.arr(Json.page(goods, 1, PAGE)));
        info.add("Video", new JsonArray());
        JsonArray strip = new JsonArray();
        for (JsonObject o : store.cat.list("freeGoods")) {
            if (Json.b(o, "Store") && strip.size() < 10) {
                JsonObject c = o.deepCopy();
                c.addProperty("Stock", String.valueOf(store.stock(Json.s(o, "ID"))));
                strip.add(c);
            }
        }
        info.add("Store", strip);
        JsonArray news = new JsonArray();
        for (JsonObject n : store.cat.list("news")) {
            JsonObject o = new JsonObject();
            o.addProperty("Title", Json.s(n, "Title"));
            o.addProperty("Pic", Json.s(n, "Pic"));
            o.addProperty("Url", Json.s(n, "Url"));
            o.addProperty("CreateTime", Json.s(n, "CreateTime"));
            news.add(o);
        }
        info.add("News", news);
        return Json.with(Json.ok("获取成功"), "Info", info);
    }

    private JsonObject messages(Req r) {
        String agent = r.str("Agent_ID");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : store.cat.list("messages")) {
            if (Json.s(m, "AgentID").equals(agent) || Json.s(m, "AgentID").equals(Store.PARENT_ID)) mine.add(m);
        }
        return Json.with(Json.ok("获取成功"), "Info", Json.info(Json.arr(Json.page(mine, r.num("Page_Index", 1), PAGE))));
    }

    /** News, newest first; the page number travels in RegisterType. */
    private JsonObject news(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject n : store.cat.list("news")) {
            JsonObject o = n.deepCopy();
            o.remove("Body");
            all.add(o);
        }
        all.sort((a, b) -> Long.compare(GoodsRoutes.ms(Json.s(b, "CreateTime")), GoodsRoutes.ms(Json.s(a, "CreateTime"))));
        return Json.with(Json.ok("获取成功"), "Info", Json.arr(Json.page(all, r.num("RegisterType", 1), PAGE)));
    }

    private JsonObject feedback(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        JsonElement fe = r.body.isJsonObject() ? r.body.getAsJsonObject().get("Files") : null;
        JsonArray files = fe != null && fe.isJsonArray() ? fe.getAsJsonArray() : new JsonArray();
        String content = r.str("F_Content").trim();
        if (content.isEmpty() && files.size() == 0) return Json.fail("请发表吐槽内容或者图片");
        JsonObject f = new JsonObject();
        f.addProperty("ID", store.nextNum("F"));
        f.addProperty("User_ID", u.ID);
        f.addProperty("F_Type", r.str("F_Type"));
        f.addProperty("F_Content", content);
        f.addProperty("F_Contans", r.str("F_Contans"));
        JsonArray pics = new JsonArray();
        for (int i = 0; i < files.size(); i++) {
            pics.add(store.savePicture(files.get(i).getAsString(), "feedback-" + Json.s(f, "ID") + "-" + i));
        }
        f.add("Pics", pics);
        f.addProperty("CreateTime", Json.date(store.now()));
        feedback.add(f);
        return Json.ok("提交成功,感谢您的反馈");
    }

    /** Merchant certification against the merchant accounts of the catalogue. */
    private JsonObject merchant(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        JsonObject m = merchantAccount(r.str("UserName"), r.str("Password"));
        if (m == null) return Json.fail("商户账号或密码错误");
        u.MerchantCA = "true";
        u.Shop_ID = Json.s(m, "Shop_ID");
        return Json.with(Json.ok("认证成功"), "Info", store.json(u));
    }

    /** Merchant console login: the merchant account's credentials give an access token for two hours. */
    private JsonObject adminLogin(Req r) {
        JsonObject m = merchantAccount(r.str("UserName"), r.str("Password"));
        if (m == null) return Json.fail("账号或密码错误");
        String token = store.newId().replace("-", "");
        long until = store.now() + ADMIN_SESSION_MS;
        adminTokens.put(token, m);
        adminExpiry.put(token, until);
        JsonObject o = Json.ok("登录成功");
        o.addProperty("AccessToken", token);
        o.addProperty("ExperTime", Json.date(until));
        return o;
    }

    /** The merchant's figures: users certified under its shop, their mall orders and their commission. */
    private JsonObject adminInfo(Req r) {
        String token = r.str("FreeRoute");
        JsonObject m = adminTokens.get(token);
        if (m == null || adminExpiry.get(token) < store.now()) return Json.fail("登录已过期,请重新登录");
        String shop = Json.s(m, "Shop_ID");
        int users = 0, orders = 0;
        double commission = 0;
        for (User u : store.users.values()) {
            if (!shop.equals(u.Shop_ID) || !"true".equals(u.MerchantCA)) continue;
            users++;
            commission += Json.num(u.Commission);
            for (JsonObject o : store.mallOrders) if (Json.s(o, "User_ID").equals(u.ID)) orders++;
        }
        JsonObject o = Json.ok("获取成功");
        o.addProperty("UserCount", String.valueOf(users));
        o.addProperty("OrderCount", String.valueOf(orders));
        o.addProperty("Commission", Json.money(commission));
        o.addProperty("Role", (int) Json.num(Json.s(m, "Role")));
        return o;
    }

    private JsonObject merchantAccount(String userName, String password) {
        for (JsonObject m : store.cat.list("merchants")) {
            if (Json.s(m, "UserName").equals(userName.trim()) && Json.s(m, "Password").equals(password.trim())) return m;
        }
        return null;
    }

    private JsonObject banners(Req r) {
        int position = r.num("CallType", 1);
        return Json.with(Json.ok("获取成功"), "Info", Json.arr(store.bannersAt(position)));
    }
}
