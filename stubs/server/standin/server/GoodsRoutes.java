// Part of the stand-in for the app's backend server: goods, categories and search (server-api §3.2, §3.3).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class GoodsRoutes {
    private static final int PAGE = 10;
    private final Store store;

    GoodsRoutes(Store store) {
        this.store = store;
    }

    void addTo(Map<String, StandInServer.Route> r) {
        r.put("IOHSD/BHUDGKS/", this::indexCategory);      // getIndexCategory, category3_URLHead
        r.put("IOHSD/MNKSDF/", this::goodsList);           // getTaoBaoGoods / getSearchList / getMiandanGoods
        r.put("IOHSD/BHDSJKGIUIOGHDS/", this::detail);     // getShopDetailInfo4, SHOPDETAIL_URLHead3
        r.put("IOHSD/BHDSJKGI/", this::detail);            // getShopDetailInfo3 (dormant), same body
        r.put("IOHSD/POIJDSAB/", this::discountPay);       // doDiscountPay2, DIS_BLANCE_URLHead2
        r.put("IOHSD/BHUJIISUIOS/", this::firstBuyDetail); // getFirstBuyDetail, TAOBAO_FIRSTBUYGOODDETAIL_URLHead
        r.put("IOHSD/UBHDKSDS/", this::taoCode);           // getTaoCode, TAOCODE_URLHead
        r.put("SHVhTGFvQ/IODHOISDISO/", this::looked);     // getTaobaoLook, TAOBAO_look_URLHead
        r.put("SHVhTGFvQ/IOHOISDIOS/", this::mallTiles);   // getTaoBaoShop, TAOBAO_SHOP_URLHead
        r.put("OIDHBSOIDS/IDOSHISOASIAO/", this::fxhShop); // getFxhShop, FXH_SHOP_URLHead
        r.put("OIDHBSOIDS/OIDOSHIOA/", this::fxhCategories); // getFxhCategoryList, FXH_CATEGORY_LIST_URLHead
        r.put("IOHSD/YGDBNKSD/", this::clipboard);         // getTKLResult, INFO_TKL
        r.put("SHVhTGFvQ/OIDHSO/", this::categoryList);    // getCategoryList (dormant), CATEGORY_URLHead
    }

    private JsonObject indexCategory(Req r) {
        JsonObject info = new JsonObject();
        info.add("Category", store.cat.array("indexCategories"));
        info.add("C3", store.cat.array("c3"));
        return Json.with(Json.ok("获取成功"), "Info", info);
    }

    /** Catalogue goods by Tmid (or ID). */
    private JsonObject goods(String tmid) {
        JsonObject g = store.cat.find("goods", "Tmid", tmid);
        return g != null ? g : store.cat.find("goods", "ID", tmid);
    }

    private static boolean hasKind(JsonObject g, int kind) {
        JsonArray kinds = g.getAsJsonArray("Kinds");
        if (kinds != null) for (JsonElement k : kinds) if (k.getAsInt() == kind) return true;
        return false;
    }

    static void sort(List<JsonObject> l, int order) {
        Comparator<JsonObject> c = null;
        if (order == 1 || order == 2) c = Comparator.comparingDouble(g -> Json.num(Json.s(g, "Quan_price")));
        if (order == 3 || order == 4) c = Comparator.comparingDouble(g -> Json.num(Json.s(g, "SalesVolume")));
        if (order == 5 || order == 6) c = Comparator.comparingDouble(g -> Json.num(Json.s(g, "Money")));
        if (order == 7 || order == 8) c = Comparator.comparingLong(g -> ms(Json.s(g, "CreateTime")));
        if (c == null) return;
        // Discount, sales and newest come largest first on the odd code; price cheapest first.
        boolean desc = order == 1 || order == 3 || order == 6 || order == 8;
        l.sort(desc ? c.reversed() : c);
    }

    static long ms(String date) {
        String d = date.replaceAll("[^0-9]", "");
        return d.isEmpty() ? 0 : Long.parseLong(d);
    }

    /**
     * The shared goods-list route. Option_Type 16 is the free-order (coin shop) list and answers
     * MianDanBean items; every other kind answers GoodsBean items, filtered by kind, category and
     * title, sorted by Order_By and paged. Search_Type 1 (whole net) also renders SearchBean items.
     */
    private JsonObject goodsList(Req r) {
        int kind = r.num("Option_Type", 0);
        int page = r.num("Page_Index", 1);
        JsonObject info = new JsonObject();
        info.add("CommList", new JsonArray());
        info.add("SecondKillList", new JsonArray());
        info.add("Tss", new JsonArray());
        info.add("Video", new JsonArray());
        if (kind == 16) {
            List<JsonObject> shop = new ArrayList<>();
            for (JsonObject g : store.cat.list("freeGoods")) {
                if (Json.b(g, "Store")) shop.add(freeGoods(g));
            }
            info.add("CommList", Json.arr(Json.page(shop, page, PAGE)));
            return Json.with(Json.ok("获取成功"), "Info", info);
        }
        String category = r.str("Category_ID");
        String title = r.str("Title").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : store.cat.list("goods")) {
            if (kind != 0 && kind != 5 && kind != 6 && kind != 11 && !hasKind(g, kind)) continue;
            if (!category.isEmpty() && !category.equals(Json.s(g, "Category")) && !category.equals(Json.s(g, "SubCategory"))) continue;
            if (!title.isEmpty() && !Json.s(g, "Title").toLowerCase(Locale.ROOT).contains(title) && !title.equals(Json.s(g, "Tmid"))) continue;
            found.add(g);
        }
        sort(found, r.num("Order_By", 0));
        List<JsonObject> onPage = Json.page(found, page, PAGE);
        info.add("CommList", Json.arr(onPage));
        if (kind == 14) {
            JsonArray videos = new JsonArray();
            for (JsonObject g : onPage) videos.add(video(g));
            info.add("CommList", videos);
        }
        if (kind == 7 || kind == 12) {
            JsonArray sk = new JsonArray();
            for (JsonObject g : onPage) sk.add(seckill(g));
            info.add("SecondKillList", sk);
        }
        if (r.num("Search_Type", 0) == 1) {
            JsonArray tss = new JsonArray();
            for (JsonObject g : onPage) tss.add(searchBean(g));
            info.add("Tss", tss);
        }
        // An empty page (past the end, or nothing found) is the soft "no more" code.
        JsonObject o = onPage.isEmpty() ? Json.reply(-5, "已加载完") : Json.ok("获取成功");
        return Json.with(o, "Info", info);
    }

    /** A video-list item (kind 14): the goods under the video source's field names. */
    static JsonObject video(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.addProperty("gid", Json.s(g, "Tmid"));
        o.addProperty("title", Json.s(g, "Title"));
        o.addProperty("site", "true".equals(Json.s(g, "IsTmail")) ? "tmall" : "taobao");
        o.addProperty("prime", Json.s(g, "Org_Price"));
        o.addProperty("coupon_money", Json.s(g, "Quan_price"));
        o.addProperty("ratio", Json.s(g, "CommissionRatio"));
        o.addProperty("final_sales", Json.s(g, "SalesVolume"));
        o.addProperty("thumb", Json.s(g, "Pic"));
        o.addProperty("activity_id", Json.s(g, "ActicityID"));
        o.addProperty("seller_id", Json.s(g, "Dsr"));
        o.addProperty("video_id", "V" + Json.s(g, "Tmid"));
        return o;
    }

    /** A free-order / coin-shop item with its current stock. */
    JsonObject freeGoods(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.addProperty("Stock", String.valueOf(store.stock(Json.s(g, "ID"))));
        return o;
    }

    /** A seckill entry (MiaoShaBean), under both the server names and the getter names. */
    static JsonObject seckill(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("GoodsID", Json.s(g, "Tmid"));
        o.addProperty("num_iid", Json.s(g, "Tmid"));
        o.addProperty("Title", Json.s(g, "Title"));
        o.addProperty("title", Json.s(g, "Title"));
        o.addProperty("Pic", Json.s(g, "Pic"));
        o.addProperty("pic_url", Json.s(g, "Pic"));
        o.addProperty("Org_Price", Json.s(g, "Org_Price"));
        o.addProperty("reserve_price", Json.s(g, "Org_Price"));
        o.addProperty("zk_final_price", Json.s(g, "Money"));
        o.addProperty("Quan_price", Json.s(g, "Quan_price"));
        o.addProperty("Quan_id", Json.s(g, "ActicityID"));
        o.addProperty("Quan_link", Json.s(g, "DetailUrl"));
        o.addProperty("click_url", Json.s(g, "DetailUrl"));
        o.addProperty("Sales_num", Json.s(g, "SalesVolume"));
        o.addProperty("sold_num", Json.s(g, "SalesVolume"));
        o.addProperty("total_amount", String.valueOf((int) Json.num(Json.s(g, "Stock")) + (int) Json.num(Json.s(g, "SalesVolume"))));
        o.addProperty("IsTmall", Json.s(g, "IsTmail"));
        o.addProperty("Dsr", Json.s(g, "Dsr"));
        o.addProperty("Commission_jihua", Json.s(g, "Commission_jihua"));
        o.addProperty("category_name", Json.s(g, "CategoryName"));
        o.addProperty("Type", 0);
        return o;
    }

    /** A whole-net search result (SearchBean) for a catalogue item. */
    static JsonObject searchBean(JsonObject g) {
        JsonObject o = new JsonObject();
        double org = Json.num(Json.s(g, "Org_Price"));
        o.addProperty("num_iid", Json.s(g, "Tmid"));
        o.addProperty("title", Json.s(g, "Title"));
        o.addProperty("pict_url", Json.s(g, "Pic"));
        o.addProperty("zk_final_price", Json.money(org));
        o.addProperty("reserve_price", Json.money(org));
        o.addProperty("volume", (int) Json.num(Json.s(g, "SalesVolume")));
        o.addProperty("user_type", "true".equals(Json.s(g, "IsTmail")) ? 1 : 0);
        o.addProperty("coupon_info", "满" + (int) Math.ceil(org) + "元减" + (int) Json.num(Json.s(g, "Quan_price")) + "元");
        o.addProperty("coupon_id", Json.s(g, "ActicityID"));
        o.addProperty("coupon_start_time", Json.s(g, "CreateTime"));
        o.addProperty("coupon_end_time", Json.s(g, "EndTime"));
        o.addProperty("coupon_share_url", Json.s(g, "DetailUrl"));
        o.addProperty("url", Json.s(g, "DetailUrl"));
        o.addProperty("commission_rate", String.valueOf((int) (Json.num(Json.s(g, "CommissionRatio")) * 100)));
        o.addProperty("category_id", Json.s(g, "Category"));
        o.addProperty("category_name", Json.s(g, "CategoryName"));
        o.addProperty("level_one_category_name", Json.s(g, "CategoryName"));
        o.addProperty("shop_title", Json.s(g, "Dsr"));
        o.addProperty("provcity", Json.s(g, "From"));
        return o;
    }

    /** The cash reward a user of this level gets on the goods. */
    private String commission(JsonObject g, User u) {
        double base = Json.num(Json.s(g, "Money")) * Json.num(Json.s(g, "CommissionRatio")) / 100;
        JsonArray shares = store.cat.configValue("LevelShares").getAsJsonArray();
        int level = u == null ? 0 : u.Level;
        double share = level >= 0 && level < shares.size() ? shares.get(level).getAsDouble() : 0;
        return Json.money(base * share);
    }

    /** The coupon (buy) page of a goods item; as Taobao's it carries more than one parameter (the app keeps only such links). */
    private String couponUrl(String tmid, String activityId) {
        return store.base + "Home/Coupon?tmid=" + tmid + "&activityId=" + activityId;
    }

    /** The user has authorized Taobao (OAuth); otherwise the app has to authorize first. */
    static boolean taobaoReady(User u) {
        return u != null && u.taobaoAuthorized;
    }

    private JsonObject detail(Req r) {
        JsonObject g = goods(r.str("Tmid"));
        if (g == null) return Json.fail("活动已结束");
        User u = store.user(r, "User_ID");
        if (u != null) {
            u.looked.remove(Json.s(g, "Tmid"));
            u.looked.add(0, Json.s(g, "Tmid"));
        }
        String tmid = Json.s(g, "Tmid");
        JsonObject info = new JsonObject();
        info.addProperty("ID", Json.s(g, "ID"));
        info.addProperty("Tmid", tmid);
        info.addProperty("Title", Json.s(g, "Title"));
        info.addProperty("Pic", Json.s(g, "Pic"));
        info.addProperty("Money", Json.s(g, "Money"));
        info.addProperty("Discount", Json.s(g, "Discount"));
        info.addProperty("SalesVolume", Json.s(g, "SalesVolume"));
        info.addProperty("IsTmail", Json.s(g, "IsTmail"));
        info.addProperty("Stock", Json.s(g, "Stock"));
        info.addProperty("Count", (int) Json.num(Json.s(g, "Stock")));
        info.addProperty("Coupon_Url", couponUrl(tmid, Json.s(g, "ActicityID")));
        info.addProperty("Detail_Url", store.base + "Home/Item?tmid=" + tmid);
        info.addProperty("Rate_Url", store.base + "Home/Item?tmid=" + tmid + "&rate=1");
        info.addProperty("Coupon_Js", "");
        info.addProperty("Taobao_Js", "");
        info.addProperty("Tmall_Js", "");
        info.addProperty("Tkl", "￥" + tmid + "￥");
        info.addProperty("Blance", Json.money(Json.num(Json.s(g, "Blance"))));
        info.addProperty("Commission", commission(g, u));
        info.addProperty("IsPay", u != null && u.discountUsed.contains(tmid));
        info.addProperty("Channel", taobaoReady(u));
        JsonArray images = g.getAsJsonArray("Images") == null ? new JsonArray() : g.getAsJsonArray("Images").deepCopy();
        StringBuilder joined = new StringBuilder();
        for (JsonElement e : images) joined.append(joined.length() == 0 ? "" : ",").append(e.getAsString());
        info.addProperty("Images", joined.toString());
        info.add("T_Images", images);
        info.add("Detail", g.has("Detail") ? g.get("Detail").deepCopy() : new JsonObject());
        JsonArray rec = new JsonArray();
        for (JsonObject o : store.cat.list("goods")) {
            if (o != g && Json.s(o, "Category").equals(Json.s(g, "Category")) && rec.size() < 4) rec.add(o.deepCopy());
        }
        info.add("Recommend", rec);
        return Json.with(Json.ok("获取成功"), "Info", info);
    }

    /**
     * The coin discount on a goods item: taken from shopping money (Money) first, the rest from
     * the coin balance (Blance); once per user and item (a repeat answers 4 and charges nothing).
     */
    private JsonObject discountPay(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        String tmid = r.str("Tmid");
        JsonObject g = goods(tmid);
        if (g == null && !"1".equals(r.str("Type"))) return Json.reply(-2, "活动已结束");
        String url = couponUrl(tmid, g != null ? Json.s(g, "ActicityID") : r.str("ActivityID"));
        if (u.discountUsed.contains(tmid)) {
            JsonObject again = Json.reply(4, "您已抵扣过该商品");
            again.addProperty("Money", url);
            return again;
        }
        double amount = Json.num(g != null ? Json.s(g, "Discount") : r.str("Discount"));
        double money = Json.num(u.Money), coins = Json.num(u.Blance);
        if (money + coins < amount) return Json.fail("余额不足");
        double fromMoney = Math.min(money, amount);
        u.Money = Json.money(money - fromMoney);
        u.Blance = Json.money(coins - (amount - fromMoney));
        u.discountUsed.add(tmid);
        JsonObject o = Json.ok("抵扣成功");
        o.addProperty("Money", url);
        return o;
    }

    private JsonObject firstBuyDetail(Req r) {
        JsonObject g = goods(r.str("ID"));
        if (g == null || !hasKind(g, 21)) return Json.fail("活动已结束");
        User u = store.user(r, "User_ID");
        JsonObject info = new JsonObject();
        info.addProperty("Coupon_Url", couponUrl(Json.s(g, "Tmid"), Json.s(g, "ActicityID")));
        info.addProperty("Detail_Url", store.base + "Home/Item?tmid=" + Json.s(g, "Tmid"));
        info.addProperty("Blance", Json.money(Json.num(Json.s(g, "Blance"))));
        info.addProperty("Commission", commission(g, u));
        info.add("CommList", new JsonArray());
        return Json.with(Json.ok("获取成功"), "Info", info);
    }

    private JsonObject taoCode(Req r) {
        int page = r.num("Page_Index", 1);
        List<JsonObject> posts = Json.page(store.cat.list("community"), page, PAGE);
        JsonObject o = posts.isEmpty() && page > 1 ? Json.reply(-5, "已加载完") : Json.ok("获取成功");
        return Json.with(o, "Info", Json.info(Json.arr(posts)));
    }

    private JsonObject looked(Req r) {
        User u = store.user(r, "UserID");
        if (u == null) return Json.noUser();
        List<JsonObject> items = new ArrayList<>();
        for (String tmid : u.looked) {
            JsonObject g = goods(tmid);
            JsonObject o = new JsonObject();
            o.addProperty("C_TmID", tmid);
            o.addProperty("C_ActicityID", Json.s(g, "ActicityID"));
            o.addProperty("C_Title", Json.s(g, "Title"));
            o.addProperty("C_IsTmall", Json.s(g, "IsTmail"));
            o.addProperty("C_Category", Json.s(g, "Category"));
            o.addProperty("C_SalesVolume", Json.s(g, "SalesVolume"));
            o.addProperty("C_Introduce", Json.s(g, "Introduce"));
            o.addProperty("Pic", Json.s(g, "Pic"));
            o.addProperty("Discount", Json.s(g, "Discount"));
            o.addProperty("Money", Json.s(g, "Money"));
            o.addProperty("C_DataStatus", true);
            items.add(o);
        }
        return Json.with(Json.ok("获取成功"), "Info", Json.arr(Json.page(items, r.num("Status", 1), PAGE)));
    }

    private JsonObject categoryList(Req r) {
        JsonObject o = Json.ok("获取成功");
        o.add("Info", store.cat.obj("mallTiles").getAsJsonArray("c").deepCopy());
        o.add("Comm", Json.arr(Json.page(store.cat.list("goods"), 1, PAGE)));
        return o;
    }

    private JsonObject mallTiles(Req r) {
        JsonObject tiles = store.cat.obj("mallTiles");
        JsonObject o = Json.ok("获取成功");
        for (String k : new String[]{"c", "c1", "c2"}) o.add(k, tiles.getAsJsonArray(k).deepCopy());
        return o;
    }

    /** Proxy mall: LabelName 1 home (with category rows), 2 more, 3 by Title, 4 by Ccate, 5 by Pcate. */
    private JsonObject fxhShop(Req r) {
        int label = r.num("LabelName", 1);
        String title = r.str("Title").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : store.cat.list("fxhGoods")) {
            if (label == 3 && !Json.s(g, "Title").contains(title)) continue;
            if (label == 4 && !r.str("Ccate").equals(Json.s(g, "Ccate"))) continue;
            if (label == 5 && !r.str("Pcate").equals(Json.s(g, "Pcate"))) continue;
            found.add(g);
        }
        int type = r.num("Type", 5);
        Comparator<JsonObject> c = null;
        if (type == 1 || type == 2) c = Comparator.comparingDouble(g -> Json.num(Json.s(g, "MarketPrice")));
        if (type == 3 || type == 4) c = Comparator.comparingLong(g -> ms(Json.s(g, "CreateTime")));
        if (c != null) found.sort(type % 2 == 0 ? c.reversed() : c);
        List<JsonObject> page = Json.page(found, r.num("Total", 1), PAGE);
        // -5: nothing (more) found; the search shows its no-data panel, the lists "已加载完".
        JsonObject o = page.isEmpty() ? Json.reply(-5, "已加载完") : Json.ok("获取成功");
        o.add("Info", Json.arr(page));
        JsonArray rows = new JsonArray();
        if (label == 1) {
            for (JsonObject cat : store.cat.list("fxhCategories")) {
                JsonObject row = new JsonObject();
                JsonObject ca = cat.deepCopy();
                ca.remove("Children");
                row.add("ca", ca);
                JsonArray ins = new JsonArray();
                for (JsonObject g : store.cat.list("fxhGoods")) {
                    if (Json.s(g, "Pcate").equals(Json.s(cat, "_ID")) && ins.size() < 4) ins.add(g.deepCopy());
                }
                row.add("ins", ins);
                rows.add(row);
            }
        }
        o.add("Category", rows);
        return o;
    }

    /** Proxy-mall categories: the top level (Level 1), or the children of ParentID (Level 2). */
    private JsonObject fxhCategories(Req r) {
        String parent = r.str("ParentID");
        JsonArray out = new JsonArray();
        for (JsonObject cat : store.cat.list("fxhCategories")) {
            if (parent.isEmpty()) {
                JsonObject c = cat.deepCopy();
                c.remove("Children");
                out.add(c);
            } else if (parent.equals(Json.s(cat, "_ID"))) {
                out.addAll(cat.getAsJsonArray("Children").deepCopy());
            }
        }
        return Json.with(Json.ok("获取成功"), "Info", out);
    }

    /**
     * Clipboard recognition: a goods id inside the text, or a title match. A user who has not
     * authorized Taobao gets 88 (authorize first), as the app expects.
     */
    private JsonObject clipboard(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        if (!taobaoReady(u)) return Json.reply(88, "需要淘宝授权");
        String text = r.str("Title").trim();
        JsonObject hit = null;
        for (JsonObject g : store.cat.list("goods")) {
            String title = Json.s(g, "Title");
            if (text.contains(Json.s(g, "Tmid")) || (!text.isEmpty() && (title.contains(text) || text.contains(title)))) {
                hit = g;
                break;
            }
        }
        if (hit == null) return Json.fail("查无该商品信息");
        JsonObject item = new JsonObject();
        item.addProperty("title", Json.s(hit, "Title"));
        item.addProperty("pict_url", Json.s(hit, "Pic"));
        item.addProperty("reserve_price", Json.s(hit, "Org_Price"));
        item.addProperty("zk_final_price", Json.num(Json.s(hit, "Org_Price")));
        item.addProperty("volume", (int) Json.num(Json.s(hit, "SalesVolume")));
        item.addProperty("user_type", "true".equals(Json.s(hit, "IsTmail")) ? 1 : 0);
        item.addProperty("cat_name", Json.s(hit, "CategoryName"));
        item.addProperty("cat_leaf_name", Json.s(hit, "CategoryName"));
        item.addProperty("shop_dsr", Json.s(hit, "Dsr"));
        JsonObject tkl = new JsonObject();
        tkl.addProperty("Url", couponUrl(Json.s(hit, "Tmid"), Json.s(hit, "ActicityID")));
        tkl.addProperty("Discount", Json.s(hit, "Quan_price"));
        tkl.addProperty("Commission_Rate", Json.s(hit, "CommissionRatio"));
        tkl.addProperty("Channel", true);
        tkl.addProperty("IsCoupon", Json.num(Json.s(hit, "Quan_price")) > 0);
        JsonArray items = new JsonArray();
        items.add(item);
        tkl.add("item", items);
        JsonObject info = new JsonObject();
        info.add("Tkl", tkl);
        info.add("KeyWord", new JsonArray());
        return Json.with(Json.ok("识别成功"), "Info", info);
    }
}
