// Part of the stand-in server (stubs/server): a stand-in for the app's own server, never compiled into the app.
package com.privivia.base.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * Turns stored records into the JSON the app's models read (their @SerializedName fields), and
 * holds the helpers shared by the route groups (paging, memberships, documents).
 */
final class Views {
    final Store store;
    /** Where stored files are served: https://portal.example/files/{id}/{name}. */
    static final String FILE_BASE = "https://portal.example/files/";

    Views(Store store) {
        this.store = store;
    }

    // ---------- paging ----------

    static final class Page {
        final List<JsonObject> items;
        final JsonObject meta;

        Page(List<JsonObject> items, JsonObject meta) {
            this.items = items;
            this.meta = meta;
        }

        JsonArray array() {
            return J.arr(items);
        }
    }

    /**
     * One page of list. zeroBased: the app's page_number counts from 0 and its Meta reads
     * current_page and total_pages; the Laravel-style lists (page, per_page) count from 1.
     */
    static Page page(List<JsonObject> list, int page, int perPage, boolean zeroBased) {
        if (perPage <= 0) perPage = 15;
        int first = zeroBased ? 0 : 1;
        if (page < first) page = first;
        int idx = page - first;
        int from = Math.min(list.size(), idx * perPage);
        int to = Math.min(list.size(), from + perPage);
        int totalPages = Math.max(1, (list.size() + perPage - 1) / perPage);
        JsonObject meta = J.obj("current_page", page, "total_pages", totalPages, "last_page", totalPages - 1 + first,
                "per_page", perPage, "total", list.size(), "total_classes", list.size(), "page", page);
        return new Page(new ArrayList<>(list.subList(from, to)), meta);
    }

    /** The app's usual paging: page_number from 0. */
    static Page page(Request r, List<JsonObject> list) {
        return page(list, r.integer("page_number", 0), r.integer("per_page", 15), true);
    }

    /** Laravel-style paging (page from 1): {"page","last_page","per_page","total","data"}. */
    static JsonObject laravel(Request r, List<JsonObject> list) {
        Page p = page(list, r.integer("page", 1), r.integer("per_page", 15), false);
        return J.obj("page", p.meta.get("page"), "current_page", p.meta.get("page"), "last_page", p.meta.get("last_page"),
                "per_page", p.meta.get("per_page"), "total", list.size(), "data", p.array());
    }

    static boolean matches(JsonObject o, String query, String... fields) {
        if (query == null || query.trim().isEmpty()) return true;
        String q = query.trim().toLowerCase();
        for (String f : fields) {
            String v = J.s(o, f);
            if (v != null && v.toLowerCase().contains(q)) return true;
        }
        return false;
    }

