// Part of the stand-in server (stubs/server): a stand-in for the app's own server, never compiled into the app.
package com.privivia.base.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The signed-in user's own account: profile, availability, reminders, e-mails and phone numbers,
 * devices, blocking, deleting the account; alerts; and the queue of real-time events.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Router router, Store store, Views v) {
        // ---- profile ----
        router.get("/api/get-user-detail", r -> {
            JsonObject u = r.user();
            JsonObject x = store.require("users", r.str("user_id", String.valueOf(J.id(u))), "User");
            return J.id(x) == J.id(u) ? v.self(x) : ClassRoutes.teacherUser(store, v, u, x);
        });
        router.post("/api/update-profile", r -> {
            JsonObject me = r.user();
            JsonObject u = me;
            if (r.has("user_id") && !r.str("user_id").equals(String.valueOf(J.id(me)))) {
                if (!ChatRoutes.isAdmin(me) && !"teacher".equals(J.s(me, "type"))) throw ApiError.forbidden("You can only change your own profile.");
                u = store.require("users", r.str("user_id"), "User");
            }
            JsonObject ch = new JsonObject();
            for (String k : new String[]{"first_name", "last_name", "student_id", "timezone", "language", "essential_ed_id"}) {
                if (r.param(k) != null) ch.add(k, r.param(k));
            }
            if (r.param("book_me_url") != null) ch.add("appointment_url", r.param("book_me_url"));
            if (r.has("school_id")) ch.addProperty("school_id", r.integer("school_id"));
            Integer school = ch.has("school_id") ? J.intOrNull(ch.get("school_id")) : J.intOrNull(u.get("school_id"));
            if (r.flag("remove_program")) ch.add("programs", J.arr());
            if (r.param("programs") != null) {
                List<String> ps = r.list("programs");
                for (String p : ps) ClassRoutes.checkProgram(store, J.intOrNull(J.el(p)), school);
                ch.add("programs", J.arr(ps));
            }
            if (r.flag("delete_profile_image")) {
                ch.add("aws_url_thumb", null);
                ch.add("aws_url_medium", null);
                ch.add("img_name_aws", null);
            } else if (r.has("profile_img")) {
                JsonObject d = v.saveDocument(J.obj("name", "profile.jpg", "extension", "jpg", "attachment", r.str("profile_img")), J.id(u));
                ch.add("aws_url_thumb", d.get("aws_url_thumb"));
                ch.add("aws_url_medium", d.get("aws_url_medium"));
                ch.add("img_name_aws", d.get("name_aws"));
            }
            store.update(u, ch);
            return J.obj("user", u == me ? v.self(u) : v.user(u), "tenant_data", AuthRoutes.settingsFor(store, J.s(me, "language")));
        });
        router.post("/api/set-user-active-status", r -> {
            JsonObject u = r.user();
            String status = r.need("user_active_status");
            store.update(u, J.obj("user_active_status", status, "follow_active_schedule", 0));
            JsonObject out = v.self(u);
            out.add("user", v.self(u));
            out.addProperty("message", "Status updated.");
            return out;
        });
        router.post("/api/set-user-active-schedule", r -> {
            JsonObject u = r.user();
            JsonObject ch = J.obj("follow_active_schedule", r.integer("follow_schedule", 0));
            if (r.param("user_active_schedule") != null) {
                JsonObject sched = r.object("user_active_schedule");
                ch.add("user_active_schedule", sched);
                ch.addProperty("active_schedule", sched == null ? null : sched.toString());
            }
            store.update(u, ch);
            return v.self(u);
        });
        router.post("/api/set-reminder-status", r -> {
            JsonObject u = r.user();
            JsonObject ch = new JsonObject();
            if (r.has("goal_reminder")) ch.addProperty("goal_reminder", r.integer("goal_reminder", 0));
            if (r.has("event_reminder")) ch.addProperty("event_reminder", r.integer("event_reminder", 0));
            store.update(u, ch);
            return v.self(u);
        });
        router.delete("/api/delete-account", r -> {
            JsonObject me = r.user();
            JsonObject u = store.require("users", r.str("user_id", String.valueOf(J.id(me))), "User");
            if (u != me && !ChatRoutes.isAdmin(me)) throw ApiError.forbidden("You can only delete your own account.");
            store.update(u, J.obj("is_deleted", 1, "api_token", null));
            store.deleteWhere("class_has_users", m -> J.eq(m, "user_id", J.id(u)));
            return J.obj("message", "The account was deleted.", "code", "200");
        });
        router.post("/api/store-device", r -> {
            JsonObject u = r.user();
            JsonObject d = new JsonObject();
            for (String k : new String[]{"udid", "fcm_token", "name", "os_version", "app_version", "is_active", "device_type"}) {
                if (r.param(k) != null) d.add(k, r.param(k));
            }
            return J.without(AuthRoutes.saveDevice(store, J.id(u), d), "user_id");
        });

        // ---- e-mail addresses ----
        router.get("/api/all-numbers-emails", r -> {
            JsonObject u = r.user();
            String uid = r.str("user_id", String.valueOf(J.id(u)));
            JsonArray devices = new JsonArray();
            for (JsonObject d : store.where("devices", d -> J.eq(d, "user_id", uid))) devices.add(J.without(d, "user_id"));
            return J.obj("emails", contacts(store, "emails", uid), "phone_numbers", contacts(store, "phone_numbers", uid), "user_device", devices);
        });
        router.post("/api/add-new-email", r -> {
            JsonObject u = r.user();
            String email = r.need("email").trim();
            if (!email.contains("@")) throw ApiError.bad("The email must be a valid email address.");
            if (store.first("emails", e -> email.equalsIgnoreCase(J.s(e, "email"))) != null || AuthRoutes.findByLogin(store, email) != null) {
                throw ApiError.bad("The email has already been taken.");
            }
            String token = Routes.token(16);
            JsonObject e = store.insert("emails", J.obj("user_id", J.id(u), "email", email, "is_active", "1", "is_primary", "0",
                    "is_confirm", "0", "confirm_token", token));
            Routes.send(store, email, "Confirm your e-mail", "https://" + AuthRoutes.tenantHost(store) + "/confirm-email?token=" + token);
            return contact(e);
        });
        router.post("/api/change-email-status", r -> {
            JsonObject u = r.user();
            JsonObject e = owned(store, "emails", r.need("email_id"), u);
            store.update(e, J.obj("is_active", J.truthy(e.get("is_active")) ? "0" : "1"));
            return contact(e);
        });
        router.post("/api/resend-confirm-email", r -> {
            JsonObject u = r.user();
            JsonObject e = owned(store, "emails", r.need("email_id"), u);
            if (J.truthy(e.get("is_confirm"))) throw ApiError.bad("This e-mail is already confirmed.");
            Routes.send(store, J.s(e, "email"), "Confirm your e-mail", "https://" + AuthRoutes.tenantHost(store) + "/confirm-email?token=" + J.s(e, "confirm_token"));
            return J.obj("message", "We sent the confirmation again.", "code", "200");
        });
        router.delete("/api/delete-email", r -> {
            JsonObject u = r.user();
            JsonObject e = owned(store, "emails", r.need("email_id"), u);
            if (J.truthy(e.get("is_primary"))) throw ApiError.bad("The primary e-mail cannot be deleted.");
            store.delete("emails", J.id(e));
            return J.obj("message", "E-mail deleted.", "code", "200");
        });
        router.post("/api/make-email-primary", r -> {
            JsonObject u = r.user();
            JsonObject e = owned(store, "emails", r.need("email_id"), u);
            if (!J.truthy(e.get("is_confirm"))) throw ApiError.bad("Confirm this e-mail first.");
            for (JsonObject x : store.where("emails", x -> J.eq(x, "user_id", J.id(u)))) x.addProperty("is_primary", "0");
            e.addProperty("is_primary", "1");
            store.update(u, J.obj("email", J.s(e, "email")));
            return v.self(u);
        });
        // The link of the confirmation e-mail.
        router.get("/confirm-email", r -> {
            String token = r.need("token");
            JsonObject e = store.first("emails", x -> token.equals(J.s(x, "confirm_token")));
            if (e == null) throw ApiError.bad("This link is invalid.");
            e.addProperty("is_confirm", "1");
            return new Router.Raw(200, "text/html", "<html><body>Your e-mail is confirmed.</body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });

        // ---- phone numbers ----
        router.post("/api/add-new-number-for-verification", r -> {
            JsonObject u = r.user();
            JsonObject n = addNumber(store, u, r.need("phone_number"));
            sendCode(store, n, 6);
            return J.obj("success", Views.success("We sent a code to " + J.s(n, "phone_number") + "."));
        });
        router.post("/api/add-new-number", r -> {
            JsonObject u = r.user();
            JsonObject n = addNumber(store, u, r.need("phone_number"));
            sendCode(store, n, 6);
            return contact(n);
        });
        router.post("/api/get-code-mobile", r -> {
            JsonObject u = r.user();
            String phone = r.need("phone_number");
            JsonObject n = store.first("phone_numbers", x -> J.eq(x, "user_id", J.id(u)) && phone.equals(J.s(x, "phone_number")));
            if (n == null) n = addNumber(store, u, phone);
            sendCode(store, n, 6);
            return J.obj("message", "We sent a code to " + phone + ".", "code", "200");
        });
        router.post("/api/change-number-status", r -> {
            JsonObject u = r.user();
            JsonObject n = owned(store, "phone_numbers", r.need("number_id"), u);
            store.update(n, J.obj("is_active", J.truthy(n.get("is_active")) ? "0" : "1"));
            return contact(n);
        });
        router.post("/api/make-phone-primary", r -> {
            JsonObject u = r.user();
            JsonObject n = owned(store, "phone_numbers", r.need("phone_id"), u);
            if (!J.truthy(n.get("is_confirm"))) throw ApiError.bad("Verify this number first.");
            for (JsonObject x : store.where("phone_numbers", x -> J.eq(x, "user_id", J.id(u)))) x.addProperty("is_primary", "0");
            n.addProperty("is_primary", "1");
            store.update(u, J.obj("phone_number", J.s(n, "phone_number")));
            return v.self(u);
        });
        router.delete("/api/delete-number", r -> {
            JsonObject u = r.user();
            JsonObject n = owned(store, "phone_numbers", r.need("number_id"), u);
            store.delete("phone_numbers", J.id(n));
            return J.obj("message", "Number deleted.", "code", "200");
        });
        router.post("/api/resend-phone-code", r -> {
            JsonObject u = r.user();
            String phone = r.need("phone_number");
            JsonObject n = store.first("phone_numbers", x -> J.eq(x, "user_id", J.id(u)) && phone.equals(J.s(x, "phone_number")));
            if (n == null) n = addNumber(store, u, phone);
            sendCode(store, n, r.flag("send_four_digit") ? 4 : 6);
            return J.obj("message", "We sent a new code.", "code", "200", "success", true, "is_verified", 0);
        });
        router.post("/api/verify-phone-code", r -> {
            JsonObject u = r.user();
            String phone = r.need("phone_number");
            String code = r.need("code");
            JsonObject n = store.first("phone_numbers", x -> J.eq(x, "user_id", J.id(u)) && phone.equals(J.s(x, "phone_number")));
            if (n == null || !code.equals(J.s(n, "code"))) throw ApiError.bad("The code is not correct.");
            store.update(n, J.obj("is_confirm", "1", "code", null));
            if (J.s(u, "phone_number") == null) store.update(u, J.obj("phone_number", phone));
            return J.obj("message", "Your number is verified.", "code", "200", "success", true, "is_verified", 1, "user", v.self(u));
        });

        // ---- blocking ----
        router.post("/api/block-user", r -> {
            JsonObject u = r.user();
            block(store, J.id(u), r.integer("block_user_id"));
            return J.obj("message", "User blocked.", "code", "200");
        });
        router.post("/api/block-users", r -> {
            JsonObject u = r.user();
            for (String id : r.list("block_users_id")) block(store, J.id(u), J.intOrNull(J.el(id)));
            return J.obj("message", "Users blocked.", "code", "200");
        });
        router.post("/api/unblock-user", r -> {
            JsonObject u = r.user();
            String other = r.need("blocked_user_id");
            int n = store.deleteWhere("blocks", b -> J.eq(b, "block_by_id", J.id(u)) && J.eq(b, "block_user_id", other));
            if (n == 0) throw ApiError.notFound("Block");
            return J.obj("message", "User unblocked.", "code", "200");
        });
        router.get("/api/blocked-users", r -> {
            JsonObject u = r.user();
            String by = r.str("user_id", String.valueOf(J.id(u)));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : store.where("blocks", b -> J.eq(b, "block_by_id", by))) {
                JsonObject x = store.get("users", J.s(b, "block_user_id"));
                if (x != null) list.add(x);
            }
            Views.Page p = Views.page(r, list);
            return J.obj("users", v.users(p.items), "meta", p.meta);
        });

        // ---- alerts ----
        router.get("/api/get-alerts", r -> {
            JsonObject u = r.user();
            String after = r.str("paginated_after");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : Views.newestFirst(store.where("alerts", a -> J.eq(a, "user_id", J.id(u))))) {
                if (after != null && !after.isEmpty() && J.s(a, "created_at").compareTo(after) > 0) continue;
                list.add(a);
            }
            Views.Page p = Views.page(r, list);
            return J.obj("data", p.array(), "meta", p.meta, "alerts_last_seen", J.s(u, "alerts_last_seen"));
        });
        router.get("/api/mark-all-alert-read", r -> {
            JsonObject u = r.user();
            for (JsonObject a : store.where("alerts", a -> J.eq(a, "user_id", J.id(u)))) a.addProperty("is_read", 1);
            return Views.success("All alerts marked read.");
        });
        router.get("/api/mark-alert-read", r -> {
            JsonObject u = r.user();
            JsonObject a = owned(store, "alerts", r.need("id"), u);
            a.addProperty("is_read", 1);
            return Views.success("Alert marked read.");
        });
        router.get("/api/update-alerts-last-seen", r -> {
            JsonObject u = r.user();
            u.addProperty("alerts_last_seen", Store.now());
            return J.obj("success", Views.success("Updated."));
        });
        // The events the real-time channel would carry, for the real-time stand-in and for tests.
        router.get("/stub/push-events", r -> J.arr(store.all("push_events")));
    }

    // ---- helpers ----

    static JsonArray contacts(Store store, String table, String uid) {
        JsonArray a = new JsonArray();
        for (JsonObject e : store.where(table, e -> J.eq(e, "user_id", uid))) a.add(contact(e));
        return a;
    }

    static JsonObject contact(JsonObject e) {
        JsonObject c = J.without(e, "confirm_token", "code");
        c.addProperty("id", String.valueOf(J.id(e)));
        return c;
    }

    static JsonObject owned(Store store, String table, String id, JsonObject u) {
        JsonObject x = store.get(table, id);
        if (x == null || !J.eq(x, "user_id", J.id(u))) throw ApiError.notFound("Record");
        return x;
    }

    static JsonObject addNumber(Store store, JsonObject u, String phone) {
        String p = phone.trim();
        if (p.replaceAll("[^0-9]", "").length() < 7) throw ApiError.bad("The phone number is not valid.");
        if (store.first("phone_numbers", x -> p.equals(J.s(x, "phone_number"))) != null) throw ApiError.bad("The phone number has already been taken.");
        return store.insert("phone_numbers", J.obj("user_id", J.id(u), "phone_number", p, "is_active", "1", "is_primary", "0", "is_confirm", "0"));
    }

    static void sendCode(Store store, JsonObject n, int digits) {
        String code = Routes.code(digits);
        n.addProperty("code", code);
        Routes.send(store, J.s(n, "phone_number"), "Verification code", "Your code is " + code);
    }

    static void block(Store store, int by, Integer other) {
        if (other == null || store.get("users", other) == null) throw ApiError.notFound("User");
        if (!blocked(store, by, other)) store.insert("blocks", J.obj("block_by_id", by, "block_user_id", other, "deleted_at", null));
    }

    static boolean blocked(Store store, int by, int other) {
        return store.first("blocks", b -> J.eq(b, "block_by_id", by) && J.eq(b, "block_user_id", other)) != null;
    }

    static String tenantId(Store store) {
        return J.s(store.settings.getAsJsonObject("settings"), "tenant_id");
    }

    /** An alert in a user's list, with the real-time event that announces it. */
    static void alert(Store store, int userId, String title, String message, JsonObject data) {
        JsonObject a = store.insert("alerts", J.obj("user_id", userId, "title", title, "message", message, "message_locale", "en",
                "data_load", data, "is_read", 0, "check_type", 0, "can_update", 0));
        push(store, tenantId(store) + ".realtime." + userId, "App\\Events\\EventNewAlert", a.deepCopy());
    }

    static void push(Store store, String channel, String event, JsonObject data) {
        store.insert("push_events", J.obj("channel", channel, "event", event, "data", data));
        PushServer.deliver(channel, event, data);
    }

    /** A new message raises the real-time events the app listens for, for each other member. */
    static void alertThread(Store store, Views v, JsonObject sender, JsonObject m) {
        if (sender == null) return;
        String tenant = tenantId(store);
        JsonObject t = store.get("threads", J.s(m, "thread_id"));
        for (Integer uid : v.threadUserIds(J.s(m, "thread_id"))) {
            if (uid == J.id(sender)) continue;
            JsonObject msg = v.message(m, uid);
            msg.add("thread", J.el(t == null ? null : v.thread(t, uid)));
            if (J.isNull(m.get("message_id"))) {
                push(store, tenant + ".realtime." + uid, "App\\Events\\EventSendMessage", J.obj("message", msg));
                push(store, tenant + ".realtime_unread_message_count." + uid, "App\\Events\\EventUnreadMessageCount",
                        J.obj("thread_id", J.i(m, "thread_id", 0), "unread_message_count", v.unread(J.s(m, "thread_id"), uid)));
            }
        }
        if (!J.isNull(m.get("message_id"))) {
            pushReply(store, m, "App\\Events\\EventDiscussionReply", J.obj("message", v.message(m, J.id(sender))));
        }
    }

    /** An event on the channel of a message's discussion (replies). */
    static void pushReply(Store store, JsonObject m, String event, JsonObject data) {
        // a message of the thread itself (no parent) goes with a null parent_msg_id, as the app reads it; replies and
        // messages alike go to the channel of the thread's id, the one the app's thread screens subscribe to
        String parent = J.isNull(m.get("message_id")) ? null : J.s(m, "message_id");
        data.addProperty("thread_id", J.s(m, "thread_id"));
        data.addProperty("parent_msg_id", parent);
        push(store, tenantId(store) + ".thread_discussion_reply." + J.s(m, "thread_id"), event, data);
    }

    /** An event for every member of a message's thread. */
    static void pushThread(Store store, Views v, Object threadId, String event, JsonObject data) {
        for (Integer uid : v.threadUserIds(threadId)) push(store, tenantId(store) + ".realtime." + uid, event, data.deepCopy());
    }

    static String lower(String s) {
        return s == null ? null : s.toLowerCase(Locale.ROOT);
    }
}
