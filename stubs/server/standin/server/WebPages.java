// Part of the stand-in for the app's backend server: the web pages the app opens and the static files (server-api §3.14).
package standin.server;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Plain HTML pages rendered from the catalogue and the store, pictures and the APK file. */
final class WebPages {
    static final class Page {
        final String type;
        final byte[] bytes;

        Page(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final Store store;
    private byte[] placeholder;

    WebPages(Store store) {
        this.store = store;
    }

    /** A 64x64 grey PNG, made once, for every catalogue picture path. */
    private byte[] placeholder() {
        if (placeholder == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xE0E0E0));
            g.fillRect(0, 0, 64, 64);
            g.setColor(new Color(0xFF5000));
            g.fillRect(16, 16, 32, 32);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            placeholder = out.toByteArray();
        }
        return placeholder;
    }

    private static Page html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        return new Page("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The page or file for a GET path, or null (404). */
    Page get(String path, String query, String raw) {
        String p = path.toLowerCase(Locale.ROOT);
        Map<String, String> q = Req.parseQuery(query);
        if (store.uploads.containsKey(path)) return new Page("image/jpeg", store.uploads.get(path));
        if (p.startsWith("pic/") || p.matches(".*\\.(png|jpg|jpeg|gif)$")) return new Page("image/png", placeholder());
        if (p.equals("files/app.apk")) {
            return new Page("application/vnd.android.package-archive", ("stand-in apk " + store.cat.config("Android_Version")).getBytes(StandardCharsets.UTF_8));
        }
        if (p.startsWith("user/author_get_code") || p.startsWith("home/author_get_code")) return authorize(raw + "?" + query);
        switch (p.replaceAll("/$", "")) {
            case "":
                return console();
            case "home/usershare":
                return invite(q.get("id"));
            case "home/commdetail":
                return shared(q);
            case "home/item":
                return goods(q.get("tmid"), false);
            case "home/coupon":
                return goods(q.get("tmid"), true);
            case "home/article_detail":
                return article(q.get("id"));
            case "home/mxsc":
            case "home/xssl":
            case "yhgz.html":
            case "syxy.html":
            case "yszc.html":
            case "home/about":
                return text(p.replace("home/", "").replace(".html", ""));
            case "iogbsbkdjs/detail":
                return travel(q.get("id"));
            case "oidhbsoids/detail":
                return proxyGoods(q.get("id"));
            case "vm9pcepwaq/ndetail":
                return news(q.get("n"));
            default:
                return null;
        }
    }

    private Page text(String key) {
        JsonObject t = store.cat.obj("pages").getAsJsonObject(key);
        if (t == null) return null;
        return html(Json.s(t, "Title"), "<p>" + Json.s(t, "Body") + "</p>");
    }

    /** The Taobao OAuth return: state carries the user ID; the app reads the page title. */
    private Page authorize(String url) {
        Matcher m = Pattern.compile("state=([^&?]+)").matcher(url);
        User u = m.find() ? store.byId(m.group(1)) : null;
        if (u == null) return html("Author Faild", "<p>授权失败</p>");
        u.taobaoAuthorized = true;
        return html("Author Success", "<p>授权成功</p>");
    }

    private Page console() {
        int orders = store.mallOrders.size();
        return html("企业管家", "<p>用户数: " + store.users.size() + "</p><p>订单数: " + orders + "</p>");
    }

    private Page invite(String userId) {
        User u = store.byId(userId);
        if (u == null) return html("邀请好友", "<p>邀请人不存在</p>");
        return html("邀请好友", "<p>" + u.UserName + " 邀请您加入,邀请码: <b>" + u.Invitation_Code + "</b></p>"
                + "<p>新用户领取" + store.cat.config("Be_invited") + "元购物金</p>");
    }

    private Page goods(String tmid, boolean coupon) {
        JsonObject g = store.cat.find("goods", "Tmid", tmid);
        if (g == null) return html("商品不存在", "<p>活动已结束</p>");
        String body = "<img src=\"" + Json.s(g, "Pic") + "\"/><p>" + Json.s(g, "Title") + "</p><p>原价 ¥" + Json.s(g, "Org_Price")
                + " 券后 ¥" + Json.s(g, "Money") + "</p>";
        if (coupon) body += "<p>领取 " + Json.s(g, "Quan_price") + " 元优惠券</p>";
        return html(coupon ? "领券购买" : Json.s(g, "Title"), body);
    }

    /**
     * A shared goods page (the share poster's QR code): the goods, and the link that opens it in
     * the app (StartActivity's torrevo://goods?parm=<json>; type 2 copies the Taobao code).
     */
    private Page shared(Map<String, String> q) {
        String tmid = q.getOrDefault("tmid", q.get("id"));
        JsonObject g = store.cat.find("goods", "Tmid", tmid);
        if (g == null) return html("商品不存在", "<p>活动已结束</p>");
        JsonObject parm = new JsonObject();
        parm.addProperty("type", q.getOrDefault("type", "0"));
        parm.addProperty("tmid", tmid);
        parm.addProperty("activityid", q.getOrDefault("activityid", Json.s(g, "ActicityID")));
        parm.addProperty("discount", Json.s(g, "Quan_price"));
        parm.addProperty("money", Json.s(g, "Org_Price"));
        parm.addProperty("commissionrate", Json.s(g, "Commission_jihua"));
        parm.addProperty("userid", q.getOrDefault("userid", ""));
        parm.addProperty("tkl", "￥" + tmid + "￥");
        String link = "torrevo://goods?parm=" + URLEncoder.encode(parm.toString(), StandardCharsets.UTF_8);
        Page page = goods(tmid, false);
        String body = new String(page.bytes, StandardCharsets.UTF_8).replace("</body>", "<p><a id=\"app\" href=\"" + link + "\">打开App</a></p></body>");
        return new Page(page.type, body.getBytes(StandardCharsets.UTF_8));
    }

    private Page article(String id) {
        JsonObject m = store.cat.find("messages", "ID", id);
        if (m == null) return html("消息不存在", "");
        return html(Json.s(m, "Title"), "<p>" + Json.s(m, "Content") + "</p>");
    }

    private Page travel(String sid) {
        JsonObject s = store.cat.find("travel", "Sid", sid);
        if (s == null) return html("景点不存在", "");
        StringBuilder b = new StringBuilder("<img src=\"" + Json.s(s, "ImgPath") + "\"/><p>" + Json.s(s, "Address") + "</p><ul>");
        for (JsonObject t : Json.list(s.getAsJsonArray("Tickets"))) {
            b.append("<li>").append(Json.s(t, "Title")).append(" ¥").append(Json.s(t, "SalePrice")).append("</li>");
        }
        return html(Json.s(s, "Title"), b.append("</ul>").toString());
    }

    private Page proxyGoods(String id) {
        JsonObject g = store.cat.find("fxhGoods", "ID", id);
        if (g == null) return html("商品不存在", "");
        return html(Json.s(g, "Title"), "<p>¥" + Json.s(g, "MarketPrice") + "</p>" + Json.s(g, "Content"));
    }

    private Page news(String id) {
        JsonObject n = store.cat.find("news", "ID", id);
        if (n == null) return html("资讯不存在", "");
        return html(Json.s(n, "Title"), "<p>" + Json.s(n, "From") + "</p><p>" + Json.s(n, "Body") + "</p>");
    }
}
