package com.privivia.base.coursework

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.activities.AddAttendenceActivity
import com.privivia.base.activities.attendance.AttendanceDetailActivity
import com.privivia.base.activities.attendance.StudentAttendanceListing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AttendanceJobsTest {
    @Before
    fun server() = AppDriver.freshServer()

    /** Today's date at [hour]:00 through the date picker and the time picker that follows it. */
    private fun pickToday(screen: Activity, field: Int, hour: Int) {
        AppDriver.click(screen, field)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitUntil { ShadowDialog.getLatestDialog() is TimePickerDialog }
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(hour, 0)
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitUntil { true }
    }

    /** On the class's Attendance tab: adds a session titled [title] from [from] to [from]+1 o'clock, in person. */
    private fun addSession(classScreen: Activity, title: String, from: Int, mistake: Boolean = false) {
        AppDriver.click(classScreen, R.id.new_message_or_person_btn)
        val add = AppDriver.next(classScreen).get()
        assertEquals(AddAttendenceActivity::class.java, add.javaClass)
        if (mistake) {
            // Adding with no title is refused with the screen's message.
            AppDriver.click(add, R.id.action_btn)
            assertEquals(add.getString(R.string.title_is_empty), Coursework.toast())
            assertFalse(add.isFinishing)
        }
        AppDriver.type(add, R.id.et_event_title, title)
        AppDriver.click(add, R.id.tv_attendance_type_dropdown)
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_in_person).performClick())
        pickToday(add, R.id.tv_start_date_and_time, from)
        pickToday(add, R.id.tv_end_date_and_time, from + 1)
        AppDriver.click(add, R.id.action_btn)
        AppDriver.waitUntil { add.isFinishing }
        Coursework.resume()
    }

    @Test
    fun teacherTakesAttendanceChecksEveryoneInAndOpensTheDetail() {
        val classScreen = Coursework.openClass("teacher", "teacher-pass", "English 101")
        Coursework.tab(classScreen, 5)
        addSession(classScreen, "Early roll", 1, mistake = true)
        addSession(classScreen, "Late roll", 3)
        Coursework.row(classScreen, "Early roll")
        Coursework.row(classScreen, "Late roll")

        // Take attendance for "Late roll": both students are listed, then all are checked in and saved.
        Coursework.row(classScreen, "Late roll").findViewById<View>(R.id.iv_more_detail).performClick()
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_view_attendance_btn).performClick())
        val listing = AppDriver.next(classScreen).get()
        assertEquals(StudentAttendanceListing::class.java, listing.javaClass)
        Coursework.row(listing, "Stella Student")
        Coursework.row(listing, "Sid Scholar")
        AppDriver.click(listing, R.id.tv_check_in_all)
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
        assertTrue(checkIns, checkIns.startsWith(String.format(detail.getString(R.string.total_10_students_checked_in_till_yet), 2, "").take(8)))
    }
}
