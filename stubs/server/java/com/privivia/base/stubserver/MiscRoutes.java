// Part of the stand-in server (stubs/server): a stand-in for the app's own server, never compiled into the app.
package com.privivia.base.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Goals, notes, documents, records and reports, schools, programs, teachers, the calendar, the job
 * board, resources, the home page counts, assigned forms, DocuSign forms, and the outside services
 * (translation, Cornerstone, Essential Ed, Jobtimize).
 */
final class MiscRoutes {
    private MiscRoutes() {
    }

    static void register(Router router, Store store, Views v) {
        ClassContentRoutes.register(router, store, v);
        registerGoalsNotesDocuments(router, store, v);
        registerReports(router, store, v);
        registerDirectory(router, store, v);
        registerForms(router, store, v);
        registerOutside(router, store, v);
    }

    // ================= goals, notes, documents =================

    static void registerGoalsNotesDocuments(Router router, Store store, Views v) {
        router.get("/api/get-goal-categories", r -> {
            JsonObject u = r.user();
            String uid = r.str("user_id", String.valueOf(J.id(u)));
            JsonArray out = new JsonArray();
            for (JsonObject c : store.all("goal_categories")) {
                JsonObject x = J.without(c, "questions");
                x.addProperty("id", String.valueOf(J.id(c)));
                JsonArray goals = new JsonArray();
                for (JsonObject g : store.where("goals", g -> J.eq(g, "user_id", uid) && J.eq(g, "category_id", J.id(c)))) goals.add(goalView(store, v, g));
                x.add("goals", goals);
                out.add(x);
            }
            return out;
        });
        router.get("/api/get-goal", r -> {
            r.user();
            JsonObject g = r.has("goal_id") ? store.get("goals", r.str("goal_id")) : null;
            if (g != null) return goalView(store, v, g);
            JsonObject c = store.require("goal_categories", r.need("category_id"), "Goal category");
            JsonArray answers = new JsonArray();
            for (JsonElement q : c.has("questions") ? c.getAsJsonArray("questions") : new JsonArray()) {
                JsonObject qq = q.getAsJsonObject();
                answers.add(J.obj("id", null, "goal_id", null, "question_id", String.valueOf(J.id(qq)), "title", J.s(qq, "title"), "type", J.s(qq, "type"),
                        "placeholder", J.s(qq, "placeholder"), "answer", J.arr(), "options", qq.get("options"), "optional", J.s(qq, "optional"), "goal_documents", J.arr()));
            }
            return J.obj("id", null, "category_id", String.valueOf(J.id(c)), "name", J.s(c, "name"), "goal_answers", answers,
                    "goal_steps", J.arr(), "goal_documents", J.arr(), "attachments", J.arr(), "delete_attachments", J.arr());
        });
        Router.Handler saveGoal = r -> {
            JsonObject u = r.user();
            JsonObject in = r.object("goal");
            if (in == null) in = r.params;
            Integer id = J.intOrNull(in.get("id"));
            JsonObject g = id == null ? null : store.get("goals", id);
            Integer cat = J.intOrNull(in.get("category_id"));
            if (g == null && (cat == null || store.get("goal_categories", cat) == null)) throw ApiError.required("category_id");
            JsonObject f = J.without(in, "id", "api_token", "attachments", "goal_documents", "delete_attachments", "goal", "created_at", "updated_at");
            if (J.isNull(f.get("user_id"))) f.addProperty("user_id", g == null ? J.id(u) : J.i(g, "user_id", J.id(u)));
            // steps and answers are kept inside the goal; new ones get ids
            for (String part : new String[]{"goal_steps", "goal_answers"}) {
                JsonArray items = new JsonArray();
                for (JsonObject x : J.objects(f.get(part))) {
                    JsonObject c = x.deepCopy();
                    if (J.id(c) == null) c.addProperty("id", String.valueOf(J.id(store.insert("goal_parts", new JsonObject()))));
                    items.add(c);
                }
                if (f.has(part)) f.add(part, items);
            }
            List<String> docs = g == null ? new ArrayList<>() : J.texts(g.get("document_ids"));
            docs.removeAll(J.texts(in.get("delete_attachments")));
            // files come as parts "upload_files[i]"; goal_documents[*].index == i carries the title
            List<JsonObject> goalDocs = J.objects(in.get("goal_documents"));
            for (Request.Part p : r.files) {
                JsonObject d = v.saveFile(p.fileName, null, p.contentType, p.data, J.id(u));
                String idx = p.name.contains("[") ? p.name.substring(p.name.indexOf('[') + 1, p.name.indexOf(']')) : null;
                for (JsonObject gd : goalDocs) if (idx != null && idx.equals(J.s(gd, "index")) && J.s(gd, "title") != null) d.addProperty("title", J.s(gd, "title"));
                docs.add(String.valueOf(J.id(d)));
            }
            for (JsonObject gd : goalDocs) {
                JsonObject d = J.object(gd.get("document"));
                JsonObject saved = d == null ? null : v.saveDocument(d, J.id(u));
                if (saved != null && !docs.contains(String.valueOf(J.id(saved)))) {
                    if (gd.has("title")) saved.add("title", gd.get("title"));
                    docs.add(String.valueOf(J.id(saved)));
                }
            }
            f.add("document_ids", J.arr(docs));
            if (g == null) g = store.insert("goals", f);
            else store.update(g, f);
            return J.obj("message", id == null ? "Goal added." : "Goal updated.", "code", "200", "id", String.valueOf(J.id(g)));
        };
        router.post("/api/add-update-goal", saveGoal);
        router.delete("/api/goals", r -> {
            JsonObject u = r.user();
            JsonObject g = store.require("goals", r.need("goal_id"), "Goal");
            if (!J.eq(g, "user_id", J.id(u)) && "student".equals(J.s(u, "type"))) throw ApiError.forbidden("You can only delete your own goals.");
            store.delete("goals", J.id(g));
            return J.obj("message", "Goal deleted.", "code", "200");
        });

        router.post("/api/add-edit-note", r -> {
            JsonObject u = r.user();
            JsonObject n = r.has("note_id") ? store.require("notes", r.str("note_id"), "Note") : null;
            List<String> docs = n == null ? new ArrayList<>() : J.texts(n.get("document_ids"));
            docs.removeAll(r.list("deleteDocId"));
            for (JsonObject d : v.saveDocuments(r, "documents", J.id(u))) docs.add(String.valueOf(J.id(d)));
            JsonObject f = J.obj("user_id", r.integer("user_id", J.id(u)), "title", r.need("title"), "body", r.str("body", ""),
                    "visibility", r.integer("visibility", 0), "updated_by_id", J.id(u), "document_ids", J.arr(docs));
            if (n == null) {
                f.addProperty("created_by_id", J.id(u));
                n = store.insert("notes", f);
            } else store.update(n, f);
            return noteView(store, v, n);
        });
        router.get("/api/user-notes", r -> {
            JsonObject u = r.user();
            String uid = r.str("user_id", String.valueOf(J.id(u)));
            List<JsonObject> list = Views.newestFirst(store.where("notes", n -> J.eq(n, "user_id", uid)
                    && (J.i(n, "visibility", 0) == 0 || J.eq(n, "created_by_id", J.id(u)))));
            Views.Page p = Views.page(r, list);
            JsonArray out = new JsonArray();
            for (JsonObject n : p.items) out.add(noteView(store, v, n));
            return J.obj("notes", out, "data", out, "meta", p.meta);
        });
        router.delete("/api/delete-note", r -> {
            JsonObject u = r.user();
            JsonObject n = store.require("notes", r.need("note_id"), "Note");
            if (!J.eq(n, "created_by_id", J.id(u)) && !ChatRoutes.isAdmin(u)) throw ApiError.forbidden("You can only delete your own notes.");
            store.delete("notes", J.id(n));
            return J.obj("message", "Note deleted.");
        });

        router.get("/api/document", r -> {
            JsonObject u = r.user();
            String uid = r.str("user_id", String.valueOf(J.id(u)));
            List<JsonObject> list = Views.newestFirst(store.where("document_groups", g -> J.eq(g, "user_id", uid)));
            Views.Page p = Views.page(r, list);
            JsonArray out = new JsonArray();
            for (JsonObject g : p.items) {
                JsonObject x = J.without(g, "document_ids");
                x.add("documents", v.docs(J.texts(g.get("document_ids"))));
                x.addProperty("category_name", J.s(g, "name"));
                out.add(x);
            }
            return J.obj("documents", out, "meta", p.meta);
        });
        router.post("/api/document", r -> {
            JsonObject u = r.user();
            List<String> ids = new ArrayList<>();
            for (JsonObject d : v.saveDocuments(r, "documents", J.id(u))) ids.add(String.valueOf(J.id(d)));
            JsonObject g = store.insert("document_groups", J.obj("user_id", r.integer("user_id", J.id(u)), "name", r.need("name"),
                    "category", 1, "document_ids", J.arr(ids), "created_by_id", J.id(u)));
            JsonArray has = new JsonArray();
            for (JsonElement d : v.docs(ids)) has.add(J.obj("document", d));
            return J.obj("id", J.id(g), "name", J.s(g, "name"), "resource_has_documents", has);
        });
        router.delete("/api/document", r -> {
            JsonObject u = r.user();
            String id = r.need("id");
            JsonObject g = store.get("document_groups", id);
            if (g != null) store.delete("document_groups", J.id(g));
            else {
                // a single file inside a group
                boolean found = false;
                for (JsonObject x : store.all("document_groups")) {
                    List<String> ids = J.texts(x.get("document_ids"));
                    if (ids.remove(id)) {
                        x.add("document_ids", J.arr(ids));
                        found = true;
                    }
                }
                if (!found) throw ApiError.notFound("Document");
            }
            return J.obj("message", "Document deleted.", "code", "200");
        });
    }

