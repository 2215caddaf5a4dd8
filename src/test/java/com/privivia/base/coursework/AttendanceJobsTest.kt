/*
 * Robolectric tests that drive the attendance screens against a server that is reset before each
 * test, then check the result on the screens and through the server's API. Teacher tests add
 * sessions through the add screen and its date and time pickers. They also open a session's
 * student list, where they check students in, add drop-ins, edit times or excuse reasons, and
 * save. Student tests create sessions directly through the API, with start and end times relative
 * to the current UTC time, so that a session is already running. The student then checks in from
 * the class list or from the posted notification, and the notification's service is started by
 * hand. Most flows need the same order: open the class, pick tab 5, open a row's More dialog, then
 * take the screen that opens next.
 */
package com.privivia.base.coursework

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.activities.AddAttendenceActivity
import com.privivia.base.account.Account
import com.privivia.base.activities.attendance.AddDropInStudentsActivity
import com.privivia.base.activities.attendance.AttendanceDetailActivity
import com.privivia.base.activities.attendance.TakeAttendanceActivity
import com.privivia.base.activities.attendance.TranslucentActivity
import com.privivia.base.activities.attendance.StudentAttendanceListing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.Timepoint

/**
 * The class keeps no fields, so each test depends only on the server state that server() resets
 * before it.
 */
@RunWith(RobolectricTestRunner::class)
class AttendanceJobsTest {
    /**
     * This runs before every test, so the title lookups in studentRecord see only sessions that
     * the current test created; "Noon roll" is created by two tests.
     */
    @Before
    fun server() = AppDriver.freshServer()

    /** Today's date at [hour]:00 through the date picker and the time picker that follows it. */
    private fun pickToday(screen: Activity, field: Int, hour: Int) {
        // OK on the date picker accepts the date the dialog already shows.
        AppDriver.click(screen, field)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The time picker opens only after the date is confirmed, so casting the latest dialog at
        // once could still find the date picker and throw ClassCastException.
        AppDriver.waitUntil { ShadowDialog.getLatestDialog() is TimePickerDialog }
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        // The minute is always 0, so hour 3 sets 3:00.
        time.updateTime(hour, 0)
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitUntil { true }
    }

