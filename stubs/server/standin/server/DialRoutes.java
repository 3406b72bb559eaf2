// Part of the stand-in for the app's backend server: dial-back calling (server-api §3.6).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** No telephony here: a call request is checked and recorded as a call record (CDR). */
final class DialRoutes {
    private final Store store;
    final List<JsonObject> calls = new ArrayList<>();

    DialRoutes(Store store) {
        this.store = store;
    }

    void addTo(Map<String, StandInServer.Route> r) {
        r.put("DJKLSJ/HIUOHDSO/", this::dial);          // doDial, Dail_URLHead
        r.put("DJKLSJ/VCYDJS/", this::records);         // getCrdCheck, CRD_URLHead
        r.put("DJKLSJ/UBMDSKL/", this::attribution);    // getCheckAccountResult2, CHECKACCOUNT2_URLHead
        r.put("SGxTeXNBcGk/SDOFBGS/", this::lines);     // getDailBook (dormant), DailBOOK_URLHead
    }

    /** A VIP may always call; others need coin balance. */
    private JsonObject dial(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        String number = r.str("Calle164").replaceAll("[^0-9]", "");
        if (number.length() < 10) return Json.fail("请拨打正确的号码");
        boolean vip = u.Level != 0 && u.Level != 3;
        if (!vip && Json.num(u.Blance) <= 0) return Json.fail("话币余额不足,请充值");
        JsonObject where = store.attribution(number);
        JsonObject cdr = new JsonObject();
        cdr.addProperty("ID", store.nextNum("C"));
        cdr.addProperty("User_ID", u.ID);
        cdr.addProperty("Agent_ID", u.Agent_ID);
        cdr.addProperty("Caller", u.Mobile);
        cdr.addProperty("Calle164", number);
        cdr.addProperty("Attrbution", (Json.s(where, "Province") + " " + Json.s(where, "City")).trim());
        cdr.addProperty("Type", "1");
        cdr.addProperty("Price", store.cat.config("CallRate"));
        cdr.addProperty("TimeCount", "0");
        cdr.addProperty("Money", "0.00");
        cdr.addProperty("Status", "已呼叫");
        cdr.addProperty("CallTime", Json.time(store.now()));
        cdr.addProperty("EndTime", "");
        calls.add(0, cdr);
        return Json.with(Json.ok("呼叫成功,请注意接听来电"), "Info", where);
    }

    /**
     * The call-back line reports the user's latest call answered for this many seconds: it is
     * charged per started minute at CallRate, from the coin balance unless the user is a VIP.
     */
    boolean endCall(String userId, int seconds) {
        for (JsonObject c : calls) {
            if (!Json.s(c, "User_ID").equals(userId)) continue;
            User u = store.byId(userId);
            double money = Math.ceil(seconds / 60.0) * Json.num(Json.s(c, "Price"));
            c.addProperty("TimeCount", String.valueOf(seconds));
            c.addProperty("Money", Json.money(money));
            c.addProperty("Status", "已接通");
            c.addProperty("EndTime", Json.time(store.now()));
            if (u.Level == 0 || u.Level == 3) u.Blance = Store.add(u.Blance, -money);
            return true;
        }
        return false;
    }

    private JsonObject records(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        int count = 0, connected = 0;
        double seconds = 0, money = 0;
        JsonArray detail = new JsonArray();
        for (JsonObject c : calls) {
            if (!Json.s(c, "User_ID").equals(u.ID)) continue;
            count++;
            seconds += Json.num(Json.s(c, "TimeCount"));
            money += Json.num(Json.s(c, "Money"));
            if (Json.num(Json.s(c, "TimeCount")) > 0) connected++;
            detail.add(c.deepCopy());
        }
        JsonObject info = new JsonObject();
        info.addProperty("Count", String.valueOf(count));
        info.addProperty("Secound", String.valueOf((long) seconds));
        info.addProperty("Money", Json.money(money));
        info.addProperty("Co", String.valueOf(connected));
        info.add("Detail", detail);
        return Json.with(Json.ok("获取成功"), "Info", info);
    }

    /** Province and city of a number or its first 7 digits. */
    private JsonObject attribution(Req r) {
        String number = r.str("Mobile").replaceAll("[^0-9]", "");
        JsonObject where = store.attribution(number);
        JsonObject inner = new JsonObject();
        inner.addProperty("phone", number);
        inner.addProperty("Prefix", number.length() >= 7 ? number.substring(0, 7) : number);
        inner.addProperty("Province", Json.s(where, "Province"));
        inner.addProperty("City", Json.s(where, "City"));
        inner.addProperty("Operator", Json.s(where, "ISP"));
        JsonObject info = new JsonObject();
        info.add("Info", inner);
        boolean known = !Json.s(where, "Province").isEmpty();
        return Json.with(known ? Json.ok("查询成功") : Json.reply(-4, "未知归属地"), "Info", info);
    }

    private JsonObject lines(Req r) {
        JsonObject nums = new JsonObject();
        nums.addProperty("Nums", store.cat.config("CallNumList"));
        JsonObject o = Json.with(Json.ok("获取成功"), "Info", nums);
        o.addProperty("Name", store.cat.config("Name"));
        o.addProperty("Logo", store.cat.config("Logo"));
        return o;
    }
}