    static JsonObject goalView(Store store, Views v, JsonObject g) {
        JsonObject out = g.deepCopy();
        out.addProperty("id", String.valueOf(J.id(g)));
        JsonArray gd = new JsonArray();
        int i = 0;
        for (JsonElement d : v.docs(J.texts(g.get("document_ids")))) {
            JsonObject doc = d.getAsJsonObject();
            gd.add(J.obj("id", J.id(doc), "index", i++, "title", J.s(doc, "title") == null ? J.s(doc, "name") : J.s(doc, "title"),
                    "goal_id", J.id(g), "document_id", J.id(doc), "document", doc));
        }
        out.add("goal_documents", gd);
        out.add("attachments", J.arr());
        out.add("delete_attachments", J.arr());
        out.remove("document_ids");
        JsonObject c = store.get("goal_categories", J.s(g, "category_id"));
        if (c != null && !out.has("name")) out.addProperty("name", J.s(c, "name"));
        if (!out.has("goal_answers")) out.add("goal_answers", J.arr());
        if (!out.has("goal_steps")) out.add("goal_steps", J.arr());
        return out;
    }

    static JsonObject noteView(Store store, Views v, JsonObject n) {
        JsonObject out = J.without(n, "document_ids");
        out.add("created_by", J.el(v.brief(store.get("users", J.s(n, "created_by_id")))));
        out.add("updated_by", J.el(v.brief(store.get("users", J.s(n, "updated_by_id")))));
        JsonArray docs = v.docs(J.texts(n.get("document_ids")));
        JsonArray has = new JsonArray();
        for (JsonElement d : docs) has.add(J.obj("id", J.id(d.getAsJsonObject()), "note_id", J.id(n), "document_id", J.id(d.getAsJsonObject()), "document", d));
        out.add("note_has_documents", has);
        out.add("document", docs.size() > 0 ? docs.get(0) : null);
        return out;
    }

