// Part of the stand-in server (stubs/server): a stand-in for the app's own server, never compiled into the app.
package com.privivia.base.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/** A class's files and file categories, its calendar events and meetings, and event counts. */
final class ClassContentRoutes {
    private ClassContentRoutes() {
    }

    static void register(Router router, Store store, Views v) {
        // ---- file categories ----
        router.post("/api/add_attachment_category", r -> {
            JsonObject u = r.user();
            String cid = r.need("class_id");
            if (!v.isOwner(cid, u)) throw ApiError.forbidden("Only the class's owners can add categories.");
            String title = r.need("title");
            JsonObject c = store.insert("attachment_categories", J.obj("title", title, "name", title, "class_id", J.intOrNull(J.el(cid)), "user_id", J.id(u)));
            return categoryReply(store, c, "Category added.");
        });
        router.post("/api/update_attachment_category", r -> {
            JsonObject u = r.user();
            JsonObject c = store.require("attachment_categories", r.need("id"), "Category");
            if (!v.isOwner(J.s(c, "class_id"), u)) throw ApiError.forbidden("Only the class's owners can change categories.");
            String title = r.need("title");
            store.update(c, J.obj("title", title, "name", title));
            return categoryReply(store, c, "Category updated.");
        });
        router.post("/api/delete_attachment_category", r -> {
            JsonObject u = r.user();
            JsonObject c = store.require("attachment_categories", r.need("id"), "Category");
            if (!v.isOwner(J.s(c, "class_id"), u)) throw ApiError.forbidden("Only the class's owners can delete categories.");
            store.delete("attachment_categories", J.id(c));
            for (JsonObject a : store.all("class_attachments")) {
                List<String> ids = J.texts(a.get("category_ids"));
                if (ids.remove(String.valueOf(J.id(c)))) a.add("category_ids", J.arr(ids));
            }
            return Views.success("Category deleted.");
        });

        // ---- files and links ----
        router.post("/api/add-attachment-in-class", r -> {
            JsonObject u = r.user();
            String cid = r.need("class_id");
            if (!v.isOwner(cid, u)) throw ApiError.forbidden("Only the class's owners can add files.");
            JsonObject a = r.has("id") ? store.require("class_attachments", r.str("id"), "File") : null;
            List<String> docIds = a == null ? new ArrayList<>() : J.texts(a.get("document_ids"));
            docIds.removeAll(r.list("deleteDocId"));
            for (JsonObject d : v.saveDocuments(r, "documents", J.id(u))) docIds.add(String.valueOf(J.id(d)));
            String url = r.str("url");
            JsonObject fields = J.obj("class_id", J.intOrNull(J.el(cid)), "title", r.need("title"), "description", r.str("description"),
                    "type", r.has("type") ? r.str("type") : url == null || url.isEmpty() ? "file" : "link", "url", url, "user_id", J.id(u),
                    "category_ids", J.arr(r.list("attachment_categories")), "document_ids", J.arr(docIds),
                    "document_id", docIds.isEmpty() ? null : J.intOrNull(J.el(docIds.get(0))));
            if (a == null) a = store.insert("class_attachments", fields);
            else store.update(a, fields);
            return attachment(store, v, a);
        });
        router.get("/api/get-class-attachments", r -> {
            r.user();
            String cid = r.need("class_id");
            String type = r.str("type");
            List<JsonObject> list = Views.newestFirst(store.where("class_attachments", a -> J.eq(a, "class_id", cid) && (type == null || type.equals(J.s(a, "type")))));
            Views.Page p = Views.page(r, list);
            JsonArray out = new JsonArray();
            for (JsonObject a : p.items) out.add(attachment(store, v, a));
            return J.obj("class_attachments", out, "meta", p.meta);
        });
        router.delete("/api/delete-class-attachment", r -> {
            JsonObject u = r.user();
            JsonObject a = store.require("class_attachments", r.need("id"), "File");
            if (!v.isOwner(J.s(a, "class_id"), u)) throw ApiError.forbidden("Only the class's owners can delete files.");
            store.delete("class_attachments", J.id(a));
            return J.obj("success", Views.success("File deleted."));
        });

        // ---- events and meetings ----
        router.post("/api/add-class-event", r -> {
            JsonObject u = r.user();
            JsonObject in = r.object("event");
            if (in == null) throw ApiError.required("event");
            String cid = J.s(in, "class_id");
            if (cid == null) throw ApiError.required("class_id");
            if (!v.isOwner(cid, u)) throw ApiError.forbidden("Only the class's owners can add events.");
            JsonObject prev = r.object("prev_event");
            int editType = r.integer("edit_type", 1);
            JsonObject saved;
            JsonObject stored = J.id(in) == null ? null : store.get("class_events", J.id(in));
            if (stored != null && editType == 2 && prev != null) {
                // only this occurrence: a sub event overrides it
                saved = store.insert("sub_events", J.obj("class_event_id", J.id(stored), "title", in.get("title"), "location", in.get("location"),
                        "color", in.get("color"), "previous_start_time", prev.get("start_time"), "previous_end_time", prev.get("end_time"),
                        "start_time", in.get("start_time"), "end_time", in.get("end_time"), "notes", in.get("notes"), "deleted", 0,
                        "this_and_following", 0, "attendance_type", J.i(in, "attendance_type", 0)));
                saved = stored;
            } else if (stored != null && editType == 3 && prev != null) {
                // this and the following: the old series ends before this one, a new series starts
                store.update(stored, J.obj("end_on", dayBefore(J.s(prev, "start_time"))));
                JsonObject copy = J.without(in, "id", "sub_events");
                saved = saveEvent(store, v, u, J.intOrNull(J.el(cid)), copy);
            } else {
                saved = saveEvent(store, v, u, J.intOrNull(J.el(cid)), in);
            }
            List<String> docIds = J.texts(saved.get("document_ids"));
            docIds.removeAll(r.list("deleteDocId"));
            for (JsonObject d : v.saveDocuments(r, "documents", J.id(u))) docIds.add(String.valueOf(J.id(d)));
            saved.add("document_ids", J.arr(docIds));
            return J.obj("class_events", J.arr(eventView(store, v, saved)), "meta", J.obj("next_start_time", J.s(saved, "start_time")));
        });
        router.get("/api/get-class-events", r -> {
            JsonObject u = r.user();
            // without class_id (the app's calendar): the events of all the user's classes
            List<String> cids = new ArrayList<>();
            if (r.has("class_id")) cids.add(r.str("class_id"));
            else for (JsonObject c : v.classesOf(u)) cids.add(String.valueOf(J.id(c)));
            Integer type = r.integer("event_type");
            // The app gives its window in the user's own time zone; events are kept in UTC.
            LocalDateTime from = utc(time(r.str("start_time"), null), u, LocalDateTime.now().minusMonths(1));
            LocalDateTime to = utc(time(r.str("end_time"), null), u, from.plusMonths(2));
            List<JsonObject> list = new ArrayList<>(), later = new ArrayList<>();
            for (String cid : cids) {
                list.addAll(series(store, v, occurrences(store, v, cid, type, from, to)));
                later.addAll(occurrences(store, v, cid, type, to, to.plusYears(1)));
            }
            list.sort(java.util.Comparator.comparing(o -> J.s(o, "start_time")));
            later.sort(java.util.Comparator.comparing(o -> J.s(o, "start_time")));
            String next = later.isEmpty() ? null : J.s(later.get(0), "start_time");
            return J.obj("class_events", J.arr(list), "meta", J.obj("next_start_time", next));
        });
        router.get("/api/get-class-meetings", r -> {
            r.user();
            String cid = r.need("class_id");
            LocalDateTime now = LocalDateTime.now();
            List<JsonObject> list = occurrences(store, v, cid, 2, now.minusDays(1), now.plusMonths(3));
            return J.obj("class_events", J.arr(list), "meta", J.obj("next_start_time", list.isEmpty() ? null : J.s(list.get(0), "start_time")));
        });
        router.delete("/api/delete-class-event", r -> {
            JsonObject u = r.user();
            String cid = r.need("class_id");
            if (!v.isOwner(cid, u)) throw ApiError.forbidden("Only the class's owners can delete events.");
            String eid = r.need("event_id");
            int type = r.integer("delete_type", 1);
            JsonObject e;
            if (r.flag("is_sub_event")) {
                JsonObject sub = store.require("sub_events", eid, "Event");
                e = store.require("class_events", J.s(sub, "class_event_id"), "Event");
                if (type == 2) {
                    store.update(sub, J.obj("deleted", 1));
                    return J.obj("success", Views.success("Event deleted."));
                }
            } else e = store.require("class_events", eid, "Event");
            String at = r.str("event_start_time");
            if (type == 2 && at != null) {
                store.insert("sub_events", J.obj("class_event_id", J.id(e), "previous_start_time", at, "previous_end_time", r.str("event_end_time"),
                        "start_time", at, "end_time", r.str("event_end_time"), "deleted", 1, "this_and_following", 0, "attendance_type", 0));
            } else if (type == 3 && at != null && time(at, null) != null && time(at, null).isAfter(time(J.s(e, "start_time"), LocalDateTime.MIN))) {
                store.update(e, J.obj("end_on", dayBefore(at)));
            } else {
                store.delete("class_events", J.id(e));
                store.deleteWhere("sub_events", s -> J.eq(s, "class_event_id", J.id(e)));
            }
            return J.obj("success", Views.success("Event deleted."));
        });
        router.get("/api/get-class-events-count", r -> {
            JsonObject u = r.user();
            // without class_id (the app's calendar): the events of all the user's classes
            if (r.has("class_id")) return counts(occurrencesInMonth(store, v, r.str("class_id"), r.integer("event_type"), r.str("month_date")));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : v.classesOf(u)) list.addAll(occurrencesInMonth(store, v, String.valueOf(J.id(c)), r.integer("event_type"), r.str("month_date")));
            return counts(list);
        });
        router.get("/api/school-events-count", r -> {
            JsonObject u = r.userOrNull();
            LocalDateTime[] m = month(r.str("month_date"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : store.all("calendar_events")) {
                LocalDateTime s = time(J.s(e, "start_time"), null);
                if (s != null && !s.isBefore(m[0]) && s.isBefore(m[1])) list.add(e);
            }
            if (u != null) for (JsonObject c : v.classesOf(u)) list.addAll(occurrences(store, v, String.valueOf(J.id(c)), null, m[0], m[1]));
            return counts(list);
        });
    }

