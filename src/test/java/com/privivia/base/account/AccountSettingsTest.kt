/*
 * Works the signed-in user's settings screens from end to end: each test starts on a fresh server
 * and process, signs in through the app's own screens and taps views by id. Results are checked on
 * the screen, in toasts and dialogs, or by asking the server through Account.api as the same user
 * from another device. A dialog is found by waiting for one newer than the last seen; bottom
 * sheets and the time picker are found among the activity's fragments. Where one screen returns to
 * another, the test cycles it through its controller or hands the result back itself.
 */
package com.privivia.base.account

import android.app.Activity
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.AppDriver
import com.privivia.base.AppDriver.click
import com.privivia.base.AppDriver.next
import com.privivia.base.AppDriver.type
import com.privivia.base.AppDriver.view
import com.privivia.base.AppDriver.waitUntil
import com.privivia.base.R
import com.privivia.base.activities.AddNotificationEmailActivity
import com.privivia.base.activities.SettingsProfileActivity
import com.privivia.base.apis.AppTenantData
import com.privivia.base.bottomSheetFragment.BottomSheetNotificationEmail
import com.privivia.base.bottomSheetFragment.BottomSheetNotificationNumber
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The signed-in user's own settings: profile, notification e-mails and numbers, alert switches, alerts, status. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    /**
     * Runs before every test. It settles the last test's calls, drops process-wide state and
     * resets the server, so each test starts as a fresh install.
     */
    @Before
    fun server() = AppDriver.freshServer()

    /**
     * Looks texts up in the app's own resources, so the checks follow the strings the app shows.
     */
    private fun str(id: Int, vararg args: Any) = AppDriver.app.getString(id, *args)

    /** Signs in and opens the settings menu from the drawer. */
    private fun settings(user: String, password: String): Activity {
        val main = AppDriver.signIn(user, password)
        // The settings menu stays on the main screen, so the returned activity is the one whose
        // buttons open each settings screen.
        Account.drawer(main, str(R.string.settings))
        return main
    }

    private fun openProfile(main: Activity): Activity {
        click(main, R.id.profile_setting_btn)
        val profile = next(main).get()
        // The profile fills its fields from the server's answer. Waiting for a first name keeps a
        // later edit from being overwritten when that answer arrives.
        waitUntil { view<android.widget.EditText>(profile, R.id.first_name_et).text.isNotEmpty() }
        return profile
    }

    @Test
    fun teacherEditsTheProfile() {
        val main = settings("teacher", "teacher-pass")
        val profile = openProfile(main)
        assertEquals(SettingsProfileActivity::class.java, profile.javaClass)
        type(profile, R.id.first_name_et, "Tina")
        type(profile, R.id.last_name_et, "Turner")
        click(profile, R.id.action_btn)
        // The screen finishing is how the test knows the save was answered.
        Account.until(profile) { profile.isFinishing }

        // A new profile screen fills its fields afresh, so the names checked have gone through the
        // save rather than staying in the old screen's fields.
        val again = openProfile(main)
        assertEquals("Tina", view<android.widget.EditText>(again, R.id.first_name_et).text.toString())
        assertEquals("Turner", view<android.widget.EditText>(again, R.id.last_name_et).text.toString())
    }

    @Test
    fun studentSetsAProfilePicturePickedAsContentWithoutAFile() {
        val profile = openProfile(settings("student", "student-pass"))
        click(profile, R.id.profile_image_layout)
        // The image layout opens a chooser dialog; tv_choose_dp starts the picker that
        // pickImageWithoutAFile then answers.
        check(Account.latestDialog()!!.findViewById<android.view.View>(R.id.tv_choose_dp).performClick())
        // The picked image exists only as content behind its URI, with no file path to read.
        AppDriver.pickImageWithoutAFile(profile)
        click(profile, R.id.action_btn)
        Account.until(profile) { profile.isFinishing }
        val me = Account.api("student", "student-pass", "GET", "/api/get-user-detail")
        // The JSON is passed as the message, so a failure shows what the server holds; profile.jpg
        // in it shows the upload reached the server.
        assertTrue(me, me.contains("profile.jpg"))
    }

    @Test
    fun teacherListsTheProgramsFromTheProfile() {
        val profile = openProfile(settings("teacher", "teacher-pass"))
        click(profile, R.id.program_layout)
        val programs = next(profile).get()
        val list = view<RecyclerView>(programs, R.id.rv_programs)
        // Rows arrive after the program list loads, so the check repeats until both seeded
        // programs show; each call to Account.rows lays the list out again so new rows are made.
        waitUntil { Account.rows(list).flatMap { Account.text(it) }.let { t -> t.any { "Adult Literacy" in it } && t.any { "Career Pathways" in it } } }
    }

    @Test
    fun teacherPicksAnotherProgramWhenTheNewSchoolRefusesTheOldOne() {
        // The profile is the first screen opened: it loads the schools its picker lists.
        val profile = openProfile(settings("teacher", "teacher-pass"))
        // Waits until the profile's calls, the school list among them, have been answered.
        AppDriver.settle()
        // before holds the dialog showing now, so dialogAfter waits for the picker instead of
        // returning the dialog already there.
        var before = Account.latestDialog()
        click(profile, R.id.school_layout)
        val schools = Account.dialogAfter(before)
        Account.rows(Account.find<RecyclerView>(schools.window!!.decorView)!!).first { "Demo Evening Campus" in Account.text(it) }.performClick()
        waitUntil { true }
        before = Account.latestDialog()
        click(profile, R.id.action_btn)
        // The save is refused with a message dialog, and the screen does not finish.
        val refused = Account.dialogAfter(before) as com.afollestad.materialdialogs.MaterialDialog
        // The expected message is built from the tenant's own labels, lowercased: with labels
        // Program and School it reads "program is not in school".
        assertEquals(AppTenantData.getProgramLabel()!!.lowercase() + " is not in " + AppTenantData.getSchoolLabel()!!.lowercase(),
            refused.contentView!!.text.toString())
        // Accepting the message opens the program list, which the profile has started for a
        // result.
        Account.positive(refused)

        val programs = next(profile).get()
        val list = view<RecyclerView>(programs, R.id.rv_programs)
        Account.until(programs) { Account.rows(list).any { "Career Pathways" in Account.text(it) } }
        Account.rows(list).first { "Career Pathways" in Account.text(it) }.performClick()
        click(programs, R.id.action_btn)
        // The list's action button set its result; returnResult hands that result to the profile,
        // which is how the chosen program reaches it here.
        Account.returnResult(programs, profile)
        click(profile, R.id.action_btn)
        Account.until(profile) { profile.isFinishing }
        val me = Account.api("teacher", "teacher-pass", "GET", "/api/get-user-detail")
        assertTrue(me, me.contains("Career Pathways"))
    }

    @Test
    fun profileWithoutAFirstNameIsNotSaved() {
        val profile = openProfile(settings("student", "student-pass"))
        // Two spaces rather than an empty field: a name made only of blanks must still count as
        // missing.
        type(profile, R.id.first_name_et, "  ")
        click(profile, R.id.action_btn)
        Account.until(profile) { str(R.string.enter_first_name) in Account.screen(profile) }
        // The screen staying open shows the save did not go through.
        assertTrue(!profile.isFinishing)
    }

    @Test
    fun teacherAddsTwoNotificationEmailsAndRemovesOne() {
        val main = settings("teacher", "teacher-pass")
        click(main, R.id.notification_settings_btn)
        // The controller is kept so that the settings screen can be taken through stop and resume
        // after each add.
        val ctl = next(main)
        val settings = ctl.get()
        for (email in listOf("tina.home@example.org", "tina.work@example.org")) {
            click(settings, R.id.add_email_tv)
            val add = next(settings).get()
            assertEquals(AddNotificationEmailActivity::class.java, add.javaClass)
            type(add, R.id.email_et, email)
            click(add, R.id.action_btn)
            // dialogAfter(null) takes any new dialog. The add screen confirms with a message
            // dialog, and its positive button is what lets the screen finish.
            Account.positive(Account.dialogAfter(null))
            Account.until(add) { add.isFinishing }
            // Cycles the settings screen through stop and resume, as a return to it on a device
            // would, so it shows the new e-mail.
            ctl.pause().stop().start().resume()
        }
        val list = view<RecyclerView>(settings, R.id.notification_email_rv)
        // Waits until exactly two e-mail rows show, loading rows left out, in the order they were
        // added.
        val rows = Account.rows(list, 2)
        assertEquals(listOf("tina.home@example.org", "tina.work@example.org"), rows.map { it.findViewById<android.widget.TextView>(R.id.email_tv).text.toString() })

        rows[1].findViewById<android.view.View>(R.id.action_btn).performClick()
        // The sheet is a fragment whose view exists only once it is created, so the test waits for
        // it before reaching its remove button.
        waitUntil { sheet<BottomSheetNotificationEmail>(settings)?.view != null }
        val before = Account.latestDialog()
        check(sheet<BottomSheetNotificationEmail>(settings)!!.requireView().findViewById<android.view.View>(R.id.remove_btn).performClick())
        // Removal asks for confirmation; accepting it should leave only the first e-mail.
        Account.positive(Account.dialogAfter(before))
        val rest = Account.rows(list, 1)
        assertEquals("tina.home@example.org", rest[0].findViewById<android.widget.TextView>(R.id.email_tv).text.toString())
    }

    @Test
    fun thePushSwitchTurnsBackWhenTheDeviceHasNoToken() {
        val main = settings("teacher", "teacher-pass")
        click(main, R.id.notification_settings_btn)
        val settings = next(main).get()
        // Waits for the screen's data, so the switch shows its saved state before it is read.
        AppDriver.settle()
        val switch = view<CompoundButton>(settings, R.id.notification_switch)
        // Whatever state the switch starts in is the one expected back.
        val was = switch.isChecked
        // The tap flips the switch. With no push token, the app is expected to flip it back once
        // its progress dialog closes.
        switch.performClick()
        // Firebase is out of reach here, so no token can be had for the device.
        Account.until(settings) { !(settings as com.privivia.base.baseClasses.BaseActivity).progressDialog.isShowing && switch.isChecked == was }
    }

    @Test
    fun aNotificationEmailWithoutAnAtSignIsRefused() {
        val main = settings("teacher", "teacher-pass")
        click(main, R.id.notification_settings_btn)
        val settings = next(main).get()
        click(settings, R.id.add_email_tv)
        val add = next(settings).get()
        // With no at sign, the add screen should show the invalid-address message.
        type(add, R.id.email_et, "tina.example.org")
        click(add, R.id.action_btn)
        waitUntil { str(R.string.email_address_is_invalid) in Account.screen(add) }
    }

    @Test
    fun teacherAddsTwoNotificationNumbersAndRemovesOne() {
        val main = settings("teacher", "teacher-pass")
        click(main, R.id.notification_settings_btn)
        val ctl = next(main)
        val settings = ctl.get()
        // Numbers are typed with formatting, and the remaining row is found by its digits 765, so
        // the check does not depend on how the app shows a number.
        for (number in listOf("+1 (555) 123-4567", "+1 (555) 765-4321")) {
            click(settings, R.id.add_number_tv)
            val add = next(settings).get()
            type(add, R.id.number_et, number)
            click(add, R.id.next_btn)
            Account.until(add) { add.isFinishing }
            assertEquals(str(R.string.phone_number_added), ShadowToast.getTextOfLatestToast())
            ctl.pause().stop().start().resume()
        }
        val list = view<RecyclerView>(settings, R.id.notification_number_rv)
        val rows = Account.rows(list, 2)
        // Removes the first number, so the row left should be the one holding 765.
        rows[0].findViewById<android.view.View>(R.id.action_btn).performClick()
        waitUntil { sheet<BottomSheetNotificationNumber>(settings)?.view != null }
        val before = Account.latestDialog()
        check(sheet<BottomSheetNotificationNumber>(settings)!!.requireView().findViewById<android.view.View>(R.id.remove_btn).performClick())
        Account.positive(Account.dialogAfter(before))
        val rest = Account.rows(list, 1)
        assertTrue(Account.text(rest[0]).any { it.contains("765") })
    }

    @Test
    fun teacherTurnsCalendarAlertsOver() {
        val main = settings("teacher", "teacher-pass")
        click(main, R.id.alerts_settings_btn)
        val alerts = next(main).get()
        val switch = view<CompoundButton>(alerts, R.id.event_alert_switch)
        // The switch may start on or off; the server must then hold the other value.
        val was = switch.isChecked
        switch.performClick()
        // A toast ending with the app's updated string shows the change was answered.
        waitUntil { ShadowToast.getTextOfLatestToast()?.endsWith(str(R.string.updated)) == true }
        val me = Account.api("teacher", "teacher-pass", "GET", "/api/get-user-detail")
        // event_reminder may come back as a number or as a string, so both forms are accepted. A
        // switch that was on must now read 0; one that was off must read 1.
        assertTrue(me, me.contains("\"event_reminder\":" + (if (was) "0" else "1")) || me.contains("\"event_reminder\":\"" + (if (was) "0" else "1")))
    }

    @Test
    fun studentListsAlertsAndMarksOneRead() {
        // Two reminder calls made as the teacher for id 1 are what the test expects to become the
        // student's two alerts.
        repeat(2) { Account.api("teacher", "teacher-pass", "GET", "/api/remind-process-extension", "id" to "1") }
        val main = AppDriver.signIn("student", "student-pass")
        Account.drawer(main, str(R.string.notifications))
        val alerts = next(main).get()
        Account.layout(alerts)
        // The list is not there at once, so the window is laid out again on each turn until
        // findViewById finds it.
        waitUntil { Account.layout(alerts); alerts.findViewById<RecyclerView>(R.id.rv_notification) != null }
        val list = view<RecyclerView>(alerts, R.id.rv_notification)
        // Only rows holding tv_content count as alerts; a loading row is left out.
        waitUntil { Account.rows(list).count { it.findViewById<android.view.View>(R.id.tv_content) != null } == 2 }
        val row = Account.rows(list).first { it.findViewById<android.view.View>(R.id.tv_content) != null }
        row.performClick()
        // Tapping an alert should mark it read on the server. The check polls get-alerts as the
        // student until some alert has is_read 1.
        waitUntil { Account.api("student", "student-pass", "GET", "/api/get-alerts").contains("\"is_read\":1") }
    }

    @Test
    fun teacherSetsTheAvailabilityStatus() {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        Account.drawer(main, str(R.string.set_status))
        // Set status opens a list dialog rather than a new screen.
        val dialog = Account.dialogAfter(null) as AlertDialog
        // Position 1 is taken as the busy status, which the server must then report as BUSY.
        dialog.listView.performItemClick(null, 1, 1)
        waitUntil { Account.api("teacher", "teacher-pass", "GET", "/api/get-user-detail").contains("\"user_active_status\":\"BUSY\"") }
    }

    /** Opens the weekly schedule from the status menu, switched on and set to weekly, or to daily with [repeat] 0. */
    private fun weeklySchedule(repeat: Int = 1): Activity {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        Account.drawer(main, str(R.string.set_status))
        val menu = Account.dialogAfter(null) as AlertDialog
        // Position 3 of the status list opens the schedule screen.
        menu.listView.performItemClick(null, 3, 3)
        val schedule = next(main).get()
        view<CompoundButton>(schedule, R.id.sw_enable_schedule).isChecked = true
        click(schedule, R.id.dd_repeat)
        // menu is passed as the old dialog, so the wait is for the repeat choices opened next.
        val dialog = Account.dialogAfter(menu)
        // Row 1 of the repeat choices is taken as weekly and row 0 as daily.
        Account.rows(Account.find<RecyclerView>(dialog.window!!.decorView)!!)[repeat].performClick()
        waitUntil { true }
        return schedule
    }

    @Test
    fun teacherSetsAWeeklySchedule() {
        val schedule = weeklySchedule()
        click(schedule, R.id.tv_monday)
        click(schedule, R.id.tv_wednesday)
        click(schedule, R.id.action_btn)
        Account.until(schedule) { schedule.isFinishing }
        val me = Account.api("teacher", "teacher-pass", "GET", "/api/get-user-detail")
        // follow_active_schedule 1 shows the schedule was saved switched on; WEEKLY shows the
        // repeat chosen.
        assertTrue(me, me.contains("\"follow_active_schedule\":1") && me.contains("WEEKLY"))
    }

    @Test
    fun aWeeklyScheduleWithoutDaysIsNotSaved() {
        val schedule = weeklySchedule()
        // With no day picked, the save should be refused with the select-a-day message.
        click(schedule, R.id.action_btn)
        waitUntil { str(R.string.select_week_day) in Account.screen(schedule) }
        assertTrue(!schedule.isFinishing)
    }

    @Test
    fun aDailySlotInTheNoonHourLeavesTheMorningFree() {
        val schedule = weeklySchedule(0)
        val slots = view<RecyclerView>(schedule, R.id.rv_schedule_list)
        // The user picks [hour] o'clock on the time of row [row] that [id] names.
        fun pick(row: Int, id: Int, hour: Int) {
            Account.rows(slots)[row].findViewById<android.view.View>(id).performClick()
            waitUntil { true }
            // The time picker is a dialog fragment; calling its listener does what its OK button
            // would.
            val picker = sheet<TimePickerDialog>(schedule)!!
            // Minutes and seconds are 0, so row 0 gets 12:00 to 13:00 and row 1 gets 09:00 to
            // 10:00.
            picker.onTimeSetListener.onTimeSet(picker, hour, 0, 0)
            picker.dismiss()
            waitUntil { true }
        }
        pick(0, R.id.tv_daily_start_time, 12)
        pick(0, R.id.tv_daily_end_time, 13)
        // Adds a second slot row below the first.
        Account.rows(slots)[0].findViewById<android.view.View>(R.id.iv_add_new_schedule).performClick()
        pick(1, R.id.tv_daily_start_time, 9)
        pick(1, R.id.tv_daily_end_time, 10)
        // The two slots, 12:00 to 13:00 and 09:00 to 10:00, do not overlap, so the save is
        // expected to go through and finish the screen.
        click(schedule, R.id.action_btn)
        Account.until(schedule) { schedule.isFinishing }
        val me = Account.api("teacher", "teacher-pass", "GET", "/api/get-user-detail")
        assertTrue(me, me.contains("\"follow_active_schedule\":1") && me.contains("DAILY"))
    }

    /**
     * Returns the first fragment of type T that the screen's fragment manager holds, or null while
     * none has been added yet.
     */
    private inline fun <reified T> sheet(a: Activity): T? =
        (a as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
}
