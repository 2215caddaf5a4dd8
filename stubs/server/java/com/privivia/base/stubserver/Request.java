// Part of the stand-in server (stubs/server): a stand-in for the app's own server, never compiled into the app.
package com.privivia.base.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as the handlers see it. Every value the app sends (query string, JSON body, form
 * fields, multipart text parts) can be read by name with {@link #param(String)}: the app puts the
 * same fields in different places from one endpoint to the next.
 */
final class Request {
    /** An uploaded file part. */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    final String method;
    final String path;
    final String host;
    final Map<String, String> headers;
    final Map<String, String> pathParams = new LinkedHashMap<>();
    /** Query, form and multipart text fields, then the JSON body's fields on top. */
    final JsonObject params = new JsonObject();
    final List<Part> files = new ArrayList<>();
    JsonElement body;
    final Store store;
    private JsonObject user;

    Request(Store store, String method, String path, String rawQuery, String host, Map<String, String> headers, byte[] bodyBytes) {
        this.store = store;
        this.method = method;
        this.path = path;
        this.host = host;
        this.headers = headers;
        parseUrlEncoded(rawQuery);
        String rawType = header("content-type");
        rawType = rawType == null ? "" : rawType;
        String ct = rawType.toLowerCase();
        if (bodyBytes.length > 0) {
            if (ct.startsWith("multipart/")) parseMultipart(rawType, bodyBytes);
            else if (ct.startsWith("application/x-www-form-urlencoded")) parseUrlEncoded(new String(bodyBytes, StandardCharsets.UTF_8));
            else {
                String text = new String(bodyBytes, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{") || text.startsWith("[")) {
                    body = JsonParser.parseString(text);
                    if (body.isJsonObject()) for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) params.add(e.getKey(), e.getValue());
                }
            }
        }
    }

    String header(String name) {
        for (Map.Entry<String, String> e : headers.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        return null;
    }

    /** Adds a value; "a[]" and "a[0]" collect into an array under "a". */
    private void add(String key, String value) {
        int b = key.indexOf('[');
        if (b > 0 && key.endsWith("]")) {
            String base = key.substring(0, b);
            String inner = key.substring(b + 1, key.length() - 1);
            if (inner.isEmpty() || inner.chars().allMatch(Character::isDigit)) {
                JsonElement cur = params.get(base);
                JsonArray a = cur != null && cur.isJsonArray() ? cur.getAsJsonArray() : new JsonArray();
                a.add(value);
                params.add(base, a);
                return;
            }
        }
        params.add(key, new JsonPrimitive(value));
    }

    private void parseUrlEncoded(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            add(k, v);
        }
    }

    private void parseMultipart(String contentType, byte[] data) {
        int bi = contentType.toLowerCase().indexOf("boundary=");
        if (bi < 0) return;
        String boundary = contentType.substring(bi + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(data, delim, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the delimiter
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) break;
            String head = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(data, headerEnd + 4, Math.max(headerEnd + 4, end));
            String name = null, fileName = null, type = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition")) {
                    name = attr(line, "name");
                    fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (name != null) {
                if (fileName != null) files.add(new Part(name, fileName, type, content));
                else add(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String v = piece.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- reading values ----

    JsonElement param(String name) {
        if (pathParams.containsKey(name)) return new JsonPrimitive(pathParams.get(name));
        JsonElement e = params.get(name);
        return J.isNull(e) ? null : e;
    }

    boolean has(String name) {
        String t = str(name);
        return t != null && !t.isEmpty();
    }

    String str(String name) {
        return J.text(param(name));
    }

    String str(String name, String def) {
        String t = str(name);
        return t == null || t.isEmpty() ? def : t;
    }

    String need(String name) {
        String t = str(name);
        if (t == null || t.trim().isEmpty()) throw ApiError.required(name);
        return t;
    }

    Integer integer(String name) {
        return J.intOrNull(param(name));
    }

    int integer(String name, int def) {
        Integer v = integer(name);
        return v == null ? def : v;
    }

    int needInt(String name) {
        Integer v = integer(name);
        if (v == null) throw ApiError.required(name);
        return v;
    }

    boolean flag(String name) {
        return J.truthy(param(name));
    }

    List<String> list(String name) {
        return J.texts(param(name));
    }

    List<JsonObject> objects(String name) {
        return J.objects(param(name));
    }

    /** A value that may come as JSON or as JSON text (e.g. a multipart part holding JSON). */
    JsonObject object(String name) {
        return J.object(param(name));
    }

    // ---- who is asking ----

    /** The token the app sends: "Authorization: Bearer x", else api_token / token in the request. */
    String token() {
        String auth = header("authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            String t = auth.substring(7).trim();
            if (!t.isEmpty() && !t.equals("null")) return t;
        }
        String t = str("api_token");
        if (t == null || t.isEmpty()) t = header("X-API-Token");
        return t == null || t.isEmpty() ? null : t;
    }

    /** The signed-in user, or null. */
    JsonObject userOrNull() {
        if (user != null) return user;
        String t = token();
        if (t == null) {
            String alt = str("token");
            if (alt == null) return null;
            t = alt;
        }
        final String tok = t;
        user = store.first("users", u -> tok.equals(J.s(u, "api_token")));
        return user;
    }

    /** The signed-in user; 401 without a valid token, 423 for an account that was blocked or deleted. */
    JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) throw ApiError.unauthorized();
        if (J.truthy(u.get("block_by_admin")) || J.truthy(u.get("is_deleted"))) {
            throw new ApiError(423, "Your account is not active.");
        }
        return u;
    }

    int uid() {
        return J.id(user());
    }
}