    // ---- helpers ----

    static final DateTimeFormatter OUT = Store.TIME;

    static LocalDateTime utc(LocalDateTime t, JsonObject user, LocalDateTime def) {
        if (t == null) return def;
        String zone = J.s(user, "timezone");
        return zone == null ? t : t.atZone(java.time.ZoneId.of(zone)).withZoneSameInstant(java.time.ZoneOffset.UTC).toLocalDateTime();
    }

    /** The day, in the user's own time zone, of a time kept in UTC: the app asks for its date ranges in that zone. */
    static String localDay(String utc, JsonObject user) {
        LocalDateTime t = time(utc, null);
        String zone = user == null ? null : J.s(user, "timezone");
        if (t == null || zone == null) return utc == null ? null : utc.substring(0, Math.min(10, utc.length()));
        return t.atOffset(java.time.ZoneOffset.UTC).atZoneSameInstant(java.time.ZoneId.of(zone)).toLocalDate().toString();
    }

    static LocalDateTime time(String s, LocalDateTime def) {
        if (s == null || s.trim().isEmpty()) return def;
        String t = s.trim().replace('T', ' ');
        if (t.endsWith("Z")) t = t.substring(0, t.length() - 1);
        if (t.length() > 19) t = t.substring(0, 19);
        try {
            if (t.length() == 10) return LocalDate.parse(t).atStartOfDay();
            if (t.length() == 16) t = t + ":00";
            return LocalDateTime.parse(t, OUT);
        } catch (RuntimeException e) {
            return def;
        }
    }

