// Part of the stand-in for the app's backend server: sign-in, the ball game and free-order sessions (server-api §3.10).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SignGameRoutes {
    private static final long DAY = 86400000L;
    private static final int PAGE = 10;
    private final Store store;

    SignGameRoutes(Store store) {
        this.store = store;
    }

    void addTo(Map<String, StandInServer.Route> r) {
        r.put("DJKLSJ/BHUISD/", this::sign);         // getSignResult, SIGN_URLHead
        r.put("DJKLSJ/VDIUOSD/", this::signRule);    // getSignRule, SIGN_RULE_URLHead
        r.put("YBJKS/UYUIBKISD/", this::gameList);   // gameList, GAMEGIFT
        r.put("YBJKS/VKOHSDF/", this::startGame);    // startGame, STARTGAME
        r.put("YBJKS/OHBIOSDFSD/", this::finishGame); // finishGame, FINISHGAME
        r.put("YBJKS/VJIDSUI/", this::sessions);     // getMianDanList, MIANDAN
    }

    // ---- sign-in ----

    private static Set<String> days(User u) {
        Set<String> d = new HashSet<>();
        for (long t : u.signs) d.add(Json.day(t));
        return d;
    }

    /** Consecutive sign-in days ending today (or yesterday, when today is not signed yet). */
    private int streak(User u) {
        Set<String> d = days(u);
        long t = store.now();
        if (!d.contains(Json.day(t))) t -= DAY;
        int n = 0;
        while (d.contains(Json.day(t))) {
            n++;
            t -= DAY;
        }
        return n;
    }

    /** One sign-in a day; it pays the daily task's reward in coins. */
    private JsonObject sign(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        if (days(u).contains(Json.day(store.now()))) return Json.reply(-5, "今日已签到");
        u.signs.add(store.now());
        int reward = store.cat.obj("signTasks").getAsJsonObject("Today").get("Reward").getAsInt();
        u.Blance = Store.add(u.Blance, reward);
        return Json.ok("签到成功,获得" + reward + "话币");
    }

    private JsonObject task(User u, String key, int done) {
        JsonObject def = store.cat.obj("signTasks").getAsJsonObject(key);
        int target = def.get("Target").getAsInt();
        JsonObject t = new JsonObject();
        t.addProperty("ID", Json.s(def, "ID"));
        t.addProperty("Activity_ID", Json.s(def, "ID"));
        t.addProperty("User_ID", u.ID);
        t.addProperty("Title", Json.s(def, "Title"));
        t.addProperty("Name", Json.s(def, "Title"));
        t.addProperty("Reward", def.get("Reward").getAsInt());
        t.addProperty("Standard", target);
        t.addProperty("SpeedOfProgress", Math.min(done, target) + "/" + target);
        t.addProperty("Complete", done >= target);
        t.addProperty("Receive", false);
        return t;
    }

    /** Task progress from the sign log (streaks) and the user's mall purchases. */
    private JsonObject signRule(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        int bought = 0;
        for (JsonObject o : store.mallOrders) {
            if (Json.s(o, "User_ID").equals(u.ID) && o.get("Status").getAsInt() != 3) bought++;
        }
        int streak = streak(u);
        JsonObject info = new JsonObject();
        info.add("Today", task(u, "Today", days(u).contains(Json.day(store.now())) ? 1 : 0));
        info.add("Seven", task(u, "Seven", streak));
        info.add("Thirty", task(u, "Thirty", streak));
        info.add("Commdity_Five", task(u, "Commdity_Five", bought));
        info.add("Commdity_Thirty", task(u, "Commdity_Thirty", bought));
        JsonArray detail = new JsonArray();
        for (long t : u.signs) {
            JsonObject d = new JsonObject();
            d.addProperty("ID", u.ID + "-" + t);
            d.addProperty("User_ID", u.ID);
            d.addProperty("Sign_Time", Json.date(t));
            detail.add(d);
        }
        info.add("Detail", detail);
        return Json.with(Json.ok("获取成功"), "Info", info);
    }

    // ---- the ball game ----

    private JsonObject giftAt(String checkpoint) {
        return store.cat.find("gameGifts", "Checkpoint", checkpoint);
    }

    /** Checkpoints with this user's status: 0 not passed, 1 prize to claim, 2 claimed or no prize. */
    private JsonObject gameInfo(User u) {
        JsonArray points = new JsonArray();
        for (JsonObject level : store.cat.list("gameLevels")) {
            String cp = Json.s(level, "Checkpoint");
            JsonObject p = level.deepCopy();
            boolean passed = u.userPoint >= Integer.parseInt(cp);
            boolean claimable = giftAt(cp) != null && !u.claimedPoints.contains(cp);
            p.addProperty("Status", !passed ? "0" : claimable ? "1" : "2");
            points.add(p);
        }
        JsonArray gifts = new JsonArray();
        for (JsonObject g : store.cat.list("gameGifts")) {
            JsonObject o = g.deepCopy();
            o.addProperty("PointID", Json.s(store.cat.find("gameLevels", "Checkpoint", Json.s(g, "Checkpoint")), "ID"));
            gifts.add(o);
        }
        JsonObject info = new JsonObject();
        info.add("Gift", gifts);
        info.add("Point", points);
        info.addProperty("User_Point", u.userPoint);
        return info;
    }

    private JsonObject gameList(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        JsonObject info = gameInfo(u);
        JsonObject o = Json.with(Json.ok("获取成功"), "Info", info);
        o.add("Gift", info.getAsJsonArray("Gift").deepCopy());
        return o;
    }

    private JsonObject startGame(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        if (u.Level == 0 || u.Level == 3) return Json.fail("请先升级为会员");
        int level = r.num("Point", 0);
        int last = store.cat.list("gameLevels").size();
        if (level < 1 || level > last) return Json.fail("关卡不存在");
        if (level > u.userPoint + 1) return Json.fail("请先通过第" + (level - 1) + "关");
        return Json.with(Json.ok("开始游戏"), "Info", gameInfo(u));
    }

    /** A passed level; the game goes on to the next level without a new start, so any unlocked level counts. */
    private JsonObject finishGame(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        int level = r.num("Point", 0);
        if (u.Level == 0 || u.Level == 3) return Json.fail("请先升级为会员");
        if (level < 1 || level > store.cat.list("gameLevels").size()) return Json.fail("关卡不存在");
        if (level > u.userPoint + 1) return Json.fail("请先通过第" + (level - 1) + "关");
        u.userPoint = Math.max(u.userPoint, level);
        JsonObject gift = giftAt(String.valueOf(level));
        JsonObject g;
        if (gift != null) {
            g = gift.deepCopy();
        } else {
            JsonObject lv = store.cat.find("gameLevels", "Checkpoint", String.valueOf(level));
            g = new JsonObject();
            g.addProperty("Checkpoint", String.valueOf(level));
            g.addProperty("Title", Json.s(lv, "Title"));
            g.addProperty("Finish_Pic", Json.s(lv, "Finish_Pic"));
        }
        JsonObject o = Json.with(Json.ok("恭喜过关"), "gift", g);
        o.add("Info", gameInfo(u));
        return o;
    }

    // ---- free-order sessions ----

    private JsonObject sessions(Req r) {
        String hour = String.valueOf(r.num("Hour", -1));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : store.cat.list("freeGoods")) {
            if (hour.equals(Json.s(g, "Hour")) && !Json.b(g, "Store")) {
                JsonObject o = g.deepCopy();
                o.addProperty("Stock", String.valueOf(store.stock(Json.s(g, "ID"))));
                found.add(o);
            }
        }
        List<JsonObject> page = Json.page(found, r.num("Page_Index", 1), PAGE);
        JsonObject info = new JsonObject();
        info.add("Info", Json.arr(page));
        info.add("CommList", new JsonArray());
        return Json.with(page.isEmpty() ? Json.reply(-5, "本场暂无商品") : Json.ok("获取成功"), "Info", info);
    }
}