    /** On the class's Attendance tab: adds a session titled [title] from [from] to [from]+1 o'clock, in person. */
    private fun addSession(classScreen: Activity, title: String, from: Int, mistake: Boolean = false) {
        // On the Attendance tab this button opens the add-session screen; the next line checks
        // that by the screen's class.
        AppDriver.click(classScreen, R.id.new_message_or_person_btn)
        val add = AppDriver.next(classScreen).get()
        assertEquals(AddAttendenceActivity::class.java, add.javaClass)
        // The empty-title attempt runs before a title is typed, which is the only way the refusal
        // can show; assertFalse makes sure the same screen stays open for the steps after it.
        if (mistake) {
            // Adding with no title is refused with the screen's message.
            AppDriver.click(add, R.id.action_btn)
            assertEquals(add.getString(R.string.title_is_empty), Coursework.toast())
            assertFalse(add.isFinishing)
        }
        AppDriver.type(add, R.id.et_event_title, title)
        AppDriver.click(add, R.id.tv_attendance_type_dropdown)
        // check throws IllegalStateException when performClick returns false, which happens when
        // no click listener handled the tap. A missing "in person" handler therefore fails here
        // rather than at a later step.
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_in_person).performClick())
        // The end is one hour after the start; from = 3 gives 3:00 to 4:00 today.
        pickToday(add, R.id.tv_start_date_and_time, from)
        pickToday(add, R.id.tv_end_date_and_time, from + 1)
        AppDriver.click(add, R.id.action_btn)
        // Saving closes the add screen; the test waits for that before returning to the class
        // screen, whose list must now show the new session.
        AppDriver.waitUntil { add.isFinishing }
        Coursework.resume()
    }

    /** No two of the views [ids] on [screen] overlap where they are laid out. */
    private fun apart(screen: Activity, vararg ids: Int) = AppDriver.assertApart(*ids.map { AppDriver.view<View>(screen, it) }.toTypedArray())

    @Test
    fun teacherTakesAttendanceChecksEveryoneInAndOpensTheDetail() {
        // Tab index 5 is the one every test here selects to reach the session list.
        val classScreen = Coursework.openClass("teacher", "teacher-pass", "English 101")
        Coursework.tab(classScreen, 5)
        // Only the first session goes through the empty-title refusal. The second runs 3:00 to
        // 4:00, so there are two distinct rows to find.
        addSession(classScreen, "Early roll", 1, mistake = true)
        addSession(classScreen, "Late roll", 3)
        // The rows are looked up only to show that both sessions are listed; the results are not
        // kept.
        Coursework.row(classScreen, "Early roll")
        Coursework.row(classScreen, "Late roll")
        // The date filter's title, dates and icons stand apart.
        apart(classScreen, R.id.tv_filter_title, R.id.tv_filter_dates, R.id.iv_filter_by, R.id.iv_filter_cancel)

        // Take attendance for "Late roll": both students are listed, then all are checked in and saved.
        Coursework.row(classScreen, "Late roll").findViewById<View>(R.id.iv_more_detail).performClick()
        // The More dialog's "view attendance" entry opens the student list. check fails the test
        // if the entry has no click handler.
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_view_attendance_btn).performClick())
        val listing = AppDriver.next(classScreen).get()
        assertEquals(StudentAttendanceListing::class.java, listing.javaClass)
        Coursework.row(listing, "Stella Student")
        Coursework.row(listing, "Sid Scholar")
        // The check-in-all button and its label must not overlap.
        apart(listing, R.id.tv_check_in_all, R.id.tv_check_in_all_students)
        AppDriver.click(listing, R.id.tv_check_in_all)
        // Check-in-all asks for confirmation; after it, the list saves and closes, and the test
        // waits for that.
        Coursework.confirm()
        AppDriver.waitUntil { listing.isFinishing }
        Coursework.resume()

        // The session's detail counts the two check-ins.
        Coursework.row(classScreen, "Late roll").findViewById<View>(R.id.iv_more_detail).performClick()
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_detail_btn).performClick())
        val detail = AppDriver.next(classScreen).get()
        assertEquals(AttendanceDetailActivity::class.java, detail.javaClass)
        AppDriver.waitUntil { "Late roll" in AppDriver.texts(detail.window.decorView) }
        val checkIns = AppDriver.view<android.widget.TextView>(detail, R.id.tv_meeting_checkins).text.toString()
        // The message is formatted with count 2 and an empty second argument. Only its first eight
        // characters are compared, so the text after that prefix may differ. The actual text is
        // passed as the failure message.
        assertTrue(checkIns, checkIns.startsWith(String.format(detail.getString(R.string.total_10_students_checked_in_till_yet), 2, "").take(8)))
        // Both came in person.
        assertEquals(detail.getString(R.string.total_in_person, "2"), AppDriver.view<android.widget.TextView>(detail, R.id.tv_meeting_person).text.toString())
        assertEquals(detail.getString(R.string.total_virtual, "0"), AppDriver.view<android.widget.TextView>(detail, R.id.tv_meeting_virtual).text.toString())
    }

    /** On the attendee's screen, [field] opens the time picker: the dial is turned to [hour]:[minute] and OK tapped. */
    private fun pickTime(take: Activity, field: Int, hour: Int, minute: Int) {
        AppDriver.click(take, field)
        // The time picker is a support DialogFragment, found in the fragment manager by the tag
        // string resource.
        val fm = (take as androidx.fragment.app.FragmentActivity).supportFragmentManager
        var picker: View? = null
        // The lookup can return null until the fragment is committed and its dialog has a window,
        // so it is retried. The decor view is stored for the steps below.
        AppDriver.waitUntil {
            picker = (fm.findFragmentByTag(take.getString(R.string.time_picker)) as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView
            picker != null
        }
        // The dial is set directly rather than dragged; for example, (10, 10) sets 10:10.
        Account.find<RadialPickerLayout>(picker!!)!!.setTime(Timepoint(hour, minute))
        check(picker!!.findViewById<View>(R.id.mdtp_ok).performClick())
        // The test waits until the fragment is gone, so the next pickTime, which uses the same
        // tag, cannot find this dialog again.
        AppDriver.waitUntil { fm.findFragmentByTag(take.getString(R.string.time_picker)) == null }
    }

    @Test
    fun teacherAddsADropInAndChecksAStudentInAndOut() {
        val classScreen = Coursework.openClass("teacher", "teacher-pass", "English 101")
        Coursework.tab(classScreen, 5)
        // The session runs from 10:00 to 11:00. Check-in at 10:10 and check-out at 10:50 fall
        // inside it, and 10:05 falls before the check-in.
        addSession(classScreen, "Morning roll", 10)
        Coursework.row(classScreen, "Morning roll").findViewById<View>(R.id.iv_more_detail).performClick()
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_view_attendance_btn).performClick())
        val listing = AppDriver.next(classScreen).get()
        assertEquals(StudentAttendanceListing::class.java, listing.javaClass)
        // Sid's row must be listed before the drop-in is added.
        Coursework.row(listing, "Sid Scholar")

        // Sue, of another class, drops in.
        AppDriver.click(listing, R.id.add_new_btn)
        val dropIn = AppDriver.next(listing).get()
        assertEquals(AddDropInStudentsActivity::class.java, dropIn.javaClass)
        Coursework.clickRow(dropIn, "Sue Learner")
        AppDriver.click(dropIn, R.id.action_btn)
        // The drop-in screen finishes as soon as the button is tapped, without any wait.
        assertTrue(dropIn.isFinishing)
        // The drop-in screen's result is passed to the listing by hand, so the listing can add her
        // row.
        Account.returnResult(dropIn, listing)
        // A drop-in's row shows the drop_in string after her name, separated by a space.
        Coursework.row(listing, "Sue Learner " + listing.getString(R.string.drop_in))

        // Stella checks in at 10:10; a check-out before that is refused, then she checks out at 10:50.
        Coursework.clickRow(listing, "Stella Student")
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sheet_edit).performClick())
        val take = AppDriver.next(listing).get()
        assertEquals(TakeAttendanceActivity::class.java, take.javaClass)
        pickTime(take, R.id.tv_check_in, 10, 10)
        // A check-out at 10:05, earlier than the 10:10 check-in, makes the save below show the
        // check-in/check-out message and keep the screen open.
        pickTime(take, R.id.tv_check_out, 10, 5)
        AppDriver.click(take, R.id.action_btn)
        // The test waits until that message's text appears on the screen.
        Account.until(take) { take.getString(R.string.checkin_checkout_content) in Account.screen(take) }
        assertFalse(take.isFinishing)
        pickTime(take, R.id.tv_check_out, 10, 50)
        // The times are read as the screen formats them, so the row comparison below does not
        // depend on the time format.
        val checkIn = AppDriver.view<android.widget.TextView>(take, R.id.tv_check_in).text.toString()
        val checkOut = AppDriver.view<android.widget.TextView>(take, R.id.tv_check_out).text.toString()
        AppDriver.click(take, R.id.action_btn)
        assertTrue(take.isFinishing)
        Account.returnResult(take, listing)
        val stella = Coursework.row(listing, "Stella Student")
        // trim removes any whitespace around the row's time text before it is compared.
        assertEquals(checkIn, stella.findViewById<android.widget.TextView>(R.id.tv_check_in_time).text.toString().trim())
        assertEquals(checkOut, stella.findViewById<android.widget.TextView>(R.id.tv_check_out_time).text.toString().trim())

        // Saved: the server holds Stella's two times and Sue as a guest.
        AppDriver.click(listing, R.id.action_btn)
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_save_attendance).performClick())
        AppDriver.waitUntil { listing.isFinishing }
        // Only this test's session exists after the reset, so index 0 of the class's attendances
        // is the session saved above.
        val list = Account.api("teacher", "teacher-pass", "GET", "/api/get-teacher-attendance-list", "class_id" to "1")
        val id = com.google.gson.JsonParser.parseString(list).asJsonObject.getAsJsonArray("attendances")[0].asJsonObject.get("id").asString
        val detail = com.google.gson.JsonParser.parseString(
            Account.api("teacher", "teacher-pass", "GET", "/api/get-attendance-details", "attendance_id" to id)).asJsonObject
        val users = detail.getAsJsonArray("attendance_users").map { it.asJsonObject }
        // first throws NoSuchElementException if no saved user has that first name, which fails
        // the test.
        val stellaSaved = users.first { it.getAsJsonObject("user").get("first_name").asString == "Stella" }
        assertFalse(stellaSaved.get("check_in").isJsonNull)
        assertFalse(stellaSaved.get("check_out").isJsonNull)
        // Only first names are compared. The list must equal exactly ["Sue"], so a second guest or
        // no guest fails the test.
        val guests = detail.getAsJsonArray("guest_users").map { it.asJsonObject.getAsJsonObject("user").get("first_name").asString }
        assertEquals(listOf("Sue"), guests)
    }

    /** Whether Stella's record of the session titled [title] on the server holds a [time] (check_in or check_out). */
    private fun saved(title: String, time: String): Boolean = studentRecord(title).get(time)?.isJsonNull == false

    /**
     * This picks the first session with exactly that title, then the attendee whose user has that
     * first name. If either is missing, first throws NoSuchElementException.
     */
    private fun studentRecord(title: String): com.google.gson.JsonObject {
        // Asked as the teacher: a second log-in of the student would end the app's session.
        val list = Account.api("teacher", "teacher-pass", "GET", "/api/get-teacher-attendance-list", "class_id" to "1")
        val session = com.google.gson.JsonParser.parseString(list).asJsonObject.getAsJsonArray("attendances")
            .map { it.asJsonObject }.first { it.get("title").asString == title }
        return session.getAsJsonArray("attendance_users").map { it.asJsonObject }
            .first { it.getAsJsonObject("user").get("first_name").asString == "Stella" }
    }

    @Test
    fun studentChecksInAndOutOfARunningSession() {
        // The teacher's session started ten minutes ago and runs for another fifty.
        val format = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val now = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)
        // Creating the session through the API allows a start in the past. Ten minutes ago to
        // fifty minutes ahead puts the current time inside the session.
        ServerApi.post(ServerApi.token("teacher", "teacher-pass"), "/api/create-class-attendance", com.google.gson.JsonObject().apply {
            addProperty("class_id", 1); addProperty("title", "Live roll"); addProperty("attendance_type", 3)
            addProperty("start_date", now.minusMinutes(10).format(format)); addProperty("end_date", now.plusMinutes(50).format(format))
        })
        // A second session runs beside it.
        ServerApi.post(ServerApi.token("teacher", "teacher-pass"), "/api/create-class-attendance", com.google.gson.JsonObject().apply {
            // This session runs from five minutes ago to fifty-five minutes ahead, so it overlaps
            // "Live roll" for its whole length.
            addProperty("class_id", 1); addProperty("title", "Lab roll"); addProperty("attendance_type", 3)
            addProperty("start_date", now.minusMinutes(5).format(format)); addProperty("end_date", now.plusMinutes(55).format(format))
        })
        val classScreen = Coursework.openClass("student", "student-pass", "English 101")
        Coursework.tab(classScreen, 5)

        // A tap on a running session the student has not checked in to shows the checking-in
        // dialog. The second tap on the same row, after check-in, shows the checking-out dialog
        // instead.
        Coursework.clickRow(classScreen, "Live roll")
        assertTrue(classScreen.getString(R.string.checking_in_title) in AppDriver.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        Coursework.confirm()
        // The server is polled, through studentRecord, until the check-in is stored.
        AppDriver.waitUntil { saved("Live roll", "check_in") }
        // Check-in alone leaves check_out null.
        assertFalse(saved("Live roll", "check_out"))

        Coursework.clickRow(classScreen, "Live roll")
        assertTrue(classScreen.getString(R.string.checking_out_title) in AppDriver.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        Coursework.confirm()
        AppDriver.waitUntil { saved("Live roll", "check_out") }

        // Checking in to the other session checks her in only.
        Coursework.clickRow(classScreen, "Lab roll")
        assertTrue(classScreen.getString(R.string.checking_in_title) in AppDriver.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        Coursework.confirm()
        // "Lab roll" gets its own check-in, and its check_out stays null even though "Live roll"
        // was checked out.
        AppDriver.waitUntil { saved("Lab roll", "check_in") }
        assertFalse(saved("Lab roll", "check_out"))
    }

    /** The teacher starts a session of [type] that began five minutes ago: the student's app is asked to check in. */
    private fun rollCallNotified(main: Activity, type: Int = 3): org.robolectric.shadows.ShadowNotificationManager {
        // The class's messages connect the app to the real-time service.
        AppDriver.waitUntil { com.privivia.base.apis.PushClient.userChannel?.isSubscribed == true }
        // This uses the same format and UTC time as the running-session test; the session starts
        // five minutes in the past.
        val format = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val now = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)
        ServerApi.post(ServerApi.token("teacher", "teacher-pass"), "/api/create-class-attendance", com.google.gson.JsonObject().apply {
            addProperty("class_id", 1); addProperty("title", "Roll call"); addProperty("attendance_type", type)
            addProperty("start_date", now.minusMinutes(5).format(format)); addProperty("end_date", now.plusMinutes(55).format(format))
        })
        // The Robolectric shadow of the notification manager records posted notifications, so the
        // test can read them by id.
        val notifications = org.robolectric.Shadows.shadowOf(
            main.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager)
        // Every notification lookup in these tests uses id 1; the test waits until the session's
        // notification is posted under it.
        AppDriver.waitUntil { notifications.getNotification(1) != null }
        return notifications
    }

    /** The notification's Check in button, run by its service. */
    private fun tapCheckIn(main: Activity) {
        // With FLAG_NO_CREATE, getService returns the PendingIntent already registered for this
        // component, the "check_in" action and request code 0, or null if there is none. So the
        // test depends on the app having created the notification's button.
        val button = android.app.PendingIntent.getService(main, 0,
            android.content.Intent(main, com.privivia.base.services.NotificationIntentService::class.java).setAction("check_in"),
            android.app.PendingIntent.FLAG_NO_CREATE or android.app.PendingIntent.FLAG_IMMUTABLE)
        button.send()
        // Robolectric records the service that send() starts instead of running it. The recorded
        // intent is taken here and given to a service built by hand.
        val service = org.robolectric.Shadows.shadowOf(AppDriver.app).nextStartedService
        // create() and then startCommand with flags 0 and start id 1 deliver that intent to the
        // IntentService.
        org.robolectric.Robolectric.buildIntentService(com.privivia.base.services.NotificationIntentService::class.java, service)
            .create().startCommand(0, 1)
    }

    @Test
    fun studentChecksInFromTheNotificationOfASessionThatBegan() {
        val main = Coursework.openClass("student", "student-pass", "English 101")
        val notifications = rollCallNotified(main)
        // Applying the notification's custom content view inflates a real view tree, whose texts
        // can be read.
        val shown = notifications.getNotification(1).contentView.apply(AppDriver.app, android.widget.FrameLayout(AppDriver.app))
        assertTrue(AppDriver.texts(shown).toString(), AppDriver.texts(shown).any { "English 101" in it })

        // Its Check in button: the service checks the student in, and the app confirms it.
        tapCheckIn(main)
        var confirm: android.content.Intent? = null
        // The started-activity queue is read until it is empty, and the TranslucentActivity intent
        // is kept if it appears. Each poll removes the activities it reads.
        AppDriver.waitUntil {
            confirm = generateSequence { org.robolectric.Shadows.shadowOf(AppDriver.app).nextStartedActivity }
                .firstOrNull { it.component?.className == TranslucentActivity::class.java.name }
            confirm != null
        }
        // setup() creates, starts and resumes the activity with that intent, which shows its
        // dialog.
        org.robolectric.Robolectric.buildActivity(TranslucentActivity::class.java, confirm).setup()
        val dialog = ShadowDialog.getLatestDialog()
        // It offers to open the class (the screens it then starts, through a TaskStackBuilder, Robolectric does not record).
        assertTrue(AppDriver.texts(dialog.window!!.decorView).any { "'Roll call'" in it })
        // The dialog is a MaterialDialog; its positive action button carries the open-class text.
        val open = (dialog as com.afollestad.materialdialogs.MaterialDialog).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE)
        // Formatting open_class with an empty argument and trimming it gives the fixed part of the
        // text, which the button must begin with.
        assertTrue(open.text.toString().startsWith(main.getString(R.string.open_class, "").trim()))
        // This is asserted without waiting, after the confirmation has already appeared.
        assertTrue(saved("Roll call", "check_in"))
    }

    /** Taps [button] on the check-in notification as it is shown, and runs the service the tap starts. */
    private fun tapOnNotification(notifications: org.robolectric.shadows.ShadowNotificationManager, button: Int) {
        // The view is inflated again for every tap, so each button is found on the notification as
        // it is currently posted.
        val shown = notifications.getNotification(1).contentView.apply(AppDriver.app, android.widget.FrameLayout(AppDriver.app))
        // The click on the applied view sends the button's PendingIntent; the service it starts is
        // then taken and run as in tapCheckIn.
        check(shown.findViewById<View>(button).performClick())
        val service = org.robolectric.Shadows.shadowOf(AppDriver.app).nextStartedService
        org.robolectric.Robolectric.buildIntentService(com.privivia.base.services.NotificationIntentService::class.java, service)
            .create().startCommand(0, 1)
        AppDriver.waitUntil { true }
    }

    @Test
    fun studentOfAHybridSessionChecksInInPersonFromTheNotification() {
        val main = Coursework.openClass("student", "student-pass", "English 101")
        // Type 1 is the hybrid session in this test's name; here Check in asks how the student
        // attends.
        val notifications = rollCallNotified(main, type = 1)
        // Check in asks how she attends; she cancels, checks in again and picks in person.
        tapOnNotification(notifications, R.id.btn_checkin)
        tapOnNotification(notifications, R.id.btn_cancel)
        tapOnNotification(notifications, R.id.btn_checkin)
        tapOnNotification(notifications, R.id.btn_in_person)
        AppDriver.waitUntil { saved("Roll call", "check_in") }
        // After she picks in person, her record stores attendance type "3", the same value the
        // API-created sessions in these tests use.
        assertEquals("3", studentRecord("Roll call").get("attendance_type").asString)
    }

    @Test
    fun checkInOnTheNotificationAfterTheAppRestartedDoesNotCrash() {
        val main = Coursework.openClass("student", "student-pass", "English 101")
        val notifications = rollCallNotified(main)

        // The app's process is restarted with the notification still shown, and its Check in button is tapped.
        AppDriver.newProcess()
        // The activity from before the restart is still used to look up the button's
        // PendingIntent.
        tapCheckIn(main)
        // The service removes the notification even though it does not store a check-in; the next
        // line checks that no check-in was stored.
        AppDriver.waitUntil { notifications.getNotification(1) == null }
        assertFalse(saved("Roll call", "check_in"))
    }

    /** [day] at [hour]:[minute] New York time, as the server writes it (UTC). */
    private fun at(day: java.time.LocalDate, hour: Int, minute: Int = 0): String =
        java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(java.time.ZoneOffset.UTC)
            .format(day.atTime(hour, minute).atZone(java.time.ZoneId.of("America/New_York")))

    /** A session titled [title] of English 101 from 10 to 11 o'clock, New York time, on [day]. */
    private fun sessionOn(day: java.time.LocalDate, title: String): Int =
        ServerApi.post(ServerApi.token("teacher", "teacher-pass"), "/api/create-class-attendance", com.google.gson.JsonObject().apply {
            addProperty("class_id", 1); addProperty("title", title); addProperty("attendance_type", 3)
            addProperty("start_date", at(day, 10)); addProperty("end_date", at(day, 11))
        }).getAsJsonObject("attendance").get("id").asInt

    /** Signs in as the teacher and opens the student list of English 101's session titled [title]. */
    private fun openListing(title: String): Activity {
        val classScreen = Coursework.openClass("teacher", "teacher-pass", "English 101")
        Coursework.tab(classScreen, 5)
        // This is the same More-dialog path to the student list used in the first test.
        Coursework.row(classScreen, title).findViewById<View>(R.id.iv_more_detail).performClick()
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_view_attendance_btn).performClick())
        val listing = AppDriver.next(classScreen).get()
        assertEquals(StudentAttendanceListing::class.java, listing.javaClass)
        return listing
    }

    @Test
    fun teacherSetsTheTimesOfASessionOfAnotherDay() {
        // Another day of this month (the list shows this month's sessions).
        val today = java.time.LocalDate.now(java.time.ZoneId.of("America/New_York"))
        // Today's date is taken in New York time. The test uses yesterday unless today is the 1st,
        // and tomorrow then. So the 15th gives the 14th and the 1st gives the 2nd, both in the
        // current month.
        val day = if (today.dayOfMonth > 1) today.minusDays(1) else today.plusDays(1)
        sessionOn(day, "Past roll")
        val listing = openListing("Past roll")
        Coursework.clickRow(listing, "Stella Student")
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sheet_edit).performClick())
        val take = AppDriver.next(listing).get()
        pickTime(take, R.id.tv_check_in, 10, 10)
        pickTime(take, R.id.tv_check_out, 10, 50)
        AppDriver.click(take, R.id.action_btn)
        assertTrue(take.isFinishing)
        Account.returnResult(take, listing)
        AppDriver.click(listing, R.id.action_btn)
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_save_attendance).performClick())
        AppDriver.waitUntil { listing.isFinishing }
        // Both times are kept on the session's day.
        assertEquals(at(day, 10, 10), studentRecord("Past roll").get("check_in").asString)
        assertEquals(at(day, 10, 50), studentRecord("Past roll").get("check_out").asString)
    }

    @Test
    fun teacherTakesADropInBackBeforeAddingIt() {
        sessionOn(java.time.LocalDate.now(java.time.ZoneId.of("America/New_York")), "Noon roll")
        val listing = openListing("Noon roll")
        Coursework.row(listing, "Sid Scholar")
        AppDriver.click(listing, R.id.add_new_btn)
        val dropIn = AppDriver.next(listing).get()
        assertEquals(AddDropInStudentsActivity::class.java, dropIn.javaClass)
        Coursework.clickRow(dropIn, "Sue Learner")
        // Her chip's remove button takes her off the choice again: with nobody chosen, adding is refused.
        val chips = AppDriver.view<androidx.recyclerview.widget.RecyclerView>(dropIn, R.id.selected_member_rv)
        // The test waits until the one chosen member's chip is shown before tapping its remove
        // button.
        Account.until(dropIn) { Account.rows(chips).size == 1 }
        check(Account.rows(chips).single().findViewById<View>(R.id.remove_btn).performClick())
        AppDriver.click(dropIn, R.id.action_btn)
        // With nobody chosen, tapping add keeps the screen open.
        assertFalse(dropIn.isFinishing)
    }

    @Test
    fun teacherChangesTheReasonOfAnUnexcusedAbsence() {
        val id = sessionOn(java.time.LocalDate.now(java.time.ZoneId.of("America/New_York")), "Noon roll")
        // Stella's absence is stored as not excused (1), with no call, no show (0) as its reason.
        ServerApi.post(ServerApi.token("teacher", "teacher-pass"), "/api/update-teacher-attendance", com.google.gson.JsonObject().apply {
            addProperty("attendance_id", id)
            add("attendance_users", com.google.gson.JsonArray().apply { add(com.google.gson.JsonObject().apply {
                // This entry is for the student with user id 5, whose row is opened as "Stella
                // Student" below.
                addProperty("user_id", 5); addProperty("excuse", 1); addProperty("excuse_reason", 0) }) })
        })
        val listing = openListing("Noon roll")
        Coursework.clickRow(listing, "Stella Student")
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sheet_edit).performClick())
        val take = AppDriver.next(listing).get()
        // The reasons offered are those of an unexcused absence: "other" is 1 among them.
        AppDriver.click(take, R.id.tv_excuse_reason)
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_other_no).performClick())
        AppDriver.click(take, R.id.action_btn)
        Account.returnResult(take, listing)
        AppDriver.click(listing, R.id.action_btn)
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_save_attendance).performClick())
        AppDriver.waitUntil { listing.isFinishing }
        // The excuse stays 1, while the reason changes from 0 to the 1 picked above.
        assertEquals(1, studentRecord("Noon roll").get("excuse").asInt)
        assertEquals(1, studentRecord("Noon roll").get("excuse_reason").asInt)
    }
}
