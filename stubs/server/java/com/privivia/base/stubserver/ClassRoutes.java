// Part of the stand-in server (stubs/server): a stand-in for the app's own server, never compiled into the app.
package com.privivia.base.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Classes, joining them, their members and owners, and the user lists used to add people. */
final class ClassRoutes {
    private ClassRoutes() {
    }

    static final int PENDING = 0, ACTIVE = 1, DECLINED = 2, ALL = 3;

    static void register(Router router, Store store, Views v) {
        // ---- class lists ----
        router.post("/api/create-class", r -> {
            JsonObject u = r.user();
            String name = r.need("class_name");
            String code = r.str("code");
            if (code == null || code.isEmpty()) code = newCode(store);
            final String c = code.toUpperCase(Locale.ROOT);
            JsonObject taken = store.first("classes", x -> c.equalsIgnoreCase(J.s(x, "code")));
            if (taken != null) {
                if (!r.flag("swap")) throw ApiError.forbidden("The code " + c + " is already used by another class.");
                taken.addProperty("code", newCode(store));
            }
            Integer program = r.integer("program_id");
            Integer school = r.integer("school_id") != null ? r.integer("school_id") : J.intOrNull(u.get("school_id"));
            checkProgram(store, program, school);
            JsonObject cls = store.insert("classes", J.obj("name", name, "description", r.str("description"), "description_locale", r.str("language", "en"),
                    "code", c, "user_id", J.id(u), "icon_id", r.integer("icon_id", 1), "is_archived", 0,
                    "closed_class", r.integer("closed_class", 0), "approval", r.str("approval", "0"), "show_people", "1",
                    "school_id", school, "program_id", program));
            store.insert("class_has_users", J.obj("class_id", J.id(cls), "user_id", J.id(u), "is_owner", 1, "status", ACTIVE));
            store.insert("threads", J.obj("type", "announcement", "name", name, "class_id", J.id(cls), "uuid", java.util.UUID.randomUUID().toString()));
            addToClassThreads(store, J.id(cls), J.id(u));
            for (JsonObject e : r.objects("class_events")) ClassContentRoutes.saveEvent(store, v, u, J.id(cls), e.getAsJsonObject("class_event"));
            return v.classView(cls, u);
        });
        Router.Handler mine = r -> {
            JsonObject u = r.user();
            String q = r.str("query");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : v.classesOf(whose(store, r, u))) if (J.i(c, "is_archived", 0) == 0 && Views.matches(c, q, "name", "code")) list.add(c);
            Views.Page p = Views.page(r, list);
            return J.obj("classes", v.classes(p.items, u), "meta", p.meta);
        };
        router.post("/api/get-user-classes", mine);
        router.post("/api/get-user-all-classes", r -> {
            JsonObject u = r.user();
            String q = r.str("query");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : v.classesOf(whose(store, r, u))) if (Views.matches(c, q, "name", "code")) list.add(c);
            return J.obj("classes", v.classes(list, u), "meta", Views.page(list, 0, Math.max(1, list.size()), true).meta);
        });
        router.post("/api/classes", r -> {
            JsonObject u = r.user();
            // user_id names whose classes (another person's profile lists theirs)
            JsonObject whose = r.has("user_id") && store.get("users", r.str("user_id")) != null ? store.get("users", r.str("user_id")) : u;
            int wid = J.id(whose);
            Integer status = r.integer("status");
            String isOwned = r.str("is_owned");
            String q = r.str("query");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : v.classesOf(whose)) {
                int archived = J.i(c, "is_archived", 0);
                if (status != null && status == 0 && archived == 0) continue;
                if (status != null && status == 1 && archived == 1) continue;
                boolean owner = v.isOwner(J.id(c), whose) && (v.membership(J.id(c), wid) != null || J.eq(c, "user_id", wid));
                if ("1".equals(isOwned) && !owner) continue;
                if ("0".equals(isOwned) && owner) continue;
                if (!Views.matches(c, q, "name", "code")) continue;
                list.add(c);
            }
            Views.Page p = Views.page(r, list);
            return J.obj("classes", v.classes(p.items, u), "meta", p.meta);
        });
        router.post("/api/instructor-classes", r -> {
            JsonObject u = r.user();
            Object teacher = r.str("instructor_id") == null ? J.id(u) : r.str("instructor_id");
            List<JsonObject> list = store.where("classes", c -> J.i(c, "is_archived", 0) == 0 && J.i(c, "closed_class", 0) == 0
                    && (J.eq(c, "user_id", teacher) || isOwnerMember(v, J.id(c), teacher)));
            Views.Page p = Views.page(r, list);
            return J.obj("classes", v.classes(p.items, u), "meta", p.meta);
        });
        router.post("/api/requested-classes", r -> {
            JsonObject u = r.user();
            int status = r.integer("status", ALL);
            String q = r.str("query");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : store.where("class_has_users", m -> J.eq(m, "user_id", J.id(u)) && !J.isNull(m.get("requested_at")))) {
                if (status != ALL && J.i(m, "status", ACTIVE) != status) continue;
                JsonObject c = store.get("classes", J.s(m, "class_id"));
                if (c != null && Views.matches(c, q, "name", "code")) list.add(c);
            }
            Views.Page p = Views.page(r, list);
            return J.obj("classes", v.classes(p.items, u), "meta", p.meta);
        });
        router.get("/api/get-available-classes", r -> {
            JsonObject u = r.user();
            String q = r.str("query");
            List<JsonObject> list = store.where("classes", c -> J.i(c, "is_archived", 0) == 0 && J.i(c, "closed_class", 0) == 0
                    && v.membership(J.id(c), J.id(u)) == null && Views.matches(c, q, "name", "code"));
            Views.Page p = Views.page(r, list);
            return J.obj("classes", v.classes(p.items, u), "meta", p.meta);
        });
        router.get("/api/get-assignment-classes", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : v.classesOf(u)) if (J.i(c, "is_archived", 0) == 0 && v.isOwner(J.id(c), u)) list.add(c);
            Views.Page p = Views.page(list, r.integer("page_number", 0), r.integer("per_page", 100), true);
            return J.obj("classes", v.classes(p.items, u), "meta", p.meta);
        });
        router.get("/api/classes-to-copy", r -> {
            JsonObject u = r.user();
            JsonObject by = r.has("add_by_id") ? store.get("users", r.str("add_by_id")) : u;
            String target = r.str("add_user_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : v.classesOf(by == null ? u : by)) {
                if (J.i(c, "is_archived", 0) != 0 || !v.isOwner(J.id(c), by == null ? u : by)) continue;
                if (target != null && v.membership(J.id(c), target) != null) continue;
                list.add(c);
            }
            Views.Page p = Views.page(r, list);
            return J.obj("classes", v.classes(p.items, u), "meta", p.meta);
        });
        router.get("/api/organize-classes", r -> {
            JsonObject u = r.user();
            JsonObject whose = r.has("user_id") && store.get("users", r.str("user_id")) != null ? store.get("users", r.str("user_id")) : u;
            List<JsonObject> owned = new ArrayList<>(), joined = new ArrayList<>(), archived = new ArrayList<>();
            for (JsonObject c : v.classesOf(whose)) {
                if (J.i(c, "is_archived", 0) == 1) archived.add(c);
                else if (isOwnerMember(v, J.id(c), J.id(whose)) || J.eq(c, "user_id", J.id(whose))) owned.add(c);
                else joined.add(c);
            }
            return J.obj("owned", v.classes(owned, u), "joined", v.classes(joined, u), "archived", v.classes(archived, u));
        });

        // ---- one class ----
        router.get("/api/get-class-details-by-code", r -> {
            String code = r.need("class_code");
            JsonObject c = byCode(store, code);
            if (c == null) throw ApiError.bad("No class has the code " + code + ".");
            return v.classView(c, r.userOrNull());
        });
        router.post("/api/class-code", r -> {
            r.user();
            return newCode(store);
        });
        router.put("/api/update-class", r -> {
            JsonObject u = r.user();
            JsonObject c = ownedClass(store, v, r, u);
            JsonObject ch = new JsonObject();
            if (r.has("class_name")) ch.addProperty("name", r.str("class_name"));
            if (r.param("description") != null) ch.addProperty("description", r.str("description"));
            if (r.has("icon_id")) ch.addProperty("icon_id", r.integer("icon_id"));
            if (r.has("closed_class")) ch.addProperty("closed_class", r.integer("closed_class"));
            if (r.has("show_people")) ch.addProperty("show_people", r.str("show_people"));
            if (r.has("approval")) ch.addProperty("approval", r.str("approval"));
            if (r.has("school_id")) ch.addProperty("school_id", r.integer("school_id"));
            if (r.has("code")) {
                String code = r.str("code").toUpperCase(Locale.ROOT);
                JsonObject other = byCode(store, code);
                if (other != null && other != c) throw ApiError.forbidden("The code " + code + " is already used by another class.");
                ch.addProperty("code", code);
            }
            Integer school = ch.has("school_id") ? J.intOrNull(ch.get("school_id")) : J.intOrNull(c.get("school_id"));
            if (r.flag("remove_program")) ch.add("program_id", null);
            else if (r.has("program_id")) {
                checkProgram(store, r.integer("program_id"), school);
                ch.addProperty("program_id", r.integer("program_id"));
            }
            store.update(c, ch);
            if (ch.has("name")) for (JsonObject t : store.where("threads", t -> J.eq(t, "class_id", J.id(c)) && J.eq(t, "type", "announcement"))) t.addProperty("name", J.s(c, "name"));
            return v.classView(c, u);
        });
        router.put("/api/archive-class", r -> {
            JsonObject u = r.user();
            JsonObject c = ownedClass(store, v, r, u);
            store.update(c, J.obj("is_archived", 1));
            return v.classView(c, u);
        });
        router.post("/api/unarchive-class", r -> {
            JsonObject u = r.user();
            JsonObject c = ownedClass(store, v, r, u);
            store.update(c, J.obj("is_archived", 0));
            return v.classView(c, u);
        });
        router.post("/api/bulk-archive-class", r -> {
            JsonObject u = r.user();
            int status = r.integer("status", 0);
            int n = 0;
            for (String id : r.list("class_ids")) {
                JsonObject c = store.get("classes", id);
                if (c == null || !v.isOwner(id, u)) continue;
                store.update(c, J.obj("is_archived", status == 1 ? 1 : 0));
                n++;
            }
            return Views.success(n + " classes updated.");
        });

        // ---- joining and leaving ----
        router.post("/api/join-class", r -> {
            JsonObject u = r.user();
            JsonObject who = whose(store, r, u);
            if (J.id(who) != J.id(u)) {
                // an owner adds someone else (a person copied from another class) at once
                JsonObject c = byCode(store, r.need("class_code"));
                if (c == null) throw ApiError.bad("No class has the code " + r.str("class_code") + ".");
                if (!v.isOwner(J.id(c), u)) throw ApiError.forbidden("Only the class's owners can add members.");
                if (v.membership(J.id(c), J.id(who)) != null) throw ApiError.bad("This person is already a member of this class.");
                addMember(store, J.id(c), J.id(who), false);
                return v.classView(c, who);
            }
            JsonObject c = join(store, v, u, r.need("class_code"), false);
            return v.classView(c, u);
        });
        router.post("/api/request-join-approval", r -> {
            JsonObject u = r.user();
            JsonObject c = join(store, v, u, r.need("class_code"), true);
            return J.obj("message", "Your request to join " + J.s(c, "name") + " was sent.", "code", "200", "class", v.classView(c, u));
        });
        router.post("/api/remove-join-request", r -> {
            JsonObject u = r.user();
            String id = r.need("id");
            // the class's id (the app sends the class it asked to join), else the request's own id
            JsonObject m = v.membership(id, J.id(u));
            if (m == null) {
                JsonObject byId = store.get("class_has_users", id);
                if (byId != null && J.eq(byId, "user_id", J.id(u))) m = byId;
            }
            if (m == null || J.i(m, "status", ACTIVE) == ACTIVE) throw ApiError.notFound("Join request");
            store.delete("class_has_users", J.id(m));
            return J.obj("message", "Your request was withdrawn.", "code", "200");
        });
        router.post("/api/leave-class", r -> {
            JsonObject u = r.user();
            String cid = r.need("class_id");
            JsonObject c = store.require("classes", cid, "Class");
            JsonObject m = v.membership(cid, J.id(u));
            if (m == null) throw ApiError.bad("You are not a member of this class.");
            if ("student".equals(J.s(u, "type")) && !J.truthy(store.settings.getAsJsonObject("modules").get("allow_student_leave_class"))) {
                throw ApiError.forbidden("Students cannot leave classes.");
            }
            removeMember(store, cid, J.id(u));
            return J.obj("message", "You left " + J.s(c, "name") + ".", "code", "200");
        });

        // ---- members ----
        router.get("/api/get-joined-users", r -> {
            JsonObject u = r.user();
            String cid = r.need("class_id");
            store.require("classes", cid, "Class");
            Integer status = r.integer("status");
            boolean owners = r.has("only_owners");
            String q = r.str("query");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : store.where("class_has_users", m -> J.eq(m, "class_id", cid))) {
                int st = J.i(m, "status", ACTIVE);
                if (status == null ? st != ACTIVE : (status != ALL && st != status)) continue;
                if (owners && !J.truthy(m.get("is_owner"))) continue;
                JsonObject x = store.get("users", J.s(m, "user_id"));
                if (x == null || J.truthy(x.get("is_deleted")) || !Views.matches(x, q, "first_name", "last_name", "email", "user_name")) continue;
                list.add(memberView(v, x, m));
            }
            Views.Page p = Views.page(r, list);
            return J.obj("users", p.array(), "meta", p.meta);
        });
        router.get("/api/class-instructors", r -> {
            r.user();
            String cid = r.need("class_id");
            boolean ownersOnly = r.flag("is_owner");
            String q = r.str("query");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : store.where("class_has_users", m -> J.eq(m, "class_id", cid) && J.i(m, "status", ACTIVE) == ACTIVE)) {
                JsonObject x = store.get("users", J.s(m, "user_id"));
                if (x == null || "student".equals(J.s(x, "type"))) continue;
                if (ownersOnly && !J.truthy(m.get("is_owner"))) continue;
                if (!Views.matches(x, q, "first_name", "last_name", "email")) continue;
                list.add(memberView(v, x, m));
            }
            Views.Page p = Views.page(list, r.integer("page_number", 0), 15, true);
            return J.obj("users", p.array(), "meta", p.meta);
        });
        router.post("/api/update-request-status", r -> {
            JsonObject u = r.user();
            // "id" is the class and "user_id" the person who asked (the app's form); else "id" is the request itself
            String id = r.need("id");
            JsonObject m = r.has("user_id") ? v.membership(id, r.str("user_id")) : null;
            if (m == null) m = store.get("class_has_users", id);
            if (m == null) throw ApiError.notFound("Request");
            if (!v.isOwner(J.s(m, "class_id"), u)) throw ApiError.forbidden("Only the class's owners can answer requests.");
            int status = r.integer("status", ACTIVE);
            store.update(m, J.obj("status", status, "by_user", J.s(u, "first_name")));
            if (status == ACTIVE) addToClassThreads(store, J.i(m, "class_id", 0), J.i(m, "user_id", 0));
            return J.obj("message", status == ACTIVE ? "Request approved." : "Request declined.", "code", "200", "status", String.valueOf(status));
        });
        router.post("/api/update-owner", r -> {
            JsonObject u = r.user();
            String cid = r.need("class_id");
            if (!v.isOwner(cid, u)) throw ApiError.forbidden("Only the class's owners can change owners.");
            String target = r.str("user_id", String.valueOf(J.id(u)));
            JsonObject m = v.membership(cid, target);
            if (m == null) throw ApiError.notFound("Member");
            boolean owner = r.has("is_owner") ? r.flag("is_owner") : !J.truthy(m.get("is_owner"));
            store.update(m, J.obj("is_owner", owner ? 1 : 0));
            return J.obj("message", owner ? "Made an owner." : "No longer an owner.", "code", "200", "is_owner", owner ? "1" : "0", "user_id", target);
        });
        router.post("/api/remove-members-from-class", r -> {
            JsonObject u = r.user();
            String cid = r.need("class_id");
            if (!v.isOwner(cid, u)) throw ApiError.forbidden("Only the class's owners can remove members.");
            int n = 0;
            for (String id : r.list("user_ids")) n += removeMember(store, cid, J.intOrNull(J.el(id)));
            return J.obj("message", n + " members removed.", "code", "200");
        });
        router.post("/api/remove-member-from-class", r -> {
            JsonObject u = r.user();
            String cid = r.need("class_id");
            String target = r.str("user_id", String.valueOf(J.id(u)));
            if (!target.equals(String.valueOf(J.id(u))) && !v.isOwner(cid, u)) throw ApiError.forbidden("Only the class's owners can remove members.");
            if (removeMember(store, cid, J.intOrNull(J.el(target))) == 0) throw ApiError.notFound("Member");
            return J.obj("message", "Member removed.", "code", "200");
        });
        router.post("/api/add-user-directly", r -> {
            JsonObject u = r.user();
            String cid = r.need("class_id");
            if (!v.isOwner(cid, u)) throw ApiError.forbidden("Only the class's owners can add members.");
            String login = r.need("user_name");
            JsonObject x = AuthRoutes.findByLogin(store, login);
            boolean created = false;
            if (x == null) {
                String pw = Routes.token(4);
                x = store.insert("users", J.obj("first_name", r.str("first_name", login), "last_name", r.str("last_name", ""), "user_name", login.toLowerCase(Locale.ROOT),
                        "email", login.contains("@") ? login : null, "password", pw, "type", r.str("type", "student"), "school_id", u.get("school_id"),
                        "timezone", u.get("timezone"), "language", "en", "complete_registration", 0, "is_temp_password_set", 1,
                        "block_by_admin", 0, "is_deleted", 0, "programs", J.arr(), "register_token", Routes.token(16),
                        "user_active_status", "AVAILABLE", "event_reminder", 1, "goal_reminder", 1));
                Routes.send(store, login, "You were added to a class", "Your temporary password is " + pw);
                created = true;
            }
            if (v.membership(cid, J.id(x)) == null) addMember(store, J.intOrNull(J.el(cid)), J.id(x), false);
            return J.obj("message", created ? "The user was created and added." : "The user was added.", "code", "200", "user", v.user(x));
        });
        router.post("/api/add-users-to-class", r -> {
            JsonObject u = r.user();
            String cid = r.need("class_id");
            if (!v.isOwner(cid, u)) throw ApiError.forbidden("Only the class's owners can add members.");
            List<JsonObject> added = new ArrayList<>();
            List<String> owners = r.list("owner_ids");
            Set<String> ids = new LinkedHashSet<>(r.list("user_ids"));
            ids.addAll(owners);
            for (String id : ids) {
                JsonObject x = store.get("users", id);
                if (x == null) continue;
                JsonObject m = v.membership(cid, id);
                if (m == null) addMember(store, J.intOrNull(J.el(cid)), J.id(x), owners.contains(id));
                else store.update(m, J.obj("status", ACTIVE, "is_owner", owners.contains(id) ? 1 : J.i(m, "is_owner", 0)));
                added.add(x);
            }
            return usersAdded(v, store, cid, added, "Members added.");
        });
        router.post("/api/add-class-owners", r -> {
            JsonObject u = r.user();
            String cid = r.need("class_id");
            if (!v.isOwner(cid, u)) throw ApiError.forbidden("Only the class's owners can change owners.");
            List<JsonObject> changed = new ArrayList<>();
            for (String id : r.list("add_owners")) {
                JsonObject x = store.get("users", id);
                if (x == null) continue;
                JsonObject m = v.membership(cid, id);
                if (m == null) addMember(store, J.intOrNull(J.el(cid)), J.id(x), true);
                else store.update(m, J.obj("is_owner", 1, "status", ACTIVE));
                changed.add(x);
            }
            for (String id : r.list("remove_owners")) {
                JsonObject m = v.membership(cid, id);
                if (m != null) store.update(m, J.obj("is_owner", 0));
            }
            return usersAdded(v, store, cid, changed, "Owners updated.");
        });
        router.post("/api/copy-members-to-class", r -> {
            JsonObject u = r.user();
            String cid = r.need("class_id");
            if (!v.isOwner(cid, u)) throw ApiError.forbidden("Only the class's owners can add members.");
            return moveOrCopy(store, v, cid, null, r.list("copy_users_id"));
        });
        router.post("/api/move-members-to-class", r -> {
            JsonObject u = r.user();
            String from = r.need("origin_class_id");
            String to = r.need("destination_class_id");
            if (!v.isOwner(from, u) || !v.isOwner(to, u)) throw ApiError.forbidden("Only the class's owners can move members.");
            return moveOrCopy(store, v, to, from, r.list("move_users_id"));
        });

        // ---- people lists ----
        router.get("/api/all-users", r -> {
            JsonObject u = r.user();
            String exclude = r.str("exclude_class_id");
            String role = r.str("role");
            String q = r.str("query");
            List<JsonObject> list = store.where("users", x -> !J.truthy(x.get("is_deleted")) && J.id(x) != J.id(u)
                    && (role == null || role.isEmpty() || role.equals(J.s(x, "type")) || J.texts(J.el(role)).contains(J.s(x, "type")))
                    && (exclude == null || v.membership(exclude, J.id(x)) == null)
                    && Views.matches(x, q, "first_name", "last_name", "email", "user_name"));
            Views.Page p = Views.page(r, list);
            return J.obj("users", v.users(p.items), "meta", p.meta, "user_already_exist", J.arr(), "code", "200", "success", J.arr());
        });
        router.get("/api/get-teacher-users", r -> {
            JsonObject u = r.user();
            String role = r.str("role");
            String school = r.str("school_id");
            boolean blocked = r.flag("show_blocked");
            String q = r.str("query");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : store.where("users", x -> !J.truthy(x.get("is_deleted")) && J.id(x) != J.id(u))) {
                if (role != null && !role.isEmpty() && !J.texts(J.el(role)).contains(J.s(x, "type"))) continue;
                if (school != null && !school.isEmpty() && !J.eq(x, "school_id", school)) continue;
                boolean isBlocked = AccountRoutes.blocked(store, J.id(u), J.id(x));
                if (isBlocked && !blocked) continue;
                if (!Views.matches(x, q, "first_name", "last_name", "email", "user_name")) continue;
                list.add(x);
            }
            Views.Page p = Views.page(r, list);
            JsonArray data = new JsonArray();
            for (JsonObject x : p.items) data.add(teacherUser(store, v, u, x));
            return J.obj("data", data, "meta", p.meta);
        });
        router.get("/api/recipients-list", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = store.where("users", x -> !J.truthy(x.get("is_deleted")) && J.id(x) != J.id(u)
                    && ("school_admin".equals(J.s(x, "type")) || "admin".equals(J.s(x, "type"))));
            Views.Page p = Views.page(r, list);
            JsonArray users = v.users(p.items);
            return J.obj("admins", users, "users", users, "data", users, "meta", p.meta);
        });
    }

    // ---- helpers shared with other groups ----

    /** The user a request is about: user_id when it names someone, else the signed-in user. */
    static JsonObject whose(Store store, Request r, JsonObject u) {
        JsonObject x = r.has("user_id") ? store.get("users", r.str("user_id")) : null;
        return x == null ? u : x;
    }

    static String newCode(Store store) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            String digits = Routes.token(6);
            for (int i = 0; i < 6; i++) sb.append(alphabet.charAt(Integer.parseInt(digits.substring(i * 2, i * 2 + 2), 16) % alphabet.length()));
            String code = sb.toString();
            if (byCode(store, code) == null) return code;
        }
    }

    static JsonObject byCode(Store store, String code) {
        return store.first("classes", c -> code.trim().equalsIgnoreCase(J.s(c, "code")));
    }

    static void checkProgram(Store store, Integer program, Integer school) {
        if (program == null) return;
        JsonObject p = store.get("programs", program);
        if (p == null || (school != null && !J.eq(p, "school_id", school))) {
            throw ApiError.invalid("program_id", "The program does not belong to the selected school.");
        }
    }

    static boolean isOwnerMember(Views v, Object classId, Object userId) {
        JsonObject m = v.membership(classId, userId);
        return m != null && J.truthy(m.get("is_owner")) && J.i(m, "status", ACTIVE) == ACTIVE;
    }

    static JsonObject ownedClass(Store store, Views v, Request r, JsonObject u) {
        String cid = r.need("class_id");
        JsonObject c = store.require("classes", cid, "Class");
        if (!v.isOwner(cid, u)) throw ApiError.forbidden("Only the class's owners can change it.");
        return c;
    }

    /** Joins (or asks to join) the class with the code; classes that need approval get a request. */
    static JsonObject join(Store store, Views v, JsonObject u, String code, boolean request) {
        JsonObject c = byCode(store, code);
        if (c == null) throw ApiError.bad("No class has the code " + code + ".");
        if (J.i(c, "is_archived", 0) == 1) throw ApiError.bad("This class is archived.");
        if (J.i(c, "closed_class", 0) == 1) throw ApiError.bad("This class is closed to new members.");
        JsonObject m = v.membership(J.id(c), J.id(u));
        boolean needsApproval = request || (J.truthy(c.get("approval")) && "student".equals(J.s(u, "type")));
        if (m != null) {
            if (J.i(m, "status", ACTIVE) == ACTIVE) throw ApiError.bad("You are already a member of this class.");
            store.update(m, J.obj("status", needsApproval ? PENDING : ACTIVE, "requested_at", Store.now()));
        } else {
            m = store.insert("class_has_users", J.obj("class_id", J.id(c), "user_id", J.id(u), "is_owner", 0,
                    "status", needsApproval ? PENDING : ACTIVE, "requested_at", needsApproval ? Store.now() : null));
        }
        if (J.i(m, "status", ACTIVE) == ACTIVE) addToClassThreads(store, J.id(c), J.id(u));
        return c;
    }

    static void addMember(Store store, Integer classId, int userId, boolean owner) {
        store.insert("class_has_users", J.obj("class_id", classId, "user_id", userId, "is_owner", owner ? 1 : 0, "status", ACTIVE));
        addToClassThreads(store, classId, userId);
        AccountRoutes.push(store, AccountRoutes.tenantId(store) + ".realtime." + userId, "App\\Events\\EventAddToClass",
                J.obj("class", new Views(store).classView(store.get("classes", classId), store.get("users", userId)), "user_id", String.valueOf(userId)));
    }

    /** A new member gets the class's announcement thread. */
    static void addToClassThreads(Store store, Integer classId, int userId) {
        for (JsonObject t : store.where("threads", t -> J.eq(t, "class_id", classId) && J.eq(t, "type", "announcement"))) {
            if (store.first("thread_users", x -> J.eq(x, "thread_id", J.id(t)) && J.eq(x, "user_id", userId)) == null) {
                store.insert("thread_users", J.obj("thread_id", J.id(t), "user_id", userId, "last_seen", null));
            }
        }
    }

    static int removeMember(Store store, Object classId, Integer userId) {
        if (userId == null) return 0;
        int n = store.deleteWhere("class_has_users", m -> J.eq(m, "class_id", classId) && J.eq(m, "user_id", userId));
        if (n > 0) AccountRoutes.push(store, AccountRoutes.tenantId(store) + ".realtime." + userId, "App\\Events\\EventRemoveFromClass",
                J.obj("class", new Views(store).classView(store.get("classes", classId), null), "user_id", String.valueOf(userId)));
        for (JsonObject t : store.where("threads", t -> J.eq(t, "class_id", classId) && J.eq(t, "type", "announcement"))) {
            store.deleteWhere("thread_users", x -> J.eq(x, "thread_id", J.id(t)) && J.eq(x, "user_id", userId));
        }
        return n;
    }

    static JsonObject memberView(Views v, JsonObject user, JsonObject m) {
        JsonObject x = v.user(user);
        x.addProperty("is_owner", J.i(m, "is_owner", 0));
        x.addProperty("status", J.i(m, "status", ACTIVE));
        x.addProperty("member_status", J.i(m, "status", ACTIVE));
        x.addProperty("request_id", J.id(m));
        x.addProperty("joined_at", J.s(m, "created_at"));
        x.addProperty("notes_count", v.store.where("notes", n -> J.eq(n, "user_id", J.id(user))).size());
        x.add("class_requests", J.arr(J.obj("id", J.id(m), "status", J.i(m, "status", ACTIVE), "created_at", J.s(m, "created_at"),
                "updated_at", J.s(m, "updated_at"), "by_user", J.s(m, "by_user"), "role", J.s(user, "type"))));
        return x;
    }

    static JsonObject usersAdded(Views v, Store store, String cid, List<JsonObject> users, String message) {
        JsonObject c = store.get("classes", cid);
        return J.obj("users", v.users(users), "class", v.classView(c, null), "success", Views.success(message),
                "message", message, "code", "200");
    }

    static JsonObject moveOrCopy(Store store, Views v, String to, String from, List<String> ids) {
        store.require("classes", to, "Class");
        List<JsonObject> moved = new ArrayList<>();
        JsonArray existed = new JsonArray();
        for (String id : ids) {
            JsonObject x = store.get("users", id);
            if (x == null) continue;
            if (v.membership(to, id) != null) existed.add(J.id(x));
            else addMember(store, J.intOrNull(J.el(to)), J.id(x), false);
            if (from != null) removeMember(store, from, J.id(x));
            moved.add(x);
        }
        return J.obj("users", v.users(moved), "meta", Views.page(moved, 0, Math.max(1, moved.size()), true).meta,
                "user_already_exist", existed, "code", "200", "success", J.arr(moved.size() + " members " + (from == null ? "copied." : "moved.")));
    }

    static JsonObject teacherUser(Store store, Views v, JsonObject viewer, JsonObject x) {
        JsonObject t = v.user(x);
        int id = J.id(x);
        t.addProperty("notes_count", store.where("notes", n -> J.eq(n, "user_id", id)).size());
        t.addProperty("assessments_count", store.where("assessments", n -> J.eq(n, "user_id", id)).size());
        t.addProperty("student_assigned_forms_count", store.where("student_processes", n -> J.eq(n, "user_id", id)).size());
        t.addProperty("documents_count", store.where("document_groups", n -> J.eq(n, "user_id", id)).size());
        t.addProperty("goals_count", store.where("goals", n -> J.eq(n, "user_id", id)).size());
        t.addProperty("student_assignments_count", store.where("submissions", n -> J.eq(n, "user_id", id)).size());
        JsonArray blocks = new JsonArray();
        for (JsonObject b : store.where("blocks", b -> J.eq(b, "block_user_id", id) && J.eq(b, "block_by_id", J.id(viewer)))) blocks.add(b);
        t.add("blocks", blocks);
        t.add("schools", J.arr(store.all("schools")));
        return t;
    }
}
