/*
 * Robolectric tests cover a class's people features. They add members from the people tab and make
 * owners through both the owners list and the add-owners screen. They fetch join instructions as a
 * PDF download and as an emailed PDF, check which buttons the class screen shows, have a student
 * leave a class, and send a removal push from another account. Each test starts from a fresh
 * server and signs in through AppDriver, drives screens with ClassScreens helpers, and checks
 * server state with Account.api calls made as the admin. A child screen's result is handed to its
 * parent with deliverResult once ClassScreens.finished has seen the child close.
 */
package com.privivia.base.classes

import android.app.Activity
import android.os.Environment
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.tabs.TabLayout
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.account.Account
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.adapters.TeacherClassAdapter
import com.privivia.base.chatActivities.SelectMembersActivity
import com.privivia.base.fragments.TeacherClassListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Adding people to a class, its owners, its printable join instructions and the class screen's buttons. */
@RunWith(RobolectricTestRunner::class)
class ClassPeopleTest {
    /**
     * Each test gets a fresh server, so the candidate and member counts below are those of the
     * server's initial data.
     */
    @Before
    fun server() = AppDriver.freshServer()

    /** Signs in as the teacher and opens [name] from the owned tab. */
    private fun openOwned(name: String): ClassDetailActivity {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        val list = ClassScreens.openClasses(main) as TeacherClassListFragment
        val pager = list.requireView().findViewById<ViewPager>(R.id.view_pager)
        // The owned classes are page 0 of the class list's pager.
        val owned = (pager.adapter as TeacherClassAdapter).getItem(0).requireView().findViewById<RecyclerView>(R.id.class_rv)
        // The wait is for exactly two owned classes before a row is clicked; otherwise the error
        // lists what the tab shows.
        ClassScreens.names(owned, 2)
        ClassScreens.clickRow(owned, name)
        val detail = AppDriver.next(main).get() as ClassDetailActivity
        // Tabs appear only once the class has loaded, and addMenu selects one of them.
        AppDriver.waitUntil { AppDriver.view<TabLayout>(detail, R.id.sliding_tabs).tabCount > 0 }
        return detail
    }

    /** The people tab's add button, then [item] in the menu it opens; returns the screen that item opens. */
    private fun addMenu(detail: ClassDetailActivity, item: Int): Activity {
        // Tab 1 is selected so the add button acts for people rather than messages.
        AppDriver.view<TabLayout>(detail, R.id.sliding_tabs).getTabAt(1)!!.select()
        AppDriver.waitUntil { true }
        AppDriver.click(detail, R.id.new_message_or_person_btn)
        AppDriver.click(detail, item)
        // Whatever screen the chosen menu item starts is returned uncast, so callers look up its
        // views by id.
        return AppDriver.next(detail).get()
    }

    /** The class's members as the stand-in server holds them, asked by the admin (a second log-in as the teacher would end the app's session). */
    private fun members(classId: Int, vararg filter: Pair<String, String>) =
        Account.api("admin", "admin-pass", "GET", "/api/get-joined-users", "class_id" to "$classId", *filter)

    /** Picks [name] in the add screen's list: one who is not a student is first asked about, and is just added. */
    private fun pick(list: RecyclerView, name: String, student: Boolean) {
        // Clicking a student's row returns at once; a non-student's row first opens a Material
        // dialog naming them.
        ClassScreens.clickRow(list, name, R.id.tv_notes_name)
        if (student) return
        // The test presses the negative button, and that person still counts among the added, as
        // the three-user toast in the test shows.
        AppDriver.waitUntil { (ClassScreens.latestDialog() as? MaterialDialog)?.let { it.isShowing && ClassScreens.dialogTexts(it).any { t -> t.contains(name) } } == true }
        (ClassScreens.latestDialog() as MaterialDialog).getActionButton(DialogAction.NEGATIVE).performClick()
        AppDriver.waitUntil { true }
    }

