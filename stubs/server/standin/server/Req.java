// Part of the stand-in for the app's backend server: one decoded request.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * A request as the app sends it: the body (form field "A", or the raw body of the JSON-declared
 * calls) is Base64 of the JSON parameters plus the 12-character Contants.URLKey. Plain JSON is
 * accepted too. GET calls carry their parameters in the query.
 */
final class Req {
    static final String URL_KEY = "SHVhTGFvQXBp";

    final JsonElement body;
    final Map<String, String> query;
    final String auth;

    private Req(JsonElement body, Map<String, String> query, String auth) {
        this.body = body;
        this.query = query;
        this.auth = auth;
    }

    static Req read(String contentType, String auth, byte[] raw, String query) {
        String text = new String(raw, StandardCharsets.UTF_8);
        Map<String, String> form = parseQuery(query);
        if ((contentType != null && contentType.contains("x-www-form-urlencoded")) || text.startsWith("A=")) {
            // '+' that arrived unescaped reads as a space; Base64 has no spaces, so turn it back.
            text = parseQuery(text).getOrDefault("A", "").replace(' ', '+');
        }
        return new Req(decode(text), form, auth);
    }

    static JsonElement decode(String s) {
        s = s.trim();
        if (s.isEmpty()) return new JsonObject();
        if (s.startsWith("{") || s.startsWith("[")) return JsonParser.parseString(s);
        s = s.replaceAll("\\s", "");
        if (s.endsWith(URL_KEY)) s = s.substring(0, s.length() - URL_KEY.length());
        String json = new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
        return json.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(json);
    }

    static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new HashMap<>();
        if (q == null || q.isEmpty()) return m;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                m.put(k, v);
            }
        }
        return m;
    }

    private JsonElement get(String k) {
        if (body != null && body.isJsonObject()) {
            JsonElement e = body.getAsJsonObject().get(k);
            if (e != null && !e.isJsonNull()) return e;
        }
        return null;
    }

    boolean has(String k) {
        return get(k) != null || query.containsKey(k);
    }

    /** The value as text ("" when absent); a nested object or array comes back as its JSON. */
    String str(String k) {
        JsonElement e = get(k);
        if (e == null) return query.getOrDefault(k, "");
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    int num(String k, int def) {
        try {
            return (int) Double.parseDouble(str(k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean bool(String k) {
        return "true".equalsIgnoreCase(str(k).trim());
    }

    /** A value that holds JSON text (e.g. Taobao_App_Login_Info), parsed; null when empty. */
    JsonObject jsonIn(String k) {
        JsonElement e = get(k);
        if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        String s = str(k).trim();
        if (!s.startsWith("{")) return null;
        return JsonParser.parseString(s).getAsJsonObject();
    }
}
