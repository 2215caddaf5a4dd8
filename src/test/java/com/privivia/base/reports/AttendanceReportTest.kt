package com.privivia.base.reports

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.charts.PieChart
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.privivia.base.AppDriver
import com.privivia.base.AppDriver.click
import com.privivia.base.AppDriver.next
import com.privivia.base.AppDriver.view
import com.privivia.base.R
import com.privivia.base.account.Account
import com.privivia.base.activities.OtherProfileActivity
import com.privivia.base.activities.reports.attendanceReport.AttendanceFilterActivity
import com.privivia.base.activities.reports.attendanceReport.AttendanceReport
import com.privivia.base.activities.reports.attendanceReport.ClassesListingActivity
import com.privivia.base.coursework.ServerApi
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import com.privivia.base.classes.ClassScreens
import com.privivia.base.coursework.Coursework
import com.privivia.base.utils.FileUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** A teacher opens a student's attendance report from the student's profile, filters it by class, downloads it, and filters it by date. */
@RunWith(RobolectricTestRunner::class)
class AttendanceReportTest {
    @Before
    fun server() = AppDriver.freshServer()

    /** A session of an hour on [date] in class [classId], in which each of [students] (Stella) checks in for [minutes] minutes. */
    private fun session(classId: Int, title: String, from: Int, minutes: Int, date: java.time.LocalDate = java.time.LocalDate.now(java.time.ZoneId.of("America/New_York")),
                        students: List<String> = listOf("student")) {
        val day = date.toString()
        // Once the app is signed in, its session (a new log-in would end it).
        val teacher = com.privivia.base.baseClasses.BaseActivity.activeUser?.apiToken ?: ServerApi.token("teacher", "teacher-pass")
        val created = ServerApi.post(teacher, "/api/create-class-attendance", JsonObject().apply {
            addProperty("class_id", classId); addProperty("title", title)
            addProperty("start_date", "$day %02d:00:00".format(from)); addProperty("end_date", "$day %02d:00:00".format(from + 1))
        })
        val id = created.getAsJsonObject("attendance").get("id").asInt
        for (student in students) ServerApi.post(ServerApi.token(student, "student-pass"), "/api/update-student-attendance", JsonObject().apply {
            addProperty("attendance_id", id)
            addProperty("check_in", "$day %02d:00:00".format(from)); addProperty("check_out", "$day %02d:%02d:00".format(from, minutes))
        })
    }

    /** On the report's filter screen, picks the dates that [option] of its date menu stands for, and brings the choice back. */
    private fun chooseDates(report: Activity, option: Int) {
        click(report, R.id.filter_btn)
        val started = shadowOf(report).peekNextStartedActivityForResult().intent
        val filter = next(report).get()
        click(filter, R.id.tv_date)
        AppDriver.waitUntil { true }
        check(com.privivia.base.classes.ClassScreens.latestDialog()!!.findViewById<View>(option).performClick())
        click(filter, R.id.action_btn)
        com.privivia.base.classes.deliverResult(report, started, filter)
    }

    /** The bar chart's bars, each as its label and stacked minutes (class, make-up, absent). */
    private fun bars(report: Activity): List<Pair<String, List<Float>>> {
        val chart = view<HorizontalBarChart>(report, R.id.bar_chart)
        val data = chart.data ?: return emptyList()
        val set = data.dataSets.single()
        return (0 until set.entryCount).map { i ->
            val e = set.getEntryForIndex(i)
            chart.xAxis.valueFormatter.getFormattedValue(e.x) to e.yVals!!.toList()
        }
    }

