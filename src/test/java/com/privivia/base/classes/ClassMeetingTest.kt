/*
 * Robolectric tests drive a teacher through a class's meeting screens: the class detail panel, its
 * settings screen, the meetings list and the screen that creates or edits an event. Each test
 * opens English 101's detail panel, reaches the meetings list through the settings screen and
 * creates two meetings. It then edits, deletes or opens them through each row's menu or by
 * clicking the row. A child screen's result reaches its parent only through deliverResult, called
 * after ClassScreens.finished has seen the child close. Helpers wait with AppDriver.waitUntil and
 * turn its IllegalStateException timeouts into AssertionErrors that report what the screen shows.
 */
package com.privivia.base.classes

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.activities.SettingsClassActivity
import com.privivia.base.activities.classCalender.CreateEditClassCalenderEvent
import com.privivia.base.activities.classMeeting.ClassMeetingListingActivity
import com.privivia.base.adapters.TeacherClassAdapter
import com.privivia.base.fragments.TeacherClassListFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ClassMeetingTest {
    /**
     * Every test starts from AppDriver.freshServer, so the meeting counts asserted below start
     * from the server's initial data.
     */
    @Before
    fun server() = AppDriver.freshServer()

    /** The teacher's English 101, with its detail panel open from the toolbar's menu. */
    private fun openClassDetail(): ClassDetailActivity {
        // openOwned returns the main screen and the detail screen as a pair; only the detail
        // screen is kept.
        val detail = ClassScreens.openOwned("English 101").second
        AppDriver.click(detail, R.id.more_option_btn)
        // The more-options dialog appears asynchronously, so its class-detail button is waited for
        // before it is clicked; check fails if performClick finds no click listener.
        AppDriver.waitUntil { ClassScreens.latestDialog()?.findViewById<View>(R.id.class_detail_btn)?.isShown == true }
        check(ClassScreens.latestDialog()!!.findViewById<View>(R.id.class_detail_btn).performClick())
        // The panel counts as open once its edit-class entry shows, and openMeetings clicks that
        // entry next.
        AppDriver.waitUntil { AppDriver.view<View>(detail, R.id.tv_edit_class)?.isShown == true }
        return detail
    }

    /** The class's settings, once its meetings row says [count]; then the meetings screen that the row opens. */
    private fun openMeetings(detail: ClassDetailActivity, count: String): Triple<SettingsClassActivity, android.content.Intent, ClassMeetingListingActivity> {
        AppDriver.click(detail, R.id.tv_edit_class)
        // The cast fails if the edit entry starts any screen other than the settings screen.
        val settings = AppDriver.next(detail).get() as SettingsClassActivity
        meetingsRowSays(settings, count)
        AppDriver.click(settings, R.id.class_meeting_container)
        // The starting intent is kept because back() and deliverResult need it to hand the
        // meetings screen's result to settings.
        val started = AppDriver.next(settings)
        return Triple(settings, started.intent, started.get() as ClassMeetingListingActivity)
    }

    /**
     * Both the row's visibility and its exact text must match. For example, with no meetings the
     * text is a space and the open_to_review_or_update string; with one meeting it is " 1 " and
     * the meeting string.
     */
    private fun meetingsRowSays(settings: SettingsClassActivity, count: String) = try {
        AppDriver.waitUntil { AppDriver.view<View>(settings, R.id.class_meeting_container).isShown && AppDriver.view<TextView>(settings, R.id.tv_meetings_count).text.toString() == count }
    } catch (e: IllegalStateException) {
        throw AssertionError("\"$count\" expected, the meetings row says \"${AppDriver.view<TextView>(settings, R.id.tv_meetings_count).text}\"")
    }

    /** Waits until [list] shows just the meetings [titles], in any order. */
    private fun shows(list: RecyclerView, vararg titles: String) = try {
        // Both lists are sorted, so order is ignored but extra or repeated rows are not: the shown
        // rows ["Study group", "Open house"] match the titles ("Open house", "Study group").
        AppDriver.waitUntil { ClassScreens.rows(list, R.id.record_title_tv).sorted() == titles.sorted() }
    } catch (e: IllegalStateException) {
        throw AssertionError("${titles.toList()} expected, the list shows ${ClassScreens.rows(list, R.id.record_title_tv)}")
    }

    /** Opens the menu of the meeting [title] and presses [button] in it. */
    private fun meetingMenu(list: RecyclerView, title: String, button: Int) {
        // rows() is called for its layout pass at 1080x1920, which gives the list its children
        // before they are searched; the titles it returns are dropped.
        ClassScreens.rows(list, R.id.record_title_tv)
        // first() throws NoSuchElementException when no laid-out row shows the title.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.record_title_tv)?.text?.toString() == title }
        check(row.findViewById<View>(R.id.iv_more_detail).performClick())
        AppDriver.waitUntil { ClassScreens.latestDialog()?.findViewById<View>(button)?.isShown == true }
        check(ClassScreens.latestDialog()!!.findViewById<View>(button).performClick())
        // The condition holds at once, so this call does only what waitUntil does before its first
        // check; the same call follows other clicks whose effects the next step reads.
        AppDriver.waitUntil { true }
    }

    /** Leaves [screen] with the back button and brings its result to [parent]. */
    private fun back(parent: Activity, started: android.content.Intent, screen: Activity) {
        (screen as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // The screen must have finished before deliverResult runs, because deliverResult checks
        // isFinishing.
        ClassScreens.finished(screen)
        deliverResult(parent, started, screen)
    }

    @Test
    fun teacherCreatesMeetingsThenEditsOneAndDeletesAnother() {
        // No meetings exist yet, so the row reads a space followed by the open_to_review_or_update
        // string.
        val detail = openClassDetail()
        val (settings, opened, meetings) = openMeetings(detail, " " + detail.getString(R.string.open_to_review_or_update))
        val list = AppDriver.view<RecyclerView>(meetings, R.id.rv_class_meeting)
        createMeetings(meetings, list)

        // the meetings just created are edited and deleted on the same screen
        meetingMenu(list, "Parent night", R.id.edit_file_btn)
        // The edit button starts the event screen with the meeting filled in; the assertion checks
        // that the title field still holds the old title.
        val started = AppDriver.next(meetings)
        val edit = started.get() as CreateEditClassCalenderEvent
        assertEquals("Parent night", AppDriver.view<EditText>(edit, R.id.et_event_title).text.toString())
        AppDriver.type(edit, R.id.et_event_title, "Open house")
        AppDriver.click(edit, R.id.action_btn)
        ClassScreens.finished(edit)
        // The edited meeting's result goes back to the meetings screen with the intent that
        // started the edit.
        deliverResult(meetings, started.intent, edit)
        shows(list, "Open house", "Study group")
        // Delete is pressed without any confirmation step, and the row must disappear on its own.
        meetingMenu(list, "Study group", R.id.delete_file_btn)
        shows(list, "Open house")
        // Leaving the meetings screen delivers its result to settings, and the settings row must
        // then count one meeting.
        back(settings, opened, meetings)
        meetingsRowSays(settings, " 1 " + detail.getString(R.string.meeting))
        (settings as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Closing settings leaves the detail screen on top, so openMeetings can click its edit
        // entry again.
        ClassScreens.finished(settings)

        // the server keeps the change
        val (_, _, meetings3) = openMeetings(detail, " 1 " + detail.getString(R.string.meeting))
        // These screens are new and load from the server, so the edit and the delete must both
        // have been saved.
        shows(AppDriver.view(meetings3, R.id.rv_class_meeting), "Open house")
    }

    /** Creates "Parent night" (first refused without a location) and "Study group", both today in Room 4. */
    private fun createMeetings(meetings: Activity, list: RecyclerView) {
        // Titles are created in order, so "Parent night" is always the one saved first without a
        // location.
        for (title in listOf("Parent night", "Study group")) {
            AppDriver.click(meetings, R.id.btn_class_meeting)
            val started = AppDriver.next(meetings)
            val create = started.get() as CreateEditClassCalenderEvent
            AppDriver.type(create, R.id.et_event_title, title)
            ClassScreens.pickToday(create, R.id.tv_start_date_and_time)
            ClassScreens.pickToday(create, R.id.tv_end_date_and_time)
            // A save without a location must show enter_event_location and keep the screen open,
            // so the same screen is then given "Room 4" and saved again.
            if (title == "Parent night") {
                AppDriver.click(create, R.id.action_btn)
                ClassScreens.waitForText(create, create.getString(R.string.enter_event_location))
            }
            AppDriver.type(create, R.id.et_event_location, "Room 4")
            AppDriver.click(create, R.id.action_btn)
            // finished reports the screen's texts if the save did not close it.
            ClassScreens.finished(create)
            deliverResult(meetings, started.intent, create)
        }
        shows(list, "Parent night", "Study group")
    }

    /** The row of [list] that shows the meeting [title]. */
    private fun row(list: RecyclerView, title: String): View {
        // This is the same lookup as in meetingMenu, and it throws when no row shows the title.
        ClassScreens.rows(list, R.id.record_title_tv)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.record_title_tv)?.text?.toString() == title }
    }

    /**
     * This test checks that deleting the meeting that was opened last still leaves the other row
     * clickable and listed.
     */
    @Test
    fun teacherDeletesTheOpenedLastMeetingThenOpensAnother() {
        val detail = openClassDetail()
        val (_, _, meetings) = openMeetings(detail, " " + detail.getString(R.string.open_to_review_or_update))
        val list = AppDriver.view<RecyclerView>(meetings, R.id.rv_class_meeting)
        createMeetings(meetings, list)
        // the last meeting is opened, then deleted; the other one still opens
        check(row(list, "Study group").performClick())
        AppDriver.waitUntil { true }
        meetingMenu(list, "Study group", R.id.delete_file_btn)
        shows(list, "Parent night")
        check(row(list, "Parent night").performClick())
        AppDriver.waitUntil { true }
        shows(list, "Parent night")
    }
}