    // ================= records and reports =================

    static void registerReports(Router router, Store store, Views v) {
        Router.Handler students = r -> {
            JsonObject u = r.user();
            String cid = r.str("class_id");
            List<JsonObject> list = new ArrayList<>();
            if (cid != null && !cid.isEmpty() && store.get("classes", cid) != null) {
                for (JsonObject s : v.members(cid, true)) if ("student".equals(J.s(s, "type"))) list.add(s);
            } else {
                for (JsonObject s : store.where("users", x -> "student".equals(J.s(x, "type")) && !J.truthy(x.get("is_deleted")))) list.add(s);
            }
            Views.Page p = Views.page(list, r.integer("page", r.integer("page_number", 0)), 15, true);
            JsonArray flat = new JsonArray();
            for (JsonObject s : p.items) flat.add(v.flat(s));
            return J.obj("students", flat, "meta", p.meta, "mets", p.meta);
        };
        router.get("/api/get-students-for-reports", students);
        router.get("/api/users-scheduled-reports", r -> {
            JsonObject u = r.user();
            String uid = r.str("user_id", String.valueOf(J.id(u)));
            List<JsonObject> list = store.where("scheduled_reports", x -> J.eq(x, "user_id", uid));
            String order = r.str("orderBy", "created_at");
            boolean asc = "asc".equalsIgnoreCase(r.str("direction", "desc"));
            list.sort((a, b) -> {
                int c = String.valueOf(J.s(a, order)).compareTo(String.valueOf(J.s(b, order)));
                return asc ? c : -c;
            });
            return Views.laravel(r, list);
        });
        Router.Handler schedule = r -> {
            JsonObject u = r.user();
            JsonObject rec = r.has("id") ? store.require("scheduled_reports", r.str("id"), "Scheduled report") : null;
            JsonObject f = J.without(r.params, "api_token", "id");
            f.addProperty("user_id", J.id(u));
            if (!f.has("name") || J.isNull(f.get("name"))) f.addProperty("name", "Report");
            if (f.has("filters") && f.get("filters").isJsonPrimitive()) f.add("filters", J.el(J.object(f.get("filters"))));
            if (f.has("emails")) f.add("emails", J.arr(J.texts(f.get("emails"))));
            if (f.has("days_of_week")) {
                JsonArray days = new JsonArray();
                for (String d : J.texts(f.get("days_of_week"))) days.add(J.intOrNull(J.el(d)));
                f.add("days_of_week", days);
            } else f.add("days_of_week", J.arr());
            if (rec == null) rec = store.insert("scheduled_reports", f);
            else store.update(rec, f);
            return rec;
        };
        router.post("/api/schedule-report", schedule);
        router.get("/api/cancel-scheduled-reports", r -> {
            JsonObject u = r.user();
            JsonObject rec = store.require("scheduled_reports", r.need("id"), "Scheduled report");
            if (!J.eq(rec, "user_id", J.id(u))) throw ApiError.forbidden("Not your report.");
            store.delete("scheduled_reports", J.id(rec));
            return J.obj("success", Views.success("Scheduled report cancelled."));
        });
        router.get("/api/delete-report", r -> {
            r.user();
            String path = r.need("file_path");
            JsonObject d = store.first("documents", x -> path.equals(J.s(x, "aws_url_original")) || path.equals(J.s(x, "name_aws")) || path.equals(J.s(x, "file_path")));
            if (d == null) throw ApiError.notFound("Report");
            store.delete("documents", J.id(d));
            store.files.remove(J.id(d));
            return J.obj("success", Views.success("Report deleted."), "message", "Report deleted.", "code", "200");
        });
        router.get("/api/download-records", r -> {
            JsonObject u = r.user();
            JsonObject d = report(store, v, r, u, r.str("record_type", "records"), null);
            Routes.send(store, J.s(u, "email"), "Your export", J.s(d, "aws_url_original"));
            return J.obj("message", "We e-mailed you the export.", "code", "200", "file", d);
        });
        Router.Handler generate = r -> {
            JsonObject u = r.user();
            String kind = r.path.substring(r.path.lastIndexOf('/') + 1).replace("generate-", "").replace("-report", "");
            JsonObject d = report(store, v, r, u, kind, null);
            String key = r.str("udid", Routes.token(8)) + "-" + Routes.token(4);
            String channel = AccountRoutes.tenantId(store) + ".report_generated." + J.id(u);
            JsonObject link = J.obj("unique_channel_string", key, "file_data", J.obj("full_path", J.s(d, "aws_url_original"), "file_path", J.s(d, "name_aws"),
                    "file_name", J.s(d, "name"), "url", J.s(d, "aws_url_original")));
            // The report is prepared in the background: its link goes out once the app listens on the user's report channel
            // (waiting at most 30 s), as the real server's queued job publishes it later.
            Thread publish = new Thread(() -> {
                long end = System.currentTimeMillis() + 30000;
                while (!PushServer.subscribed(channel) && System.currentTimeMillis() < end) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                AccountRoutes.push(store, channel, "App\\Events\\EventPublishReportLink", link);
            });
            publish.setDaemon(true);
            publish.start();
            return J.obj("message", "Your report is being prepared.", "channel_key", key);
        };
        router.get("/api/generate-attendance-report", generate);
        router.get("/api/generate-assessment-report", generate);
        router.get("/api/generate-participants-report", generate);
        router.get("/api/generate-announcement-report", generate);
        router.get("/api/user-attendance-report-file", r -> {
            JsonObject u = r.user();
            JsonObject d = report(store, v, r, u, "attendance", r.str("user_id"));
            return J.obj("url", J.s(d, "aws_url_original"));
        });
        router.get("/api/goal-pdf", r -> {
            JsonObject u = r.user();
            JsonObject who = store.require("users", r.str("user_id", String.valueOf(J.id(u))), "User");
            List<String> lines = new ArrayList<>();
            for (JsonObject g : store.where("goals", g -> J.eq(g, "user_id", J.id(who)))) {
                JsonObject c = store.get("goal_categories", J.s(g, "category_id"));
                lines.add((c == null ? "Goal" : J.s(c, "name")) + ": " + String.valueOf(J.s(g, "description")));
                if (J.s(g, "short_term_goal_description") != null) lines.add("  Short term: " + J.s(g, "short_term_goal_description"));
                if (J.s(g, "long_term_goal_description") != null) lines.add("  Long term: " + J.s(g, "long_term_goal_description"));
            }
            JsonObject d = v.saveFile("goals-" + J.id(who) + ".pdf", "pdf", "application/pdf",
                    Pdf.text("Goals of " + J.s(who, "first_name") + " " + J.s(who, "last_name"), lines), J.id(u));
            return J.obj("aws_pdf_url", J.arr(J.s(d, "aws_url_original")));
        });
        router.get("/api/join-class-pdf", r -> {
            JsonObject u = r.user();
            JsonObject c = store.require("classes", r.need("class_id"), "Class");
            List<String> lines = new ArrayList<>();
            lines.add("Class code: " + J.s(c, "code"));
            lines.add("Join link: https://" + AuthRoutes.tenantHost(store) + "/join-link?code=" + J.s(c, "code"));
            lines.add("Open the app, choose Join, and enter the code.");
            JsonObject d = v.saveFile("join-" + J.s(c, "code") + ".pdf", "pdf", "application/pdf", Pdf.text("Join " + J.s(c, "name"), lines), J.id(u));
            return J.obj("aws_pdf_url", J.arr(J.s(d, "aws_url_original")));
        });
    }

