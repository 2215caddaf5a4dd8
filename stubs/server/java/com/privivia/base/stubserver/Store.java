// Part of the stand-in server (stubs/server): a stand-in for the app's own server, never compiled into the app.
package com.privivia.base.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The data the stand-in keeps in memory: named collections of JSON objects with integer ids,
 * loaded from seed.json and changed by the API. Also the tenant's settings object and the bytes
 * of uploaded files.
 */
public final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Path seedFile;
    private final Map<String, LinkedHashMap<Integer, JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();
    final Map<Integer, byte[]> files = new HashMap<>();
    /** The tenant configuration (the Settings model), from the seed. */
    JsonObject settings = new JsonObject();
    /** Everything else in the seed that is not a collection (e.g. the tenant list entry). */
    JsonObject config = new JsonObject();

    Store(Path seedFile) {
        this.seedFile = seedFile;
        reset();
    }

    /** Drops every change and loads the seed again. */
    public synchronized void reset() {
        tables.clear();
        nextIds.clear();
        files.clear();
        JsonObject seed;
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the stand-in server's seed " + seedFile.toAbsolutePath(), e);
        }
        settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
        config = seed.has("config") ? seed.getAsJsonObject("config") : new JsonObject();
        JsonObject collections = seed.has("collections") ? seed.getAsJsonObject("collections") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : collections.entrySet()) {
            for (JsonElement x : e.getValue().getAsJsonArray()) insert(e.getKey(), x.getAsJsonObject().deepCopy());
        }
    }

    static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(TIME);
    }

    private LinkedHashMap<Integer, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Stores o (its own id kept when it has one) and returns it, with created_at/updated_at set. */
    synchronized JsonObject insert(String name, JsonObject o) {
        Integer id = J.id(o);
        int next = nextIds.getOrDefault(name, 1);
        if (id == null || table(name).containsKey(id)) id = next;
        nextIds.put(name, Math.max(next, id + 1));
        o.addProperty("id", id);
        if (!o.has("created_at") || o.get("created_at").isJsonNull()) o.addProperty("created_at", now());
        if (!o.has("updated_at") || o.get("updated_at").isJsonNull()) o.addProperty("updated_at", J.s(o, "created_at"));
        table(name).put(id, o);
        return o;
    }

    synchronized JsonObject get(String name, Object id) {
        Integer key = id instanceof Integer ? (Integer) id : J.intOrNull(J.el(id));
        return key == null ? null : table(name).get(key);
    }

    JsonObject require(String name, Object id, String what) {
        JsonObject o = get(name, id);
        if (o == null) throw ApiError.notFound(what);
        return o;
    }

    synchronized List<JsonObject> all(String name) {
        return new ArrayList<>(table(name).values());
    }

    synchronized List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(name).values()) if (p.test(o)) out.add(o);
        return out;
    }

    JsonObject first(String name, Predicate<JsonObject> p) {
        List<JsonObject> l = where(name, p);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Copies every field of changes into the stored object, and stamps updated_at. */
    synchronized JsonObject update(JsonObject stored, JsonObject changes) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (!e.getKey().equals("id")) stored.add(e.getKey(), e.getValue());
        }
        stored.addProperty("updated_at", now());
        return stored;
    }

    synchronized boolean delete(String name, Object id) {
        Integer key = id instanceof Integer ? (Integer) id : J.intOrNull(J.el(id));
        return key != null && table(name).remove(key) != null;
    }

    synchronized int deleteWhere(String name, Predicate<JsonObject> p) {
        int before = table(name).size();
        table(name).values().removeIf(p);
        return before - table(name).size();
    }

    synchronized JsonArray dump(String name) {
        JsonArray a = new JsonArray();
        for (JsonObject o : table(name).values()) a.add(o);
        return a;
    }
}
