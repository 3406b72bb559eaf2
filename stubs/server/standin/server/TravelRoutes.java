// Part of the stand-in for the app's backend server: travel tickets (server-api §3.4).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class TravelRoutes {
    private static final int PAGE = 10;
    private final Store store;
    /** Traveller book per user, newest first. */
    private final Map<String, List<JsonObject>> travellers = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();

    TravelRoutes(Store store) {
        this.store = store;
    }

    void addTo(Map<String, StandInServer.Route> r) {
        r.put("IOGBSBKDJS/IDOSHISOASIAO/", this::spots);        // getTravleShop, TRAVLE_SHOP_URLHead
        r.put("IOGBSBKDJS/POIDSHOSA/", this::tickets);          // getTravleTicker, TRAVLE_ticker_URLHead
        r.put("IOGBSBKDJS/GEIOHDIOSDIHSIOD/", this::calendar);  // getTravleTickerPrice, TRAVLE_ticker_price_URLHead
        r.put("IOGBSBKDJS/IODHIOSHIOAS/", this::travellers);    // addTickerPerson, TRAVLE_ticker_addperson_URLHead
        r.put("IOGBSBKDJS/IODISUDIOSFHAB/", this::order);       // doTickerOrder, TRAVLE_ticker_order_URLHead
    }

    /** A spot as TravleBean (without its ticket list). */
    private static JsonObject spot(JsonObject s) {
        JsonObject o = s.deepCopy();
        o.remove("Tickets");
        return o;
    }

    /**
     * Type 1 first page (with the Hot strip and Current banners), 2 more, 3 search (by Title); the
     * page number travels in Tel. A page past the end answers -5.
     */
    private JsonObject spots(Req r) {
        String key = r.str("Title").trim();
        List<JsonObject> all = new ArrayList<>(), hot = new ArrayList<>(), current = new ArrayList<>(), found = new ArrayList<>();
        for (JsonObject s : store.cat.list("travel")) {
            JsonObject o = spot(s);
            all.add(o);
            if (Json.b(s, "Hot")) hot.add(o);
            if (Json.b(s, "Current")) current.add(o);
            if (key.isEmpty() || Json.s(s, "Title").contains(key) || Json.s(s, "Area").contains(key) || Json.s(s, "Address").contains(key)) found.add(o);
        }
        List<JsonObject> page = Json.page(found, r.num("Tel", 1), PAGE);
        JsonObject reply = page.isEmpty() ? Json.reply(-5, "已全部加载") : Json.ok("获取成功");
        if (r.num("Type", 1) == 1) {
            reply.add("Hot", Json.arr(hot));
            reply.add("Current", Json.arr(current));
        }
        reply.add("Info", Json.arr(page));
        return reply;
    }

    private JsonObject findTicket(String pid) {
        for (JsonObject s : store.cat.list("travel")) {
            for (JsonObject t : Json.list(s.getAsJsonArray("Tickets"))) {
                if (Json.s(t, "Pid").equals(pid)) return t;
            }
        }
        return null;
    }

    private JsonObject tickets(Req r) {
        JsonObject s = store.cat.find("travel", "Sid", r.str("Sid"));
        if (s == null) return Json.fail("景点不存在");
        JsonArray out = new JsonArray();
        for (JsonObject t : Json.list(s.getAsJsonArray("Tickets"))) {
            JsonObject o = t.deepCopy();
            o.remove("WeekendAdd");
            o.addProperty("Date", Json.day(store.now()));
            out.add(o);
        }
        return Json.with(Json.ok("获取成功"), "Info", out);
    }

    /** The price calendar from today to the end of this month; weekends cost WeekendAdd more. */
    private JsonObject calendar(Req r) {
        JsonObject t = findTicket(r.str("Pid"));
        if (t == null) return Json.fail("门票不存在");
        double sale = Json.num(Json.s(t, "SalePrice")), supply = Json.num(Json.s(t, "Supply_price"));
        double add = Json.num(Json.s(t, "WeekendAdd"));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.US);
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH);
        JsonArray days = new JsonArray();
        while (c.get(Calendar.MONTH) == month) {
            int dow = c.get(Calendar.DAY_OF_WEEK);
            double extra = dow == Calendar.SATURDAY || dow == Calendar.SUNDAY ? add : 0;
            JsonObject d = new JsonObject();
            d.addProperty("I_Start", f.format(c.getTime()));
            d.addProperty("Sale_Price", Json.money(sale + extra));
            d.addProperty("Supply_Price", Json.money(supply + extra));
            days.add(d);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        JsonArray info = new JsonArray();
        info.add(days);
        return Json.with(Json.ok("获取成功"), "Info", info);
    }

    /** Lists the user's travellers, or (with a name) adds one first; the new one is Info[0]. */
    private JsonObject travellers(Req r) {
        User u = store.user(r, "UserID");
        if (u == null) return Json.noUser();
        List<JsonObject> book = travellers.computeIfAbsent(u.ID, k -> new ArrayList<>());
        String name = r.str("Name").trim();
        if (!name.isEmpty()) {
            String acId = r.str("AcID").trim();
            if (acId.length() != 15 && acId.length() != 18) return Json.fail("请输入正确的身份证号");
            if (!r.str("Mobile").trim().matches("1\\d{10}")) return Json.fail("请输入正确的手机号");
            addTraveller(u.ID, acId, name, r.str("Mobile").trim());
        }
        return Json.with(Json.ok(name.isEmpty() ? "获取成功" : "添加成功"), "Info", Json.arr(book));
    }

    /** Puts a traveller first in the user's book and returns its ID. */
    String addTraveller(String userId, String acId, String name, String mobile) {
        JsonObject p = new JsonObject();
        p.addProperty("ID", store.newId());
        p.addProperty("AcID", acId);
        p.addProperty("Name", name);
        p.addProperty("Mobile", mobile);
        travellers.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, p);
        return Json.s(p, "ID");
    }

    /**
     * The body is a JSON array of the app's TravleOrderBean: one element per ticket type, with the
     * spot (Sid), ticket (Pid), comma-separated traveller ids (Users), UserID and "/Date(ms)/" Date.
     * Paid from the coin balance at the catalogue's discount price per traveller.
     */
    private JsonObject order(Req r) {
        if (r.body == null || !r.body.isJsonArray() || r.body.getAsJsonArray().size() == 0) return Json.fail("请选择票种");
        List<JsonObject> lines = new ArrayList<>();
        double total = 0;
        User u = null;
        for (JsonElement e : r.body.getAsJsonArray()) {
            JsonObject el = e.getAsJsonObject();
            u = store.byId(Json.s(el, "UserID"));
            if (u == null) return Json.noUser();
            JsonObject t = findTicket(Json.s(el, "Pid"));
            String sid = Json.s(el, "Sid");
            if (t == null || store.cat.find("travel", "Sid", sid) == null) return Json.fail("门票不存在");
            String users = Json.s(el, "Users");
            int count = 0;
            List<JsonObject> book = travellers.getOrDefault(u.ID, new ArrayList<>());
            for (String id : users.split(",")) {
                boolean known = false;
                for (JsonObject p : book) known |= Json.s(p, "ID").equals(id.trim());
                if (!known) return Json.fail("请先添加出行人");
                count++;
            }
            long day = GoodsRoutes.ms(Json.s(el, "Date"));
            if (day < store.now() - 86400000L) return Json.fail("请选择正确的出行日期");
            double price = Json.num(Json.s(t, "DiscountPrice")) * count;
            total += price;
            JsonObject line = new JsonObject();
            line.addProperty("ID", store.nextNum("T"));
            line.addProperty("User_ID", u.ID);
            line.addProperty("Sid", sid);
            line.addProperty("Pid", Json.s(t, "Pid"));
            line.addProperty("Title", Json.s(t, "Title"));
            line.addProperty("Users", users);
            line.addProperty("Date", Json.date(day));
            line.addProperty("Money", Json.money(price));
            line.addProperty("Status", 1);
            line.addProperty("CreateTime", Json.date(store.now()));
            lines.add(line);
        }
        if (Json.num(u.Blance) < total) return Json.fail("余额不足");
        u.Blance = Store.add(u.Blance, -total);
        orders.addAll(lines);
        return Json.ok("预定成功");
    }
}