    @Test
    fun teacherFiltersAStudentsReportByClassAndDate() {
        session(1, "Reading", 9, 45)
        // Sue, in Math Basics too, checks in as well.
        session(2, "Fractions", 11, 30, students = listOf("student", "student3"))
        // The device's shared storage is there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)

        // This month: a bar for each session of both classes, and the pie's attended, make-up and absent totals.
        val report = openStellasReport()
        assertEquals(AttendanceReport::class.java, report.javaClass)
        Account.until(report) { bars(report).size == 2 }
        assertEquals(setOf("Reading" to listOf(45f, 0f, 15f), "Fractions" to listOf(30f, 0f, 30f)), bars(report).toSet())
        val pie = view<PieChart>(report, R.id.pi_chart).data.dataSet
        assertEquals(listOf(75f, 0f, 45f), (0 until pie.entryCount).map { pie.getEntryForIndex(it).value })

        // Filter by Math Basics: only its session is left.
        click(report, R.id.filter_btn)
        val filterStarted = shadowOf(report).peekNextStartedActivityForResult().intent
        val filter = next(report).get()
        assertEquals(AttendanceFilterActivity::class.java, filter.javaClass)
        click(filter, R.id.tv_class)
        val classesStarted = shadowOf(filter).peekNextStartedActivityForResult().intent
        val classes = next(filter).get()
        assertEquals(ClassesListingActivity::class.java, classes.javaClass)
        val classList = view<RecyclerView>(classes, R.id.class_rv)
        Account.until(classes) { Account.rows(classList).any { Account.text(it).contains("Math Basics") } }
        check(Account.rows(classList).first { Account.text(it).contains("Math Basics") }.performClick())
        click(classes, R.id.action_btn)
        com.privivia.base.classes.deliverResult(filter, classesStarted, classes)
        assertEquals("Math Basics", view<android.widget.TextView>(filter, R.id.tv_class).text.toString())
        click(filter, R.id.action_btn)
        com.privivia.base.classes.deliverResult(report, filterStarted, filter)
        Account.until(report) { bars(report).map { it.first } == listOf("Fractions") }
        assertEquals("Math Basics", view<android.widget.TextView>(report, R.id.tv_class).text.toString())

        // The filtered report as a PDF, downloaded to the device's storage.
        click(report, R.id.more_option_btn)
        val menu = Coursework.sheet((report as FragmentActivity).supportFragmentManager, AppDriver.app.getString(R.string.attendance_report))
        check(menu.findViewById<View>(R.id.export_goal_to_pdf_btn).performClick())
        val done = AppDriver.app.getString(R.string.file_download_complete_open_file)
        AppDriver.waitUntil { ShadowDialog.getLatestDialog()?.let { done in ClassScreens.dialogTexts(it) } == true }
        val pdf = java.io.File(FileUtil.attendanceReportFileDir, "Stella_Student'sAttendanceReport.pdf").readText()
        assertTrue(pdf, pdf.lines().any { "Fractions" in it && "Stella Student" in it } && "Reading" !in pdf && "Sue" !in pdf)
        // then as a spreadsheet, under the same name with its own extension
        val pdfDone = ShadowDialog.getLatestDialog()
        click(report, R.id.more_option_btn)
        check(Coursework.sheet(report.supportFragmentManager, AppDriver.app.getString(R.string.attendance_report))
            .findViewById<View>(R.id.export_goal_to_excel_btn).performClick())
        AppDriver.waitUntil { ShadowDialog.getLatestDialog().let { it !== pdfDone && done in ClassScreens.dialogTexts(it) } }
        assertTrue(java.io.File(FileUtil.attendanceReportFileDir, "Stella_Student'sAttendanceReport.xls").exists())

        // Yesterday holds no session: the report is empty and there is nothing to download.
        chooseDates(report, R.id.tv_yesterday)
        Account.until(report) { view<View>(report, R.id.empty_view).visibility == View.VISIBLE }
        click(report, R.id.more_option_btn)
        com.privivia.base.classes.ClassScreens.waitForText(report, AppDriver.app.getString(R.string.not_data_available_for_dates))

        // Last week runs from the Sunday before this week's Sunday to the Saturday before it.
        val sunday = java.time.LocalDate.now(java.time.ZoneId.of("America/New_York")).with(java.time.temporal.TemporalAdjusters.previousOrSame(java.time.DayOfWeek.SUNDAY))
        session(2, "Last week", 12, 30, sunday.minusWeeks(1))
        session(2, "This week", 12, 30, sunday)
        chooseDates(report, R.id.tv_last_week)
        Account.until(report) { view<View>(report, R.id.empty_view).visibility != View.VISIBLE }
        assertEquals(listOf("Last week"), bars(report).map { it.first })
    }