    @Test
    fun teacherAddsMembersAndMakesTwoOfThemOwners() {
        // The server data for the class opened here is then queried as members(2).
        val detail = openOwned("Math Basics")
        val add = addMenu(detail, R.id.add_directly_btn)
        val list = AppDriver.view<RecyclerView>(add, R.id.search_rv)
        // Three candidates are offered, sorted so that their order does not matter.
        assertEquals(listOf("Ada Admin", "Sam Principal", "Sid Scholar"), ClassScreens.names(list, 3, R.id.tv_notes_name).sorted())
        AppDriver.click(add, R.id.action_btn)
        // Saving with no one picked must show select_one_user and leave the screen open.
        ClassScreens.waitForText(add, add.getString(R.string.select_one_user))
        pick(list, "Sid Scholar", true)
        pick(list, "Ada Admin", false)
        pick(list, "Sam Principal", false)
        AppDriver.click(add, R.id.action_btn)
        ClassScreens.finished(add)
        // The toast counts all three people, the two non-students included.
        assertEquals(add.getString(R.string.number_users_added, 3), ShadowToast.getTextOfLatestToast())
        // The member reply is checked as text by first names, and the assertion message is the
        // whole reply.
        members(2).let { assertTrue(it, it.contains("Sid") && it.contains("Ada") && it.contains("Sam")) }
        // Before owners are set, neither new non-student is among the class's owners.
        members(2, "only_owners" to "1").let { assertTrue(it, !it.contains("Ada") && !it.contains("Sam")) }

        // the class's settings: its owners list makes Ada one
        comeBack(detail)
        // This follows the same path as openSettings, after comeBack has paused and resumed the
        // detail screen.
        AppDriver.click(detail, R.id.more_option_btn)
        AppDriver.waitUntil { ClassScreens.latestDialog()?.findViewById<View>(R.id.class_detail_btn)?.isShown == true }
        check(ClassScreens.latestDialog()!!.findViewById<View>(R.id.class_detail_btn).performClick())
        AppDriver.waitUntil { true }
        AppDriver.click(detail, R.id.tv_edit_class)
        val settings = AppDriver.next(detail).get()
        AppDriver.click(settings, R.id.class_owner_container)
        // The starting intent is kept so the owners screen's result can be delivered to settings.
        val ownersStarted = AppDriver.next(settings)
        val owners = ownersStarted.get()
        val instructors = AppDriver.view<RecyclerView>(owners, R.id.search_rv)
        // Four people are offered as owners; only Ada is clicked, and Sam must stay out per the
        // check below.
        assertEquals(listOf("Ada Admin", "Sam Principal", "Tara Teacher", "Tom Tutor"), ClassScreens.names(instructors, 4, R.id.tv_notes_name).sorted())
        ClassScreens.clickRow(instructors, "Ada Admin", R.id.tv_notes_name)
        AppDriver.click(owners, R.id.action_btn)
        ClassScreens.finished(owners)
        deliverResult(settings, ownersStarted.intent, owners)
        // The toast's text is matched only by its ending.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("owner list updated"))
        members(2, "only_owners" to "1").let { assertTrue(it, it.contains("Ada") && !it.contains("Sam")) }

        // and its "add owners" screen makes Sam one
        comeBack(settings)
        // The add-owner tag opens a separate screen from the owners list, with its own list of
        // four rows.
        AppDriver.click(settings, R.id.add_owner_tag)
        val addStarted = AppDriver.next(settings)
        val addOwners = addStarted.get()
        val rows = AppDriver.view<RecyclerView>(addOwners, R.id.owner_rv)
        ClassScreens.names(rows, 4, R.id.tv_notes_name)
        ClassScreens.clickRow(rows, "Sam Principal", R.id.tv_notes_name)
        // On this screen a click makes Sam an owner on the server before the action button is
        // pressed, so the admin query is polled until it shows him.
        AppDriver.waitUntil { members(2, "only_owners" to "1").contains("Sam") }
        AppDriver.settle()
        AppDriver.click(addOwners, R.id.action_btn)
        ClassScreens.finished(addOwners)
        // the settings' owners row counts all four
        deliverResult(settings, addStarted.intent, addOwners)
        // The count is read right after the result is delivered, with no wait.
        assertEquals(" 4 " + settings.getString(R.string.owners), AppDriver.view<android.widget.TextView>(settings, R.id.tv_class_owner_count).text.toString())
    }

    @Test
    fun adminGetsNoAddButtonInAClassTheyDoNotOwn() {
        // The admin does not own English 101; it appears on the joined tab, which is pager page 1.
        val main = AppDriver.signIn("admin", "admin-pass")
        val list = ClassScreens.openClasses(main) as TeacherClassListFragment
        list.requireView().findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(1)!!.select()
        AppDriver.waitUntil { true }
        val pager = list.requireView().findViewById<ViewPager>(R.id.view_pager)
        val joined = (pager.adapter as TeacherClassAdapter).getItem(1).requireView().findViewById<RecyclerView>(R.id.class_rv)
        ClassScreens.names(joined, 2)
        ClassScreens.clickRow(joined, "English 101")
        val detail = AppDriver.next(main).get() as ClassDetailActivity
        AppDriver.waitUntil { AppDriver.view<TabLayout>(detail, R.id.sliding_tabs).tabCount > 0 }
        // The test passes only once the add button is not visible; otherwise waitUntil throws.
        AppDriver.waitUntil { AppDriver.view<View>(detail, R.id.new_message_or_person_btn).visibility != View.VISIBLE }
    }