    static String fmt(LocalDateTime t) {
        return t == null ? null : t.format(OUT);
    }

    static String dayBefore(String s) {
        LocalDateTime t = time(s, null);
        return t == null ? null : fmt(t.toLocalDate().minusDays(1).atTime(23, 59, 59));
    }

    static LocalDateTime[] month(String monthDate) {
        LocalDateTime t = time(monthDate, LocalDateTime.now());
        LocalDateTime start = t.toLocalDate().withDayOfMonth(1).atStartOfDay();
        return new LocalDateTime[]{start, start.plusMonths(1)};
    }

    static JsonObject counts(List<JsonObject> events) {
        Map<String, Integer> byDay = new TreeMap<>();
        for (JsonObject e : events) {
            String s = J.s(e, "start_time");
            if (s != null && s.length() >= 10) byDay.merge(s.substring(0, 10), 1, Integer::sum);
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, Integer> e : byDay.entrySet()) a.add(J.obj("date", e.getKey(), "count", e.getValue()));
        return J.obj("code", "200", "count_array", a);
    }

    static JsonObject categoryReply(Store store, JsonObject c, String message) {
        JsonObject out = c.deepCopy();
        out.add("category", c.deepCopy());
        out.add("data", c.deepCopy());
        out.addProperty("message", message);
        out.addProperty("code", "200");
        return out;
    }

