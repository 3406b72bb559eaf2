// Part of the stand-in for the app's backend server: the HTTP server, the route table and the test hooks.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend server. Routes are the @POST (or @GET) paths of ApiService, used
 * verbatim. Each domain class adds its routes to one table; GET paths that are no route go to the
 * web pages and static files. The public methods after stop() are test hooks, not app routes.
 */
public class StandInServer {

    /** One API route: the decoded request in, the reply envelope out. */
    interface Route {
        JsonObject handle(Req r);
    }

    private final HttpServer http;
    private final FrontDoor front;
    private final Map<String, Route> routes = new HashMap<>();
    final Store store;
    private final AccountRoutes account;
    private final WalletRoutes wallet;
    private final OrderRoutes orders;
    private final TravelRoutes travel;
    private final DialRoutes dial;
    private final InfoRoutes info;
    private final WebPages pages;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        front = new FrontDoor(port, http.getAddress().getPort());
        String base = "http://127.0.0.1:" + front.port() + "/";
        store = new Store(base, Catalogue.load(base));
        account = new AccountRoutes(store);
        wallet = new WalletRoutes(store);
        orders = new OrderRoutes(store);
        wallet.orders = orders;
        travel = new TravelRoutes(store);
        dial = new DialRoutes(store);
        info = new InfoRoutes(store);
        pages = new WebPages(store);
        account.addTo(routes);
        new GoodsRoutes(store).addTo(routes);
        travel.addTo(routes);
        new PhoneRoutes(store).addTo(routes);
        dial.addTo(routes);
        wallet.addTo(routes);
        orders.addTo(routes);
        new SignGameRoutes(store).addTo(routes);
        info.addTo(routes);
        http.createContext("/", this::serve);
    }

    /** Starts a server on the loopback address; port 0 takes any free port. */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            s.front.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** "http://127.0.0.1:<port>/", ending in '/'. */
    public String baseUrl() {
        return store.base;
    }

    public void stop() {
        front.stop();
        http.stop(0);
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + s.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            // toString keeps a path like "//user/x" as sent (getPath would read "user" as a host).
            String raw = ex.getRequestURI().toString();
            String query = "";
            int q = raw.indexOf('?');
            if (q >= 0) {
                query = raw.substring(q + 1);
                raw = raw.substring(0, q);
            }
            String path = raw.replaceAll("/+", "/");
            if (path.startsWith("/")) path = path.substring(1);
            Route route = routes.get(path);
            byte[] body = readAll(ex.getRequestBody());
            if (route != null) {
                Req req = Req.read(ex.getRequestHeaders().getFirst("Content-Type"),
                        ex.getRequestHeaders().getFirst("Authorization"), body, query);
                JsonObject reply;
                synchronized (store) {
                    reply = route.handle(req);
                }
                send(ex, 200, "application/json; charset=utf-8", store.gson.toJson(reply));
                return;
            }
            WebPages.Page page;
            synchronized (store) {
                page = pages.get(path, query, raw);
            }
            if (page != null) {
                ex.getResponseHeaders().set("Content-Type", page.type);
                ex.sendResponseHeaders(200, page.bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(page.bytes);
                }
                return;
            }
            send(ex, 404, "application/json; charset=utf-8", store.gson.toJson(Json.reply(404, "no such route: " + path)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", store.gson.toJson(Json.reply(500, String.valueOf(e))));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- test hooks: plain methods for tests, outside the app's surface ----

    /** The last SMS code "sent" to this phone, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return account.lastCode(mobile);
        }
    }

    /**
     * The payment provider's paid notice for a pending top-up, VIP or postage order: applies its
     * effect (credit, VIP level, order to ship). False when no pending order has this number.
     */
    public boolean markPaid(String orderNum) {
        synchronized (store) {
            return wallet.markPaid(orderNum) || orders.markPaid(orderNum);
        }
    }

    /**
     * Adds an unused recharge card and returns its password. Type 4 call credit, 5 shopping money
     * (money is the face value), 6/7/8 a month/quarter/year of VIP (money "0").
     */
    public String addCard(String type, String money) {
        synchronized (store) {
            return wallet.addCard(type, money);
        }
    }

    /** Ships a mall order (status 4 to 1) with a courier, a tracking number and tracking events. */
    public boolean shipOrder(String orderNum, String courier, String trackingNo, String... events) {
        synchronized (store) {
            return orders.ship(orderNum, courier, trackingNo, events);
        }
    }

    /** Files this many copies of a mall order under new numbers, as if it were placed again. */
    public void repeatOrder(String orderNum, int times) {
        synchronized (store) {
            orders.repeat(orderNum, times);
        }
    }

    /**
     * Adds an affiliate (Taobao) order for a user, with Taobao's status codes as the app reads them:
     * 12 = paid, 14 = received, 3 = settled (the user's and the inviter's commission is credited), 13 = void.
     */
    public String addAffiliateOrder(String userId, String title, String money, String commission, int status) {
        synchronized (store) {
            return orders.addAffiliate(userId, title, money, commission, status);
        }
    }

    /** Creates an account directly (as a finished registration would) and returns its ID. */
    public String addUser(String mobile, String password) {
        synchronized (store) {
            return store.newUser(mobile, password, Store.PARENT_ID).ID;
        }
    }

    /** Creates an account invited by another one (in its downline) and returns its ID. */
    public String addUser(String mobile, String password, String inviterId) {
        synchronized (store) {
            User u = store.newUser(mobile, password, Store.PARENT_ID);
            User inviter = store.byId(inviterId);
            u.ParentId = inviter.ID;
            u.Su_Invitation_Code = inviter.Invitation_Code;
            u.Superior_Mobile = inviter.Mobile;
            return u.ID;
        }
    }

    /** Drops every Taobao, WeChat and QQ link, as if those sign-in accounts had never been used here. */
    public void forgetSignIns() {
        synchronized (store) {
            for (User u : store.users.values()) {
                u.taobaoOpenId = "";
                u.wechatId = "";
                u.qqId = "";
            }
        }
    }

    /** Sets a user's coin balance (Blance), shopping money (Money) and commission; null keeps a value. */
    public void setBalance(String mobile, String blance, String money, String commission) {
        synchronized (store) {
            User u = store.byMobile(mobile);
            if (blance != null) u.Blance = blance;
            if (money != null) u.Money = money;
            if (commission != null) u.Commission = commission;
        }
    }

    /** Sets a user's member level (0 ordinary, 1 member, ...), as a paid membership would. */
    public void setLevel(String mobile, int level) {
        synchronized (store) {
            store.byMobile(mobile).Level = level;
        }
    }

    /** The user record as the app reads it (LoginBean fields), or null. */
    public JsonObject user(String mobile) {
        synchronized (store) {
            User u = store.byMobile(mobile);
            return u == null ? null : store.json(u);
        }
    }

    public JsonArray users() {
        synchronized (store) {
            JsonArray a = new JsonArray();
            for (User u : store.users.values()) a.add(store.json(u));
            return a;
        }
    }

    /** Mall orders (free-order, coin-shop and game-prize orders) of all users. */
    public JsonArray orders() {
        synchronized (store) {
            return Json.arr(store.mallOrders);
        }
    }

    /** Adds a traveller to a user's book, as the ticket order screen's form does; returns its ID. */
    public String addTraveller(String mobile, String name, String acId, String tel) {
        synchronized (store) {
            return travel.addTraveller(store.byMobile(mobile).ID, acId, name, tel);
        }
    }

    public JsonArray ticketOrders() {
        synchronized (store) {
            return Json.arr(travel.orders);
        }
    }

    /** Top-up and VIP orders with their status (pending, paid, cancelled). */
    public JsonArray payOrders() {
        synchronized (store) {
            return Json.arr(wallet.payOrders);
        }
    }

    public JsonArray withdrawals() {
        synchronized (store) {
            return Json.arr(wallet.withdrawals);
        }
    }

    public JsonArray calls() {
        synchronized (store) {
            return Json.arr(dial.calls);
        }
    }

    /** The call-back line's report: the user's latest call was answered and lasted this long. */
    public boolean endCall(String userId, int seconds) {
        synchronized (store) {
            return dial.endCall(userId, seconds);
        }
    }

    /** Releases a new app version: the home info offers it and the APK file is that version. */
    public void releaseVersion(String version) {
        synchronized (store) {
            store.appVersion = version;
        }
    }

    public JsonArray feedback() {
        synchronized (store) {
            return Json.arr(info.feedback);
        }
    }

    /** Recharge cards with their used state. */
    public JsonArray cards() {
        synchronized (store) {
            return Json.arr(wallet.cards);
        }
    }
}
