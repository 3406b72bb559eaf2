// Part of the stand-in for the app's backend server: the phone shop ("auction" routes, server-api §3.5).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class PhoneRoutes {
    private static final int PAGE = 10;
    private final Store store;

    PhoneRoutes(Store store) {
        this.store = store;
    }

    void addTo(Map<String, StandInServer.Route> r) {
        r.put("SG13QXBp/OIHDOISDSD/", this::categories);    // getPhoneCategory, PHONE_category_URLHead
        r.put("SG13QXBp/OIHSAFIEWSIOAH/", this::list);      // getPhoneBeanList, PHONE_beanlist_URLHead
        r.put("SG13QXBp/OIDHOIDUSOIDS/", this::detail);     // getPhoneDetail, PHONE_detail_URLHead
        r.put("h5/mtop.taobao.detail.getdesc/6.0/", this::description); // getH5 when pointed here
    }

    private static JsonObject phone(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("Detail");
        o.remove("Desc");
        return o;
    }

    private JsonObject categories(Req r) {
        JsonObject cats = store.cat.obj("phoneCategories");
        JsonObject o = Json.ok("获取成功");
        o.add("c", cats.getAsJsonArray("c").deepCopy());
        o.add("c1", cats.getAsJsonArray("c1").deepCopy());
        return o;
    }

    /**
     * Discount holds the list kind (0 hot, 1 category, 2 keyword, 3 all), BrandName the order
     * (1 price up, 2 price down, 3 memory up, 4 memory down, else catalogue order) and QuotePrice
     * the page. An empty page answers -5 (the lists' "no (more) data").
     */
    private JsonObject list(Req r) {
        int kind = r.num("Discount", 3);
        String key = r.str("ProjectName").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : store.cat.list("phones")) {
            if (kind == 0 && !Json.b(p, "Hot")) continue;
            if (kind == 1 && !r.str("Category").equals(Json.s(p, "Category"))) continue;
            if (kind == 2 && !(Json.s(p, "ProjectName") + Json.s(p, "BrandName")).contains(key)) continue;
            found.add(phone(p));
        }
        int order = r.num("BrandName", 0);
        Comparator<JsonObject> c = Comparator.comparingDouble(p -> Json.num(Json.s(p, "QuotePrice")));
        if (order == 3 || order == 4) c = Comparator.comparingDouble(p -> Json.num(Json.s(p, "MemoryName").replaceAll("\\D", "")));
        if (order == 1 || order == 3) found.sort(c);
        if (order == 2 || order == 4) found.sort(c.reversed());
        List<JsonObject> page = Json.page(found, r.num("QuotePrice", 1), PAGE);
        return Json.with(page.isEmpty() ? Json.reply(-5, "暂无更多商品") : Json.ok("获取成功"), "Info", Json.arr(page));
    }

    private JsonObject find(String tmId, String spareId) {
        JsonObject p = store.cat.find("phones", "ProdSpareId", spareId);
        return p != null ? p : store.cat.find("phones", "TmID", tmId);
    }

    /**
     * A phone-shop order's product (OrderActivity's goods from the cart): ids holds the
     * ProdSpareId of every unit, comma-joined; the coin price is the units' QuotePrice summed,
     * with no postage. Null when a phone is unknown.
     */
    static JsonObject order(Catalogue cat, String ids) {
        if (ids == null || ids.isEmpty()) return null;
        List<String> titles = new ArrayList<>();
        double money = 0;
        for (String id : ids.split(",")) {
            JsonObject p = cat.find("phones", "ProdSpareId", id);
            if (p == null) return null;
            money += Json.num(Json.s(p, "QuotePrice"));
            if (!titles.contains(Json.s(p, "ProjectName"))) titles.add(Json.s(p, "ProjectName"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("ID", ids);
        o.addProperty("Title", String.join("、", titles));
        o.addProperty("Pics", Json.s(cat.find("phones", "ProdSpareId", ids.split(",")[0]), "ProdSrc"));
        o.addProperty("Money", Json.money(money));
        o.addProperty("PostMoney", "0");
        return o;
    }

    /** UserName carries the TmID, Password the ProdSpareId. Unknown phones answer -3 (closes). */
    private JsonObject detail(Req r) {
        JsonObject p = find(r.str("UserName"), r.str("Password"));
        JsonObject info = new JsonObject();
        info.addProperty("IsPay", false);
        JsonArray rec = new JsonArray();
        info.add("Recommend", rec);
        if (p == null) {
            info.add("Detail", new JsonObject());
            info.addProperty("Detail_Url", "");
            return Json.with(Json.reply(-3, "商品已下架"), "Info", info);
        }
        // Recommended below a phone: the first goods of the Taobao catalogue.
        for (JsonObject g : store.cat.list("goods")) if (rec.size() < 4) rec.add(g.deepCopy());
        info.addProperty("Detail_Url", store.base + "Home/Item?tmid=" + Json.s(p, "TmID"));
        info.add("Detail", p.get("Detail").deepCopy());
        return Json.with(Json.ok("获取成功"), "Info", info);
    }

    /** The Taobao h5 description call, answered from the catalogue: {data{pcDescContent}}. */
    private JsonObject description(Req r) {
        String data = r.str("data");
        String id = data.replaceAll(".*\"id\"\\s*:\\s*\"?([^\"}]*)\"?.*", "$1");
        JsonObject p = store.cat.find("phones", "TmID", id);
        JsonObject d = new JsonObject();
        d.addProperty("pcDescContent", p == null ? "" : Json.s(p, "Desc"));
        return Json.with(Json.ok("获取成功"), "data", d);
    }
}