    @Test
    fun teacherFindsAStudentsClassOnTheSecondPage() {
        // Stella is in 14 more of the teacher's classes: 16 in all, one more than a page of the class list holds.
        val teacher = ServerApi.token("teacher", "teacher-pass")
        val clubs = (1..14).map { "Club %02d".format(it) }
        for (club in clubs) {
            val id = ServerApi.post(teacher, "/api/create-class", JsonObject().apply { addProperty("class_name", club) }).get("id").asInt
            ServerApi.post(teacher, "/api/add-users-to-class", JsonObject().apply {
                addProperty("class_id", id); add("user_ids", JsonArray().apply { add(5) })
            })
        }
        // As on a device, the screens hear that the device is online.
        AppDriver.app.sendStickyBroadcast(android.content.Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("noConnectivity", false))
        val report = openStellasReport()
        click(report, R.id.filter_btn)
        val filter = next(report).get()
        click(filter, R.id.tv_class)
        val classes = next(filter).get()
        // At the list's end the next page comes in: all her classes show.
        val classList = view<RecyclerView>(classes, R.id.class_rv)
        Account.until(classes) { Account.rows(classList).flatMap { Account.text(it) }.containsAll(clubs + listOf("English 101", "Math Basics")) }
    }

    /** Signs in as the teacher and opens Stella's attendance report from her profile. */
    private fun openStellasReport(): Activity {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        Account.drawer(main, AppDriver.app.getString(R.string.teacher_tools))
        click(main, R.id.btn_user)
        val users = next(main).get()
        val list = view<RecyclerView>(users, R.id.rv_class_owners)
        Account.until(users) { Account.rows(list).any { row -> Account.text(row).any { it.contains("Stella") } } }
        val before = Account.latestDialog()
        Account.rows(list).first { row -> Account.text(row).any { it.contains("Stella") } }.findViewById<View>(R.id.iv_more).performClick()
        check(Account.dialogAfter(before).findViewById<View>(R.id.tv_view_profile).performClick())
        val profile = next(users).get()
        assertEquals(OtherProfileActivity::class.java, profile.javaClass)
        Account.until(profile) { Account.screen(profile).any { it.contains("Stella") } }
        check(profile.findViewById<View>(R.id.attendance_report_layout).performClick())
        return next(profile).get()
    }

    @Test
    fun teacherKeepsTheDayTheCalendarOpensOn() {
        val today = java.time.LocalDate.now(java.time.ZoneId.of("America/New_York"))
        session(1, "Reading", 9, 45)
        session(2, "Fractions", 11, 30, if (today.dayOfMonth > 1) today.minusDays(1) else today.plusDays(1))
        val report = openStellasReport()
        Account.until(report) { bars(report).size == 2 }
        // The date range's calendar opens with today chosen; Done with no other day keeps today alone.
        click(report, R.id.filter_btn)
        val started = shadowOf(report).peekNextStartedActivityForResult().intent
        val filter = next(report).get()
        click(filter, R.id.tv_date)
        AppDriver.waitUntil { true }
        check(ClassScreens.latestDialog()!!.findViewById<View>(R.id.tv_date_range).performClick())
        AppDriver.waitUntil { true }
        check(ClassScreens.latestDialog()!!.findViewById<View>(R.id.tv_calendar_done).performClick())
        click(filter, R.id.action_btn)
        com.privivia.base.classes.deliverResult(report, started, filter)
        Account.until(report) { bars(report).map { it.first } == listOf("Reading") }
    }
}