    static JsonObject attachment(Store store, Views v, JsonObject a) {
        JsonObject out = a.deepCopy();
        JsonArray has = new JsonArray();
        JsonArray docs = v.docs(J.texts(a.get("document_ids")));
        for (JsonElement d : docs) has.add(J.obj("document", d));
        out.add("class_attachment_has_documents", has);
        out.add("documents", docs);
        out.add("document", docs.size() > 0 ? docs.get(0) : null);
        JsonArray cats = new JsonArray();
        for (String id : J.texts(a.get("category_ids"))) {
            JsonObject c = store.get("attachment_categories", id);
            if (c != null) cats.add(c);
        }
        out.add("attachment_categories", cats);
        out.add("categories", cats);
        out.add("user", J.el(v.brief(store.get("users", J.s(a, "user_id")))));
        out.remove("document_ids");
        out.remove("category_ids");
        return out;
    }

    /** Stores a class event from the app's ClassEvent JSON (new, or an edit of the whole series). */
    static JsonObject saveEvent(Store store, Views v, JsonObject u, Integer classId, JsonObject in) {
        JsonObject fields = J.without(in, "id", "documents", "document", "class_event_has_documents", "sub_events", "classes", "created_at", "updated_at");
        fields.addProperty("class_id", classId);
        fields.addProperty("user_id", J.id(u));
        if (!fields.has("event_type") || fields.get("event_type").isJsonNull()) fields.addProperty("event_type", 1);
        if (!fields.has("original_end_time") || fields.get("original_end_time").isJsonNull()) fields.add("original_end_time", fields.get("end_time"));
        // an empty end date (the app sends "" for a series without one) is kept as none, as the server's empty inputs are
        if ("".equals(J.s(fields, "end_on"))) fields.add("end_on", com.google.gson.JsonNull.INSTANCE);
        Integer id = J.id(in);
        JsonObject e = id == null ? null : store.get("class_events", id);
        if (e == null) {
            fields.add("document_ids", J.arr());
            return store.insert("class_events", fields);
        }
        store.deleteWhere("sub_events", s -> J.eq(s, "class_event_id", J.id(e)));
        return store.update(e, fields);
    }

    static JsonObject eventView(Store store, Views v, JsonObject e) {
        JsonObject out = e.deepCopy();
        JsonArray docs = v.docs(J.texts(e.get("document_ids")));
        JsonArray has = new JsonArray();
        for (JsonElement d : docs) has.add(J.obj("document", d));
        out.add("documents", docs);
        out.add("class_event_has_documents", has);
        out.add("document", docs.size() > 0 ? docs.get(0) : null);
        out.remove("document_ids");
        JsonArray subs = new JsonArray();
        for (JsonObject s : store.where("sub_events", s -> J.eq(s, "class_event_id", J.id(e)))) subs.add(s);
        out.add("sub_events", subs);
        JsonObject c = store.get("classes", J.s(e, "class_id"));
        out.add("classes", c == null ? null : c.deepCopy());
        if (!out.has("attendance_type") || out.get("attendance_type").isJsonNull()) out.addProperty("attendance_type", 0);
        return out;
    }