    @Test
    fun teacherAddsSomeoneNewByEmail() {
        // English 101 is then queried as members(1).
        val detail = openOwned("English 101")
        val add = addMenu(detail, R.id.add_directly_btn)
        val list = AppDriver.view<RecyclerView>(add, R.id.search_rv)
        ClassScreens.names(list, 2, R.id.tv_notes_name)
        val search = AppDriver.view<EditText>(add, R.id.class_search_et)
        search.setText("nina")
        // The search text is submitted as if the keyboard's search key were pressed.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        ClassScreens.waitForText(add, add.getString(R.string.user_not_found))
        // With no match, the empty view's subtitle starts the screen for adding someone new.
        AppDriver.click(add, R.id.empty_subtitle)
        // Peeking leaves the intent in place for AppDriver.next, while keeping it for
        // deliverResult later.
        val started = org.robolectric.Shadows.shadowOf(add).peekNextStartedActivity()
        val direct = AppDriver.next(add).get()

        AppDriver.click(direct, R.id.add_btn)
        // Pressing add on an empty form must show enter_full_name.
        ClassScreens.waitForText(direct, direct.getString(R.string.enter_full_name))
        AppDriver.type(direct, R.id.name_et, "Nina New")
        AppDriver.type(direct, R.id.user_name_et, "nina@example.org")
        AppDriver.click(direct, R.id.add_btn)
        ClassScreens.confirm("Nina New")
        ClassScreens.finished(direct)
        // After the new person's result reaches the search screen, the search screen must close
        // too.
        deliverResult(add, started, direct)
        ClassScreens.finished(add)
        assertTrue(members(1).contains("nina@example.org"))
    }

    @Test
    fun teacherDownloadsThePrintableJoinInstructions() {
        // a device whose shared storage is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val detail = openOwned("English 101")
        val pdf = addMenu(detail, R.id.printable_pdf_btn)
        // The language row opens a Material list, and the chosen label must appear on the screen.
        AppDriver.click(pdf, R.id.language_parent)
        pickFromList("Español")
        assertEquals("Español", AppDriver.view<android.widget.TextView>(pdf, R.id.tv_language).text.toString())
        AppDriver.click(pdf, R.id.btn_download_pdf)
        val done = pdf.getString(R.string.file_download_complete_open_file)
        // The download has finished once a showing dialog holds the
        // file_download_complete_open_file text.
        AppDriver.waitUntil { ClassScreens.latestDialog()?.let { it.isShowing && ClassScreens.dialogTexts(it).contains(done) } == true }
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "english_1011.pdf")
        // ISO-8859-1 maps every byte to one character, so the PDF header and its text can be
        // searched as a string.
        val text = file.readText(Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF") && text.contains("Class code: ENG101"))
    }

