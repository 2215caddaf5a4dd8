// Part of the stand-in server (stubs/server): a stand-in for the app's own server, never compiled into the app.
package com.privivia.base.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Small helpers over Gson's tree model. */
final class J {
    private J() {
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), el(e.getValue()));
            return o;
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** obj("a", 1, "b", "x") */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(el(x));
        return a;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(el(x));
        return a;
    }

    static boolean isNull(JsonElement e) {
        return e == null || e.isJsonNull();
    }

    /** A value's text: strings as they are, whole numbers without ".0", other JSON as JSON text. */
    static String text(JsonElement e) {
        if (isNull(e)) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
            }
            return p.getAsString();
        }
        return e.toString();
    }

    static String s(JsonObject o, String k) {
        return o == null ? null : text(o.get(k));
    }

    static Integer intOrNull(JsonElement e) {
        String t = text(e);
        if (t == null || t.isEmpty()) return null;
        try {
            return (int) Double.parseDouble(t.trim());
        } catch (NumberFormatException ex) {
            if (t.equalsIgnoreCase("true")) return 1;
            if (t.equalsIgnoreCase("false")) return 0;
            return null;
        }
    }

    static int i(JsonObject o, String k, int def) {
        Integer v = o == null ? null : intOrNull(o.get(k));
        return v == null ? def : v;
    }

    static Integer id(JsonObject o) {
        return o == null ? null : intOrNull(o.get("id"));
    }

    static boolean same(JsonElement a, Object b) {
        String x = text(a);
        String y = b instanceof JsonElement ? text((JsonElement) b) : (b == null ? null : String.valueOf(b));
        return x != null && x.equals(y);
    }

    static boolean eq(JsonObject o, String k, Object v) {
        return o != null && same(o.get(k), v);
    }

    static boolean truthy(JsonElement e) {
        String t = text(e);
        return t != null && !t.isEmpty() && !t.equals("0") && !t.equalsIgnoreCase("false") && !t.equalsIgnoreCase("null");
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /** A copy of o without the named keys. */
    static JsonObject without(JsonObject o, String... keys) {
        JsonObject c = o.deepCopy();
        for (String k : keys) c.remove(k);
        return c;
    }

    /** A list of texts from an array, a JSON-array text, a comma list or a single value. */
    static List<String> texts(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (isNull(e)) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonObject() && x.getAsJsonObject().has("id")) out.add(text(x.getAsJsonObject().get("id")));
                else if (!isNull(x)) out.add(text(x));
            }
            return out;
        }
        String t = text(e).trim();
        if (t.startsWith("[")) {
            try {
                return texts(com.google.gson.JsonParser.parseString(t));
            } catch (RuntimeException ignored) {
                t = t.substring(1, t.endsWith("]") ? t.length() - 1 : t.length());
            }
        }
        for (String p : t.split(",")) {
            p = p.trim();
            if (p.startsWith("\"") && p.endsWith("\"") && p.length() > 1) p = p.substring(1, p.length() - 1);
            if (!p.isEmpty()) out.add(p);
        }
        return out;
    }

    static List<JsonObject> objects(JsonElement e) {
        List<JsonObject> out = new ArrayList<>();
        if (isNull(e)) return out;
        if (e.isJsonPrimitive()) {
            String t = e.getAsString().trim();
            if (!t.startsWith("[") && !t.startsWith("{")) return out;
            try {
                e = com.google.gson.JsonParser.parseString(t);
            } catch (RuntimeException ex) {
                return out;
            }
        }
        if (e.isJsonObject()) out.add(e.getAsJsonObject());
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        return out;
    }

    static JsonObject object(JsonElement e) {
        List<JsonObject> l = objects(e);
        return l.isEmpty() ? null : l.get(0);
    }
}
