// Part of the stand-in for the app's backend server: the in-memory state shared by the domains.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Users, mall orders, free-order stock and uploaded pictures: the state more than one domain
 * reads. Each domain keeps the rest of its own state. Access is serialised by the server.
 */
final class Store {
    static final String PARENT_ID = "2c2b32fd-cc73-4c47-8152-d204fc8e3e83";

    final String base;
    final Catalogue cat;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, User> users = new LinkedHashMap<>();
    /** Orders placed through OrderActivity (free-order, coin shop, game prizes). */
    final List<JsonObject> mallOrders = new ArrayList<>();
    /** Remaining stock of free-order / coin-shop goods, by goods ID. */
    private final Map<String, Integer> stock = new HashMap<>();
    /** Uploaded pictures by path (avatars, feedback photos). */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** The app version on offer (home info, APK file); the catalogue's until a new one is released. */
    String appVersion;
    private int counter;

    Store(String base, Catalogue cat) {
        this.base = base;
        this.cat = cat;
        appVersion = cat.config("Android_Version");
    }

    long now() {
        return System.currentTimeMillis();
    }

    /** A readable unique number with a prefix, e.g. order numbers. */
    String nextNum(String prefix) {
        counter++;
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + String.format(Locale.US, "%04d", counter);
    }

    String newId() {
        return UUID.randomUUID().toString();
    }

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    User newUser(String mobile, String password, String agentId) {
        User u = new User();
        u.ID = newId();
        u.Mobile = mobile == null ? "" : mobile;
        u.passwordHash = password == null || password.isEmpty() ? "" : hash(password);
        u.Agent_ID = agentId == null || agentId.isEmpty() ? PARENT_ID : agentId;
        u.Invitation_Code = String.format(Locale.US, "HL%06d", 100000 + users.size() + 1);
        u.UserName = u.Mobile.isEmpty() ? "用户" + u.Invitation_Code : u.Mobile.substring(0, 3) + "****" + u.Mobile.substring(Math.max(3, u.Mobile.length() - 4));
        u.createdAt = now();
        u.Register_Time = Json.date(u.createdAt);
        users.put(u.ID, u);
        return u;
    }

    User byId(String id) {
        return id == null ? null : users.get(id);
    }

    User byMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        for (User u : users.values()) if (mobile.equals(u.Mobile)) return u;
        return null;
    }

    User byInviteCode(String code) {
        for (User u : users.values()) if (u.Invitation_Code.equalsIgnoreCase(code.trim())) return u;
        return null;
    }

    /** The user named by the first of these request keys that is present (User_ID, ID, UserID...). */
    User user(Req r, String... keys) {
        for (String k : keys) {
            if (r.has(k)) return byId(r.str(k));
        }
        return null;
    }

    /** The user record as the app reads it, with a current Attrbution and the agent's banners. */
    JsonObject json(User u) {
        u.Attrbution = attribution(u.Mobile);
        if (u.vipUntil > 0 && u.vipUntil < now() && u.Level == 1) u.Level = 0;
        u.Adversiment = Json.arr(bannersAt(3));
        u.Start = cat.array("starts");
        return gson.toJsonTree(u).getAsJsonObject();
    }

    List<JsonObject> bannersAt(int position) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : cat.list("banners")) {
            if (b.get("Position").getAsInt() == position) l.add(b);
        }
        return l;
    }

    /** ShopInfoBean {ID, UserName} of an agent; unknown agents fall back to the parent agent. */
    JsonObject agent(String agentId) {
        JsonObject a = cat.find("agents", "ID", agentId);
        if (a == null) a = cat.find("agents", "ID", PARENT_ID);
        return a.deepCopy();
    }

    /** Province, city and carrier of a number, from the phone-prefix table. */
    JsonObject attribution(String number) {
        JsonObject o = new JsonObject();
        String n = number == null ? "" : number.replaceAll("[^0-9]", "");
        if (n.startsWith("86") && n.length() == 13) n = n.substring(2);
        String province = "", city = "", isp = "";
        for (JsonObject row : cat.list("prefixes")) {
            String p = Json.s(row, "Prefix");
            if (n.startsWith(p)) {
                if (p.length() >= 7) {
                    province = Json.s(row, "Province");
                    city = Json.s(row, "City");
                }
                if (!Json.s(row, "ISP").isEmpty()) isp = Json.s(row, "ISP");
            }
        }
        o.addProperty("Province", province);
        o.addProperty("City", city);
        o.addProperty("ISP", isp);
        return o;
    }

    int stock(String goodsId) {
        Integer n = stock.get(goodsId);
        if (n != null) return n;
        JsonObject g = cat.find("freeGoods", "ID", goodsId);
        return g == null ? 0 : (int) Json.num(Json.s(g, "Stock"));
    }

    void setStock(String goodsId, int n) {
        stock.put(goodsId, n);
    }

    /** Stores an uploaded picture (Base64 text, maybe ending in ".jpg") and returns its URL. */
    String savePicture(String base64, String name) {
        String b = base64.trim();
        if (b.endsWith(".jpg")) b = b.substring(0, b.length() - 4);
        byte[] bytes = Base64.getMimeDecoder().decode(b);
        String path = "upload/" + name + ".jpg";
        uploads.put(path, bytes);
        return base + path;
    }

    static String add(String amount, double delta) {
        return Json.money(Json.num(amount) + delta);
    }
}
