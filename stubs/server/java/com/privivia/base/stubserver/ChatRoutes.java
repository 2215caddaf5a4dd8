// Part of the stand-in server (stubs/server): a stand-in for the app's own server, never compiled into the app.
package com.privivia.base.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Threads, messages, announcements, discussion replies, reactions, scheduled messages, read state. */
final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(Router router, Store store, Views v) {
        // ---- thread lists ----
        router.post("/api/create-thread", r -> {
            JsonObject u = r.user();
            deliverScheduled(store);
            int me = J.id(u);
            Set<Integer> people = new HashSet<>();
            for (String id : r.list("recipients")) {
                Integer x = J.intOrNull(J.el(id));
                if (x != null && store.get("users", x) != null) people.add(x);
            }
            people.remove(me);
            if (people.isEmpty()) throw ApiError.bad("Choose at least one recipient.");
            Integer classId = r.integer("class_id");
            String type = people.size() == 1 ? "single" : "group";
            JsonObject thread = null;
            Set<Integer> wanted = new HashSet<>(people);
            wanted.add(me);
            for (JsonObject t : store.where("threads", t -> J.eq(t, "type", type) && (classId == null ? J.isNull(t.get("class_id")) : J.eq(t, "class_id", classId)))) {
                if (new HashSet<>(v.threadUserIds(J.id(t))).equals(wanted)) thread = t;
            }
            if (thread == null) {
                thread = store.insert("threads", J.obj("type", type, "name", null, "class_id", classId, "uuid", java.util.UUID.randomUUID().toString()));
                for (Integer id : wanted) store.insert("thread_users", J.obj("thread_id", J.id(thread), "user_id", id, "last_seen", null));
            }
            if (r.has("message_text") || r.has("document_id") || r.has("attachment") || !r.objects("documents").isEmpty()) {
                postMessage(store, v, r, u, J.id(thread), null);
            }
            markSeen(store, v, J.id(thread), me);
            return J.obj("threads", J.arr(v.thread(thread, me)), "discussion_message", J.arr(), "meta", Views.page(new ArrayList<>(), 0, 15, true).meta);
        });
        router.get("/api/get-all-threads", r -> threadList(store, v, r, t -> !J.eq(t, "type", "announcement") && !J.eq(t, "type", "school") && !J.eq(t, "type", "admin") && !J.eq(t, "type", "discussion")));
        router.get("/api/get-group-type-threads", r -> threadList(store, v, r, t -> J.eq(t, "type", "group")));
        router.get("/api/announcement", r -> threadList(store, v, r, t -> J.eq(t, "type", "announcement")));
        router.get("/api/program-announcement", r -> {
            JsonObject u = r.user();
            deliverScheduled(store);
            String program = r.need("program_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : store.where("threads", t -> J.eq(t, "program_id", program))) list.add(v.thread(t, J.id(u)));
            return J.obj("threads", J.arr(list), "discussion_message", J.arr(), "meta", Views.page(list, 0, Math.max(1, list.size()), true).meta);
        });
        router.get("/api/get-school-threads", r -> schoolThreads(store, v, r, "school"));
        router.get("/api/get-admin-threads", r -> schoolThreads(store, v, r, "admin"));
        router.get("/api/get-program-threads", r -> {
            JsonObject u = r.user();
            deliverScheduled(store);
            JsonArray a = new JsonArray();
            for (JsonObject t : store.where("threads", t -> !J.isNull(t.get("program_id")) && v.inThread(J.id(t), J.id(u)))) a.add(v.thread(t, J.id(u)));
            return J.obj("threads", a);
        });
        router.get("/api/get-thread-from-uuid", r -> {
            JsonObject u = r.user();
            String uuid = r.need("uuid");
            JsonObject t = store.first("threads", x -> uuid.equals(J.s(x, "uuid")));
            if (t == null) throw ApiError.notFound("Conversation");
            if (!v.inThread(J.id(t), J.id(u))) throw ApiError.forbidden("You are not part of this conversation.");
            JsonObject out = v.thread(t, J.id(u));
            out.add("message", out.get("last_message"));
            JsonArray tu = new JsonArray();
            for (Integer id : v.threadUserIds(J.id(t))) tu.add(J.obj("id", String.valueOf(id), "user", v.brief(store.get("users", id))));
            out.add("thread_users", tu);
            return J.obj("thread", out, "code", "200");
        });
        router.post("/api/update-last-seen", r -> {
            JsonObject u = r.user();
            String tid = r.need("thread_id");
            markSeen(store, v, J.intOrNull(J.el(tid)), J.id(u));
            return J.obj("message", "Updated.", "code", "200", "unread_count", 0);
        });
        router.get("/api/get-admin-unread-count", r -> {
            JsonObject u = r.user();
            int n = 0;
            for (JsonObject t : store.where("threads", t -> J.eq(t, "type", "admin") || J.eq(t, "type", "school"))) {
                if (v.inThread(J.id(t), J.id(u))) n += v.unread(J.id(t), J.id(u));
            }
            return J.obj("count", n, "unread_count", n, "admin_unread_count", n);
        });
        router.get("/api/get-recent-threads", r -> {
            JsonObject u = r.user();
            deliverScheduled(store);
            int me = J.id(u);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : store.where("threads", t -> v.inThread(J.id(t), me))) {
                if (v.threadMessages(J.id(t)).isEmpty()) continue;
                list.add(t);
            }
            list.sort((a, b) -> lastTime(v, b).compareTo(lastTime(v, a)));
            Views.Page p = Views.page(r, list);
            JsonArray data = new JsonArray();
            for (JsonObject t : p.items) {
                JsonObject x = v.thread(t, me);
                JsonObject lastOther = null;
                for (JsonObject m : v.threadMessages(J.id(t))) if (!J.eq(m, "sender_id", me)) {
                    lastOther = m;
                    break;
                }
                x.add("last_message_by_others", J.el(lastOther == null ? null : v.message(lastOther, me)));
                x.add("message", x.get("last_message"));
                x.addProperty("unread_messages", v.unread(J.id(t), me));
                JsonArray tu = new JsonArray();
                for (Integer id : v.threadUserIds(J.id(t))) tu.add(J.obj("id", String.valueOf(id), "user", v.brief(store.get("users", id))));
                x.add("thread_has_users", tu);
                x.addProperty("sort", lastTime(v, t));
                data.add(x);
            }
            return J.obj("data", data, "meta", p.meta);
        });
        router.get("/api/get-reactions", r -> {
            r.user();
            return J.arr(store.all("reactions"));
        });
        router.post("/api/toggle_announcement_thread_notifications", r -> {
            JsonObject u = r.user();
            u.addProperty("announcement_thread_notification", r.integer("announcement_thread_notification", 1));
            return Views.success("Notification setting saved.");
        });

        // ---- messages ----
        router.get("/api/messages", r -> {
            JsonObject u = r.user();
            deliverScheduled(store);
            int me = J.id(u);
            if (!r.has("thread_id") && r.has("message_id")) {
                // who reacted to a message
                String mid = r.str("message_id");
                JsonArray a = new JsonArray();
                for (JsonObject x : store.where("message_reactions", x -> J.eq(x, "message_id", mid))) {
                    JsonObject e = x.deepCopy();
                    e.add("user", J.el(v.brief(store.get("users", J.s(x, "user_id")))));
                    a.add(e);
                }
                return a;
            }
            String tid = r.need("thread_id");
            JsonObject t = store.require("threads", tid, "Conversation");
            if (!v.inThread(J.id(t), me) && !isAdmin(u)) throw ApiError.forbidden("You are not part of this conversation.");
            List<JsonObject> list;
            JsonObject parent = null;
            String parentId = r.str("message_id");
            if (r.has("discussion_thread_id")) {
                JsonObject dt = store.get("threads", r.str("discussion_thread_id"));
                if (dt != null && !J.isNull(dt.get("message_id"))) parentId = J.s(dt, "message_id");
            }
            if (parentId != null && !parentId.isEmpty()) {
                String pid = parentId;
                parent = store.get("messages", pid);
                list = Views.newestFirst(store.where("messages", m -> J.eq(m, "message_id", pid) && J.isNull(m.get("deleted_at"))));
            } else list = v.threadMessages(J.id(t));
            Views.Page p = Views.page(r, list);
            return messages(v, p, me, parent);
        });
        router.get("/api/searched-messages", r -> {
            JsonObject u = r.user();
            String tid = r.need("thread_id");
            List<JsonObject> list = v.threadMessages(tid);
            int perPage = r.integer("per_page", 15);
            int page = r.integer("page_number", 0);
            if (r.has("message_id")) for (int i = 0; i < list.size(); i++) if (J.eq(list.get(i), "id", r.str("message_id"))) page = i / perPage;
            return messages(v, Views.page(list, page, perPage, true), J.id(u), null);
        });
        router.get("/api/search-messages", r -> {
            JsonObject u = r.user();
            String q = r.str("query", r.str("search", ""));
            String tid = r.str("thread_id");
            int me = J.id(u);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : Views.newestFirst(store.where("messages", m -> J.isNull(m.get("deleted_at"))))) {
                if (tid != null && !tid.isEmpty() && !J.eq(m, "thread_id", tid)) continue;
                if (!v.inThread(J.s(m, "thread_id"), me)) continue;
                if (Views.matches(m, q, "message_text")) list.add(m);
            }
            return messages(v, Views.page(r, list), me, null);
        });
        router.get("/api/get-user-message-history", r -> {
            JsonObject u = r.user();
            int me = J.id(u);
            String whose = r.str("user_id", String.valueOf(me));
            String filter = r.str("filter", r.str("type", "ALL")).toUpperCase();
            String from = r.str("start_date");
            String to = r.str("end_date");
            String q = r.str("query");
            Integer who = J.intOrNull(J.el(whose));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : Views.newestFirst(store.where("messages", m -> J.isNull(m.get("deleted_at"))))) {
                boolean sent = J.eq(m, "sender_id", who);
                boolean received = !sent && v.inThread(J.s(m, "thread_id"), who == null ? -1 : who);
                if (filter.equals("SENT") ? !sent : filter.equals("RECEIVED") ? !received : !(sent || received)) continue;
                String day = ClassContentRoutes.localDay(J.s(m, "created_at"), u);
                if (from != null && !from.isEmpty() && day.compareTo(from.substring(0, Math.min(10, from.length()))) < 0) continue;
                if (to != null && !to.isEmpty() && day.compareTo(to.substring(0, Math.min(10, to.length()))) > 0) continue;
                if (!Views.matches(m, q, "message_text")) continue;
                list.add(m);
            }
            JsonObject page = Views.laravel(r, list);
            JsonArray data = new JsonArray();
            for (com.google.gson.JsonElement e : page.getAsJsonArray("data")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject x = v.message(m, me);
                JsonObject t = store.get("threads", J.s(m, "thread_id"));
                x.add("thread", J.el(t == null ? null : v.thread(t, me)));
                JsonObject with = null;
                for (Integer id : v.threadUserIds(J.s(m, "thread_id"))) if (!id.equals(who)) with = store.get("users", id);
                x.add("conversation_with", J.el(with == null ? null : v.brief(with)));
                data.add(x);
            }
            page.add("data", data);
            page.addProperty("per_page", String.valueOf(page.get("per_page").getAsInt()));
            return page;
        });
        router.post("/api/send-message", r -> {
            JsonObject u = r.user();
            String tid = r.need("thread_id");
            JsonObject t = store.require("threads", tid, "Conversation");
            if (!v.inThread(J.id(t), J.id(u))) throw ApiError.forbidden("You are not part of this conversation.");
            if (J.eq(t, "type", "announcement") && !isAdmin(u) && !v.isOwner(J.s(t, "class_id"), u)) {
                throw ApiError.forbidden("Only the class's owners can post announcements.");
            }
            JsonObject m = postMessage(store, v, r, u, J.id(t), null);
            markSeen(store, v, J.id(t), J.id(u));
            return v.message(m, J.id(u));
        });
        router.post("/api/reply-thread-discussion", r -> {
            JsonObject u = r.user();
            JsonObject parent = store.require("messages", r.need("message_id"), "Message");
            if (!v.inThread(J.s(parent, "thread_id"), J.id(u))) throw ApiError.forbidden("You are not part of this conversation.");
            if (!J.truthy(parent.get("allow_discussion"))) throw ApiError.forbidden("Replies are turned off for this message.");
            JsonObject m = postMessage(store, v, r, u, J.i(parent, "thread_id", 0), J.id(parent));
            return v.message(m, J.id(u));
        });
        router.post("/api/edit-message", r -> {
            JsonObject u = r.user();
            JsonObject m = store.require("messages", r.need("message_id"), "Message");
            if (!J.eq(m, "sender_id", J.id(u))) throw ApiError.forbidden("You can only edit your own messages.");
            store.update(m, J.obj("message_text", r.need("message_text"), "edited_at", Store.now()));
            if (r.flag("remove_attachment")) store.update(m, J.obj("document_id", null, "document_ids", J.arr()));
            AccountRoutes.pushReply(store, m, "App\\Events\\EventMessageEdited", J.obj("message", v.message(m, J.id(u)), "message_id", String.valueOf(J.id(m))));
            JsonObject out = v.message(m, J.id(u));
            return J.obj("message", "Message edited.", "data", out, "success", Views.success("Message edited."), "code", "200");
        });
        router.delete("/api/delete-message", r -> {
            JsonObject u = r.user();
            JsonObject m = store.require("messages", r.need("message_id"), "Message");
            if (!J.eq(m, "sender_id", J.id(u)) && !isAdmin(u)) throw ApiError.forbidden("You can only delete your own messages.");
            store.update(m, J.obj("deleted_at", Store.now()));
            AccountRoutes.pushReply(store, m, "App\\Events\\EventMessageDeleted", J.obj("message_id", String.valueOf(J.id(m))));
            return J.obj("message", "Message deleted.", "message_id", String.valueOf(J.id(m)), "success", Views.success("Message deleted."), "code", "200");
        });
        router.post("/api/toggle-thread-discussion", r -> {
            JsonObject u = r.user();
            JsonObject m = store.require("messages", r.need("message_id"), "Message");
            if (!J.eq(m, "sender_id", J.id(u)) && !isAdmin(u)) throw ApiError.forbidden("Only the sender can change this.");
            int allow = r.has("allow_discussion") ? r.integer("allow_discussion", 0) : (J.truthy(m.get("allow_discussion")) ? 0 : 1);
            store.update(m, J.obj("allow_discussion", allow));
            if (allow == 1) discussionThread(store, m);
            AccountRoutes.pushReply(store, m, "App\\Events\\EventToggleThreadDiscussion", J.obj("message_id", String.valueOf(J.id(m)), "allow_discussion", allow));
            return J.obj("allow_discussion", allow, "message_id", String.valueOf(J.id(m)), "message", allow == 1 ? "Replies turned on." : "Replies turned off.",
                    "success", Views.success(allow == 1 ? "Replies turned on." : "Replies turned off."), "code", "200");
        });
        router.post("/api/toggle-reaction", r -> {
            JsonObject u = r.user();
            JsonObject m = store.require("messages", r.need("message_id"), "Message");
            String reaction = r.need("reaction_id");
            if (store.get("reactions", reaction) == null) throw ApiError.notFound("Reaction");
            JsonObject mine = store.first("message_reactions", x -> J.eq(x, "message_id", J.id(m)) && J.eq(x, "user_id", J.id(u)) && J.eq(x, "reaction_id", reaction));
            if (mine != null) store.delete("message_reactions", J.id(mine));
            JsonObject record = mine != null ? mine : store.insert("message_reactions", J.obj("message_id", J.id(m), "user_id", String.valueOf(J.id(u)), "reaction_id", reaction));
            // the app reads "add" with the new record, or "delete" with the removed record's id as reaction_id
            JsonObject shown = record.deepCopy();
            shown.addProperty("id", String.valueOf(J.id(record)));
            shown.add("user", J.el(v.brief(u)));
            AccountRoutes.pushThread(store, v, J.s(m, "thread_id"), "App\\Events\\EventUpdateReaction", J.obj("message_id", String.valueOf(J.id(m)),
                    "thread_id", J.s(m, "thread_id"), "sender_id", String.valueOf(J.id(u)), "type", mine != null ? "delete" : "add",
                    "reaction_id", mine != null ? String.valueOf(J.id(mine)) : reaction, "reaction", shown));
            return v.message(m, J.id(u));
        });
        router.get("/api/message-summary", r -> {
            JsonObject u = r.user();
            JsonObject m = store.require("messages", r.need("message_id"), "Message");
            JsonArray read = new JsonArray(), unread = new JsonArray();
            for (Integer id : v.threadUserIds(J.s(m, "thread_id"))) {
                if (J.eq(m, "sender_id", id)) continue;
                JsonObject tu = v.threadUser(J.s(m, "thread_id"), id);
                String seen = tu == null ? null : J.s(tu, "last_seen");
                JsonObject who = v.brief(store.get("users", id));
                if (who == null) continue;
                if (seen != null && seen.compareTo(J.s(m, "created_at")) >= 0) {
                    who.addProperty("read_at", seen);
                    read.add(who);
                } else unread.add(who);
            }
            return J.obj("readers", read, "send_to_users", read.size() + unread.size(), "unread", unread);
        });

        // ---- scheduled messages ----
        router.post("/api/add-schedule-message", r -> {
            JsonObject u = r.user();
            String tid = r.need("thread_id");
            store.require("threads", tid, "Conversation");
            JsonObject s = store.insert("scheduled_messages", scheduledFields(store, v, r, u, tid));
            return scheduledView(store, v, s);
        });
        router.post("/api/edit-schedule-message", r -> {
            JsonObject u = r.user();
            JsonObject s = store.require("scheduled_messages", r.need("edit_id"), "Scheduled message");
            if (!J.eq(s, "sender_id", J.id(u))) throw ApiError.forbidden("You can only edit your own messages.");
            JsonObject f = scheduledFields(store, v, r, u, J.s(s, "thread_id"));
            if (!r.flag("remove_attachment") && J.isNull(f.get("document_id"))) f.add("document_id", s.get("document_id"));
            store.update(s, f);
            return scheduledView(store, v, s);
        });
        router.get("/api/get-schedule-messages", r -> {
            r.user();
            deliverScheduled(store);
            String tid = r.need("thread_id");
            List<JsonObject> list = store.where("scheduled_messages", s -> J.eq(s, "thread_id", tid));
            list.sort((a, b) -> J.s(a, "job_time_check").compareTo(J.s(b, "job_time_check")));
            Views.Page p = Views.page(r, list);
            JsonArray a = new JsonArray();
            for (JsonObject s : p.items) a.add(scheduledView(store, v, s));
            return J.obj("schedule_messages", a, "meta", p.meta);
        });
        router.delete("/api/delete-schedule-messages", r -> {
            JsonObject u = r.user();
            JsonObject s = store.require("scheduled_messages", r.need("message_id"), "Scheduled message");
            if (!J.eq(s, "sender_id", J.id(u))) throw ApiError.forbidden("You can only delete your own messages.");
            store.delete("scheduled_messages", J.id(s));
            return J.obj("message", "Scheduled message deleted.", "code", "200");
        });
    }

    // ---- helpers ----

    static boolean isAdmin(JsonObject u) {
        return "admin".equals(J.s(u, "type")) || "school_admin".equals(J.s(u, "type"));
    }

    static String lastTime(Views v, JsonObject t) {
        List<JsonObject> ms = v.threadMessages(J.id(t));
        return ms.isEmpty() ? J.s(t, "created_at") : J.s(ms.get(0), "created_at");
    }

    interface ThreadFilter {
        boolean test(JsonObject t);
    }

    static JsonObject threadList(Store store, Views v, Request r, ThreadFilter f) {
        JsonObject u = r.user();
        deliverScheduled(store);
        int me = J.id(u);
        String cid = r.str("class_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : store.where("threads", t -> v.inThread(J.id(t), me))) {
            if (!f.test(t)) continue;
            if (cid != null && !cid.isEmpty() && !J.eq(t, "class_id", cid)) continue;
            list.add(t);
        }
        list.sort((a, b) -> lastTime(v, b).compareTo(lastTime(v, a)));
        Views.Page p = Views.page(r, list);
        JsonArray a = new JsonArray();
        for (JsonObject t : p.items) a.add(v.thread(t, me));
        JsonArray discussions = new JsonArray();
        return J.obj("threads", a, "discussion_message", discussions, "meta", p.meta);
    }

    static JsonObject schoolThreads(Store store, Views v, Request r, String type) {
        JsonObject u = r.user();
        deliverScheduled(store);
        int me = J.id(u);
        List<JsonObject> list = store.where("threads", t -> J.eq(t, "type", type) && v.inThread(J.id(t), me));
        list.sort((a, b) -> lastTime(v, b).compareTo(lastTime(v, a)));
        Views.Page p = Views.page(r, list);
        JsonArray a = new JsonArray();
        for (JsonObject t : p.items) a.add(v.thread(t, me));
        return J.obj("schools_thread", a, "meta", p.meta);
    }

    static JsonObject messages(Views v, Views.Page p, int me, JsonObject parent) {
        JsonArray a = new JsonArray();
        for (JsonObject m : p.items) a.add(v.message(m, me));
        return J.obj("messages", a, "discussion_message", J.el(parent == null ? null : v.message(parent, me)), "meta", p.meta);
    }

    static void markSeen(Store store, Views v, Integer threadId, int userId) {
        JsonObject tu = v.threadUser(threadId, userId);
        if (tu != null) {
            tu.addProperty("last_seen", Store.now());
            AccountRoutes.pushThread(store, v, threadId, "App\\Events\\EventUpdateLastSeen", J.obj("thread",
                    J.obj("thread_id", String.valueOf(threadId), "user_id", String.valueOf(userId), "last_seen", J.s(tu, "last_seen"))));
        }
    }

    /** Stores a message from the fields the app sends (text, one attachment, a document list). */
    static JsonObject postMessage(Store store, Views v, Request r, JsonObject u, int threadId, Integer parentId) {
        String text = r.str("message_text", "");
        List<String> docIds = new ArrayList<>();
        if (r.has("document_id") && store.get("documents", r.str("document_id")) != null) docIds.add(r.str("document_id"));
        if (r.has("attachment")) {
            JsonObject d = v.saveDocument(J.obj("name", r.str("attachment_name"), "extension", r.str("extension"), "attachment", r.str("attachment")), J.id(u));
            docIds.add(String.valueOf(J.id(d)));
        }
        for (JsonObject d : v.saveDocuments(r, "documents", J.id(u))) docIds.add(String.valueOf(J.id(d)));
        if (text.trim().isEmpty() && docIds.isEmpty()) throw ApiError.required("message_text");
        JsonObject m = store.insert("messages", J.obj("thread_id", threadId, "sender_id", J.id(u), "message_text", text,
                "language", r.str("language", J.s(u, "language")), "allow_discussion", r.integer("allow_discussion", 0),
                "document_id", docIds.isEmpty() ? null : J.intOrNull(J.el(docIds.get(0))), "document_ids", J.arr(docIds),
                "message_id", parentId, "deleted_at", null));
        if (parentId == null && J.truthy(m.get("allow_discussion"))) discussionThread(store, m);
        // a reply names the discussion it is in, which the app's reply event reads
        if (parentId != null) store.update(m, J.obj("discussion_thread_id", store.get("messages", parentId).get("discussion_thread_id")));
        AccountRoutes.alertThread(store, v, u, m);
        return m;
    }

    /** A message open for replies has its own discussion thread (type "discussion", message_id = the message). */
    static JsonObject discussionThread(Store store, JsonObject m) {
        JsonObject t = store.first("threads", x -> J.eq(x, "type", "discussion") && J.eq(x, "message_id", J.id(m)));
        if (t == null) {
            JsonObject parent = store.get("threads", J.s(m, "thread_id"));
            t = store.insert("threads", J.obj("type", "discussion", "name", null, "message_id", J.id(m),
                    "class_id", parent == null ? null : parent.get("class_id"), "uuid", java.util.UUID.randomUUID().toString()));
        }
        m.addProperty("discussion_thread_id", J.id(t));
        return t;
    }

    static JsonObject scheduledFields(Store store, Views v, Request r, JsonObject u, String threadId) {
        String at = r.need("schedule_at");
        Integer doc = r.has("document_id") ? r.integer("document_id") : null;
        if (r.has("attachment")) {
            doc = J.id(v.saveDocument(J.obj("name", r.str("attachment_name"), "extension", r.str("extension"), "attachment", r.str("attachment")), J.id(u)));
        }
        return J.obj("thread_id", J.intOrNull(J.el(threadId)), "sender_id", J.id(u), "message_text", r.str("message_text", ""),
                "allow_discussion", r.integer("allow_discussion", 0), "job_time_check", at, "document_id", doc,
                "language", r.str("language", J.s(u, "language")));
    }

    static JsonObject scheduledView(Store store, Views v, JsonObject s) {
        JsonObject out = s.deepCopy();
        out.addProperty("id", String.valueOf(J.id(s)));
        out.add("user", J.el(v.brief(store.get("users", J.s(s, "sender_id")))));
        out.add("document", J.el(J.isNull(s.get("document_id")) ? null : v.document(J.s(s, "document_id"))));
        out.add("link_detail", null);
        return out;
    }

    /** Scheduled messages whose time has come become messages of their thread. */
    static void deliverScheduled(Store store) {
        String now = Store.now();
        Views v = new Views(store);
        for (JsonObject s : store.all("scheduled_messages")) {
            java.time.LocalDateTime at = ClassContentRoutes.time(J.s(s, "job_time_check"), null);
            if (at == null || ClassContentRoutes.fmt(at).compareTo(now) > 0) continue;
            JsonObject m = store.insert("messages", J.obj("thread_id", s.get("thread_id"), "sender_id", s.get("sender_id"),
                    "message_text", s.get("message_text"), "language", s.get("language"), "allow_discussion", s.get("allow_discussion"),
                    "document_id", s.get("document_id"), "document_ids", J.isNull(s.get("document_id")) ? J.arr() : J.arr(J.s(s, "document_id")),
                    "message_id", null, "deleted_at", null, "created_at", ClassContentRoutes.fmt(at)));
            store.delete("scheduled_messages", J.id(s));
            AccountRoutes.alertThread(store, v, store.get("users", J.s(s, "sender_id")), m);
        }
    }
}
