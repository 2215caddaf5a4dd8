/*
 * Robolectric tests of a student's message history as the teacher reaches it: from teacher tools'
 * list of users to a profile, then to the history screen. The student and the teacher first post
 * messages to the server from a joined thread. The tests then page through the list, filter it by
 * status, search it, check the date-range rule, open the variant screen that has a search bar, and
 * turn the screen while the month picker is up. Rows are read as joined texts through
 * MessagingSteps, whose waits keep what they saw while scrolling, so a row found on an earlier
 * scroll still counts.
 */
package com.privivia.base.messaging

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.activities.messageHistory.MessageHistoryActivity
import com.privivia.base.activities.messageHistory.MessageHistoryWithSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class MessageHistoryTest {
    @Before
    fun server() = AppDriver.freshServer()

    /** From the teacher's main screen, a student's profile through teacher tools' list of users. */
    private fun openProfile(main: android.app.Activity, name: String): android.app.Activity {
        // Opens teacher tools from the drawer by its title, then opens its list of users.
        MessagingSteps.openDrawerItem(main, main.getString(R.string.teacher_tools))
        AppDriver.click(main, R.id.btn_user)
        val users = AppDriver.next(main).get()
        // The row's more button opens a bottom sheet, and its view-profile item starts the profile
        // screen that is returned below.
        check(MessagingSteps.row(AppDriver.view(users, R.id.rv_class_owners), name).findViewById<View>(R.id.iv_more).performClick())
        ClassSteps.clickInLatestDialog(R.id.tv_view_profile)
        return AppDriver.next(users).get()
    }

    @Test
    fun teacherPagesThroughAndSearchesAStudentsMessageHistory_andMustPickADateRange() {
        // More messages this month than one page holds (15).
        Thread {
            (1..16).forEach { OtherDevice.send("student", "student-pass", "3", "History note %02d".format(it)) }
            // The teacher's own message also contains note 07, so the search below can tell the
            // Sent filter apart from a plain text match.
            OtherDevice.send("teacher", "teacher-pass", "3", "Your note 07 came in.")
        }.apply { start(); join() }
        val profile = openProfile(AppDriver.signIn("teacher", "teacher-pass"), "Stella Student")
        // A device always holds the last connectivity broadcast, which a new receiver gets at once.
        AppDriver.app.sendStickyBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("noConnectivity", false))
        AppDriver.click(profile, R.id.message_history_layout)
        val history = AppDriver.next(profile).get()
        assertEquals(MessageHistoryActivity::class.java, history.javaClass)

        val list = AppDriver.view<RecyclerView>(history, R.id.rv_msg_history)
        MessagingSteps.waitForRows(list, "History note 16", "History note 02", "History note 01")

        // "Sent" is chosen (the status filter opens from a tap on the header drawn over the list's top): a search then
        // lists the student's sent messages only
        list.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(list.width, list.height, android.graphics.Bitmap.Config.ARGB_8888)))
        // A down event and then an up event at x 10, y 5, just inside the list's top edge, make
        // the tap that opens the status filter.
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)
            .forEach { list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, 10f, 5f, 0)) }
        ClassSteps.clickInLatestDialog(R.id.tv_sent)
        MessagingSteps.waitForRows(list, "SENT")
        AppDriver.click(history, R.id.search_btn)
        AppDriver.view<SearchView>(history, R.id.sv_msg_history).setQuery("note 07", true)
        // History note 07 matches and must show, while History note 16 (no match) and the
        // teacher's Your note 07 (a match, but not sent by the student) must both be absent.
        AppDriver.waitUntil { MessagingSteps.rows(list).let { r -> r.any { it.contains("History note 07") } && r.none { it.contains("History note 16") || it.contains("Your note 07") } } }

        AppDriver.click(history, R.id.filter_btn)
        ClassSteps.clickInLatestDialog(R.id.tv_date_range)
        // Done is pressed with no start or end day picked, which must bring up the text asking for
        // a start and end date.
        AppDriver.click(history, R.id.tv_calendar_done)
        val told = history.getString(R.string.select_start_end_date)
        AppDriver.waitUntil { AppDriver.texts(history.window.decorView).contains(told) }
    }

    @Test
    fun theHistoryWithSearchPagesThroughAllAndThroughASearch() {
        // The teacher's note first, then more of the student's notes than one page holds (15).
        Thread {
            OtherDevice.send("teacher", "teacher-pass", "3", "Your note 07 came in.")
            (1..16).forEach { OtherDevice.send("student", "student-pass", "3", "History note %02d".format(it)) }
        }.apply { start(); join() }
        val profile = openProfile(AppDriver.signIn("teacher", "teacher-pass"), "Stella Student")
        AppDriver.app.sendStickyBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("noConnectivity", false))
        AppDriver.click(profile, R.id.message_history_layout)
        // the same student's history, on the screen with a search bar
        val started = shadowOf(profile).nextStartedActivity.setClass(profile, MessageHistoryWithSearchActivity::class.java)
        val history = Robolectric.buildActivity(MessageHistoryWithSearchActivity::class.java, started).setup().get()

        val list = AppDriver.view<RecyclerView>(history, R.id.rv_msg_history)
        // The teacher's note was sent first, so it is the oldest row and is reached only after
        // scrolling past all sixteen student notes.
        MessagingSteps.waitForRows(list, "History note 16", "History note 01", "Your note 07")
        // a search that finds nothing, then one that finds more than a page: its second page holds its last match only
        val search = AppDriver.view<SearchView>(history, R.id.sv_msg_history)
        search.setQuery("no such words", true)
        // A query that matches nothing must leave no row that contains note.
        AppDriver.waitUntil { MessagingSteps.rows(list).none { it.contains("note") } }
        // History matches the sixteen student notes: one page of 15, then a second page holding
        // only History note 01, the oldest.
        search.setQuery("History", true)
        MessagingSteps.waitForRows(list, "History note 01")
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppDriver.settle()
        // Your note 07 lacks the word History, so no page of this search may bring it back, even
        // after scrolling to the last item.
        assertEquals(emptyList<String>(), MessagingSteps.rows(list).filter { it.contains("Your note 07") })
    }

    @Test
    fun aSearchThatFindsNothingLeavesTheHistoryEmpty() {
        Thread { OtherDevice.send("student", "student-pass", "3", "History note 01") }.apply { start(); join() }
        val profile = openProfile(AppDriver.signIn("teacher", "teacher-pass"), "Stella Student")
        AppDriver.click(profile, R.id.message_history_layout)
        val history = AppDriver.next(profile).get()
        val list = AppDriver.view<RecyclerView>(history, R.id.rv_msg_history)
        MessagingSteps.waitForRows(list, "History note 01")

        AppDriver.click(history, R.id.search_btn)
        AppDriver.view<SearchView>(history, R.id.sv_msg_history).setQuery("no such words", true)
        AppDriver.waitUntil { MessagingSteps.rows(list).none { it.contains("History note 01") } }
    }

    @Test
    fun aMonthPickedAfterTheScreenTurnsLeavesTheHistoryOpen() {
        val profile = openProfile(AppDriver.signIn("teacher", "teacher-pass"), "Stella Student")
        AppDriver.click(profile, R.id.message_history_layout)
        // Kept as the controller, so that the same screen can be recreated below.
        val started = AppDriver.next(profile)
        AppDriver.click(started.get(), R.id.filter_btn)
        ClassSteps.clickInLatestDialog(R.id.tv_month)
        AppDriver.waitUntil { true }
        // the phone turns while the month picker shows, and the month is then confirmed
        val history = started.recreate().get() as androidx.appcompat.app.AppCompatActivity
        AppDriver.waitUntil { history.supportFragmentManager.findFragmentByTag("MonthYearPickerDialog") != null }
        val picker = history.supportFragmentManager.findFragmentByTag("MonthYearPickerDialog") as androidx.fragment.app.DialogFragment
        (picker.requireDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.settle()
        assertEquals(false, history.isFinishing)
    }
}