    static List<JsonObject> newestFirst(List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject o) -> J.s(o, "created_at") == null ? "" : J.s(o, "created_at"))
                .thenComparing(o -> J.i(o, "id", 0)).reversed());
        return l;
    }

    // ---------- users ----------

    static final String[] HIDDEN_USER_FIELDS = {"password", "api_token", "reset_token", "magic_token", "tries", "phone_code"};

    JsonObject school(Object id) {
        JsonObject s = store.get("schools", id);
        return s == null ? null : s.deepCopy();
    }

    JsonObject program(Object id) {
        JsonObject p = store.get("programs", id);
        if (p == null) return null;
        JsonObject c = p.deepCopy();
        c.add("school", J.el(school(J.s(p, "school_id"))));
        return c;
    }

    static String role(JsonObject u) {
        String t = J.s(u, "type");
        if (t == null) return "";
        switch (t) {
            case "school_admin":
                return "School Admin";
            case "admin":
                return "Admin";
            case "teacher":
                return "Teacher";
            case "student":
                return "Student";
            default:
                return t;
        }
    }

    /** A user as others see it. */
    JsonObject user(JsonObject u) {
        if (u == null) return null;
        JsonObject v = J.without(u, HIDDEN_USER_FIELDS);
        String fn = J.s(u, "first_name") == null ? "" : J.s(u, "first_name");
        String ln = J.s(u, "last_name") == null ? "" : J.s(u, "last_name");
        v.addProperty("name", (fn + " " + ln).trim());
        v.addProperty("initials", ((fn.isEmpty() ? "" : fn.substring(0, 1)) + (ln.isEmpty() ? "" : ln.substring(0, 1))).toUpperCase());
        v.addProperty("formatted_role", role(u));
        v.addProperty("tenant_id", J.s(store.settings.getAsJsonObject("settings"), "tenant_id"));
        v.add("school", J.el(school(J.s(u, "school_id"))));
        JsonArray programs = new JsonArray();
        for (String pid : J.texts(u.get("programs"))) {
            JsonObject p = program(pid);
            if (p != null) programs.add(p);
        }
        v.add("programs", programs);
        JsonObject schedule = J.object(u.get("user_active_schedule"));
        v.add("user_active_schedule", schedule);
        if (!J.isNull(u.get("advisor_id"))) {
            JsonObject a = store.get("users", J.s(u, "advisor_id"));
            if (a != null) v.add("advisor", brief(a));
        }
        return v;
    }

    /** A short user (sender, advisor, created_by). */
    JsonObject brief(JsonObject u) {
        if (u == null) return null;
        JsonObject v = user(u);
        v.remove("programs");
        v.remove("advisor");
        return v;
    }

    /** A short user for the models that hold school and schedule as text (assignment senders and students). */
    JsonObject flat(JsonObject u) {
        JsonObject v = brief(u);
        if (v == null) return null;
        JsonElement school = v.get("school");
        v.add("school", school != null && school.isJsonObject() ? school.getAsJsonObject().get("name") : null);
        JsonElement sched = v.get("user_active_schedule");
        v.add("user_active_schedule", sched == null || sched.isJsonNull() ? null : J.el(sched.toString()));
        return v;
    }

    /** The signed-in user's own record, with the token and the contact lists. */
    JsonObject self(JsonObject u) {
        JsonObject v = user(u);
        v.add("api_token", u.get("api_token"));
        int id = J.id(u);
        JsonArray emails = new JsonArray();
        for (JsonObject e : store.where("emails", e -> J.eq(e, "user_id", id))) emails.add(e);
        JsonArray numbers = new JsonArray();
        for (JsonObject n : store.where("phone_numbers", n -> J.eq(n, "user_id", id))) numbers.add(J.without(n, "code"));
        v.add("emails", emails);
        v.add("phone_numbers", numbers);
        if ("school_admin".equals(J.s(u, "type")) || "admin".equals(J.s(u, "type"))) {
            v.add("admin_schools", J.arr(store.all("schools")));
        }
        return v;
    }

    JsonArray users(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject u : list) a.add(user(u));
        return a;
    }

    // ---------- classes ----------

    JsonObject membership(Object classId, Object userId) {
        return store.first("class_has_users", m -> J.eq(m, "class_id", classId) && J.eq(m, "user_id", userId));
    }

    boolean isMember(Object classId, Object userId) {
        JsonObject m = membership(classId, userId);
        return m != null && J.i(m, "status", 1) == 1;
    }

    boolean isOwner(Object classId, JsonObject user) {
        JsonObject m = membership(classId, J.id(user));
        if (m != null && J.truthy(m.get("is_owner"))) return true;
        String t = J.s(user, "type");
        return "admin".equals(t) || "school_admin".equals(t);
    }

    List<JsonObject> members(Object classId, boolean approvedOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.where("class_has_users", m -> J.eq(m, "class_id", classId))) {
            if (approvedOnly && J.i(m, "status", 1) != 1) continue;
            JsonObject u = store.get("users", J.s(m, "user_id"));
            if (u != null && !J.truthy(u.get("is_deleted"))) out.add(u);
        }
        return out;
    }

    JsonObject classView(JsonObject c, JsonObject viewer) {
        if (c == null) return null;
        JsonObject v = c.deepCopy();
        Object cid = J.id(c);
        v.addProperty("id", String.valueOf(cid));
        v.add("school", J.el(school(J.s(c, "school_id"))));
        v.add("program", J.el(J.isNull(c.get("program_id")) ? null : program(J.s(c, "program_id"))));
        List<JsonObject> ms = store.where("class_has_users", m -> J.eq(m, "class_id", cid));
        int owners = 0;
        JsonArray chu = new JsonArray();
        for (JsonObject m : ms) {
            if (J.truthy(m.get("is_owner"))) owners++;
            chu.add(m);
        }
        v.addProperty("owner_count", owners);
        v.addProperty("members_count", ms.size());
        v.add("class_has_users", chu);
        JsonArray cats = new JsonArray();
        for (JsonObject cat : store.where("attachment_categories", x -> J.eq(x, "class_id", cid))) cats.add(cat);
        v.add("attachment_categories", cats);
        if (viewer != null) {
            JsonObject m = membership(cid, J.id(viewer));
            v.addProperty("is_owner", isOwner(cid, viewer) ? "1" : "0");
            v.add("request_status", m == null ? null : J.el(J.i(m, "status", 1)));
            // the join lists' status: 0 may join, 1 joined, 2 request sent
            v.addProperty("status", m == null ? 0 : J.i(m, "status", 1) == ClassRoutes.ACTIVE ? 1 : J.i(m, "status", 1) == ClassRoutes.PENDING ? 2 : 0);
            // Only a request still open or declined is a request; a member's class comes without one (the app's rows tell them apart so).
            v.add("user_request", m == null || J.i(m, "status", 1) == 1 ? null : J.obj("id", J.id(m), "status", J.i(m, "status", 1), "created_at", J.s(m, "created_at"),
                    "updated_at", J.s(m, "updated_at"), "by_user", J.s(m, "by_user"), "role", J.s(viewer, "type")));
            v.addProperty("unread_count", unreadInClass(cid, J.id(viewer)));
        }
        v.addProperty("is_archived", String.valueOf(J.i(c, "is_archived", 0)));
        v.addProperty("closed_class", String.valueOf(J.i(c, "closed_class", 0)));
        v.addProperty("show_people", J.s(c, "show_people") == null ? "1" : J.s(c, "show_people"));
        v.addProperty("approval", J.s(c, "approval") == null ? "0" : J.s(c, "approval"));
        v.addProperty("date", J.s(c, "created_at"));
        return v;
    }

    JsonArray classes(List<JsonObject> list, JsonObject viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject c : list) a.add(classView(c, viewer));
        return a;
    }

    /** Classes the user belongs to (approved), or all classes for a tenant admin. */
    List<JsonObject> classesOf(JsonObject user) {
        int uid = J.id(user);
        if ("admin".equals(J.s(user, "type")) || "school_admin".equals(J.s(user, "type"))) {
            List<JsonObject> own = store.where("classes", c -> isMember(J.id(c), uid) || J.eq(c, "user_id", uid));
            return own.isEmpty() ? store.all("classes") : own;
        }
        return store.where("classes", c -> isMember(J.id(c), uid));
    }

    // ---------- threads and messages ----------

    List<Integer> threadUserIds(Object threadId) {
        List<Integer> out = new ArrayList<>();
        JsonObject t = store.get("threads", threadId);
        if (t != null && J.eq(t, "type", "discussion")) {
            // a discussion has the people of its message's thread
            JsonObject parent = store.get("messages", J.s(t, "message_id"));
            if (parent != null) return threadUserIds(J.s(parent, "thread_id"));
        }
        for (JsonObject tu : store.where("thread_users", x -> J.eq(x, "thread_id", threadId))) out.add(J.i(tu, "user_id", 0));
        return out;
    }

    boolean inThread(Object threadId, int userId) {
        return threadUserIds(threadId).contains(userId);
    }

    JsonObject threadUser(Object threadId, int userId) {
        return store.first("thread_users", x -> J.eq(x, "thread_id", threadId) && J.eq(x, "user_id", userId));
    }

    List<JsonObject> threadMessages(Object threadId) {
        List<JsonObject> l = store.where("messages", m -> J.eq(m, "thread_id", threadId) && J.isNull(m.get("message_id")) && J.isNull(m.get("deleted_at")));
        return newestFirst(l);
    }

    int unread(Object threadId, int userId) {
        JsonObject tu = threadUser(threadId, userId);
        String seen = tu == null ? null : J.s(tu, "last_seen");
        int n = 0;
        for (JsonObject m : threadMessages(threadId)) {
            if (J.eq(m, "sender_id", userId)) continue;
            if (seen == null || J.s(m, "created_at").compareTo(seen) > 0) n++;
        }
        return n;
    }

    int unreadInClass(Object classId, int userId) {
        int n = 0;
        for (JsonObject t : store.where("threads", t -> J.eq(t, "class_id", classId))) if (inThread(J.id(t), userId)) n += unread(J.id(t), userId);
        return n;
    }

    JsonObject document(Object id) {
        JsonObject d = store.get("documents", id);
        return d == null ? null : d.deepCopy();
    }

    JsonObject message(JsonObject m, int viewerId) {
        if (m == null) return null;
        JsonObject v = m.deepCopy();
        Object mid = J.id(m);
        v.addProperty("id", String.valueOf(mid));
        v.add("user", J.el(brief(store.get("users", J.s(m, "sender_id")))));
        JsonObject doc = J.isNull(m.get("document_id")) ? null : document(J.s(m, "document_id"));
        v.add("document", J.el(doc));
        JsonArray docs = new JsonArray();
        for (String did : J.texts(m.get("document_ids"))) {
            JsonObject d = document(did);
            if (d != null) docs.add(d);
        }
        if (doc != null && docs.size() == 0) docs.add(doc);
        v.add("documents", docs);
        JsonArray has = new JsonArray();
        for (JsonElement d : docs) has.add(J.obj("document", d));
        v.add("messages_has_documents", has);
        v.remove("document_ids");
        // who reacted with what; the app counts each kind itself
        JsonArray list = new JsonArray();
        for (JsonObject x : store.where("message_reactions", x -> J.eq(x, "message_id", mid))) {
            JsonObject e = x.deepCopy();
            e.add("user", J.el(brief(store.get("users", J.s(x, "user_id")))));
            list.add(e);
        }
        v.add("user_reactions", list);
        v.addProperty("recipients_count", String.valueOf(Math.max(0, threadUserIds(J.s(m, "thread_id")).size() - 1)));
        List<JsonObject> replies = store.where("messages", x -> J.eq(x, "message_id", mid) && J.isNull(x.get("deleted_at")));
        v.addProperty("thread_count", replies.size());
        v.addProperty("replies_count", replies.size());
        v.addProperty("is_edited", J.isNull(m.get("edited_at")) ? 0 : 1);
        v.add("link_detail", J.el(linkDetail(J.s(m, "message_text"))));
        return v;
    }

    /**
     * The preview of the first link in a message's text, made from the link alone (the page is not
     * fetched): the link as title and address, and the site that serves it, e.g. YouTube with its
     * base address, to which the app adds "embed/" and the video's id.
     */
    static JsonObject linkDetail(String text) {
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("https?://[^\\s<>\"']+").matcher(text == null ? "" : text);
        if (!link.find()) return null;
        java.net.URI uri;
        try {
            uri = new java.net.URI(link.group());
        } catch (java.net.URISyntaxException e) {
            return null;
        }
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(java.util.Locale.ROOT).replaceFirst("^(www|m)\\.", "");
        String name = host, site = uri.getScheme() + "://" + uri.getHost() + "/";
        if (host.equals("youtube.com") || host.equals("youtu.be")) {
            name = "YouTube";
            site = "https://www.youtube.com/";
        } else if (host.equals("vimeo.com")) {
            name = "Vimeo";
            site = "https://vimeo.com/";
        }
        return J.obj("title", link.group(), "image", null, "url", link.group(), "provider_name", name, "provider_url", site);
    }

    JsonObject thread(JsonObject t, int viewerId) {
        if (t == null) return null;
        JsonObject v = t.deepCopy();
        Object tid = J.id(t);
        v.addProperty("id", String.valueOf(tid));
        List<JsonObject> ms = threadMessages(tid);
        if (J.eq(t, "type", "discussion")) {
            JsonObject parent = store.get("messages", J.s(t, "message_id"));
            ms = new ArrayList<>();
            if (parent != null) ms.add(parent);
        }
        v.add("last_message", J.el(ms.isEmpty() ? null : message(ms.get(0), viewerId)));
        JsonArray users = new JsonArray();
        for (Integer uid : threadUserIds(tid)) {
            JsonObject u = store.get("users", uid);
            if (u != null) users.add(brief(u));
        }
        v.add("users", users);
        v.addProperty("unread_count", unread(tid, viewerId));
        v.addProperty("schedule_messages_count", store.where("scheduled_messages", x -> J.eq(x, "thread_id", tid)).size());
        v.add("school", J.el(J.isNull(t.get("school_id")) ? null : school(J.s(t, "school_id"))));
        v.add("program", J.el(J.isNull(t.get("program_id")) ? null : program(J.s(t, "program_id"))));
        JsonObject c = J.isNull(t.get("class_id")) ? null : store.get("classes", J.s(t, "class_id"));
        v.add("clas", J.el(c));
        if (!J.isNull(t.get("class_id"))) v.addProperty("class_id", J.s(t, "class_id"));
        return v;
    }

    // ---------- documents (uploads) ----------

    /**
     * Stores a document the app sends inside a JSON body: an existing one by id, or a new one from
     * its name, extension and base64 content (whatever field carries it).
     */
    JsonObject saveDocument(JsonObject in, int userId) {
        if (in == null) return null;
        Integer id = J.id(in);
        if (id != null && store.get("documents", id) != null) return store.get("documents", id);
        String content = null;
        for (String k : new String[]{"document", "attachment", "document_string", "documentString", "base64_string", "base64", "doc_data", "thumbnail", "file", "data"}) {
            JsonElement e = in.get(k);
            if (e != null && e.isJsonPrimitive() && e.getAsString().length() > 0) {
                content = e.getAsString();
                break;
            }
        }
        String name = firstText(in, "name", "document_name", "documentName", "filename", "attachment_name", "resource_name", "title");
        String ext = firstText(in, "extension", "file_extension", "fileExtension", "ext", "extention", "format", "doc_format", "file_type", "type");
        byte[] data = new byte[0];
        if (content != null) {
            String c = content;
            int comma = c.indexOf("base64,");
            if (comma >= 0) c = c.substring(comma + 7);
            try {
                data = Base64.getMimeDecoder().decode(c);
            } catch (IllegalArgumentException ex) {
                data = content.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        return saveFile(name, ext, null, data, userId);
    }

    static String firstText(JsonObject o, String... keys) {
        for (String k : keys) {
            String v = J.s(o, k);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    JsonObject saveFile(String name, String ext, String contentType, byte[] data, int userId) {
        if (ext == null && name != null && name.lastIndexOf('.') > 0) ext = name.substring(name.lastIndexOf('.') + 1);
        if (ext != null && ext.startsWith(".")) ext = ext.substring(1);
        if (name == null || name.isEmpty()) name = "file" + (ext == null ? "" : "." + ext);
        if (ext != null && !name.contains(".")) name = name + "." + ext;
        if (contentType == null) contentType = mime(ext);
        JsonObject d = store.insert("documents", J.obj("name", name, "extension", ext, "type", ext,
                "mime_type", contentType, "size", String.valueOf(data.length), "user_id", userId));
        int id = J.id(d);
        String url = FILE_BASE + id + "/" + java.net.URLEncoder.encode(name, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20");
        d.addProperty("name_aws", id + "-" + name);
        d.addProperty("aws_url_original", url);
        d.addProperty("aws_url_medium", url);
        d.addProperty("aws_url_thumb", url);
        d.addProperty("original_url", url);
        d.addProperty("url", url);
        store.files.put(id, data);
        return d;
    }

    static String mime(String ext) {
        if (ext == null) return "application/octet-stream";
        switch (ext.toLowerCase()) {
            case "pdf": return "application/pdf";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "txt": return "text/plain";
            case "csv": return "text/csv";
            case "doc": return "application/msword";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls": return "application/vnd.ms-excel";
            case "xlsx": return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "mp4": return "video/mp4";
            case "mp3": return "audio/mpeg";
            default: return "application/octet-stream";
        }
    }

    /** Saves every document in the named request field; returns the stored ones. */
    List<JsonObject> saveDocuments(Request r, String field, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : r.objects(field)) {
            JsonObject s = saveDocument(d, userId);
            if (s != null) out.add(s);
        }
        for (Request.Part p : r.files) out.add(saveFile(p.fileName, null, p.contentType, p.data, userId));
        return out;
    }

    JsonArray docs(List<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            JsonObject d = document(id);
            if (d != null) a.add(d);
        }
        return a;
    }

    static JsonObject success(String message) {
        return J.obj("message", message, "code", "200");
    }
}