    /** Builds a CSV of the stored records the request asks for (the attendance of [onlyUser] alone, if given) and stores it as a file. */
    static JsonObject report(Store store, Views v, Request r, JsonObject u, String kind, String onlyUser) {
        String cid = r.str("class_id");
        String from = r.str("start_date", "0000-00-00");
        String to = r.str("end_date", "9999-99-99");
        StringBuilder csv = new StringBuilder();
        List<JsonObject> classes = new ArrayList<>();
        if (cid != null && !cid.isEmpty() && store.get("classes", cid) != null) classes.add(store.get("classes", cid));
        else classes.addAll(v.classesOf(u));
        String k = kind.toLowerCase();
        if (k.contains("attendance") || k.equals("1")) {
            csv.append("class,title,start,user,check_in,check_out,status\n");
            for (JsonObject c : classes) for (JsonObject at : store.where("attendances", a -> J.eq(a, "class_id", J.id(c)))) {
                String day = String.valueOf(J.s(at, "start_date"));
                String localDay = String.valueOf(ClassContentRoutes.localDay(J.s(at, "start_date"), u));
                if (localDay.compareTo(from.substring(0, Math.min(10, from.length()))) < 0 || localDay.compareTo(to.substring(0, Math.min(10, to.length()))) > 0) continue;
                for (JsonObject x : store.where("attendance_users", x -> J.eq(x, "attendance_id", J.id(at)) && (onlyUser == null || J.eq(x, "user_id", onlyUser)))) {
                    JsonObject usr = store.get("users", J.s(x, "user_id"));
                    csv.append(cells(J.s(c, "name"), J.s(at, "title"), day, usr == null ? "" : J.s(usr, "first_name") + " " + J.s(usr, "last_name"),
                            J.s(x, "check_in"), J.s(x, "check_out"), J.s(x, "status")));
                }
            }
        } else if (k.contains("assessment")) {
            csv.append("user,test,date,result,level,score\n");
            for (JsonObject a : store.all("assessments")) {
                JsonObject usr = store.get("users", J.s(a, "user_id"));
                csv.append(cells(usr == null ? "" : J.s(usr, "first_name") + " " + J.s(usr, "last_name"), J.s(a, "test_name"), J.s(a, "test_date"),
                        J.s(a, "result"), J.s(a, "level"), J.s(a, "score")));
            }
        } else if (k.contains("announcement")) {
            csv.append("class,sender,sent_at,text\n");
            for (JsonObject c : classes) for (JsonObject t : store.where("threads", t -> J.eq(t, "class_id", J.id(c)) && J.eq(t, "type", "announcement"))) {
                for (JsonObject m : v.threadMessages(J.id(t))) {
                    JsonObject usr = store.get("users", J.s(m, "sender_id"));
                    csv.append(cells(J.s(c, "name"), usr == null ? "" : J.s(usr, "first_name"), J.s(m, "created_at"), J.s(m, "message_text")));
                }
            }
        } else {
            csv.append("class,first_name,last_name,email,role,joined_at\n");
            for (JsonObject c : classes) for (JsonObject m : store.where("class_has_users", m -> J.eq(m, "class_id", J.id(c)))) {
                JsonObject usr = store.get("users", J.s(m, "user_id"));
                if (usr == null) continue;
                csv.append(cells(J.s(c, "name"), J.s(usr, "first_name"), J.s(usr, "last_name"), J.s(usr, "email"), J.s(usr, "type"), J.s(m, "created_at")));
            }
        }
        String name = k.replaceAll("[^a-z0-9]+", "-") + "-report-" + Store.now().replaceAll("[^0-9]", "") + ".csv";
        return v.saveFile(name, "csv", "text/csv", csv.toString().getBytes(StandardCharsets.UTF_8), J.id(u));
    }

