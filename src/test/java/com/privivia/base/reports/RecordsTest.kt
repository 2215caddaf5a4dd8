/*
 * Tests the records and reports screen end to end against a server reset before each test: mailing
 * and downloading exports, and creating, listing, cancelling and editing scheduled reports. The
 * helpers build on one another. records() signs in and opens the screen, row() scrolls the Reports
 * tab's list to a titled card, card() expands that card, and tap() presses a control on it.
 * choose(), pickDate(), pickFromList() and sendSchedule() fill in the forms opened from there.
 * Results are checked on screen and also by reading the server over HTTP with get(), mails() and
 * scheduled(). recordsController keeps the records screen's controller so a test can later drive
 * that screen's lifecycle.
 */
package com.privivia.base.reports

import android.app.Activity
import android.app.DatePickerDialog
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.os.Environment
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.privivia.base.AppDriver
import com.privivia.base.AppDriver.click
import com.privivia.base.AppDriver.next
import com.privivia.base.AppDriver.view
import com.privivia.base.R
import com.privivia.base.account.Account
import com.privivia.base.activities.reports.teachertools.SettingsRecordsActivity
import com.privivia.base.activities.scheduleReport.RegistrationStatusActivity
import com.privivia.base.activities.scheduleReport.ScheduleReportActivity
import com.privivia.base.activities.scheduleReport.SelectRolesActivity
import com.privivia.base.activities.scheduleReport.StudentListingActivity
import com.privivia.base.activities.SearchableClassActivity
import com.privivia.base.classes.ClassScreens
import com.privivia.base.classes.deliverResult
import com.privivia.base.coursework.Coursework
import com.privivia.base.coursework.ServerApi
import com.privivia.base.services.DownloadReportService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** Records and reports (teacher tools, settings): an e-mailed export, a downloaded report, scheduled reports. */
@RunWith(RobolectricTestRunner::class)
class RecordsTest {
    @Before
    fun server() = AppDriver.freshServer()

    /**
     * Reads labels from the app's string resources, so matching follows whatever text the
     * resources load.
     */
    private fun str(id: Int) = AppDriver.app.getString(id)

    /**
     * Null until records() runs, then the controller of the most recently opened records screen.
     * Only the admin schedule test uses it, to send that screen to the back and bring it to the
     * front again.
     */
    private var recordsController: org.robolectric.android.controller.ActivityController<out Activity>? = null

    /** Signs in as the teacher and opens Teacher tools, then Reports; or as [user] and opens Settings, then the records. */
    private fun records(user: String = "teacher", password: String = "teacher-pass"): Activity {
        // Signs in before navigating, because every path to the records screen starts from the
        // main screen.
        val main = AppDriver.signIn(user, password)
        // The check is on the user name alone. "teacher" goes through Teacher tools and its
        // Reports button, and any other user goes through Settings. Both paths must reach
        // SettingsRecordsActivity.
        if (user == "teacher") {
            Account.drawer(main, str(R.string.teacher_tools))
            click(main, R.id.btn_reports)
        } else {
            Account.drawer(main, str(R.string.settings))
            click(main, R.id.download_record_btn)
        }
        // The controller is stored before get(), so later lifecycle calls act on the same screen
        // instance that is returned.
        recordsController = next(main)
        val records = recordsController!!.get()
        assertEquals(SettingsRecordsActivity::class.java, records.javaClass)
        Account.layout(records)
        return records
    }