    /** The occurrences of a class's events between from and to, recurring series expanded. */
    static List<JsonObject> occurrences(Store store, Views v, String classId, Integer type, LocalDateTime from, LocalDateTime to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : store.where("class_events", e -> J.eq(e, "class_id", classId))) {
            if (type != null && type != 0 && J.i(e, "event_type", 1) != type) continue;
            LocalDateTime start = time(J.s(e, "start_time"), null);
            LocalDateTime end = time(J.s(e, "end_time"), start);
            if (start == null) continue;
            java.time.Duration length = java.time.Duration.between(start, end == null ? start : end);
            String recur = J.s(e, "recur_type") == null ? "" : J.s(e, "recur_type").toLowerCase(Locale.ROOT);
            LocalDateTime until = time(J.s(e, "end_on"), null);
            if (until != null && until.toLocalTime().equals(java.time.LocalTime.MIDNIGHT)) until = until.plusDays(1).minusSeconds(1);
            List<String> days = J.texts(e.get("days_of_week"));
            List<JsonObject> subs = store.where("sub_events", s -> J.eq(s, "class_event_id", J.id(e)));
            LocalDateTime limit = to;
            if (until != null && until.isBefore(limit)) limit = until;
            boolean daily = recur.contains("day") || recur.contains("daily");
            boolean weekly = recur.contains("week");
            boolean monthly = recur.contains("month");
            LocalDateTime t = start;
            int guard = 0;
            while (!t.isAfter(limit) && guard++ < 2000) {
                boolean take = true;
                if (weekly && !days.isEmpty()) take = days.contains(String.valueOf(t.getDayOfWeek().getValue()));
                if (take && !t.plus(length).isBefore(from) && t.isBefore(to)) {
                    String ts = fmt(t);
                    JsonObject sub = null;
                    for (JsonObject s : subs) if (ts.equals(fmt(time(J.s(s, "previous_start_time"), null)))) sub = s;
                    if (sub == null || !J.truthy(sub.get("deleted"))) {
                        JsonObject o = eventView(store, v, e);
                        o.addProperty("start_time", ts);
                        o.addProperty("end_time", fmt(t.plus(length)));
                        if (sub != null) {
                            for (String k : new String[]{"title", "location", "color", "start_time", "end_time", "notes"}) {
                                if (!J.isNull(sub.get(k))) o.add(k, sub.get(k));
                            }
                            o.addProperty("sub_event_id", J.id(sub));
                        }
                        out.add(o);
                    }
                }
                if (daily || (weekly && !days.isEmpty())) t = t.plusDays(1);
                else if (weekly) t = t.plusWeeks(1);
                else if (monthly) t = t.plusMonths(1);
                else break;
            }
        }
        out.sort((a, b) -> J.s(a, "start_time").compareTo(J.s(b, "start_time")));
        return out;
    }

    /**
     * The list the app expands itself (its EventUtils builds a recurring series' occurrences from the series' start,
     * days, end date and sub events): a series with an occurrence in the window comes once, as kept.
     */
    static List<JsonObject> series(Store store, Views v, List<JsonObject> occurrences) {
        List<JsonObject> out = new ArrayList<>();
        java.util.Set<Integer> seen = new java.util.HashSet<>();
        for (JsonObject o : occurrences) {
            String recur = J.s(o, "recur_type");
            if (recur == null || recur.isEmpty() || recur.equalsIgnoreCase("none")) out.add(o);
            else if (seen.add(J.id(o))) out.add(eventView(store, v, store.get("class_events", J.id(o))));
        }
        return out;
    }

    static List<JsonObject> occurrencesInMonth(Store store, Views v, String classId, Integer type, String monthDate) {
        LocalDateTime[] m = month(monthDate);
        return occurrences(store, v, classId, type, m[0], m[1]);
    }
}