    @Test
    fun teacherShowsHowToJoinAndMailsTheInstructions() {
        val detail = openOwned("English 101")
        val join = addMenu(detail, R.id.show_join_btn)
        // The join screen shows the class code and the number to message.
        assertEquals("Join @ENG101", AppDriver.view<android.widget.TextView>(join, R.id.class_code_tv).text.toString())
        assertEquals("+15550101", AppDriver.view<android.widget.TextView>(join, R.id.server_number_tv).text.toString())
        // the "email instructions" link in the text
        val link = AppDriver.view<android.widget.TextView>(join, R.id.email_instruction_tv)
        // The first ClickableSpan is the email link; calling its onClick does what a tap on it
        // would.
        val spans = (link.text as android.text.Spanned).getSpans(0, link.text.length, android.text.style.ClickableSpan::class.java)
        spans.first().onClick(link)
        pickFromList("English")
        var chooser: android.content.Intent? = null
        // nextStartedActivity removes each intent it returns, so the poll stops at the first
        // started screen: a chooser that wraps the send intent in EXTRA_INTENT.
        AppDriver.waitUntil { chooser = org.robolectric.Shadows.shadowOf(join).nextStartedActivity; chooser != null }
        val mail = chooser!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(android.content.Intent.ACTION_SEND, mail.action)
        // The shared PDF is written under the app's files directory at temp/joinClassPdf.pdf.
        val text = File(join.filesDir, "temp/joinClassPdf.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF") && text.contains("Class code: ENG101"))
    }

    @Test
    fun teacherSeesTheMessageTabButtonsAndStartsAMessage() {
        val detail = openOwned("English 101")
        // On the message tab the copy-users button is waited on until hidden, and the search,
        // filter and move-users buttons must be hidden too.
        AppDriver.waitUntil { AppDriver.view<View>(detail, R.id.iv_copy_users).visibility != View.VISIBLE }
        for (id in listOf(R.id.search_btn, R.id.filter_btn, R.id.iv_move_users)) {
            assertTrue(AppDriver.view<View>(detail, id).visibility != View.VISIBLE)
        }
        // Only the new-message button is visible, and it starts SelectMembersActivity.
        assertEquals(View.VISIBLE, AppDriver.view<View>(detail, R.id.new_message_or_person_btn).visibility)
        AppDriver.click(detail, R.id.new_message_or_person_btn)
        val members = AppDriver.next(detail).get()
        assertTrue(members is SelectMembersActivity)
    }

    @Test
    fun studentLeavesAClassFromOrganizeClasses() {
        // The student's organize-classes screen is reached from the drawer's settings item.
        val main = AppDriver.signIn("student", "student-pass")
        ClassScreens.drawer(main, main.getString(R.string.settings))
        AppDriver.click(main, R.id.organized_classes_btn)
        val organize = AppDriver.next(main).get()
        val list = AppDriver.view<RecyclerView>(organize, R.id.organize_classes_rv)
        assertEquals(listOf("English 101", "Math Basics"), ClassScreens.names(list, 2).sorted())
        ClassScreens.clickRow(list, "English 101")
        // Both texts are format strings given an empty argument and then trimmed, so only their
        // fixed part is matched in the dialog.
        ClassScreens.confirm(organize.getString(R.string.are_you_sure_you_want_to_leave_this_class, "").trimEnd('?', ' '))
        ClassScreens.confirm(organize.getString(R.string.successfully_left_this_class, "").trim())
        // Leaving removes the row without reopening the screen.
        assertEquals(listOf("Math Basics"), ClassScreens.names(list, 1))
        // The admin asks for the classes of user 5, and the reply must list Math Basics but not
        // English 101.
        val classes = Account.api("admin", "admin-pass", "POST", "/api/classes", "user_id" to "5")
        assertTrue(classes, !classes.contains("English 101") && classes.contains("Math Basics"))
    }

    /** The class's settings, opened from the detail panel of [detail]. */
    private fun openSettings(detail: ClassDetailActivity): Activity {
        // The detail panel is opened as in the other tests, and its edit entry then starts the
        // settings screen.
        AppDriver.click(detail, R.id.more_option_btn)
        AppDriver.waitUntil { ClassScreens.latestDialog()?.findViewById<View>(R.id.class_detail_btn)?.isShown == true }
        check(ClassScreens.latestDialog()!!.findViewById<View>(R.id.class_detail_btn).performClick())
        AppDriver.waitUntil { true }
        AppDriver.click(detail, R.id.tv_edit_class)
        return AppDriver.next(detail).get()
    }

    /** The screen a dialog's [context] belongs to. */
    private fun screenOf(context: android.content.Context): android.content.Context =
        if (context is android.content.ContextWrapper && context !is Activity) screenOf(context.baseContext) else context

    /** Counts the removals from a class that reach the app. */
    class Removals {
        /**
         * This counter is bumped on the main thread and read by the test's waits.
         */
        var seen = 0

        /**
         * EventBus calls this on the main thread for each UserRemoveEvent while the instance is
         * registered.
         */
        @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
        fun onRemoved(event: com.privivia.base.events.UserRemoveEvent) {
            seen++
        }
    }

    @Test
    fun teacherTakenOutOfAnotherClassStaysOnThisClassSettings() {
        val detail = openOwned("English 101")
        val settings = openSettings(detail)
        // The wait is for the push client's user channel to be subscribed, so that the removal
        // below can reach the app; its first argument allows a longer wait than the default.
        AppDriver.waitUntil(30000) { com.privivia.base.apis.PushClient.userChannel?.isSubscribed == true }
        val removals = Removals()
        org.greenrobot.eventbus.EventBus.getDefault().register(removals)
        // the other owner of Math Basics takes the teacher out of it, from another device
        Thread { Account.api("teacher2", "teacher-pass", "POST", "/api/remove-member-from-class", "class_id" to "2", "user_id" to "3") }.apply { start(); join() }
        // Exactly one removal event must arrive.
        AppDriver.waitUntil { removals.seen == 1 }
        AppDriver.waitUntil { true }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(removals)
        // (screens of earlier tests stay subscribed in this process, so only this test's screens count)
        val shown = org.robolectric.shadows.ShadowDialog.getShownDialogs()
            .filter { it.isShowing && screenOf(it.context) in listOf(settings, detail) }.flatMap { ClassScreens.dialogTexts(it) }
        // No dialog on the settings or detail screen may mention Math Basics.
        assertTrue(shown.toString(), shown.none { it.contains("Math Basics") })
        // The settings screen stays open after the removal.
        assertTrue(!settings.isFinishing)
    }
}