    /** The card titled [name] in the list of the Reports tab. */
    private fun row(records: Activity, name: String): View {
        // single() fails unless exactly one ReportsFragment is attached, so this helper only works
        // while the Reports tab's fragment is the only one of its kind.
        val fragment = (records as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.privivia.base.fragments.ReportsFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_reports)
        var found: View? = null
        // Scrolls to each card in turn and stops at the one titled [name], which stays on screen.
        Account.until(records) {
            // A RecyclerView only has view holders for rows that are laid out, so each position is
            // scrolled to the top and laid out before its holder is looked up. While the adapter
            // is empty, itemCount is 0, nothing is found, and until tries again.
            found = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { pos ->
                (list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(pos, 0)
                Account.layout(records)
                // Account.text returns a collection, so "in" needs one text that equals name
                // exactly. A card showing "ATTENDANCE" is not found by "Attendance", which is why
                // that label is uppercased further down.
                list.findViewHolderForAdapterPosition(pos)?.itemView?.takeIf { name in Account.text(it) }
            }
            found != null
        }
        // The search stops at the match, so the matching card is the last one scrolled to and
        // stays laid out when it is returned.
        return found!!
    }

    /** The report card titled [name], opened. */
    private fun card(records: Activity, name: String): View {
        val row = row(records, name)
        // The card is tapped only when its expanded part is hidden, so calling card() on an
        // already open card leaves it open instead of toggling it.
        if (row.findViewById<View>(R.id.expanded_view).visibility != View.VISIBLE) {
            check(row.findViewById<View>(R.id.top_view).performClick())
            // After taps, waitUntil is given a condition that holds at once, so the app gets a
            // turn to handle the click before the next step.
            AppDriver.waitUntil { true }
        }
        // The card is looked up again after the tap instead of reusing the first view, so the view
        // returned is the one bound after the change.
        return row(records, name)
    }

    /** Taps [id] on the card titled [name]. */
    private fun tap(records: Activity, name: String, id: Int) {
        // Going through card() first means a control inside the expanded part can be tapped
        // whether the card started open or closed.
        check(card(records, name).findViewById<View>(id).performClick())
        AppDriver.waitUntil { true }
    }

    /**
     * Returns the response body of a plain HTTP GET. HttpURLConnection throws from inputStream on
     * an error status, so a failing request ends the test.
     */
    private fun get(url: String): String {
        val c = java.net.URI(url).toURL().openConnection() as java.net.HttpURLConnection
        return c.inputStream.bufferedReader().readText()
    }

    /** The stand-in's mail to [to], newest first. */
    private fun mails(to: String) = JsonParser.parseString(get("https://demo.portal.example/stub/outbox")).asJsonArray
        .map { it.asJsonObject }.filter { it.get("to").asString == to }

    /**
     * Sets up one attended session yesterday, then checks a mailed participants export, a
     * participants download for one class, and an attendance download over a date range.
     */
    @Test
    fun teacherMailsAnExportAndDownloadsAnAttendanceReport() {
        // Yesterday at noon, as the server keeps times (UTC).
        val noon = java.time.LocalDate.now().minusDays(1).atTime(12, 0).atZone(java.time.ZoneId.systemDefault())
            .withZoneSameInstant(java.time.ZoneOffset.UTC).toLocalDateTime()
        // Matches the date-time strings the server takes for session and check-in times.
        val at = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val teacher = ServerApi.token("teacher", "teacher-pass")
        // The session runs from noon to one o'clock yesterday in local time, sent as UTC. In a
        // zone five hours behind UTC, the strings read 17:00:00 and 18:00:00.
        val id = ServerApi.post(teacher, "/api/create-class-attendance", JsonObject().apply {
            addProperty("class_id", 1); addProperty("title", "Reading")
            addProperty("start_date", noon.format(at)); addProperty("end_date", noon.plusHours(1).format(at))
        }).getAsJsonObject("attendance").get("id").asInt
        // The student checks in at the start and out 50 minutes later, which gives the attendance
        // report a Reading row for that student.
        ServerApi.post(ServerApi.token("student", "student-pass"), "/api/update-student-attendance", JsonObject().apply {
            addProperty("attendance_id", id); addProperty("check_in", noon.format(at)); addProperty("check_out", noon.plusMinutes(50).format(at))
        })
        // The device's shared storage is there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // With its defaults, records() signs in as the teacher, after the data above was created
        // with separate tokens.
        val records = records()

        // The participants of the teacher's classes, e-mailed.
        tap(records, str(R.string.participants), R.id.participant_send_btn)
        AppDriver.waitUntil { ShadowDialog.getLatestDialog()?.let { str(R.string.email_with_exel_files_has_been_sent_to_you) in ClassScreens.dialogTexts(it) } == true }
        // mails() lists newest first, so first() is this export. It fails if no mail reached that
        // address.
        val mail = mails("teacher@demo.portal.example").first()
        // The mail's text holds a link, and get() fetches the export behind it. All three students
        // of the teacher's classes must appear in it.
        val export = get(mail.get("text").asString)
        assertTrue(export, "Stella" in export && "Sid" in export && "Sue" in export)

        // The participants of Math Basics alone, downloaded: the card's own class goes with the download.
        val participants = str(R.string.participants)
        // The class field opens a search screen for a result, and deliverResult hands the chosen
        // row back to the records screen.
        tap(records, participants, R.id.participant_class)
        val searchStarted = shadowOf(records).peekNextStartedActivityForResult().intent
        val search = next(records).get()
        ClassScreens.names(view(search, R.id.search_rv), 2)
        ClassScreens.clickRow(view(search, R.id.search_rv), "Math Basics")
        deliverResult(records, searchStarted, search)
        // The shadow DownloadManager records each enqueued request, so requests can be counted and
        // read back by index.
        val downloads = shadowOf(AppDriver.app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        /** Downloads the report of the card titled [name]; the downloaded file's text. */
        fun download(name: String): String {
            // The latest dialog is taken before the tap, so the wait accepts only a new dialog
            // with the downloading text, not an earlier one.
            val before = ShadowDialog.getLatestDialog()
            tap(records, name, R.id.btn_download)
            AppDriver.waitUntil { ShadowDialog.getLatestDialog().let { it !== before && str(R.string.downloading_has_started) in ClassScreens.dialogTexts(it) } }
            // The system starts the download service; once the server publishes the report's link, the service hands it to the download manager.
            val started = shadowOf(AppDriver.app).nextStartedService
            assertEquals(DownloadReportService::class.java.name, started.component!!.className)
            // The download manager numbers requests from 0, so the request this download adds has
            // index count.
            val count = downloads.requestCount
            Robolectric.buildService(DownloadReportService::class.java, started).create().startCommand(0, 1)
            // Allows up to 30 seconds for the service to enqueue exactly one more request.
            AppDriver.waitUntil(30000) { downloads.requestCount == count + 1 }
            return get(shadowOf(downloads.getRequest(count.toLong())).uri.toString())
        }
        val members = download(participants)
        // Only the chosen class's members are listed: a member of Math Basics appears and a
        // student outside it does not.
        assertTrue(members, "Sue" in members && "Sid" !in members)

        // The attendance report needs both dates.
        val attendance = str(R.string.attendance).uppercase()
        // Tapping download before any date is chosen is refused with a message asking for both
        // dates.
        tap(records, attendance, R.id.btn_download)
        ClassScreens.waitForText(records, str(R.string.please_select_start_and_end_date))
        // From two days ago to today.
        for ((field, daysAhead) in listOf(R.id.participant_start_date to -2L, R.id.participant_end_date to 0L)) {
            tap(records, attendance, field)
            val day = java.time.LocalDate.now().plusDays(daysAhead)
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePicker months count from 0, so a monthValue of 3 is passed as 2.
            picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppDriver.waitUntil { true }
        }
        val report = download(attendance)
        // The download manager numbers its downloads from 0; the app numbers its reports from 1.
        assertEquals("Attendance-2.xls", shadowOf(downloads.getRequest(1)).title.toString())
        assertTrue(report, report.lines().any { "Reading" in it && "Stella Student" in it })
    }
    /** Picks the date [daysAhead] days from today in the date picker that [field] opens. */
    private fun pickDate(screen: Activity, field: Int, daysAhead: Long) {
        // Follows the same steps as the date loop in the first test, but for a field on any
        // screen, reached through click rather than a card.
        click(screen, field)
        val day = java.time.LocalDate.now().plusDays(daysAhead)
        // The cast fails if the field opened anything other than a DatePickerDialog.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitUntil { true }
    }

    /** Fills [schedule] from tomorrow to [lastDay] days ahead, mailed every [weeks] weeks on [day], and sends it. */
    private fun sendSchedule(schedule: Activity, lastDay: Long, weeks: String, day: Int) {
        // Start tomorrow, end lastDay days ahead. With 29, the schedule runs from tomorrow to four
        // weeks after that.
        pickDate(schedule, R.id.tv_start_date, 1)
        pickDate(schedule, R.id.tv_end_date, lastDay)
        AppDriver.type(schedule, R.id.et_email, "office@demo.portal.example")
        // Sends the keyboard's Done action to the e-mail field, as a user pressing Done would,
        // before moving on.
        view<EditText>(schedule, R.id.et_email).onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppDriver.type(schedule, R.id.et_weeks_number, weeks)
        // The form is taller than the screen: scrolled to its end, its last fields, the days, are on screen.
        AppDriver.scrollToEnd(view(schedule, R.id.nested_scroll_view))
        AppDriver.assertOnScreen(view(schedule, day))
        click(schedule, day)
        click(schedule, R.id.action_btn)
        // Success is judged by the form finishing, because a refused form stays open.
        AppDriver.waitUntil { schedule.isFinishing }
    }

    /** Opens the screen that [field] on [screen] starts for a result, ticks [boxes] there, taps Done and brings the choice back. */
    private fun choose(screen: Activity, field: Int, type: Class<*>, vararg boxes: Int) {
        click(screen, field)
        val started = shadowOf(screen).peekNextStartedActivityForResult().intent
        val picker = next(screen).get()
        assertEquals(type, picker.javaClass)
        // Sets the boxes directly instead of tapping them. setChecked still notifies the box's
        // change listener when the state changes.
        for (box in boxes) view<CompoundButton>(picker, box).isChecked = true
        click(picker, R.id.action_btn)
        // Hands the picker's result back to the screen that started it, as the framework would
        // when the picker finishes.
        deliverResult(screen, started, picker)
    }

    /** The stand-in's scheduled reports of the user whose token is [token]. */
    private fun scheduled(token: String) = JsonParser.parseString(
        get("https://demo.portal.example/api/users-scheduled-reports?api_token=$token")).asJsonObject.getAsJsonArray("data").map { it.asJsonObject }

    @Test
    fun adminSchedulesAReportListsTheSchedulesCancelsOneAndEditsTheOther() {
        // An attendance schedule is created through the API before sign-in. It is monthly on the
        // 15th for three months from tomorrow, and attendance_option 3 later shows as the absent
        // label in the edit form.
        val admin = ServerApi.token("admin", "admin-pass")
        // This value is also compared with the start date of the schedule made in the form, which
        // pickDate sets to tomorrow.
        val from = java.time.LocalDate.now(java.time.ZoneId.of("America/New_York")).plusDays(1)
        ServerApi.post(admin, "/api/schedule-report", JsonObject().apply {
            addProperty("name", "attendance"); addProperty("recur_type", "Month"); addProperty("interval", "Month")
            addProperty("duration", 1); addProperty("day_of_month", 15)
            addProperty("start_date", from.toString()); addProperty("end_date", from.plusMonths(3).toString())
            add("emails", com.google.gson.JsonArray().apply { add("office@demo.portal.example") })
            // Absent students only.
            add("filters", JsonObject().apply { addProperty("attendance_option", 3) })
        })
        val records = records("admin", "admin-pass")
        // The server is read with the app's session (a new log-in would end it).
        val session = com.privivia.base.baseClasses.BaseActivity.activeUser!!.apiToken!!
        // The Participants card's schedule button opens an empty ScheduleReportActivity.
        tap(records, str(R.string.participants), R.id.schedule_report_btn)
        val schedule = next(records).get()
        assertEquals(ScheduleReportActivity::class.java, schedule.javaClass)

        // Scheduling with no dates is refused.
        click(schedule, R.id.action_btn)
        // The toast is read back through Coursework.toast().
        assertEquals(str(R.string.please_fill_all_required_fields), Coursework.toast())

        // Ticked roles show joined with ", " in the field and are stored in lower case, as the
        // role assertion shows.
        choose(schedule, R.id.tv_roles_dropdown, SelectRolesActivity::class.java, R.id.cb_student, R.id.cb_teacher)
        assertEquals("Student, Teacher", view<android.widget.TextView>(schedule, R.id.tv_roles_dropdown).text.toString())
        // The completed and in-progress boxes are stored as complete_registration values 1 and 2.
        choose(schedule, R.id.tv_registration_status_dropdown, RegistrationStatusActivity::class.java, R.id.cb_completed, R.id.cb_inprogress)
        // Every 2 weeks on Monday. Monday is stored as 1 in days_of_week, and Friday as 5 in a
        // later test.
        sendSchedule(schedule, 29, "2", R.id.tv_monday)
        assertEquals("Schedule report created successfully", Coursework.toast())
        // first() is filtered by name because the list also holds the attendance schedule created
        // through the API.
        val made = scheduled(session).first { it.get("name").asString == "participants" }
        assertEquals(listOf("student", "teacher"), made.getAsJsonObject("filters").getAsJsonArray("role").map { it.asString })
        assertEquals(listOf(1, 2), made.getAsJsonObject("filters").getAsJsonArray("complete_registration").map { it.asInt })
        assertEquals(listOf(1), made.getAsJsonArray("days_of_week").map { it.asInt })
        assertEquals(from.toString(), made.get("start_date").asString)

        // The second tab lists both schedules; cancelling one leaves the other.
        view<TabLayout>(records, R.id.sliding_tabs).getTabAt(1)!!.select()
        Account.layout(records)
        // As in row(), single() requires exactly one ScheduledReportsFragment to be attached.
        val fragment = (records as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.privivia.base.fragments.ScheduledReportsFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_reports)
        // Returns each row's tv_name text, or null where a row has none.
        fun names() = Coursework.eachRow(list) { it.findViewById<android.widget.TextView>(R.id.tv_name)?.text?.toString() }
        // The list shows capitalised names, while the server stores them in lower case.
        Account.until(records) { names().toSet() == setOf("Participants", "Attendance") }
        Coursework.eachRow(list) { it.takeIf { row -> Account.text(row).contains("Participants") } }.single()
            .findViewById<View>(R.id.iv_more_options).performClick()
        // The row's options sheet is found by the App.TAG tag in the fragment's child manager. Its
        // delete button cancels the schedule on the server as well as in the list.
        check(Coursework.sheet(fragment.childFragmentManager, com.privivia.base.App.TAG).findViewById<View>(R.id.btn_delete_assignment).performClick())
        Account.until(records) { names() == listOf("Attendance") }
        assertEquals(listOf("attendance"), scheduled(session).map { it.get("name").asString })

        // Editing the one left moves its end date; the list shows it when it comes back to the front.
        Coursework.eachRow(list) { it }.single().findViewById<View>(R.id.iv_more_options).performClick()
        check(Coursework.sheet(fragment.childFragmentManager, com.privivia.base.App.TAG).findViewById<View>(R.id.btn_edit_assignment).performClick())
        val edit = next(records).get()
        assertEquals(ScheduleReportActivity::class.java, edit.javaClass)
        // The edit form is filled from the stored schedule: attendance_option 3 shows as the
        // absent label.
        assertEquals(str(R.string.absent), view<android.widget.TextView>(edit, R.id.tv_student_dropdown).text.toString())
        pickDate(edit, R.id.tv_end_date, 60)
        click(edit, R.id.action_btn)
        AppDriver.waitUntil { edit.isFinishing }
        assertEquals("Schedule report updated successfully", Coursework.toast())
        // Uses the device's zone, as pickDate does, so it matches the date that was picked.
        val end = java.time.LocalDate.now().plusDays(60)
        assertEquals(end.toString(), scheduled(session).single().get("end_date").asString)
        // The student filter is kept.
        assertEquals(3, scheduled(session).single().getAsJsonObject("filters").get("attendance_option")?.takeUnless { it.isJsonNull }?.asInt)
        // The list is expected to reload when the screen comes back to the front. The end date
        // then shows with a two-digit month and day followed by a four-digit year.
        recordsController!!.pause().stop().restart().start().resume()
        val shown = end.format(java.time.format.DateTimeFormatter.ofPattern("MM-dd-yyyy"))
        Account.until(records) {
            Coursework.eachRow(list) { it.findViewById<android.widget.TextView>(R.id.tv_end_date_value).text.toString() } == listOf(shown)
        }
    }

    @Test
    fun teacherSchedulesAStudentsAssessmentReport() {
        // A fresh teacher session starts with no schedules, so single() works further down.
        val records = records()
        val assessment = str(R.string.assessment)
        // A student is picked among a class's students: with no class chosen yet, the card says so.
        tap(records, assessment, R.id.student_name)
        // Choosing a student needs a class first; without one, the card only shows a toast.
        assertEquals(str(R.string.no_class_selected), Coursework.toast())
        tap(records, assessment, R.id.participant_class)
        val searchStarted = shadowOf(records).peekNextStartedActivityForResult().intent
        val search = next(records).get()
        assertEquals(SearchableClassActivity::class.java, search.javaClass)
        val classes = view<RecyclerView>(search, R.id.search_rv)
        ClassScreens.names(classes, 2)
        ClassScreens.clickRow(classes, "English 101")
        deliverResult(records, searchStarted, search)
        // With the class chosen, the student field opens a list of that class's students.
        tap(records, assessment, R.id.student_name)
        val studentsStarted = shadowOf(records).peekNextStartedActivityForResult().intent
        val students = next(records).get()
        assertEquals(StudentListingActivity::class.java, students.javaClass)
        val list = view<RecyclerView>(students, R.id.rcvStudent)
        Account.until(students) { Account.rows(list).flatMap { Account.text(it) }.containsAll(listOf("Stella Student", "Sid Scholar")) }
        // Picks one student row; deliverResult puts both the class and the student on the card.
        check(Account.rows(list).first { "Sid Scholar" in Account.text(it) }.performClick())
        deliverResult(records, studentsStarted, students)
        assertTrue(Account.text(card(records, assessment)).containsAll(listOf("English 101", "Sid Scholar")))

        // The report of that student, every Friday.
        tap(records, assessment, R.id.schedule_report_btn)
        // The schedule form carries over the student chosen on the card.
        val schedule = next(records).get()
        assertEquals(ScheduleReportActivity::class.java, schedule.javaClass)
        assertEquals("Sid Scholar", view<android.widget.TextView>(schedule, R.id.tv_student_dropdown).text.toString())
        // Weekly on Friday for about a week; Friday is stored as 5 in days_of_week.
        sendSchedule(schedule, 8, "1", R.id.tv_friday)
        val made = scheduled(com.privivia.base.baseClasses.BaseActivity.activeUser!!.apiToken!!).single()
        // The server stores the name exactly as the app sends it, and this assertion fixes that
        // string.
        assertEquals("assessmen", made.get("name").asString)
        // The filters carry the ids of the student and class chosen on the card, which are 6 and 1
        // in the seeded data.
        assertEquals(6, made.getAsJsonObject("filters").get("student_id").asInt)
        assertEquals(1, made.getAsJsonObject("filters").get("class_id").asInt)
        assertEquals(listOf(5), made.getAsJsonArray("days_of_week").map { it.asInt })

        // The announcements report, from its own card: its own name, and no attendance filters.
        tap(records, str(R.string.bannerAnnouncements), R.id.schedule_report_btn)
        sendSchedule(next(records).get(), 8, "1", R.id.tv_friday)
        // Gson compares JSON objects by content, so this picks the one schedule that differs from
        // the assessment one.
        val announcements = scheduled(com.privivia.base.baseClasses.BaseActivity.activeUser!!.apiToken!!).first { it != made }
        assertEquals("announcement-messages", announcements.get("name").asString)
        assertEquals(null, announcements.getAsJsonObject("filters").get("attendance_option")?.takeUnless { it.isJsonNull })
    }

    /** Opens the list that [field] on [screen] shows and taps its item [index]. */
    private fun pickFromList(screen: Activity, field: Int, index: Int) {
        // The latest dialog is taken before the tap, so only a newly shown MaterialDialog is
        // accepted.
        val before = ShadowDialog.getLatestDialog()
        click(screen, field)
        var list: com.afollestad.materialdialogs.MaterialDialog? = null
        AppDriver.waitUntil {
            list = ShadowDialog.getLatestDialog().takeIf { it !== before } as? com.afollestad.materialdialogs.MaterialDialog
            (list?.recyclerView?.childCount ?: 0) > index
        }
        // index must fall within the children laid out in the dialog's list, which the wait above
        // ensures before the tap.
        check(list!!.recyclerView.getChildAt(index).performClick())
        AppDriver.waitUntil { true }
    }

    @Test
    fun teacherSchedulesAMonthlyReportLeavingTheWeeksEmpty() {
        // Here the weeks field is never typed. Choosing a monthly interval and a day of the month
        // is enough for the schedule to be accepted.
        val records = records()
        tap(records, str(R.string.bannerAnnouncements), R.id.schedule_report_btn)
        val schedule = next(records).get()
        pickDate(schedule, R.id.tv_start_date, 1)
        pickDate(schedule, R.id.tv_end_date, 90)
        AppDriver.type(schedule, R.id.et_email, "office@demo.portal.example")
        view<EditText>(schedule, R.id.et_email).onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Monthly, on the 1st; the weeks number is not asked for.
        pickFromList(schedule, R.id.tv_interval_dropdown, 1)
        pickFromList(schedule, R.id.et_month_date, 0)
        click(schedule, R.id.action_btn)
        AppDriver.waitUntil { schedule.isFinishing }
        // The schedule is created only if the form accepted the empty weeks field, which single()
        // then confirms.
        val made = scheduled(com.privivia.base.baseClasses.BaseActivity.activeUser!!.apiToken!!).single()
        assertEquals(1, made.get("day_of_month").asInt)
    }
}
