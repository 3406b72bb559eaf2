// Part of the stand-in for the app's backend server: the read-only catalogue (catalogue.json).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Goods, categories, travel spots, phones, news, agents, cards and config, read from
 * catalogue.json on the class path. "{base}" in the file becomes the server's own base URL, so
 * every picture and page points back at this server; "{days:N}" becomes a date N days from now.
 */
final class Catalogue {
    private final JsonObject root;

    private Catalogue(JsonObject root) {
        this.root = root;
    }

    static Catalogue load(String base) {
        try (InputStream in = Catalogue.class.getResourceAsStream("/catalogue.json")) {
            if (in == null) throw new IllegalStateException("catalogue.json is not on the class path");
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) buf.write(b, 0, n);
            String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).replace("{base}", base);
            // "{days:-3}" is a date three days before now, so the catalogue ships no fixed dates.
            Matcher m = Pattern.compile("\\{days:(-?\\d+)}").matcher(text);
            StringBuffer out = new StringBuffer();
            long now = System.currentTimeMillis();
            while (m.find()) m.appendReplacement(out, Json.date(now + Long.parseLong(m.group(1)) * 86400000L));
            m.appendTail(out);
            return new Catalogue(JsonParser.parseString(out.toString()).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A top-level list, as (shared, read-only) objects. */
    List<JsonObject> list(String name) {
        return Json.list(root.getAsJsonArray(name));
    }

    JsonArray array(String name) {
        JsonArray a = root.getAsJsonArray(name);
        return a == null ? new JsonArray() : a.deepCopy();
    }

    JsonObject obj(String name) {
        return root.getAsJsonObject(name);
    }

    String config(String key) {
        return Json.s(obj("config"), key);
    }

    JsonElement configValue(String key) {
        return obj("config").get(key);
    }

    /** The first entry of a list whose field equals the value, or null. */
    JsonObject find(String list, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : list(list)) {
            if (value.equals(Json.s(o, field))) return o;
        }
        return null;
    }
}
