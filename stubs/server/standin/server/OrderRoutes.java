// Part of the stand-in for the app's backend server: addresses, mall orders, logistics, affiliate orders (server-api §3.9).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class OrderRoutes {
    private static final int PAGE = 10;
    /** Taobao's affiliate order status "settled" (12 paid, 14 received, 13 void). */
    private static final int SETTLED = 3;
    private final Store store;
    private final List<JsonObject> addresses = new ArrayList<>();
    /** Tracking records by order number: {com, nu, data[{context, time}]}. */
    private final Map<String, JsonObject> tracking = new HashMap<>();
    /** Taobao affiliate orders (seeded by the test hook; no Taobao feed offline). */
    private final List<JsonObject> affiliate = new ArrayList<>();

    OrderRoutes(Store store) {
        this.store = store;
    }

    void addTo(Map<String, StandInServer.Route> r) {
        r.put("YBJKS/SNOIODS/", this::addressList);     // getAddressList, ADDRESS_list_URLHead
        r.put("YBJKS/BKLOISD/", this::addAddress);      // addAddress, ADDADDRESS_URLHead
        r.put("YBJKS/OBSADUIO/", this::updateAddress);  // updateAddress, UPDATE_ADDRESS_URLHead
        r.put("YBJKS/BJDOSIOS/", this::deleteAddress);  // delAddress, DEL_ADDRESS_URLHead
        r.put("store/getmoney", this::postage);         // getPostMoney (GET with query, no Contants)
        r.put("YBJKS/VJIDSUISDS/", this::preOrder);     // getPreOrder, PRE_ORDER_URLHead
        r.put("YBJKS/UTYDSBN/", this::cancelOrRepay);   // getPayMianDanCancel, PAY_MIANDANCANCEL_URLHead
        r.put("YBJKS/YGBJKHS/", this::orderList);       // getOrderList, ORDER_list_URLHead
        r.put("YBJKS/Ajhdios/", this::confirm);         // getSureOrder, ORDER_SURE_URLHead
        r.put("YBJKS/XKDOSH/", this::track);            // getWuliu, WULIU_URLHead
        r.put("IOHSD/BDJKLHSD/", r2 -> affiliateList(r2, false)); // getOrderNow, ORDER_NOW
        r.put("IOHSD/GBKDSJKHSD/", r2 -> affiliateList(r2, true)); // getOrderHistory, ORDER_HISTORY
        r.put("IOHSD/YNNUIS/", this::income);           // getYongJin, YONGJIN__URLHead
    }

    // ---- addresses ----

    private List<JsonObject> addressesOf(String userId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : addresses) if (Json.s(a, "UserID").equals(userId)) l.add(a);
        return l;
    }

    private JsonObject address(String id) {
        for (JsonObject a : addresses) if (Json.s(a, "ID").equals(id)) return a;
        return null;
    }

    private JsonObject addressList(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        return Json.with(Json.ok("获取成功"), "Info", Json.info(Json.arr(addressesOf(u.ID))));
    }

    private JsonObject addAddress(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        if (r.str("UserName").trim().isEmpty()) return Json.fail("请输入收货人");
        if (!r.str("Mobile").trim().matches("1\\d{10}")) return Json.fail("号码格式不正确");
        if (r.str("Address").trim().isEmpty()) return Json.fail("请输入详细地址");
        JsonObject a = new JsonObject();
        a.addProperty("ID", store.newId());
        a.addProperty("UserID", u.ID);
        a.addProperty("Address", r.str("Address").trim());
        a.addProperty("Tel", r.str("Mobile").trim());
        a.addProperty("UserName", r.str("UserName").trim());
        a.addProperty("IsActivity", addressesOf(u.ID).isEmpty());
        addresses.add(a);
        return Json.ok("添加成功");
    }

    /** Edits an address; making it the default clears the flag on the owner's others. */
    private JsonObject updateAddress(Req r) {
        JsonObject a = address(r.str("ID"));
        if (a == null) return Json.fail("地址不存在");
        if (!r.str("UserName").trim().isEmpty()) a.addProperty("UserName", r.str("UserName").trim());
        if (!r.str("Address").trim().isEmpty()) a.addProperty("Address", r.str("Address").trim());
        if (!r.str("Mobile").trim().isEmpty()) {
            if (!r.str("Mobile").trim().matches("1\\d{10}")) return Json.fail("号码格式不正确");
            a.addProperty("Tel", r.str("Mobile").trim());
        }
        if (r.has("IsActivity")) {
            boolean on = r.bool("IsActivity");
            if (on) for (JsonObject o : addressesOf(Json.s(a, "UserID"))) o.addProperty("IsActivity", false);
            a.addProperty("IsActivity", on);
        }
        return Json.with(Json.ok("修改成功"), "Info", a.deepCopy());
    }

    /** Only the address ID is sent: the owner is the address's own user. */
    private JsonObject deleteAddress(Req r) {
        JsonObject a = address(r.str("ID"));
        if (a == null) return Json.fail("地址不存在");
        addresses.remove(a);
        List<JsonObject> rest = addressesOf(Json.s(a, "UserID"));
        if (Json.b(a, "IsActivity") && !rest.isEmpty()) rest.get(0).addProperty("IsActivity", true);
        return Json.ok("删除成功");
    }

    // ---- mall orders ----

    /** The product of an order: free-order / coin-shop goods or phone-shop phones (types 1, 2) or a game prize (3). */
    private JsonObject product(String id, int type) {
        if (type == 3) return store.cat.find("gameGifts", "ID", id);
        JsonObject g = store.cat.find("freeGoods", "ID", id);
        return g != null ? g : PhoneRoutes.order(store.cat, id);
    }

    /** Postage of a product to an address: free for the product's free provinces ("北京" matches the picker's "北京市"). */
    private double postageOf(JsonObject product, JsonObject address) {
        String province = Json.s(address, "Address").split("-")[0];
        JsonArray free = product.getAsJsonArray("FreeProvinces");
        if (free != null) for (int i = 0; i < free.size(); i++) if (province.startsWith(free.get(i).getAsString())) return 0;
        return Json.num(Json.s(product, "PostMoney"));
    }

    private static String fee(double v) {
        return v == 0 ? "0" : Json.money(v);
    }

    private JsonObject postage(Req r) {
        int type = r.num("type", 1);
        JsonObject p = product(r.str("Product_id"), type);
        JsonObject a = address(r.str("Address_id"));
        if (p == null || a == null) return Json.fail("获取邮费失败");
        JsonObject o = Json.ok("获取成功");
        o.addProperty("Money", fee(postageOf(p, a)));
        return o;
    }

    private String payString(JsonObject order) {
        return "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + Json.s(order, "Order_Num")
                + "&total_amount=" + Json.s(order, "PostMoney");
    }

    /**
     * Places an order: checks stock and the coin price (or, for a game prize, an unclaimed passed
     * checkpoint), takes the coins and the stock, and waits for postage when there is any.
     */
    private JsonObject preOrder(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        int type = r.num("Type", 1);
        JsonObject p = product(r.str("ID"), type);
        if (p == null) return Json.fail("活动已结束");
        JsonObject a = address(r.str("Address_ID"));
        if (a == null || !Json.s(a, "UserID").equals(u.ID)) return Json.fail("请先添加收货地址");
        String id = Json.s(p, "ID");
        double coins = 0;
        if (type == 3) {
            String checkpoint = Json.s(p, "Checkpoint");
            if (u.userPoint < Integer.parseInt(checkpoint)) return Json.fail("请先通过第" + checkpoint + "关");
            if (u.claimedPoints.contains(checkpoint)) return Json.fail("奖品已领取");
            u.claimedPoints.add(checkpoint);
        } else {
            if (p.has("Stock") && store.stock(id) <= 0) return Json.fail("该商品已经被抢光了");
            coins = Json.num(Json.s(p, "Money"));
            if (Json.num(u.Blance) < coins) return Json.fail("话币余额不足");
            u.Blance = Store.add(u.Blance, -coins);
            if (p.has("Stock")) store.setStock(id, store.stock(id) - 1);
        }
        double post = postageOf(p, a);
        JsonObject order = new JsonObject();
        order.addProperty("ID", store.newId());
        order.addProperty("Order_Num", store.nextNum("S"));
        order.addProperty("User_ID", u.ID);
        order.addProperty("Address_ID", Json.s(a, "ID"));
        order.addProperty("Type", String.valueOf(type));
        order.addProperty("Product_ID", id);
        order.addProperty("Point_ID", r.str("Point_ID"));
        order.addProperty("Title", Json.s(p, "Title"));
        order.addProperty("Img", type == 3 ? Json.s(p, "Pic") : Json.s(p, "Pics"));
        order.addProperty("Money", Json.money(coins));
        order.addProperty("PostMoney", fee(post));
        order.addProperty("Memo", r.str("Memo"));
        order.addProperty("Status", post > 0 ? 0 : 4);
        order.addProperty("Post_Num", "");
        order.addProperty("CreateTime", Json.date(store.now()));
        store.mallOrders.add(order);
        JsonObject o = Json.ok("下单成功");
        o.addProperty("OrderNum", Json.s(order, "Order_Num"));
        o.addProperty("Ali", post > 0 ? payString(order) : "");
        o.add("Info", order.deepCopy());
        return o;
    }

    private JsonObject mallOrder(String key, String value) {
        for (JsonObject o : store.mallOrders) if (Json.s(o, key).equals(value)) return o;
        return null;
    }

    /** Type 1 cancels an unpaid order (coins, stock and prize come back); type 2 reissues its pay string. */
    private JsonObject cancelOrRepay(Req r) {
        JsonObject order = mallOrder("Order_Num", r.str("Order_Num"));
        if (order == null) return Json.fail("订单不存在");
        boolean unpaid = order.get("Status").getAsInt() == 0;
        if (r.num("Type", 1) == 2) {
            JsonObject o = Json.ok(unpaid ? "请支付邮费" : "订单已支付");
            o.addProperty("Ali", unpaid ? payString(order) : "");
            return o;
        }
        if (!unpaid) return Json.fail("订单已支付,无法取消");
        order.addProperty("Status", 3);
        User u = store.byId(Json.s(order, "User_ID"));
        String id = Json.s(order, "Product_ID");
        if ("3".equals(Json.s(order, "Type"))) {
            u.claimedPoints.remove(Json.s(store.cat.find("gameGifts", "ID", id), "Checkpoint"));
        } else {
            u.Blance = Store.add(u.Blance, Json.num(Json.s(order, "Money")));
            store.setStock(id, store.stock(id) + 1);
        }
        JsonObject o = Json.ok("订单已取消");
        o.addProperty("Ali", "");
        return o;
    }

    /** The payment notice for the postage of an order: unpaid (0) becomes to-ship (4). */
    boolean markPaid(String orderNum) {
        JsonObject order = mallOrder("Order_Num", orderNum);
        if (order == null || order.get("Status").getAsInt() != 0) return false;
        order.addProperty("Status", 4);
        return true;
    }

    boolean ship(String orderNum, String courier, String trackingNo, String... events) {
        JsonObject order = mallOrder("Order_Num", orderNum);
        if (order == null || order.get("Status").getAsInt() != 4) return false;
        order.addProperty("Status", 1);
        order.addProperty("Post_Num", trackingNo);
        JsonObject t = new JsonObject();
        t.addProperty("com", courier);
        t.addProperty("nu", trackingNo);
        JsonArray data = new JsonArray();
        long time = store.now();
        for (int i = events.length - 1; i >= 0; i--) {
            JsonObject e = new JsonObject();
            e.addProperty("context", events[i]);
            e.addProperty("time", Json.time(time - i * 3600000L));
            data.add(e);
        }
        t.add("data", data);
        tracking.put(orderNum, t);
        return true;
    }

    private JsonObject orderList(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : store.mallOrders) if (Json.s(o, "User_ID").equals(u.ID)) mine.add(0, o);
        return Json.with(Json.ok("获取成功"), "Info", Json.info(Json.arr(Json.page(mine, r.num("Page_Index", 1), PAGE))));
    }

    void repeat(String orderNum, int times) {
        JsonObject order = mallOrder("Order_Num", orderNum);
        for (int i = 0; i < times; i++) {
            JsonObject copy = order.deepCopy();
            copy.addProperty("ID", store.newId());
            copy.addProperty("Order_Num", store.nextNum("S"));
            store.mallOrders.add(copy);
        }
    }

    /** Confirms receipt: shipped (1) becomes done (2). */
    private JsonObject confirm(Req r) {
        JsonObject order = mallOrder("ID", r.str("Order_ID"));
        if (order == null) return Json.fail("订单不存在");
        if (order.get("Status").getAsInt() != 1) return Json.fail("订单未发货");
        order.addProperty("Status", 2);
        return Json.ok("确认收货成功");
    }

    private JsonObject track(Req r) {
        JsonObject t = tracking.get(r.str("Order_Num"));
        if (t != null) return Json.with(Json.ok("获取成功"), "Info", t.deepCopy());
        JsonObject empty = new JsonObject();
        empty.addProperty("com", "");
        empty.addProperty("nu", "");
        empty.add("data", new JsonArray());
        return Json.with(Json.reply(-4, "暂无物流信息"), "Info", empty);
    }

    // ---- affiliate (Taobao) orders and income ----

    String addAffiliate(String userId, String title, String money, String commission, int status) {
        User u = store.byId(userId);
        User parent = u == null ? null : store.byId(u.ParentId);
        double share = Json.num(commission);
        double superShare = Json.num(Json.money(share * Json.num(store.cat.config("SuperShare"))));
        JsonObject o = new JsonObject();
        o.addProperty("OrderNum", store.nextNum("A"));
        o.addProperty("User_ID", userId);
        o.addProperty("Title", title);
        o.addProperty("ShopTitle", title);
        o.addProperty("Money", Json.money(Json.num(money)));
        o.addProperty("Commission", Json.money(share));
        o.addProperty("User_Commission", Json.money(share));
        o.addProperty("Super_Commission", Json.money(superShare));
        o.addProperty("CommissionRatio", Json.money(Json.num(money) == 0 ? 0 : share * 100 / Json.num(money)));
        o.addProperty("Nick", u == null ? "" : u.UserName);
        o.addProperty("Status", status);
        o.addProperty("CreateTime", Json.date(store.now()));
        o.addProperty("EarningTime", status == SETTLED ? Json.date(store.now()) : "");
        affiliate.add(0, o);
        if (status == SETTLED && u != null) {
            u.Commission = Store.add(u.Commission, share);
            if (parent != null) parent.Commission = Store.add(parent.Commission, superShare);
        }
        return Json.s(o, "OrderNum");
    }

    /** Own orders ("now"), or the orders of the users this user invited ("history"). */
    private JsonObject affiliateList(Req r, boolean downline) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : affiliate) {
            User buyer = store.byId(Json.s(o, "User_ID"));
            boolean mine = buyer == u;
            boolean child = buyer != null && u.ID.equals(buyer.ParentId);
            if (downline ? child : mine) found.add(o);
        }
        JsonObject info = new JsonObject();
        info.add("info", Json.arr(Json.page(found, r.num("Page_Index", 1), PAGE)));
        return Json.with(Json.ok("获取成功"), "Info", info);
    }

    /** Settled commission rows crediting this user: own orders, and the downline's share (ID ends "-S"). */
    List<JsonObject> commissionRows(User u) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : affiliate) {
            if (o.get("Status").getAsInt() != SETTLED) continue;
            User buyer = store.byId(Json.s(o, "User_ID"));
            boolean own = buyer == u;
            if (!own && (buyer == null || !u.ID.equals(buyer.ParentId))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("ID", Json.s(o, "OrderNum") + (own ? "" : "-S"));
            row.addProperty("UserID", u.ID);
            row.addProperty("OrderNum", Json.s(o, "OrderNum"));
            row.addProperty("Money", Json.s(o, "Money"));
            row.addProperty("Commission", Json.s(o, own ? "User_Commission" : "Super_Commission"));
            row.addProperty("CreateTime", Json.s(o, "EarningTime"));
            rows.add(row);
        }
        return rows;
    }

    /** Settled commission of this and of last month (own orders plus the downline's share). */
    private JsonObject income(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        Calendar c = Calendar.getInstance();
        int thisKey = c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
        double thisMonth = 0, lastMonth = 0;
        for (JsonObject o : affiliate) {
            if (o.get("Status").getAsInt() != SETTLED) continue;
            User buyer = store.byId(Json.s(o, "User_ID"));
            double v = buyer == u ? Json.num(Json.s(o, "User_Commission"))
                    : buyer != null && u.ID.equals(buyer.ParentId) ? Json.num(Json.s(o, "Super_Commission")) : 0;
            c.setTimeInMillis(GoodsRoutes.ms(Json.s(o, "EarningTime")));
            int key = c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
            if (key == thisKey) thisMonth += v;
            if (key == thisKey - 1) lastMonth += v;
        }
        JsonObject info = new JsonObject();
        info.addProperty("Settlement_This_Month", Json.money(thisMonth));
        info.addProperty("Settlement_Old_Month", Json.money(lastMonth));
        return Json.with(Json.ok("获取成功"), "Info", info);
    }
}
