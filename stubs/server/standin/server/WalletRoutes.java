// Part of the stand-in for the app's backend server: wallet, recharge, withdrawal, VIP, team, invite (server-api §3.7, §3.8).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class WalletRoutes {
    private static final int PAGE = 10;
    private final Store store;
    /** Recharge cards (from the catalogue seed) with Used, Used_By and Used_Time once redeemed. */
    final List<JsonObject> cards = new ArrayList<>();
    /** Online top-up and VIP orders: Order_Num, Kind (topup/vip), User_ID, Money, Price, Status. */
    final List<JsonObject> payOrders = new ArrayList<>();
    final List<JsonObject> withdrawals = new ArrayList<>();
    /** The older withdrawal flow: its bank card or Alipay account by user ID, and the commission rows drawn. */
    private final Map<String, JsonObject> drawAccounts = new HashMap<>();
    private final Set<String> drawnRows = new HashSet<>();
    /** The affiliate orders the commission rows come from (set by the server). */
    OrderRoutes orders;

    WalletRoutes(Store store) {
        this.store = store;
        for (JsonObject c : store.cat.list("cards")) {
            JsonObject card = c.deepCopy();
            card.addProperty("Used", false);
            cards.add(card);
        }
    }

    void addTo(Map<String, StandInServer.Route> r) {
        r.put("DJKLSJ/BDMSDSD/", this::cardInfo);       // surePay, SURE_PAY_URLHead
        r.put("DJKLSJ/CVUGIDS/", this::redeem);         // doPay, PAY_URLHead
        r.put("DJKLSJ/YYSDKBSD/", this::options);       // getOnlinePayList, ONlinepay_list_URLHead
        r.put("DJKLSJ/NJKSDHS/", r2 -> aliOrder(r2, "topup"));   // onlineAliPay, ONlinepay_ALIPAY_URLHead
        r.put("DJKLSJ/PIHIDO/", r2 -> wxOrder(r2, "topup"));     // getWxPay, ONlinepay_WX_URLHead
        r.put("DJKLSJ/UTYDSBN/", this::cancel);         // getPayCancel, PAY_CANCEL_URLHead
        r.put("DJKLSJ/PUDBHKS/", r2 -> aliOrder(r2, "vip"));     // onlineAliPayVip, ONlinepayVip_ALIPAY_URLHead
        r.put("DJKLSJ/VHUISD/", r2 -> wxOrder(r2, "vip"));       // getWxPayVip, ONlinepayVip_WX_URLHead
        r.put("DJKLSJ/YVBKUJSD/", this::cancel);        // getPayVipCancel, PAYVIP_CANCEL_URLHead
        r.put("DJKLSJ/ALUDBSK/", this::aliSign);        // onAliSign, Ali_Sign
        r.put("DJKLSJ/UBDMBDSD/", this::aliBind);       // onAliLogin, Ali_Login
        r.put("DJKLSJ/BUJIGHDS/", this::withdraw);      // onUserCashDrawal, User_Cash_WithDrawal
        r.put("DJKLSJ/RBJNKHD/", this::withdrawals);    // getDrawCrashList, DRAWCRASH_BINDLIST_URLHead
        r.put("DJKLSJ/BDKLHBDS/", this::bindInviter);   // getVipBindCode, VipBindCode_URLHead
        r.put("DJKLSJ/VJKSDI/", this::team);            // getMyMemmber, MY_MEMMBER_URLHead
        r.put("SGxTeXNBcGk/ISODFHSDFkjlDSFSD", this::inviteMoney); // getInviteMoney, GETINVITEMONEY_URLHead
        r.put("DJKLSJ/BVDJKS/", this::payRecords);      // doGetPayRecordList (dormant), PAY_RECORD_URLHead
        r.put("U3RvcmU/GIDOSHIODSFDS/", this::commissionList); // getYongJinList (dormant), YONGJIN_LIST_URLHead
        r.put("U3RvcmU/DIHSOIHDS/", this::drawAccount);  // getDrawCrashBindList (dormant), DRAWCRASH_BINDaccount_URLHead
        r.put("U3RvcmU/SDIOHFOSIDFDSF/", this::bindDrawAccount); // bindDrawCrashAccount (dormant), DRAWCRASH_ADDBINDaccount_URLHead
        r.put("U3RvcmU/IDOUOSIHDIOSD/", this::applyDraw); // getApplyDrawCrash (dormant), DRAWCRASH_APPLY_URLHead
    }

    private JsonObject card(String password) {
        for (JsonObject c : cards) if (Json.s(c, "Card_Password").equals(password.trim())) return c;
        return null;
    }

    /** The account a card is for: the given mobile, or the caller's own. */
    private User target(Req r) {
        return store.byMobile(r.str("Mobile").trim());
    }

    private static JsonObject cardBean(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("Card_Type", Json.s(c, "Card_Type"));
        o.addProperty("Card_Money", Json.s(c, "Card_Money"));
        // The app shows the validity as sent: a plain day.
        o.addProperty("Card_TermOfValidity", Json.day(GoodsRoutes.ms(Json.s(c, "Card_TermOfValidity"))));
        o.addProperty("CreateTime", Json.s(c, "CreateTime"));
        return o;
    }

    private JsonObject cardInfo(Req r) {
        JsonObject c = card(r.str("Card_Password"));
        if (c == null) return Json.fail("卡密不存在");
        if (Json.b(c, "Used")) return Json.fail("该卡已被使用");
        User u = target(r);
        if (u == null) return Json.reply(5, "账户不存在");
        JsonObject o = Json.with(Json.ok("查询成功"), "Info", cardBean(c));
        o.add("User", store.json(u));
        return o;
    }

    /** Redeems a card once: 4 call credit to Blance, 5 shopping money, 6/7/8 a month/quarter/year of VIP. */
    private JsonObject redeem(Req r) {
        JsonObject c = card(r.str("Card_Password"));
        if (c == null) return Json.fail("卡密不存在");
        if (Json.b(c, "Used")) return Json.fail("该卡已被使用");
        User u = target(r);
        if (u == null) return Json.reply(5, "账户不存在");
        String type = Json.s(c, "Card_Type");
        double amount = Json.num(Json.s(c, "Card_Money"));
        if ("4".equals(type)) u.Blance = Store.add(u.Blance, amount);
        else if ("5".equals(type)) u.Money = Store.add(u.Money, amount);
        else extendVip(u, "6".equals(type) ? 1 : "7".equals(type) ? 3 : 12);
        c.addProperty("Used", true);
        c.addProperty("Used_By", u.ID);
        c.addProperty("Used_Time", Json.date(store.now()));
        JsonObject o = Json.with(Json.ok("充值成功"), "Info", store.json(u));
        o.addProperty("ShopID", u.Agent_ID);
        o.addProperty("Name", store.agent(u.Agent_ID).get("UserName").getAsString());
        return o;
    }

    /** A new unused card (the test hook); returns its password. */
    String addCard(String type, String money) {
        JsonObject c = new JsonObject();
        c.addProperty("Card_Password", String.format(Locale.US, "88%014d", cards.size() + 1));
        c.addProperty("Card_Type", type);
        c.addProperty("Card_Money", money);
        c.addProperty("Card_TermOfValidity", Json.date(store.now() + 365 * 86400000L));
        c.addProperty("CreateTime", Json.date(store.now()));
        c.addProperty("Used", false);
        cards.add(c);
        return Json.s(c, "Card_Password");
    }

    private void extendVip(User u, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Math.max(u.vipUntil, store.now()));
        c.add(Calendar.MONTH, months);
        u.vipUntil = c.getTimeInMillis();
        u.ShopDate = Json.date(u.vipUntil);
        if (u.Level == 0 || u.Level == 3) u.Level = 1;
    }

    private List<JsonObject> optionsFor(String agentId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : store.cat.list("topUps")) if (Json.s(o, "Agent_ID").equals(agentId)) l.add(o);
        if (l.isEmpty() && !Store.PARENT_ID.equals(agentId)) return optionsFor(Store.PARENT_ID);
        return l;
    }

    private JsonObject options(Req r) {
        return Json.with(Json.ok("获取成功"), "Info", Json.info(Json.arr(optionsFor(r.str("Agent_ID")))));
    }

    /** A pending order; its effect applies only when the payment notice arrives (markPaid). */
    private JsonObject newOrder(Req r, String kind, String channel) {
        User u = store.user(r, "User_ID");
        if (u == null) return null;
        String money, price;
        if ("vip".equals(kind)) {
            money = store.cat.config("VipPrice");
            price = money;
        } else {
            JsonObject opt = null;
            for (JsonObject o : store.cat.list("topUps")) if (Json.s(o, "ID").equals(r.str("Pay_ID"))) opt = o;
            if (opt == null) return null;
            money = Json.s(opt, "Money");
            price = Json.s(opt, "Price");
        }
        JsonObject order = new JsonObject();
        order.addProperty("Order_Num", store.nextNum("P"));
        order.addProperty("Kind", kind);
        order.addProperty("Channel", channel);
        order.addProperty("User_ID", u.ID);
        order.addProperty("Money", money);
        order.addProperty("Price", price);
        order.addProperty("Status", "pending");
        order.addProperty("CreateTime", Json.date(store.now()));
        payOrders.add(order);
        return order;
    }

    private JsonObject aliOrder(Req r, String kind) {
        JsonObject order = newOrder(r, kind, "alipay");
        JsonObject info = new JsonObject();
        if (order == null) {
            // AliPayInfo always reads as success, so a refusal still carries an (empty) Info.
            info.addProperty("Order_Num", "");
            info.addProperty("AliPay_Result", "");
            return Json.with(Json.fail("下单失败,请重新选择充值金额"), "Info", info);
        }
        info.addProperty("Order_Num", Json.s(order, "Order_Num"));
        // Alipay's app-pay order string puts out_trade_no and total_amount inside biz_content and
        // carries sign_type and an RSA signature, but this one sends them as top-level keys and is
        // unsigned, so Alipay would not take it for a real payment.
        info.addProperty("AliPay_Result", "app_id=standin&method=alipay.trade.app.pay&out_trade_no="
                + Json.s(order, "Order_Num") + "&total_amount=" + Json.s(order, "Price"));
        return Json.with(Json.ok("下单成功"), "Info", info);
    }

    private JsonObject wxOrder(Req r, String kind) {
        JsonObject order = newOrder(r, kind, "wx");
        if (order == null) return Json.fail("请选择充值金额");
        JsonObject info = new JsonObject();
        String num = Json.s(order, "Order_Num");
        info.addProperty("Order_Num", num);
        info.addProperty("Nostr", Integer.toHexString(num.hashCode()));
        info.addProperty("Time", String.valueOf(store.now() / 1000));
        // WeChat Pay signs app payments over the sorted request fields with the merchant key,
        // giving 32 uppercase hex characters by MD5 or HMAC-SHA256. This value only has that
        // shape: it is the first 32 hex characters of a SHA-256 of the order number and price.
        info.addProperty("Sign", Store.hash(num + Json.s(order, "Price")).substring(0, 32).toUpperCase());
        return Json.with(Json.ok("下单成功"), "Info", info);
    }

    private JsonObject cancel(Req r) {
        for (JsonObject o : payOrders) {
            if (Json.s(o, "Order_Num").equals(r.str("Order_Num"))) {
                if (!"pending".equals(Json.s(o, "Status"))) return Json.fail("订单已处理");
                o.addProperty("Status", "cancelled");
                return Json.ok("订单已取消");
            }
        }
        return Json.fail("订单不存在");
    }

    /** The payment notice: a top-up credits the coin balance, a VIP order raises the level. */
    boolean markPaid(String orderNum) {
        for (JsonObject o : payOrders) {
            if (!Json.s(o, "Order_Num").equals(orderNum) || !"pending".equals(Json.s(o, "Status"))) continue;
            User u = store.byId(Json.s(o, "User_ID"));
            if ("vip".equals(Json.s(o, "Kind"))) extendVip(u, 12);
            else u.Blance = Store.add(u.Blance, Json.num(Json.s(o, "Money")));
            o.addProperty("Status", "paid");
            return true;
        }
        return false;
    }

    private JsonObject aliSign(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        JsonObject info = new JsonObject();
        // Alipay's auth-info string is signed, with pid, sign_type and sign keys among others, but
        // this one is unsigned.
        info.addProperty("AliPay_Result", "apiname=com.alipay.account.auth&app_id=standin&biz_type=openservice&scope=kuaijie&target_id=" + u.ID);
        return Json.with(Json.ok("获取成功"), "Info", info);
    }

    /** Binds the Alipay account for withdrawals; a given password must be the login password. */
    private JsonObject aliBind(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        if (r.str("Auth_Code").isEmpty()) return Json.fail("授权失败");
        if (!r.str("PassWord").isEmpty() && !u.passwordHash.equals(Store.hash(r.str("PassWord")))) return Json.fail("密码错误");
        // Alipay gives the 2088-prefixed 16-digit user ID only when the auth code is exchanged
        // through alipay.system.oauth.token. Here the ID comes from the code's hash, padded to 12
        // digits, so the same code always yields the same ID.
        String aliId = "2088" + String.format("%012d", Math.abs((long) r.str("Auth_Code").hashCode()) % 1000000000000L);
        JsonObject acc = new JsonObject();
        acc.addProperty("ID", store.newId());
        acc.addProperty("User_ID", u.ID);
        acc.addProperty("User_Type", "2");
        acc.addProperty("Ali_User_ID", aliId);
        acc.addProperty("Avatar", store.base + "pic/alipay.png");
        acc.addProperty("Nick_name", u.UserName);
        u.Withdrawals_Account = acc;
        u.Ali_User_ID = aliId;
        u.Ali_Avatar = Json.s(acc, "Avatar");
        u.Ali_Type = "2";
        u.AliPay = true;
        JsonObject info = new JsonObject();
        info.addProperty("Alli_User_ID", aliId);
        info.addProperty("Ava", u.Ali_Avatar);
        info.addProperty("Type", "2");
        return Json.with(Json.ok("绑定成功"), "Info", info);
    }

    /** Withdraws commission to the bound Alipay account: multiples of 5, never past the balance. */
    private JsonObject withdraw(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        if (u.Withdrawals_Account == null) return Json.fail("请先绑定支付宝账号");
        int money = r.num("Money", 0);
        if (money <= 0 || money % 5 != 0) return Json.fail("提现金额必须为5的倍数");
        if (Json.num(u.Commission) < money) return Json.fail("余额不足");
        u.Commission = Store.add(u.Commission, -money);
        addWithdrawal(u, "支付宝", money, u.Ali_User_ID);
        return Json.ok("提现申请已提交");
    }

    /** A withdrawal record, status 0 (requested) until the payout is made. */
    private JsonObject addWithdrawal(User u, String type, double money, String account) {
        JsonObject w = new JsonObject();
        w.addProperty("ID", store.nextNum("W"));
        w.addProperty("UserID", u.ID);
        w.addProperty("WithdrawalsType", type);
        w.addProperty("Money", Json.money(money));
        w.addProperty("Contants", account);
        w.addProperty("CreateTime", Json.date(store.now()));
        w.addProperty("Status", 0);
        // Until the payout is made it holds the request time.
        w.addProperty("FinishTime", Json.s(w, "CreateTime"));
        withdrawals.add(0, w);
        return w;
    }

    // ---- the older commission withdrawal: settled commission rows to a bank card or Alipay account ----

    private JsonObject commissionList(Req r) {
        User u = store.user(r, "ID");
        if (u == null) return Json.noUser();
        List<JsonObject> rows = orders.commissionRows(u);
        for (JsonObject row : rows) row.addProperty("Status", drawnRows.contains(Json.s(row, "ID")) ? 1 : 0);
        return Json.with(Json.ok("获取成功"), "Info", Json.arr(Json.page(rows, r.num("RegisterType", 1), PAGE)));
    }

    /** The bound account; -4 when there is none (the app then offers to bind one). */
    private JsonObject drawAccount(Req r) {
        User u = store.user(r, "ID");
        if (u == null) return Json.noUser();
        JsonObject acc = drawAccounts.get(u.ID);
        if (acc == null) return Json.reply(-4, "未绑定提现账户");
        return Json.with(Json.ok("获取成功"), "Info", acc.deepCopy());
    }

    /** RegisterType 1: a bank card (bank in Device_token, number in Address); else Alipay (account in Email). */
    private JsonObject bindDrawAccount(Req r) {
        User u = store.user(r, "ID");
        if (u == null) return Json.noUser();
        if (drawAccounts.containsKey(u.ID)) return Json.fail("您已绑定过提现账户");
        boolean bank = r.num("RegisterType", 0) == 1;
        JsonObject acc = new JsonObject();
        acc.addProperty("ID", store.newId());
        acc.addProperty("UserID", u.ID);
        acc.addProperty("WithdrawalsType", bank ? 1 : 2);
        acc.addProperty("UserName", r.str("UserName"));
        acc.addProperty(bank ? "BankName" : "AliPayAccount", r.str(bank ? "Device_token" : "Email"));
        if (bank) acc.addProperty("BankNo", r.str("Address"));
        acc.addProperty("CreateTime", Json.date(store.now()));
        drawAccounts.put(u.ID, acc);
        return Json.with(Json.ok("绑定成功"), "Info", acc.deepCopy());
    }

    /** Withdraws the chosen rows (TaobaoID: their IDs) to the bound account, 100 at least. */
    private JsonObject applyDraw(Req r) {
        User u = store.user(r, "ID");
        if (u == null) return Json.noUser();
        JsonObject acc = drawAccounts.get(u.ID);
        if (acc == null) return Json.fail("请先绑定提现账户");
        List<String> ids = Arrays.asList(r.str("TaobaoID").split(","));
        List<String> picked = new ArrayList<>();
        double sum = 0;
        for (JsonObject row : orders.commissionRows(u)) {
            String id = Json.s(row, "ID");
            if (!ids.contains(id) || drawnRows.contains(id)) continue;
            picked.add(id);
            sum += Json.num(Json.s(row, "Commission"));
        }
        if (picked.size() != ids.size()) return Json.fail("所选佣金不可提现");
        if (sum < 100) return Json.fail("提现的佣金不能小于100元");
        if (Json.num(u.Commission) < sum) return Json.fail("余额不足");
        u.Commission = Store.add(u.Commission, -sum);
        drawnRows.addAll(picked);
        boolean bank = acc.get("WithdrawalsType").getAsInt() == 1;
        JsonObject w = addWithdrawal(u, bank ? "银行卡" : "支付宝", sum, Json.s(acc, bank ? "BankNo" : "AliPayAccount"));
        w.addProperty("Phone", r.str("Email"));
        return Json.ok("提现申请已提交");
    }

    private JsonObject withdrawals(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject w : withdrawals) if (Json.s(w, "UserID").equals(u.ID)) mine.add(w);
        return Json.with(Json.ok("获取成功"), "Info", Json.info(Json.arr(Json.page(mine, r.num("Page_Index", 1), PAGE))));
    }

    private JsonObject bindInviter(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        String code = r.str("Invitation_Code").trim();
        if (code.isEmpty()) return Json.fail("请输入邀请码");
        if (!u.Su_Invitation_Code.isEmpty()) return Json.fail("您已绑定过邀请码");
        User inviter = store.byInviteCode(code);
        if (inviter == null) return Json.fail("邀请码不存在");
        if (inviter == u) return Json.fail("不能绑定自己的邀请码");
        u.Su_Invitation_Code = inviter.Invitation_Code;
        u.Superior_Mobile = inviter.Mobile;
        u.ParentId = inviter.ID;
        return Json.ok("绑定成功");
    }

    private JsonObject team(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        List<JsonObject> members = new ArrayList<>();
        for (User m : store.users.values()) {
            if (!u.ID.equals(m.ParentId)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("User_ID", m.ID);
            o.addProperty("UserName", m.UserName);
            o.addProperty("Mobile", m.Mobile);
            o.addProperty("Pic", m.Pic);
            o.addProperty("Level", m.Level);
            o.addProperty("Register_Time", m.Register_Time);
            members.add(o);
        }
        JsonArray page = Json.arr(Json.page(members, r.num("Page_Index", 1), PAGE));
        return Json.with(Json.ok("获取成功"), "Info", Json.info(page));
    }

    /** The new-user shopping money (config Be_invited), once per account. */
    private JsonObject inviteMoney(Req r) {
        User u = store.user(r, "ID");
        if (u == null) return Json.noUser();
        if (u.inviteMoneyTaken) return Json.fail("您已领取过新人购物金");
        u.inviteMoneyTaken = true;
        u.Money = Store.add(u.Money, Json.num(store.cat.config("Be_invited")));
        return Json.ok("操作成功");
    }

    /** Recharge records: redeemed cards and the user's online top-up orders. */
    private JsonObject payRecords(Req r) {
        User u = store.user(r, "User_ID");
        if (u == null) return Json.noUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : cards) {
            if (!u.ID.equals(Json.s(c, "Used_By"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("ID", Json.s(c, "Card_Password"));
            o.addProperty("Type", "1");
            o.addProperty("CardType", Json.s(c, "Card_Type"));
            o.addProperty("CardNo", Json.s(c, "Card_Password"));
            o.addProperty("Pwd", Json.s(c, "Card_Password"));
            o.addProperty("Money", Json.s(c, "Card_Money"));
            o.addProperty("Mobile", u.Mobile);
            o.addProperty("PayTime", Json.s(c, "Used_Time"));
            rows.add(o);
        }
        for (JsonObject p : payOrders) {
            if (!u.ID.equals(Json.s(p, "User_ID")) || !"topup".equals(Json.s(p, "Kind"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("ID", Json.s(p, "Order_Num"));
            // Type 3 Alipay, 4 WeChat; AliStatus 0 unpaid, 1 paid, 2 cancelled.
            o.addProperty("Type", "wx".equals(Json.s(p, "Channel")) ? "4" : "3");
            o.addProperty("OrderNum", Json.s(p, "Order_Num"));
            o.addProperty("Money", Json.s(p, "Money"));
            o.addProperty("AliMoney", Json.s(p, "Price"));
            String status = Json.s(p, "Status");
            o.addProperty("AliStatus", "paid".equals(status) ? "1" : "pending".equals(status) ? "0" : "2");
            o.addProperty("Mobile", u.Mobile);
            o.addProperty("PayTime", Json.s(p, "CreateTime"));
            rows.add(o);
        }
        return Json.with(Json.ok("获取成功"), "Info", Json.info(Json.arr(Json.page(rows, r.num("Page_Index", 1), PAGE))));
    }
}