    static String cells(String... values) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) b.append(',');
            String s = values[i] == null ? "" : values[i];
            b.append('"').append(s.replace("\"", "\"\"")).append('"');
        }
        return b.append('\n').toString();
    }

    // ================= schools, programs, people, calendar, job board, resources, home =================

    static void registerDirectory(Router router, Store store, Views v) {
        router.get("/api/schools", r -> {
            List<JsonObject> list = store.where("schools", s -> !J.truthy(s.get("is_deleted")));
            return J.arr(list);
        });
        router.get("/api/get-programs", r -> {
            String school = r.str("school_id");
            String q = r.str("query");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : store.all("programs")) {
                if (school != null && !school.isEmpty() && !J.texts(J.el(school)).contains(J.s(p, "school_id"))) continue;
                if (Views.matches(p, q, "name")) list.add(v.program(J.id(p)));
            }
            Views.Page page = Views.page(r, list);
            return J.obj("data", page.array(), "meta", page.meta);
        });
        router.post("/api/teachers", r -> {
            r.user();
            String q = r.str("query");
            List<JsonObject> list = store.where("users", x -> "teacher".equals(J.s(x, "type")) && !J.truthy(x.get("is_deleted"))
                    && Views.matches(x, q, "first_name", "last_name", "email"));
            Views.Page p = Views.page(r, list);
            return J.obj("teachers", v.users(p.items), "meta", p.meta);
        });
        router.get("/api/appointment-with-teacher", r -> {
            r.user();
            String school = r.str("school_id");
            List<JsonObject> list = store.where("users", x -> !"student".equals(J.s(x, "type")) && !J.truthy(x.get("is_deleted"))
                    && J.s(x, "appointment_url") != null && (school == null || school.isEmpty() || J.eq(x, "school_id", school)));
            Views.Page p = Views.page(r, list);
            return J.obj("teachers", v.users(p.items), "meta", p.meta);
        });
        router.get("/api/paginated-events", r -> {
            String school = r.str("school_id");
            String from = r.str("start_date", "0000");
            String to = r.str("end_date", "9999");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : store.all("calendar_events")) {
                String s = String.valueOf(J.s(e, "start_time"));
                if (s.substring(0, Math.min(10, s.length())).compareTo(from.substring(0, Math.min(10, from.length()))) < 0) continue;
                if (s.substring(0, Math.min(10, s.length())).compareTo(to.substring(0, Math.min(10, to.length()))) > 0) continue;
                if (school != null && !school.isEmpty() && !J.eq(e, "school_id", school)) continue;
                JsonObject x = e.deepCopy();
                x.addProperty("id", String.valueOf(J.id(e)));
                x.add("school", J.el(v.school(J.s(e, "school_id"))));
                if (!x.has("academic_event_has_documents")) x.add("academic_event_has_documents", J.arr());
                list.add(x);
            }
            list.sort((a, b) -> J.s(a, "start_time").compareTo(J.s(b, "start_time")));
            Views.Page p = Views.page(r, list);
            return J.obj("events", p.array(), "meta", p.meta);
        });
        router.get("/api/job-board", r -> {
            String school = r.str("school_id");
            String q = r.str("query");
            Integer cat = r.integer("category_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject j : Views.newestFirst(store.all("job_boards"))) {
                if (school != null && !school.isEmpty() && !J.eq(j, "school_id", school)) continue;
                if (cat != null && !J.eq(j, "category_id", cat)) continue;
                if (!Views.matches(j, q, "title", "description", "company")) continue;
                JsonObject x = j.deepCopy();
                JsonObject s = v.school(J.s(j, "school_id"));
                x.add("job_board_has_schools", s == null ? J.arr() : J.arr(J.obj("id", J.s(s, "id"), "school_id", J.s(s, "id"), "name", J.s(s, "name"), "address", J.s(s, "address"))));
                x.add("job_board_has_documents", J.arr());
                JsonObject c = store.get("job_categories", J.s(j, "category_id"));
                x.add("categories", c == null ? J.arr() : J.arr(J.obj("id", J.id(c), "title", J.s(c, "name"), "parent_id", null)));
                list.add(x);
            }
            Views.Page p = Views.page(r, list);
            JsonArray cats = new JsonArray();
            // The app's first chip is "all categories": an entry without an id comes first.
            cats.add(J.obj("id", null, "title", "All", "name", "All", "parent_id", null));
            for (JsonObject c : store.all("job_categories")) cats.add(J.obj("id", J.id(c), "title", J.s(c, "name"), "name", J.s(c, "name"), "parent_id", null));
            return J.obj("job_boards", p.array(), "categories", cats, "meta", p.meta);
        });
        Router.Handler resources = r -> {
            r.user();
            String q = r.str("search");
            String folder = r.str("folder_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : store.all("resources")) {
                if (folder != null && !folder.isEmpty() && !folder.equals("0") && !J.eq(x, "category_id", folder)) continue;
                if (!Views.matches(x, q, "title", "description")) continue;
                JsonObject o = x.deepCopy();
                o.add("resource_has_documents", J.arr());
                JsonObject c = store.get("resource_categories", J.s(x, "category_id"));
                o.add("category", c == null ? J.arr() : J.arr(J.obj("id", J.id(c), "title", J.s(c, "name"), "parent_id", c.get("parent_id"))));
                o.addProperty("type", "resource");
                list.add(o);
            }
            List<JsonObject> cats = new ArrayList<>();
            for (JsonObject c : store.all("resource_categories")) {
                if (folder != null && !folder.isEmpty() && !folder.equals("0") ? !J.eq(c, "parent_id", folder) : !J.isNull(c.get("parent_id"))) continue;
                JsonObject o = c.deepCopy();
                o.addProperty("title", J.s(c, "name"));
                o.addProperty("resources_count", store.where("resources", x -> J.eq(x, "category_id", J.id(c))).size());
                cats.add(o);
                // A folder is listed among the items too (the app opens any item not of type "resource" as a folder).
                if (q == null || q.isEmpty()) list.add(0, J.obj("id", J.id(c), "title", J.s(c, "name"), "type", "folder", "category", J.arr(), "resource_has_documents", J.arr(),
                        "created_at", J.s(c, "created_at") == null ? Store.now() : J.s(c, "created_at")));
            }
            return J.obj("resources", J.obj("data", J.arr(list)), "categories", J.arr(cats));
        };
        router.get("/api/get-resource-pages", resources);
        router.get("/api/get-homepage-data", r -> {
            JsonObject u = r.user();
            int me = J.id(u);
            int unreadMessages = 0, adminMessages = 0;
            JsonArray unreadClassIds = new JsonArray();
            for (JsonObject t : store.where("threads", t -> v.inThread(J.id(t), me))) {
                int n = v.unread(J.id(t), me);
                unreadMessages += n;
                if (J.eq(t, "type", "admin") || J.eq(t, "type", "school")) adminMessages += n;
            }
            for (JsonObject c : v.classesOf(u)) if (v.unreadInClass(J.id(c), me) > 0) unreadClassIds.add(J.id(c));
            JsonArray banners = new JsonArray();
            for (JsonObject b : Views.newestFirst(store.all("banner_announcements"))) banners.add(b);
            int forms = store.where("student_processes", p -> J.eq(p, "user_id", me) && J.i(p, "final_submit", 0) == 0).size();
            int alerts = store.where("alerts", a -> J.eq(a, "user_id", me) && J.i(a, "is_read", 0) == 0).size();
            return J.obj("admin_messages_count", adminMessages, "assigned_forms_count", forms, "carousel_auto_scroll", 1,
                    "unread_classes", unreadClassIds.size(), "user_active_status", J.s(u, "user_active_status"), "announcements", banners,
                    "unread_class_ids", unreadClassIds, "unread_alerts", alerts, "unread_messages", unreadMessages);
        });
    }

    // ================= assigned forms (processes) and DocuSign forms =================

    static void registerForms(Router router, Store store, Views v) {
        router.get("/api/student-processes-list", r -> {
            JsonObject u = r.user();
            String uid = r.str("id", String.valueOf(J.id(u)));
            JsonArray out = new JsonArray();
            for (JsonObject sp : store.where("student_processes", p -> J.eq(p, "user_id", uid) && J.i(p, "is_deleted", 0) == 0)) out.add(processView(store, v, sp));
            return out;
        });
        router.post("/api/update-student-process-step", r -> {
            JsonObject u = r.user();
            JsonObject step = stepRecord(store, r.need("id"));
            List<String> docs = J.texts(step.get("document_ids"));
            docs.removeAll(r.list("deleteDocId"));
            for (JsonObject d : v.saveDocuments(r, "documents", J.id(u))) {
                docs.add(String.valueOf(J.id(d)));
                store.insert("step_submissions", J.obj("student_process_step_id", J.id(step), "document_id", J.id(d), "status", 1, "resent_reason", null, "reason_locale", "en"));
            }
            store.update(step, J.obj("status", r.integer("status", 2), "resent_reason", r.str("reason"), "document_ids", J.arr(docs)));
            store.insert("history_logs", J.obj("user_id", J.id(u), "student_process_step_id", J.id(step), "status", J.i(step, "status", 0), "resent_reason", r.str("reason"), "reason_locale", "en"));
            JsonObject sp = store.get("student_processes", J.s(step, "student_process_id"));
            if (sp != null) store.update(sp, J.obj("status", store.where("student_process_steps", x -> J.eq(x, "student_process_id", J.id(sp))
                    && J.i(x, "status", 0) < 2).isEmpty() ? 2 : 1));
            return J.obj("message", "Step saved.", "code", 200, "studentProcessStatus", sp == null ? 0 : J.i(sp, "status", 0), "data", stepView(store, v, step));
        });
        router.post("/api/update-student-process-submission", r -> {
            JsonObject u = r.user();
            JsonObject sub = store.require("step_submissions", r.need("id"), "Submission");
            store.update(sub, J.obj("status", r.integer("status", 1), "resent_reason", r.str("reason"), "approved_or_rejected_by", J.s(u, "first_name")));
            return Views.success("Submission updated.");
        });
        router.post("/api/final-submit", r -> {
            JsonObject u = r.user();
            JsonObject sp = store.require("student_processes", r.need("id"), "Form");
            List<String> docs = J.texts(sp.get("document_ids"));
            docs.removeAll(r.list("deleteDocId"));
            for (JsonObject d : v.saveDocuments(r, "documents", J.id(u))) docs.add(String.valueOf(J.id(d)));
            store.update(sp, J.obj("final_submit", 1, "status", 2, "notes", r.str("notes"), "document_ids", J.arr(docs)));
            return Views.success("Form submitted.");
        });
        router.post("/api/request-process-extension", r -> {
            JsonObject u = r.user();
            JsonObject sp = store.require("student_processes", r.need("id"), "Form");
            JsonObject ext = store.insert("extensions", J.obj("student_process_id", J.id(sp), "extension_notes", r.str("extension_note", ""),
                    "extension_notes_locale", "en", "due_date", sp.get("due_date"), "overdue_type", 0, "giver_id", 0, "requested_by", J.id(u)));
            sp.addProperty("latest_extension_id", J.id(ext));
            return Views.success("Extension requested.");
        });
        router.get("/api/remind-process-extension", r -> {
            JsonObject u = r.user();
            JsonObject sp = store.require("student_processes", r.need("id"), "Form");
            AccountRoutes.alert(store, J.i(sp, "user_id", 0), "Reminder", "Please complete your form.", J.obj("type", "form_reminder", "id", J.id(sp)));
            return Views.success("Reminder sent.");
        });
        router.get("/api/mark-process-as-viewed", r -> {
            r.user();
            JsonObject sp = store.require("student_processes", r.need("id"), "Form");
            sp.addProperty("viewed_at", Store.now());
            return Views.success("Marked as viewed.");
        });

        // A user form's status is the app's: 1 sent (waiting for the signature), 3 completed.
        router.get("/api/get-user-all-form", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject uf : store.where("user_forms", f -> J.eq(f, "user_id", J.id(u)))) {
                JsonObject x = uf.deepCopy();
                x.add("form", J.el(store.get("forms", J.s(uf, "form_id"))));
                x.add("document", J.el(J.isNull(uf.get("document_id")) ? null : v.document(J.s(uf, "document_id"))));
                list.add(x);
            }
            JsonObject page = Views.laravel(r, list);
            page.add("user_roles_count", J.arr());
            return page;
        });
        router.get("/api/docusign/access-token", r -> {
            JsonObject u = r.user();
            String token = Routes.token(24);
            store.insert("docusign_tokens", J.obj("user_id", J.id(u), "access_token", token));
            return J.obj("access_token", token, "token_type", "Bearer", "expires_in", 3600,
                    "account_id", J.s(store.settings.getAsJsonObject("docusign"), "api_account_id"));
        });
        router.post("/api/docusign/add-recipient-in-template", r -> {
            JsonObject u = r.user();
            JsonObject form = store.first("forms", f -> J.eq(f, "template_id", r.str("template_id")) || J.eq(f, "id", r.str("template_id")));
            if (form == null) throw ApiError.notFound("Template");
            if (store.first("user_forms", f -> J.eq(f, "user_id", J.id(u)) && J.eq(f, "form_id", J.id(form))) == null) {
                store.insert("user_forms", J.obj("user_id", J.id(u), "form_id", J.id(form), "status", 1, "envelope_id", null, "document_id", null));
            }
            return Views.success("Recipient added.");
        });
        router.post("/api/student/sign-form", r -> {
            JsonObject u = r.user();
            JsonObject form = store.first("forms", f -> J.eq(f, "template_id", r.str("template_id")) || J.eq(f, "id", r.str("template_id")));
            if (form == null) throw ApiError.notFound("Template");
            JsonObject uf = store.first("user_forms", f -> J.eq(f, "user_id", J.id(u)) && J.eq(f, "form_id", J.id(form)));
            if (uf == null) uf = store.insert("user_forms", J.obj("user_id", J.id(u), "form_id", J.id(form), "status", 1, "envelope_id", null, "document_id", null));
            String url = "https://" + AuthRoutes.tenantHost(store) + "/stub/sign/" + J.id(uf);
            return J.obj("url", url, "signing_url", url, "user_form_id", J.id(uf), "code", "200");
        });
        router.post("/api/update-user-form-envelope-id", r -> {
            r.user();
            JsonObject uf = store.require("user_forms", r.need("user_form_id"), "Form");
            store.update(uf, J.obj("envelope_id", r.need("envelope_id")));
            return Views.success("Saved.");
        });
        router.get("/api/get-signing-url", r -> {
            JsonObject u = r.user();
            JsonObject step = r.has("id") ? store.get("student_process_steps", r.str("id")) : null;
            if (step != null) {
                if ("sign".equals(J.s(step, "type")))
                    return J.obj("signing_url", "https://" + AuthRoutes.tenantHost(store) + "/stub/sign-step/" + J.id(step), "doc", null);
                byte[] pdf = Pdf.text(J.s(step, "title"), List.of(String.valueOf(J.s(step, "instructions"))));
                return J.obj("signing_url", null, "doc", java.util.Base64.getEncoder().encodeToString(pdf));
            }
            JsonObject uf = r.has("id") ? store.get("user_forms", r.str("id")) : store.first("user_forms", f -> J.eq(f, "user_id", J.id(u)) && J.i(f, "status", 0) == 1);
            if (uf == null) throw ApiError.notFound("Form");
            String url = "https://" + AuthRoutes.tenantHost(store) + "/stub/sign/" + J.id(uf);
            JsonObject d = J.isNull(uf.get("document_id")) ? null : v.document(J.s(uf, "document_id"));
            return J.obj("signing_url", url, "doc", d == null ? null : J.s(d, "aws_url_original"));
        });
        // The signing page (a stand-in for the signing service): opening it signs the form and goes back to the app's return address.
        router.get("/stub/sign/{id}", r -> {
            JsonObject uf = store.require("user_forms", r.pathParams.get("id"), "Form");
            JsonObject form = store.get("forms", J.s(uf, "form_id"));
            if (J.i(uf, "status", 0) == 1) {
                JsonObject d = v.saveFile("signed-" + J.id(uf) + ".pdf", "pdf", "application/pdf",
                        Pdf.text(form == null ? "Form" : J.s(form, "name"), List.of("Signed on " + Store.now())), J.i(uf, "user_id", 0));
                store.update(uf, J.obj("status", 3, "document_id", J.id(d), "envelope_id", J.s(uf, "envelope_id") == null ? Routes.token(8) : J.s(uf, "envelope_id")));
            }
            String html = "<html><body><p>Signed.</p><a href=\"https://portal.example/student/student-form?event=signing_complete\">Back</a></body></html>";
            return new Router.Raw(200, "text/html", html.getBytes(StandardCharsets.UTF_8));
        });
        router.get("/stub/sign-step/{id}", r -> {
            JsonObject step = stepRecord(store, r.pathParams.get("id"));
            store.update(step, J.obj("signed_at", Store.now()));
            return new Router.Raw(200, "text/html", "<html><body><p>Signed.</p></body></html>".getBytes(StandardCharsets.UTF_8));
        });
        router.get("/student/student-form", r -> new Router.Raw(200, "text/html", "<html><body>Done.</body></html>".getBytes(StandardCharsets.UTF_8)));
    }

    static JsonObject stepRecord(Store store, String id) {
        return store.require("student_process_steps", id, "Step");
    }

    /** The steps of a student's copy of a process are made on first sight, from the process's steps. */
    static JsonObject processView(Store store, Views v, JsonObject sp) {
        JsonObject process = store.get("processes", J.s(sp, "process_id"));
        if (store.where("student_process_steps", s -> J.eq(s, "student_process_id", J.id(sp))).isEmpty() && process != null && process.has("steps")) {
            for (JsonElement e : process.getAsJsonArray("steps")) {
                JsonObject ps = e.getAsJsonObject();
                store.insert("student_process_steps", J.obj("student_process_id", J.id(sp), "process_steps_id", J.id(ps), "title", J.s(ps, "title"),
                        "type", J.s(ps, "type"), "link", null, "platform", 1, "platform_id", null, "status", 1, "instructions", J.s(ps, "instructions"),
                        "document_ids", J.arr()));
            }
        }
        JsonObject out = sp.deepCopy();
        out.addProperty("name", process == null ? "Form" : J.s(process, "name"));
        out.addProperty("instructions", process == null ? null : J.s(process, "instructions"));
        JsonArray steps = new JsonArray();
        for (JsonObject s : store.where("student_process_steps", s -> J.eq(s, "student_process_id", J.id(sp)))) steps.add(stepView(store, v, s));
        out.add("steps", steps);
        out.add("attachments", v.docs(J.texts(sp.get("document_ids"))));
        JsonObject ext = J.isNull(sp.get("latest_extension_id")) ? null : store.get("extensions", J.s(sp, "latest_extension_id"));
        out.add("latest_extension", J.el(ext));
        out.remove("document_ids");
        return out;
    }

    static JsonObject stepView(Store store, Views v, JsonObject s) {
        JsonObject out = J.without(s, "document_ids", "instructions");
        out.add("attachments", v.docs(J.texts(s.get("document_ids"))));
        JsonArray subs = new JsonArray();
        for (JsonObject x : store.where("step_submissions", x -> J.eq(x, "student_process_step_id", J.id(s)))) {
            JsonObject o = x.deepCopy();
            o.add("document", J.el(v.document(J.s(x, "document_id"))));
            subs.add(o);
        }
        out.add("submissions", subs);
        JsonArray logs = new JsonArray();
        for (JsonObject l : store.where("history_logs", l -> J.eq(l, "student_process_step_id", J.id(s)))) {
            JsonObject o = l.deepCopy();
            o.add("user", J.el(v.brief(store.get("users", J.s(l, "user_id")))));
            o.add("step", J.obj("id", J.id(s), "title", J.s(s, "title"), "type", J.s(s, "type")));
            logs.add(o);
        }
        out.add("history_logs", logs);
        out.add("history_log", logs.size() > 0 ? logs.get(logs.size() - 1) : null);
        out.add("process_step", J.obj("id", J.i(s, "process_steps_id", 0), "instructions", J.s(s, "instructions"), "instructions_locale", "en"));
        out.add("dependent_on", J.arr());
        return out;
    }

    // ================= outside services =================

    static void registerOutside(Router router, Store store, Views v) {
        // Translation goes through the app's server; the stand-in has no translation engine, so it
        // answers with the text unchanged when source and target are the same language and marks
        // it as not translated otherwise.
        router.post("/api/translate-text", r -> {
            r.user();
            String text = r.need("text");
            String source = r.str("source", "");
            String target = r.str("target", "");
            boolean same = source.equalsIgnoreCase(target);
            return J.obj("translated_text", text, "translatedText", text, "text", text, "source", source, "target", target,
                    "translated", same, "code", "200");
        });
        router.get("/api/get-cornerstone-params", r -> {
            JsonObject u = r.user();
            List<String> roles = J.texts(store.settings.getAsJsonObject("modules").get("allowed_cornerstone_roles"));
            if (!roles.isEmpty() && !roles.contains(J.s(u, "type"))) throw ApiError.forbidden("Cornerstone is not available for your role.");
            // fSSO is the sign-on address the app opens (with key and ouid added); a one-time key is kept for it
            String key = Routes.token(8);
            store.insert("cornerstone_keys", J.obj("user_id", J.id(u), "key", key));
            return J.obj("code", 200, "params", J.obj("fSSO", "https://" + AuthRoutes.tenantHost(store) + "/stub/cornerstone", "key", key,
                    "ouid", String.valueOf(J.id(u))));
        });
        router.get("/stub/cornerstone", r -> {
            String key = r.str("key");
            JsonObject k = key == null ? null : store.first("cornerstone_keys", x -> key.equals(J.s(x, "key")));
            if (k == null) throw new ApiError(401, "Invalid sign-on key.");
            store.delete("cornerstone_keys", J.id(k));
            return new Router.Raw(200, "text/html", "<html><body>Cornerstone stand-in: signed on.</body></html>".getBytes(StandardCharsets.UTF_8));
        });
        // Essential Ed (its own host, base URL from the tenant's settings): the log-in link of a user.
        router.get("users/{user_id}/login-url", r -> {
            String token = r.header("X-API-Token");
            String expected = J.s(store.settings.getAsJsonObject("settings"), "essential_ed_token");
            if (token == null || !token.equals(expected)) throw new ApiError(401, "Invalid API token.");
            String uid = r.pathParams.get("user_id");
            return J.obj("url", "https://essentialed.portal.example/sso?user=" + uid + "&token=" + Routes.token(12));
        });
        // Jobtimize (its own host, the URL from the tenant's settings).
        router.get("/sso/login", r -> {
            String key = r.str("APIKey");
            String expected = J.s(store.settings.getAsJsonObject("settings"), "jobtimize_token");
            if (key == null || !key.equals(expected)) return J.obj("statuscode", "0", "message", "Invalid API key");
            String email = r.str("EMail", "");
            JsonObject u = AuthRoutes.findByLogin(store, email);
            return J.obj("statuscode", u == null ? "2" : "1", "url", "https://jobtimize.portal.example/session/" + Routes.token(12),
                    "message", u == null ? "Account created" : "Logged in");
        });
        router.get("/sso", r -> new Router.Raw(200, "text/html", "<html><body>Essential Ed stand-in</body></html>".getBytes(StandardCharsets.UTF_8)));
        router.get("/session/{id}", r -> new Router.Raw(200, "text/html", "<html><body>Jobtimize stand-in</body></html>".getBytes(StandardCharsets.UTF_8)));
    }
}
