// Part of the stand-in server (stubs/server): a stand-in for the app's own server, never compiled into the app.
package com.privivia.base.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

/** Organization search and configuration, sign-up, log-in, log-out and the password flows. */
final class AuthRoutes {
    private AuthRoutes() {
    }

    static final int MAX_TRIES = 3;

    static void register(Router router, Store store, Views v) {
        // ---- organization (tenant) search and settings ----
        router.get("/api/get-tenants", r -> {
            String q = r.str("query");
            List<JsonObject> list = store.where("tenants", t -> Views.matches(t, q, "tenant_name", "tenant_subdomain", "url"));
            Views.Page p = Views.page(r, list);
            return J.obj("tenants", p.array(), "meta", p.meta);
        });
        router.get("/api/get-tenant-configuration", r -> settingsFor(store, r.str("locale")));
        router.get("/api/get-settings", r -> store.settings.getAsJsonObject("settings").deepCopy());
        // Compares the version the app sends (the "app-version" header) with the organization's
        // latest and minimum versions.
        router.get("/api/update-check", r -> {
            JsonObject u = store.settings.getAsJsonObject("settings").getAsJsonObject("update");
            String version = r.header("app-version");
            String type = "none";
            String message = null;
            if (u != null && version != null) {
                if (J.s(u, "min_version") != null && compareVersions(version, J.s(u, "min_version")) < 0) {
                    type = "force";
                    message = J.s(u, "force_message");
                } else if (J.s(u, "latest_version") != null && compareVersions(version, J.s(u, "latest_version")) < 0) {
                    type = "available";
                    message = J.s(u, "available_message");
                }
            }
            return J.obj("update_type", type, "message", message);
        });

        // ---- log-in ----
        router.post("/api/login-user-v1", r -> {
            String name = r.need("user_name");
            String password = r.str("password", "");
            JsonObject u = findByLogin(store, name);
            if (u == null) throw loginError("These credentials do not match our records.", "", 0, false);
            String role = J.s(u, "type");
            int tries = J.i(u, "tries", 0);
            boolean admin = "school_admin".equals(role);
            if (admin && tries >= MAX_TRIES) throw loginError("Your account is locked.", role, tries, true);
            if (!password.equals(J.s(u, "password"))) {
                tries++;
                u.addProperty("tries", tries);
                throw loginError("These credentials do not match our records.", role, tries, admin && tries >= MAX_TRIES);
            }
            if (J.truthy(u.get("block_by_admin"))) throw loginError("Your account has been blocked.", role, tries, false);
            return signIn(store, v, r, u);
        });
        router.post("/api/register-user-v1", r -> {
            String email = r.need("email").trim();
            String password = r.need("password");
            String type = r.str("type", "student");
            Integer previous = r.integer("user_id");
            JsonObject u = previous == null ? null : store.get("users", previous);
            JsonObject other = findByLogin(store, email);
            if (other != null && other != u) throw ApiError.bad("The email has already been taken.");
            if (!type.equals("student") && !type.equals("teacher")) throw ApiError.bad("The selected type is invalid.");
            if (type.equals("teacher") && J.truthy(store.settings.getAsJsonObject("modules").get("disable_teacher_signup"))) {
                throw ApiError.forbidden("Sign-up as a teacher is turned off.");
            }
            JsonObject fields = J.obj("first_name", r.need("first_name"), "last_name", r.str("last_name", ""),
                    "user_name", email.toLowerCase(Locale.ROOT), "email", email, "password", password, "type", type,
                    "phone_number", r.str("phone_number"), "student_id", r.str("student_id"),
                    "school_id", r.integer("school_id"), "timezone", r.str("timezone", "UTC"), "language", r.str("language", "en"),
                    "programs", J.arr(r.list("programs")), "complete_registration", 1, "register_token", null);
            if (u == null) {
                u = store.insert("users", J.obj("country", "US", "block_by_admin", 0, "is_deleted", 0, "is_temp_password_set", 0,
                        "event_reminder", 1, "goal_reminder", 1, "user_active_status", "AVAILABLE", "follow_active_schedule", 0,
                        "announcement_thread_notification", 1, "advisor_id", null, "active_schedule", null, "essential_ed_id", null,
                        "appointment_url", null, "aws_url_thumb", null, "aws_url_medium", null));
            }
            store.update(u, fields);
            // A number given at sign-up is kept unconfirmed and gets a code by SMS, as one added later does.
            String phone = r.str("phone_number");
            JsonObject user = u;
            if (phone != null && !phone.isBlank() && store.first("phone_numbers", n -> J.eq(n, "user_id", J.id(user)) && phone.trim().equals(J.s(n, "phone_number"))) == null) {
                AccountRoutes.sendCode(store, AccountRoutes.addNumber(store, user, phone), 6);
            }
            if (r.has("class_code")) ClassRoutes.join(store, v, u, r.str("class_code"), false);
            return signIn(store, v, r, u);
        });
        router.post("/api/logout", r -> {
            JsonObject u = r.user();
            String udid = r.str("udid");
            if (udid != null) store.deleteWhere("devices", d -> J.eq(d, "udid", udid) && J.eq(d, "user_id", J.id(u)));
            u.add("api_token", null);
            return J.obj("success", Views.success("Logged out successfully."), "tenant_data", settingsFor(store, r.str("language")));
        });

        // ---- one-time link (magic link) ----
        router.post("/api/send-magic-link", r -> {
            String email = r.need("email");
            JsonObject u = findByLogin(store, email);
            if (u == null) throw ApiError.bad("We can't find a user with that email address.");
            String token = Routes.token(20);
            u.addProperty("magic_token", token);
            if (r.has("class_code")) u.addProperty("magic_class_code", r.str("class_code"));
            Routes.send(store, J.s(u, "email"), "Your log-in link", "https://" + tenantHost(store) + "/login-with-magic-link?token=" + token);
            return J.obj("message", "We have e-mailed you a log-in link.", "code", "200", "success", true);
        });
        router.post("/api/login-via-magic-link", r -> {
            String token = r.need("token");
            JsonObject u = store.first("users", x -> token.equals(J.s(x, "magic_token")));
            if (u == null) throw ApiError.bad("This log-in link is invalid or has expired.");
            u.add("magic_token", null);
            String code = J.s(u, "magic_class_code");
            u.remove("magic_class_code");
            if (code != null) ClassRoutes.join(store, v, u, code, false);
            return signIn(store, v, r, u);
        });

        // ---- passwords ----
        router.post("/api/forgot-password", r -> {
            JsonObject u = findByLogin(store, r.need("user_name"));
            if (u == null) throw ApiError.bad("We can't find a user with that email address.");
            String token = Routes.token(20);
            u.addProperty("reset_token", token);
            Routes.send(store, J.s(u, "email"), "Reset your password", "https://" + tenantHost(store) + "/reset-password?token=" + token);
            return J.obj("message", J.arr("We have e-mailed your password reset link!"));
        });
        router.post("/api/reset-password", r -> {
            String token = r.need("token");
            String password = r.need("password");
            JsonObject u = store.first("users", x -> token.equals(J.s(x, "reset_token")) || token.equals(J.s(x, "register_token")));
            if (u == null) throw ApiError.bad("This password reset token is invalid.");
            if (r.has("user_name") && findByLogin(store, r.str("user_name")) != u) throw ApiError.bad("We can't find a user with that email address.");
            u.addProperty("password", password);
            u.add("reset_token", null);
            u.addProperty("is_temp_password_set", 0);
            u.addProperty("tries", 0);
            return J.obj("message", "Your password has been reset!", "success", true);
        });
        router.post("/api/update-password", r -> {
            JsonObject u = r.user();
            String current = r.need("current_password");
            String next = r.need("new_password");
            if (!current.equals(J.s(u, "password"))) throw ApiError.bad("The current password is incorrect.");
            if (next.length() < 6) throw ApiError.bad("The new password must be at least 6 characters.");
            u.addProperty("password", next);
            u.addProperty("is_temp_password_set", 0);
            store.update(u, new JsonObject());
            return v.self(u);
        });
        // A user an admin created, fetched by the token of the invitation to finish signing up.
        router.get("/api/partial-user", r -> {
            String token = r.need("token");
            JsonObject u = store.first("users", x -> token.equals(J.s(x, "register_token")) || token.equals(J.s(x, "reset_token")));
            if (u == null) throw ApiError.bad("This link is invalid or has expired.");
            return v.user(u);
        });
        router.get("/api/get-user-profile", r -> {
            String token = r.need("token");
            JsonObject u = store.first("users", x -> token.equals(J.s(x, "api_token")));
            if (u == null) throw ApiError.unauthorized();
            return loginResult(store, v, u, null, r.str("language"));
        });
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? J.i(J.obj("v", x[i].replaceAll("[^0-9]", "")), "v", 0) : 0;
            int q = i < y.length ? J.i(J.obj("v", y[i].replaceAll("[^0-9]", "")), "v", 0) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static ApiError loginError(String message, String role, int tries, boolean locked) {
        return new ApiError(401, J.obj("error", J.obj("message", message), "role", role, "tries", tries, "locked", locked));
    }

    static JsonObject findByLogin(Store store, String login) {
        String l = login.trim().toLowerCase(Locale.ROOT);
        return store.first("users", u -> !J.truthy(u.get("is_deleted"))
                && (l.equalsIgnoreCase(J.s(u, "user_name")) || l.equalsIgnoreCase(J.s(u, "email"))));
    }

    static String tenantHost(Store store) {
        List<JsonObject> t = store.all("tenants");
        String url = t.isEmpty() ? "portal.example/" : J.s(t.get(0), "url");
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** The tenant configuration (Settings), with the languages marked for the locale asked for. */
    static JsonObject settingsFor(Store store, String locale) {
        JsonObject s = store.settings.deepCopy();
        if (locale != null && s.has("languages")) {
            boolean any = false;
            for (JsonElement e : s.getAsJsonArray("languages")) any |= locale.equals(J.s(e.getAsJsonObject(), "locale"));
            if (any) for (JsonElement e : s.getAsJsonArray("languages")) {
                JsonObject l = e.getAsJsonObject();
                l.addProperty("active", locale.equals(J.s(l, "locale")) ? "1" : "0");
            }
        }
        return s;
    }

    /** Hands out a fresh token and stores the device the app sent. */
    static JsonObject signIn(Store store, Views v, Request r, JsonObject u) {
        u.addProperty("api_token", Routes.token(30));
        u.addProperty("tries", 0);
        if (r.has("language")) u.addProperty("language", r.str("language"));
        store.update(u, J.obj("last_active", Store.now()));
        JsonObject device = saveDevice(store, J.id(u), r.object("user_device"));
        return loginResult(store, v, u, device, r.str("language"));
    }

    static JsonObject saveDevice(Store store, int userId, JsonObject d) {
        if (d == null) return null;
        String udid = J.s(d, "udid");
        JsonObject old = udid == null ? null : store.first("devices", x -> udid.equals(J.s(x, "udid")));
        JsonObject rec = d.deepCopy();
        rec.addProperty("user_id", userId);
        if (!rec.has("is_active")) rec.addProperty("is_active", "1");
        if (old != null) return store.update(old, rec);
        rec.remove("id");
        return store.insert("devices", rec);
    }

    static JsonObject loginResult(Store store, Views v, JsonObject u, JsonObject device, String locale) {
        boolean adminRole = "school_admin".equals(J.s(u, "type")) || "admin".equals(J.s(u, "type"));
        return J.obj("user", v.self(u), "user_device", device == null ? null : J.without(device, "user_id"),
                "should_change_password", J.i(u, "is_temp_password_set", 0),
                "tenant_data", settingsFor(store, locale == null ? J.s(u, "language") : locale),
                "is_verified_number", store.first("phone_numbers", n -> J.eq(n, "user_id", J.id(u)) && "0".equals(J.s(n, "is_confirm"))) == null ? 1 : 0,
                "admin_schools", adminRole ? J.arr(store.all("schools")) : J.arr(),
                "tries", J.i(u, "tries", 0), "locked", false);
    }
}
