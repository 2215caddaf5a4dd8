// Part of the stand-in server (stubs/server): a stand-in for the app's own server, never compiled into the app.
package com.privivia.base.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Assignments (topics, submissions, comments, dependencies), attendance and assessments. */
final class CourseworkRoutes {
    private CourseworkRoutes() {
    }

    /** Submission states: 1 assigned (not yet submitted), 2 overdue, 3 submitted, 4 reviewed. */
    static final int ASSIGNED = 1, OVERDUE = 2, SUBMITTED = 3, REVIEWED = 4;

    static void register(Router router, Store store, Views v) {
        // ---- topics ----
        router.get("/api/get-class-assignment-topics", r -> {
            r.user();
            String cid = r.need("class_id");
            return J.obj("code", 200, "data", J.arr(store.where("assignment_topics", t -> J.eq(t, "class_id", cid))));
        });
        router.post("/api/store-assignment-topic", r -> {
            JsonObject u = r.user();
            String cid = r.need("class_id");
            if (!v.isOwner(cid, u)) throw ApiError.forbidden("Only the class's owners can add topics.");
            String title = r.need("title");
            JsonObject t = store.insert("assignment_topics", J.obj("class_id", J.intOrNull(J.el(cid)), "title", title, "name", title));
            return J.obj("topic", t, "data", t, "message", "Topic added.", "code", 200);
        });
        router.delete("/api/delete-assignment-topic", r -> {
            JsonObject u = r.user();
            JsonObject t = store.require("assignment_topics", r.need("id"), "Topic");
            if (!v.isOwner(J.s(t, "class_id"), u)) throw ApiError.forbidden("Only the class's owners can delete topics.");
            store.delete("assignment_topics", J.id(t));
            return J.obj("success", Views.success("Topic deleted."), "message", "Topic deleted.");
        });

        // ---- assignments ----
        router.post("/api/store-assignment", r -> {
            JsonObject u = r.user();
            List<String> classIds = new ArrayList<>(r.list("classes"));
            if (r.has("class_id") && !classIds.contains(r.str("class_id"))) classIds.add(0, r.str("class_id"));
            if (classIds.isEmpty()) throw ApiError.required("class_id");
            JsonObject first = null;
            JsonObject doc = r.object("document") == null ? null : v.saveDocument(r.object("document"), J.id(u));
            for (String cid : classIds) {
                if (store.get("classes", cid) == null) continue;
                if (!v.isOwner(cid, u)) throw ApiError.forbidden("Only the class's owners can add assignments.");
                JsonObject a = store.insert("assignments", assignmentFields(r, u, cid, doc));
                a.addProperty("sr", J.id(a)); // serials are unique: the app's reorder sends serials without a class
                for (JsonObject s : v.members(cid, true)) {
                    if ("student".equals(J.s(s, "type"))) {
                        AccountRoutes.alert(store, J.id(s), "New assignment", J.s(a, "title"), J.obj("type", "assignment", "class_id", J.intOrNull(J.el(cid)), "assignment_id", J.id(a)));
                    }
                }
                if (first == null) first = a;
            }
            if (first == null) throw ApiError.notFound("Class");
            return J.obj("assignment", assignment(store, v, first, null), "message", "Assignment created.", "code", "200");
        });
        router.post("/api/update-assignment", r -> {
            JsonObject u = r.user();
            JsonObject a = store.require("assignments", r.need("id"), "Assignment");
            if (!v.isOwner(J.s(a, "class_id"), u)) throw ApiError.forbidden("Only the class's owners can change assignments.");
            JsonObject doc = r.object("document") == null ? null : v.saveDocument(r.object("document"), J.id(u));
            JsonObject f = assignmentFields(r, u, J.s(a, "class_id"), doc);
            if (doc == null && !r.has("document_id") && J.i(f, "attachment_flag", 1) != 0) f.add("document_id", a.get("document_id"));
            f.add("user_id", a.get("user_id"));
            store.update(a, f);
            return J.obj("assignment", String.valueOf(J.id(a)), "message", "Assignment updated.", "code", "200");
        });
        router.delete("/api/delete-assignment", r -> {
            JsonObject u = r.user();
            JsonObject a = store.require("assignments", r.need("id"), "Assignment");
            if (!v.isOwner(J.s(a, "class_id"), u)) throw ApiError.forbidden("Only the class's owners can delete assignments.");
            store.delete("assignments", J.id(a));
            store.deleteWhere("submissions", s -> J.eq(s, "assignment_id", J.id(a)));
            return J.obj("success", Views.success("Assignment deleted."), "message", "Assignment deleted.");
        });
        router.get("/api/get-class-assignments", r -> {
            JsonObject u = r.user();
            String cid = r.need("class_id");
            String q = r.str("query");
            List<JsonObject> list = ordered(store.where("assignments", a -> J.eq(a, "class_id", cid) && Views.matches(a, q, "title", "instruction")));
            return assignmentPage(store, v, r, list, null);
        });
        router.get("/api/get-student-assignments", r -> {
            JsonObject u = r.user();
            String cid = r.need("class_id");
            JsonObject student = store.require("users", r.str("user_id", String.valueOf(J.id(u))), "User");
            String q = r.str("query");
            List<JsonObject> list = ordered(store.where("assignments", a -> J.eq(a, "class_id", cid) && Views.matches(a, q, "title", "instruction")));
            return assignmentPage(store, v, r, list, student);
        });
        router.get("/api/get-student-class-assignments", r -> {
            JsonObject u = r.user();
            JsonObject student = store.require("users", r.str("user_id", String.valueOf(J.id(u))), "User");
            String q = r.str("query");
            Integer status = r.integer("status");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : v.classesOf(student)) {
                for (JsonObject a : ordered(store.where("assignments", a -> J.eq(a, "class_id", J.id(c))))) {
                    if (!Views.matches(a, q, "title", "instruction")) continue;
                    if (status != null && status != 0 && statusFor(store, a, J.id(student)) != status) continue;
                    list.add(a);
                }
            }
            return assignmentPage(store, v, r, list, student);
        });
        router.post("/api/reorder-assignments", r -> {
            JsonObject u = r.user();
            // The app sends serials: the assignment whose serial was data_array_old[i] now has data_array_new[i].
            List<String> now = r.list("data_array_new"), before = r.list("data_array_old");
            if (now.size() != before.size()) throw ApiError.invalid("data_array_new", "The two orders differ in length.");
            List<JsonObject> moved = new ArrayList<>();
            for (String sr : before) {
                JsonObject a = store.first("assignments", x -> J.eq(x, "sr", sr));
                if (a == null) throw ApiError.notFound("Assignment");
                if (!v.isOwner(J.s(a, "class_id"), u)) throw ApiError.forbidden("Only the class's owners can reorder assignments.");
                moved.add(a);
            }
            for (int i = 0; i < moved.size(); i++) moved.get(i).addProperty("sr", Integer.parseInt(now.get(i)));
            return Views.success("Order saved.");
        });
        router.post("/api/submit-assignment", r -> {
            JsonObject u = r.user();
            // The app sends its submission's id.
            JsonObject s = store.require("submissions", r.need("id"), "Submission");
            JsonObject a = store.require("assignments", J.s(s, "assignment_id"), "Assignment");
            if (!v.isMember(J.s(a, "class_id"), J.id(u))) throw ApiError.forbidden("You are not in this class.");
            JsonObject doc = r.object("document") == null ? null : v.saveDocument(r.object("document"), J.id(u));
            store.update(s, J.obj("status", SUBMITTED, "submitted_date", Store.now(), "document_id", doc == null ? s.get("document_id") : J.el(J.id(doc))));
            AccountRoutes.alert(store, J.i(a, "user_id", 0), "Assignment submitted", J.s(u, "first_name") + " submitted " + J.s(a, "title"),
                    J.obj("type", "assignment_submission", "assignment_id", J.id(a), "class_id", a.get("class_id")));
            return Views.success("Assignment submitted.");
        });
        router.get("/api/get-assignment-submission", r -> {
            JsonObject u = r.user();
            String id = r.need("id");
            JsonObject s = store.get("submissions", id);
            if (s == null) {
                // an assignment id: the signed-in student's own submission
                JsonObject a = store.require("assignments", id, "Assignment");
                s = submission(store, a, J.id(u));
            }
            return J.obj("assignmentSubmission", submissionView(store, v, s, true), "code", "200");
        });
        router.post("/api/marked-assignment-reviewed", r -> {
            JsonObject u = r.user();
            JsonObject s = store.require("submissions", r.need("assignment_submission_id"), "Submission");
            JsonObject a = store.require("assignments", J.s(s, "assignment_id"), "Assignment");
            if (!v.isOwner(J.s(a, "class_id"), u)) throw ApiError.forbidden("Only the class's owners can review.");
            store.update(s, J.obj("status", REVIEWED, "reviewed_by", J.id(u)));
            AccountRoutes.alert(store, J.i(s, "user_id", 0), "Assignment reviewed", J.s(a, "title"), J.obj("type", "assignment_review", "assignment_id", J.id(a)));
            return Views.success("Marked as reviewed.");
        });
        router.get("/api/get-assignment-submissions", r -> {
            JsonObject u = r.user();
            JsonObject a = store.require("assignments", r.need("assignment_id"), "Assignment");
            Integer status = r.integer("status");
            String q = r.str("query");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject st : v.members(J.s(a, "class_id"), true)) {
                if (!"student".equals(J.s(st, "type"))) continue;
                if (!Views.matches(st, q, "first_name", "last_name")) continue;
                JsonObject s = submission(store, a, J.id(st));
                if (status != null && status != 0 && J.i(s, "status", ASSIGNED) != status) continue;
                list.add(s);
            }
            JsonObject page = Views.laravel(r, list);
            JsonArray data = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("data")) data.add(submissionView(store, v, e.getAsJsonObject(), false));
            page.add("data", data);
            page.add("user_roles_count", J.arr());
            return page;
        });
        router.post("/api/assignment-submission/add-comment", r -> {
            JsonObject u = r.user();
            JsonObject s = store.require("submissions", r.need("assignment_submission_id"), "Submission");
            JsonObject c = store.insert("comments", J.obj("text", r.need("text"), "assignment_submission_id", J.id(s), "sender_id", J.id(u)));
            return J.obj("comment", commentView(store, v, c));
        });

        // ---- dependencies ----
        router.get("/api/get-all-assignment-dependencies", r -> {
            r.user();
            String cid = r.need("class_id");
            JsonArray data = new JsonArray();
            for (JsonObject a : ordered(store.where("assignments", a -> J.eq(a, "class_id", cid)))) data.add(assignment(store, v, a, null));
            return J.obj("data", data, "assignments", data, "code", 200);
        });
        router.post("/api/add-edit-assignment-dependencies", r -> {
            // The class's whole set of pairs: assignment_id[i] depends on depends_on[i]; it replaces the saved set.
            JsonObject u = r.user();
            String cid = r.need("class_id");
            if (!v.isOwner(cid, u)) throw ApiError.forbidden("Only the class's owners can change dependencies.");
            List<String> ids = r.list("assignment_id"), deps = r.list("depends_on");
            if (ids.size() != deps.size()) throw ApiError.invalid("depends_on", "Each assignment needs one dependency.");
            Map<String, List<String>> pairs = new LinkedHashMap<>();
            for (int i = 0; i < ids.size(); i++) {
                JsonObject a = store.require("assignments", ids.get(i), "Assignment");
                JsonObject d = store.require("assignments", deps.get(i), "Assignment");
                if (!J.eq(a, "class_id", cid) || !J.eq(d, "class_id", cid)) throw ApiError.invalid("depends_on", "Dependencies stay within one class.");
                if (!ids.get(i).equals(deps.get(i))) pairs.computeIfAbsent(ids.get(i), k -> new ArrayList<>()).add(deps.get(i));
            }
            for (JsonObject a : store.where("assignments", a -> J.eq(a, "class_id", cid)))
                a.add("depends_on", J.arr(pairs.getOrDefault(String.valueOf(J.id(a)), new ArrayList<>())));
            return Views.success("Dependencies saved.");
        });
        router.post("/api/get-assignment-dependencies-status", r -> {
            JsonObject u = r.user();
            JsonObject a = store.require("assignments", r.need("assignment_id"), "Assignment");
            int student = r.integer("user_id", J.id(u));
            JsonArray deps = new JsonArray();
            for (String id : J.texts(a.get("depends_on"))) {
                JsonObject d = store.get("assignments", id);
                if (d != null) deps.add(J.obj("id", J.id(d), "title", J.s(d, "title"), "status", statusFor(store, d, student)));
            }
            return J.obj("dependencies", deps, "code", 200);
        });

        // ---- attendance ----
        router.post("/api/create-class-attendance", r -> {
            JsonObject u = r.user();
            String cid = r.need("class_id");
            if (!v.isOwner(cid, u)) throw ApiError.forbidden("Only the class's owners can take attendance.");
            JsonObject at = store.insert("attendances", J.obj("class_id", J.intOrNull(J.el(cid)), "title", r.str("title", "Attendance"),
                    "start_date", r.need("start_date"), "end_date", r.str("end_date", r.str("start_date")), "status", 0,
                    "make_up_time_enabled", r.integer("make_up_time", 0), "send_attendance_report", r.str("send_attendance_report", "0"),
                    "attendance_type", r.integer("attendance_type", 1), "class_event_id", r.integer("class_event_id"), "sub_event_id", null, "user_id", J.id(u)));
            for (JsonObject s : v.members(cid, true)) {
                if (!"student".equals(J.s(s, "type"))) continue;
                store.insert("attendance_users", J.obj("attendance_id", J.id(at), "user_id", J.id(s), "status", 0, "check_in", null, "check_out", null,
                        "make_up_time", null, "attendance_type", null, "is_guest", 0));
                AccountRoutes.push(store, AccountRoutes.tenantId(store) + ".realtime." + J.id(s), "App\\Events\\EventNewAttendance",
                        J.obj("attendance", attendanceView(store, v, at, null), "class_id", cid, "user_id", String.valueOf(J.id(s))));
                // A session that has already begun finds its students not checked in: each is asked to check in (type 1).
                LocalDateTime begins = ClassContentRoutes.time(J.s(at, "start_date"), null);
                if (begins != null && !begins.isAfter(LocalDateTime.now(java.time.ZoneOffset.UTC))) {
                    JsonObject c = store.get("classes", cid);
                    AccountRoutes.push(store, AccountRoutes.tenantId(store) + ".realtime." + J.id(s), "App\\Events\\EventMissingCheckIn",
                            J.obj("attendance", attendanceView(store, v, at, J.id(s)), "user_id", String.valueOf(J.id(s)), "class_id", cid,
                                    "class_name", J.s(c, "name"), "class_code", J.s(c, "code"), "tenant_id", AccountRoutes.tenantId(store), "type", 1));
                }
            }
            return J.obj("success", Views.success("Attendance created."), "attendance", attendanceView(store, v, at, null));
        });
        router.delete("/api/delete-class-attendance", r -> {
            JsonObject u = r.user();
            JsonObject at = store.require("attendances", r.need("attendance_id"), "Attendance");
            if (!v.isOwner(J.s(at, "class_id"), u)) throw ApiError.forbidden("Only the class's owners can delete attendance.");
            store.delete("attendances", J.id(at));
            store.deleteWhere("attendance_users", x -> J.eq(x, "attendance_id", J.id(at)));
            return Views.success("Attendance deleted.");
        });
        router.get("/api/get-teacher-attendance-list", r -> {
            r.user();
            return J.obj("attendances", attendanceList(store, v, r, null));
        });
        router.get("/api/get-student-attendance-list", r -> {
            JsonObject u = r.user();
            return J.obj("attendances", attendanceList(store, v, r, J.id(u)));
        });
        router.get("/api/get-attendance-details", r -> {
            JsonObject u = r.user();
            JsonObject at = store.require("attendances", r.need("attendance_id"), "Attendance");
            JsonArray newly = new JsonArray();
            if (r.flag("add_newly_joined")) {
                for (JsonObject s : v.members(J.s(at, "class_id"), true)) {
                    if (!"student".equals(J.s(s, "type"))) continue;
                    if (store.first("attendance_users", x -> J.eq(x, "attendance_id", J.id(at)) && J.eq(x, "user_id", J.id(s))) != null) continue;
                    store.insert("attendance_users", J.obj("attendance_id", J.id(at), "user_id", J.id(s), "status", 0, "is_guest", 0));
                    newly.add(v.user(s));
                }
            }
            JsonArray users = new JsonArray(), guests = new JsonArray();
            for (JsonObject x : store.where("attendance_users", x -> J.eq(x, "attendance_id", J.id(at)))) {
                (J.truthy(x.get("is_guest")) ? guests : users).add(attendanceUser(store, v, x));
            }
            return J.obj("newly_joined_user", newly.size() == 0 ? null : J.obj("message", newly.size() + " new members were added.", "users", newly, "count", newly.size()), "make_up_time_enabled", J.i(at, "make_up_time_enabled", 0),
                    "attendance_users", users, "guest_users", guests);
        });
        router.post("/api/get-drop-in-users", r -> {
            r.user();
            JsonObject at = r.has("attendance_id") ? store.get("attendances", r.str("attendance_id")) : null;
            List<String> already = r.list("attendance_users");
            List<JsonObject> list = store.where("users", x -> "student".equals(J.s(x, "type")) && !J.truthy(x.get("is_deleted"))
                    && !already.contains(String.valueOf(J.id(x)))
                    && (at == null || store.first("attendance_users", y -> J.eq(y, "attendance_id", J.id(at)) && J.eq(y, "user_id", J.id(x))) == null)
                    && Views.matches(x, r.str("query"), "first_name", "last_name"));
            Views.Page p = Views.page(r, list);
            return J.obj("users", v.users(p.items), "meta", p.meta);
        });
        router.post("/api/update-teacher-attendance", r -> {
            JsonObject u = r.user();
            JsonObject at = store.require("attendances", r.need("attendance_id"), "Attendance");
            if (!v.isOwner(J.s(at, "class_id"), u)) throw ApiError.forbidden("Only the class's owners can take attendance.");
            if (r.has("status")) at.addProperty("status", r.integer("status", 1));
            for (JsonObject in : r.objects("attendance_users")) {
                JsonObject byRecord = J.isNull(in.get("user_id")) && J.id(in) != null ? store.get("attendance_users", J.id(in)) : null;
                String uid = byRecord != null ? J.s(byRecord, "user_id") : Views.firstText(in, "user_id", "id");
                if (uid == null) continue;
                JsonObject x = byRecord != null ? byRecord : store.first("attendance_users", y -> J.eq(y, "attendance_id", J.id(at)) && J.eq(y, "user_id", uid));
                boolean guest = x == null && !v.isMember(J.s(at, "class_id"), uid);
                if (x == null) x = store.insert("attendance_users", J.obj("attendance_id", J.id(at), "user_id", J.intOrNull(J.el(uid)), "is_guest", guest ? 1 : 0));
                JsonObject ch = J.without(in, "id", "user_id", "user", "attendance_id");
                store.update(x, ch);
            }
            if (r.param("attendance_users") != null && r.objects("attendance_users").isEmpty()) {
                for (String uid : r.list("attendance_users")) {
                    if (store.first("attendance_users", y -> J.eq(y, "attendance_id", J.id(at)) && J.eq(y, "user_id", uid)) == null) {
                        store.insert("attendance_users", J.obj("attendance_id", J.id(at), "user_id", J.intOrNull(J.el(uid)), "status", 0,
                                "is_guest", v.isMember(J.s(at, "class_id"), uid) ? 0 : 1));
                    }
                }
            }
            for (String key : new String[]{"delete_attendance_users", "delete_attendance_students"}) {
                for (String id : r.list(key)) {
                    store.deleteWhere("attendance_users", y -> J.eq(y, "attendance_id", J.id(at)) && (J.eq(y, "user_id", id) || J.eq(y, "id", id)));
                }
            }
            return J.obj("success", Views.success("Attendance saved."));
        });
        router.post("/api/update-student-attendance", r -> {
            JsonObject u = r.user();
            JsonObject at = store.require("attendances", r.need("attendance_id"), "Attendance");
            JsonObject x = store.first("attendance_users", y -> J.eq(y, "attendance_id", J.id(at)) && J.eq(y, "user_id", J.id(u)));
            if (x == null) {
                if (!v.isMember(J.s(at, "class_id"), J.id(u))) throw ApiError.forbidden("You are not in this class.");
                x = store.insert("attendance_users", J.obj("attendance_id", J.id(at), "user_id", J.id(u), "is_guest", 0));
            }
            JsonObject ch = J.obj("status", 1);
            for (String k : new String[]{"check_in", "check_out", "make_up_time", "attendance_type"}) if (r.param(k) != null) ch.add(k, r.param(k));
            store.update(x, ch);
            return J.obj("success", Views.success("Attendance saved."));
        });
        router.get("/api/user-attendance-report", r -> {
            JsonObject u = r.user();
            String uid = r.str("user_id", String.valueOf(J.id(u)));
            JsonArray rows = new JsonArray();
            for (JsonElement e : attendanceList(store, v, r, J.intOrNull(J.el(uid)))) {
                JsonObject at = e.getAsJsonObject();
                LocalDateTime s = ClassContentRoutes.time(J.s(at, "start_date"), null);
                LocalDateTime en = ClassContentRoutes.time(J.s(at, "end_date"), s);
                int classTime = s == null || en == null ? 0 : (int) Math.max(0, java.time.Duration.between(s, en).toMinutes());
                int minutes = 0, makeup = 0;
                for (JsonElement ue : at.getAsJsonArray("attendance_users")) {
                    JsonObject au = ue.getAsJsonObject();
                    LocalDateTime in = ClassContentRoutes.time(J.s(au, "check_in"), null);
                    LocalDateTime out = ClassContentRoutes.time(J.s(au, "check_out"), en);
                    if (in != null && out != null) minutes += (int) Math.max(0, java.time.Duration.between(in, out).toMinutes());
                    makeup += J.i(au, "make_up_time", 0);
                }
                rows.add(J.obj("date", J.s(at, "start_date") == null ? null : J.s(at, "start_date").substring(0, 10), "label", J.s(at, "title"),
                        "minutes", minutes, "classTime", minutes, "makeUpTime", makeup, "absentTime", Math.max(0, classTime - minutes),
                        "attendanceMeetingTime", classTime));
            }
            return J.obj("code", "200", "attendance_report", rows);
        });

        // ---- assessments ----
        router.post("/api/add-edit-assessment", r -> {
            JsonObject u = r.user();
            JsonObject in = r.object("assessment");
            if (in == null) throw ApiError.required("assessment");
            // The app's keys are crossed: "assessment_id" is the assessment's own id, "id" its test's.
            Integer existing = J.intOrNull(in.get("assessment_id"));
            JsonObject a = existing == null ? null : store.get("assessments", existing);
            Integer testId = J.intOrNull(in.get("test_id"));
            if (testId == null && a == null) testId = J.intOrNull(in.get("id"));
            JsonObject test = testId == null ? null : store.get("assessment_tests", testId);
            List<String> docs = a == null ? new ArrayList<>() : J.texts(a.get("document_ids"));
            docs.removeAll(J.texts(in.get("delete_attachments")));
            for (Request.Part p : r.files) docs.add(String.valueOf(J.id(v.saveFile(p.fileName, null, p.contentType, p.data, J.id(u)))));
            JsonObject f = J.obj("user_id", J.intOrNull(in.get("user_id")) == null ? J.id(u) : J.intOrNull(in.get("user_id")),
                    "test_id", testId != null ? testId : (a == null ? null : a.get("test_id")),
                    "test_name", test != null ? J.s(test, "name") : Views.firstText(in, "name", "test_name"),
                    "test_date", in.get("test_date"), "future_test_date", in.get("future_test_date"), "comments", in.get("comments"),
                    "result", in.get("result"), "level", in.get("level"), "score", in.get("score"), "scale_score", in.get("scale_score"),
                    "test_sections", in.get("test_sections"), "document_ids", J.arr(docs), "created_by", J.id(u));
            if (a == null) a = store.insert("assessments", f);
            else store.update(a, f);
            return assessmentView(store, v, a);
        });
        router.get("/api/get-assessments", r -> {
            JsonObject u = r.user();
            String uid = r.str("user_id", String.valueOf(J.id(u)));
            String test = r.str("test_id");
            boolean others = r.flag("other_assessments");
            List<JsonObject> list = Views.newestFirst(store.where("assessments", a -> J.eq(a, "user_id", uid)
                    && (test == null || test.isEmpty() || (others ? J.isNull(a.get("test_id")) : J.eq(a, "test_id", test)))));
            Views.Page p = Views.page(r, list);
            JsonArray out = new JsonArray();
            for (JsonObject a : p.items) out.add(assessmentView(store, v, a));
            return J.obj("assessments", out, "meta", p.meta);
        });
        router.delete("/api/delete-assessment", r -> {
            r.user();
            JsonObject a = store.require("assessments", r.need("assessment_id"), "Assessment");
            store.delete("assessments", J.id(a));
            return J.obj("success", Views.success("Assessment deleted."), "message", "Assessment deleted.", "code", "200");
        });
        router.get("/api/get-assessments-by-test", r -> {
            JsonObject u = r.user();
            String uid = r.str("user_id", String.valueOf(J.id(u)));
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject t : store.all("assessment_tests")) {
                groups.put(String.valueOf(J.id(t)), J.obj("id", J.id(t), "test_id", J.id(t), "name", J.s(t, "name"), "test_name", J.s(t, "name"), "count", 0, "assessments_count", 0));
            }
            for (JsonObject a : store.where("assessments", a -> J.eq(a, "user_id", uid))) {
                JsonObject g = groups.get(J.s(a, "test_id"));
                if (g == null) continue;
                g.addProperty("count", J.i(g, "count", 0) + 1);
                g.addProperty("assessments_count", J.i(g, "count", 0));
                g.addProperty("last_test_date", J.s(a, "test_date"));
            }
            return J.obj("tests", J.arr(groups.values()));
        });
        router.get("/api/get-assessment-detail", r -> {
            r.user();
            JsonObject a = r.has("assessment_id") ? store.get("assessments", r.str("assessment_id")) : null;
            String testId = r.has("test_id") ? r.str("test_id") : (a == null ? null : J.s(a, "test_id"));
            JsonObject t = testId == null ? null : store.get("assessment_tests", testId);
            if (t == null && a == null) throw ApiError.notFound("Assessment");
            JsonObject out = t == null ? J.obj("id", null, "name", J.s(a, "test_name")) : t.deepCopy();
            if (a != null) {
                for (String k : new String[]{"result", "level", "score", "scale_score", "comments", "test_date", "future_test_date"}) out.add(k, a.get(k));
                if (!J.isNull(a.get("test_sections"))) out.add("test_sections", a.get("test_sections"));
                out.add("attachments", v.docs(J.texts(a.get("document_ids"))));
                out.addProperty("assessment_id", J.id(a));
            } else out.add("attachments", J.arr());
            return out;
        });
    }

    // ---- helpers ----

    static JsonObject assignmentFields(Request r, JsonObject u, String classId, JsonObject doc) {
        JsonObject f = J.obj("class_id", J.intOrNull(J.el(classId)), "user_id", J.id(u), "title", r.need("title"), "instruction", r.str("instruction"),
                "due_date", r.str("due_date"), "due_time", r.str("due_time"), "date_type", r.integer("date_type", 1),
                "duration", r.integer("duration"), "duration_type", r.str("duration_type"), "overdue_type", r.integer("overdue_type", 0),
                "notification", r.integer("notification", 0), "status", 1, "topic_ids", J.arr(r.list("assignment_topics")),
                "class_resource_id", r.integer("class_resource_id"), "attachment_flag", r.integer("attachment_flag", 1),
                "document_id", doc != null ? J.el(J.id(doc)) : J.el(r.integer("document_id")));
        return f;
    }

    static List<JsonObject> ordered(List<JsonObject> l) {
        l.sort((a, b) -> Integer.compare(J.i(a, "sr", J.id(a)), J.i(b, "sr", J.id(b))));
        return l;
    }

    static JsonObject submission(Store store, JsonObject a, int userId) {
        JsonObject s = store.first("submissions", x -> J.eq(x, "assignment_id", J.id(a)) && J.eq(x, "user_id", userId));
        if (s == null) s = store.insert("submissions", J.obj("assignment_id", J.id(a), "user_id", userId, "status", ASSIGNED,
                "submitted_date", null, "document_id", null, "due_date", dueDate(a)));
        if (J.i(s, "status", ASSIGNED) == ASSIGNED && isOverdue(a)) s.addProperty("status", OVERDUE);
        return s;
    }

    static String dueDate(JsonObject a) {
        String d = J.s(a, "due_date");
        if (d == null) return null;
        String t = J.s(a, "due_time");
        return d.length() <= 10 && t != null ? d + " " + (t.length() == 5 ? t + ":00" : t) : d;
    }

    static boolean isOverdue(JsonObject a) {
        LocalDateTime due = ClassContentRoutes.time(dueDate(a), null);
        return due != null && due.isBefore(LocalDateTime.now());
    }

    static int statusFor(Store store, JsonObject a, int userId) {
        JsonObject s = store.first("submissions", x -> J.eq(x, "assignment_id", J.id(a)) && J.eq(x, "user_id", userId));
        if (s != null && J.i(s, "status", ASSIGNED) >= SUBMITTED) return J.i(s, "status", ASSIGNED);
        return isOverdue(a) ? OVERDUE : ASSIGNED;
    }

    static JsonObject assignment(Store store, Views v, JsonObject a, JsonObject student) {
        JsonObject out = a.deepCopy();
        out.add("document", J.el(J.isNull(a.get("document_id")) ? null : v.document(J.s(a, "document_id"))));
        JsonArray topics = new JsonArray();
        for (String id : J.texts(a.get("topic_ids"))) {
            JsonObject t = store.get("assignment_topics", id);
            if (t != null) topics.add(t);
        }
        out.add("assignment_topics", topics);
        JsonObject res = J.isNull(a.get("class_resource_id")) ? null : store.get("class_attachments", J.s(a, "class_resource_id"));
        out.add("class_resource", J.el(res == null ? null : ClassContentRoutes.attachment(store, v, res)));
        JsonArray deps = new JsonArray();
        for (String id : J.texts(a.get("depends_on"))) {
            JsonObject d = store.get("assignments", id);
            if (d != null) deps.add(J.obj("id", J.id(d), "title", J.s(d, "title"), "sr", J.i(d, "sr", 0), "instruction", J.s(d, "instruction"),
                    "code", null, "user_id", J.s(d, "user_id"), "pivot", J.obj("assignment_id", J.id(a), "depends_on", J.id(d))));
        }
        out.add("dependencies", deps);
        List<JsonObject> subs = store.where("submissions", s -> J.eq(s, "assignment_id", J.id(a)));
        int submitted = 0;
        for (JsonObject s : subs) if (J.i(s, "status", ASSIGNED) >= SUBMITTED) submitted++;
        int students = 0;
        for (JsonObject m : v.members(J.s(a, "class_id"), true)) if ("student".equals(J.s(m, "type"))) students++;
        out.addProperty("submittedCount", submitted);
        out.addProperty("totalSubmissionCount", students);
        JsonArray mine = new JsonArray();
        if (student != null) {
            JsonObject s = submission(store, a, J.id(student));
            mine.add(J.obj("id", J.id(s), "user_id", J.id(student), "status", J.i(s, "status", ASSIGNED), "submitted_date", J.s(s, "submitted_date"),
                    "due_date", J.s(s, "due_date"), "assignment_id", J.id(a)));
            out.addProperty("status", J.i(s, "status", ASSIGNED));
        }
        out.add("submissions", mine);
        out.add("assignment", J.obj("id", J.id(a), "title", J.s(a, "title"), "instruction", J.s(a, "instruction"), "class_id", J.i(a, "class_id", 0),
                "due_date", dueDate(a), "user_id", J.i(a, "user_id", 0), "document_id", a.get("document_id"),
                "notification", J.i(a, "notification", 0), "created_at", J.s(a, "created_at"), "updated_at", J.s(a, "updated_at"),
                "class_resource", null, "code", null));
        out.add("due_date", J.el(dueDate(a)));
        out.remove("topic_ids");
        out.remove("depends_on");
        return out;
    }

    static JsonObject assignmentPage(Store store, Views v, Request r, List<JsonObject> list, JsonObject student) {
        JsonObject page = Views.laravel(r, list);
        JsonArray data = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("data")) data.add(assignment(store, v, e.getAsJsonObject(), student));
        page.add("data", data);
        page.add("user_roles_count", J.arr());
        return page;
    }

    static JsonObject submissionView(Store store, Views v, JsonObject s, boolean full) {
        JsonObject out = s.deepCopy();
        out.add("user", J.el(v.flat(store.get("users", J.s(s, "user_id")))));
        out.add("document", J.el(J.isNull(s.get("document_id")) ? null : v.document(J.s(s, "document_id"))));
        if (full) {
            JsonObject a = store.get("assignments", J.s(s, "assignment_id"));
            // The nested assignment carries this submission, as a student's assignments do, and keeps its own status.
            JsonObject nested = a == null ? null : assignment(store, v, a, store.get("users", J.s(s, "user_id")));
            if (nested != null) nested.add("status", a.get("status"));
            out.add("assignment", J.el(nested));
            JsonArray cs = new JsonArray();
            for (JsonObject c : store.where("comments", c -> J.eq(c, "assignment_submission_id", J.id(s)))) cs.add(commentView(store, v, c));
            out.add("comments", cs);
        }
        return out;
    }

    static JsonObject commentView(Store store, Views v, JsonObject c) {
        JsonObject out = c.deepCopy();
        out.add("sender", J.el(v.flat(store.get("users", J.s(c, "sender_id")))));
        return out;
    }

    static JsonArray attendanceList(Store store, Views v, Request r, Integer onlyUser) {
        String cid = r.str("class_id");
        String from = r.str("start_date");
        String to = r.str("end_date");
        List<JsonObject> list = new ArrayList<>();
        JsonObject me = r.userOrNull();
        for (JsonObject at : store.where("attendances", at -> cid == null || cid.isEmpty() || J.eq(at, "class_id", cid))) {
            String day = ClassContentRoutes.localDay(J.s(at, "start_date"), me);
            if (day != null && from != null && !from.isEmpty() && day.substring(0, Math.min(10, day.length())).compareTo(from.substring(0, Math.min(10, from.length()))) < 0) continue;
            if (day != null && to != null && !to.isEmpty() && day.substring(0, Math.min(10, day.length())).compareTo(to.substring(0, Math.min(10, to.length()))) > 0) continue;
            if (onlyUser != null && store.first("attendance_users", x -> J.eq(x, "attendance_id", J.id(at)) && J.eq(x, "user_id", onlyUser)) == null) continue;
            list.add(at);
        }
        list.sort((a, b) -> String.valueOf(J.s(b, "start_date")).compareTo(String.valueOf(J.s(a, "start_date"))));
        JsonArray out = new JsonArray();
        for (JsonObject at : list) out.add(attendanceView(store, v, at, onlyUser));
        return out;
    }

    static JsonObject attendanceView(Store store, Views v, JsonObject at, Integer onlyUser) {
        JsonObject out = at.deepCopy();
        JsonArray users = new JsonArray();
        int checkIns = 0, physical = 0, virtual = 0;
        for (JsonObject x : store.where("attendance_users", x -> J.eq(x, "attendance_id", J.id(at)))) {
            if (!J.isNull(x.get("check_in")) || J.i(x, "status", 0) == 1) {
                checkIns++;
                if (J.i(x, "attendance_type", 0) == 2) virtual++;
                else physical++;
            }
            if (onlyUser == null || J.eq(x, "user_id", onlyUser)) users.add(attendanceUser(store, v, x));
        }
        out.add("attendance_users", users);
        out.addProperty("total_check_ins", checkIns);
        out.addProperty("total_physical_check_ins", physical);
        out.addProperty("total_virtual_check_ins", virtual);
        out.add("make_up_time", at.get("make_up_time"));
        return out;
    }

    static JsonObject attendanceUser(Store store, Views v, JsonObject x) {
        JsonObject out = x.deepCopy();
        out.add("user", J.el(v.brief(store.get("users", J.s(x, "user_id")))));
        out.addProperty("student_type", J.truthy(x.get("is_guest")) ? 1 : 2); // the app labels type 1 as a drop-in
        return out;
    }

    static JsonObject assessmentView(Store store, Views v, JsonObject a) {
        JsonObject out = a.deepCopy();
        out.add("attachments", v.docs(J.texts(a.get("document_ids"))));
        out.remove("document_ids");
        return out;
    }
}
