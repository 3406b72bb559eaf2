// Part of the stand-in for the app's backend server: reply envelope and small JSON helpers.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Json {
    private Json() {
    }

    /** The envelope: Code and Message (never null), mirrored as errcode/errmsg. */
    static JsonObject reply(int code, String message) {
        JsonObject o = new JsonObject();
        String m = message == null ? "" : message;
        o.addProperty("Code", code);
        o.addProperty("Message", m);
        o.addProperty("errcode", code);
        o.addProperty("errmsg", m);
        return o;
    }

    static JsonObject ok(String message) {
        return reply(0, message);
    }

    /** A refusal: code 1 is outside the success set, so the app calls onFailure with the text. */
    static JsonObject fail(String message) {
        return reply(1, message);
    }

    static JsonObject noUser() {
        return fail("用户不存在,请重新登录");
    }

    static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    /** An object holding one list under "Info" (the many Info.Info shapes). */
    static JsonObject info(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("Info", list);
        return o;
    }

    /** The date form the app's parser reads. */
    static String date(long ms) {
        return "/Date(" + ms + ")/";
    }

    /** A date and time as a screen shows it. */
    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(ms));
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static double num(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    static boolean b(JsonObject o, String k) {
        return "true".equalsIgnoreCase(s(o, k));
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    /** A deep copy of each object, so replies never share the stored ones. */
    static JsonArray arr(Collection<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o.deepCopy());
        return a;
    }

    /** Page counted from 1; past the end gives an empty list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
