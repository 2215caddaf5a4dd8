/*
 * Exercises class assignments under Robolectric from both the teacher's and the student's side,
 * each test on a fresh server. Tests seed assignments, dependencies and submissions through
 * ServerApi, open a class with Coursework.openClass, move to its tab at index 2, then act through
 * clicks, typing, option sheets, searches and drags. Shared helpers fill the create form, seed and
 * open the list, and simulate drags, either as raw touches or through direct calls on the
 * fragment's itemTouchHelperCallback. titles and savedTitles give the order on screen and on the
 * server for comparison, and dropConnection cancels the app's in-flight requests to imitate a lost
 * connection.
 */
package com.privivia.base.coursework

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.CompoundButton
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.privivia.base.activities.assignments.StudentAssignmentSubmissionActivity
import com.privivia.base.activities.assignments.TeacherAssignmentReviewActivity
import android.widget.TextView
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.privivia.base.activities.assignments.AssignmentDetailActivity
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.fragments.ClassAssignmentListFragment
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.account.Account
import com.privivia.base.activities.assignments.AssignmentDependencyActivity
import com.privivia.base.activities.assignments.CreateAssignmentActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AssignmentJobsTest {
    /**
     * Every test starts from a fresh server, so the assignments, ids and submissions one test
     * creates are never seen by the next.
     */
    @Before
    fun server() = AppDriver.freshServer()

    /** On the class's Assignments tab, the add button opens the create screen. */
    private fun createScreen(classScreen: Activity): Activity {
        // The class screen's add button opens the create screen. Asserting its class makes a wrong
        // target fail here, not later on a missing view.
        AppDriver.click(classScreen, R.id.new_message_or_person_btn)
        val create = AppDriver.next(classScreen).get()
        assertEquals(CreateAssignmentActivity::class.java, create.javaClass)
        return create
    }

    /** In [screen]'s open attachment sheet, taps "new file" and picks [name], holding [bytes], from the device. */
    private fun pickFile(screen: BaseActivity, name: String, bytes: ByteArray) {
        // performClick returns true only when a click listener ran, so check fails the test if the
        // new-file button has no handler. The sheet is looked up under the screen's own TAG.
        check(Coursework.sheet(screen.supportFragmentManager, screen.TAG!!).findViewById<View>(R.id.attach_new_file).performClick())
        AppDriver.waitUntil { true }
        val picked = Uri.parse("content://org.example.documents/document/$name")
        // The shadow content resolver serves these bytes for the picked URI, so whatever the
        // screen reads from it is exactly the file given.
        shadowOf(screen.contentResolver).registerInputStream(picked, bytes.inputStream())
        // Delivers RESULT_OK with the picked URI to the intent the new-file button started for
        // result, the way a returning document picker would.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
    }

    /**
     * Fills title and instructions, attaches the file [attach] picked from the device if given, turns the due date on,
     * picks a fixed date [daysAhead] from today, and creates.
     */
    private fun create(classScreen: Activity, title: String, daysAhead: Int, attach: ByteArray? = null) {
        val create = createScreen(classScreen)
        AppDriver.type(create, R.id.et_assignment_title, title)
        AppDriver.type(create, R.id.et_assignment_inst, "Read chapter $daysAhead")
        // A file is attached only when bytes are passed; otherwise the form is saved without one.
        attach?.let {
            AppDriver.click(create, R.id.attachment_container)
            pickFile(create as CreateAssignmentActivity, "quiz-sheet.pdf", it)
            // Once docObject is non-null the screen holds the picked file, so the save below
            // carries it.
            AppDriver.waitUntil { create.docObject != null }
        }
        AppDriver.view<CompoundButton>(create, R.id.sw_due_date).isChecked = true
        AppDriver.click(create, R.id.tv_change_date_type)
        AppDriver.click(create, R.id.tv_due_date_and_time)
        // Calendar.add carries into month and year: 3 days ahead of 30 January gives 2 February,
        // and that full date is then set on the picker.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysAhead) }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar.MONTH is zero-based, which is what DatePickerDialog.updateDate expects, so the
        // fields pass across unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitUntil { true }
        AppDriver.click(create, R.id.action_btn)
        // The create screen finishing is taken as the sign that the save went through.
        AppDriver.waitUntil { create.isFinishing }
    }

    @Test
    fun teacherCreatesAssignmentsWithDueDatesAndADependency() {
        val classScreen = Coursework.openClass("teacher", "teacher-pass", "English 101")
        Coursework.tab(classScreen, 2)
        // These exact bytes are later compared with what the server stored, so any change made to
        // the file on the way would fail the final check.
        val pdf = "%PDF-1.4\n1 0 obj <</Type /Catalog>> endobj\ntrailer <</Root 1 0 R>>\n%%EOF\n".toByteArray()
        // Two assignments due 3 and 5 days ahead, and only the first carries the PDF.
        create(classScreen, "Essay one", 3, attach = pdf)
        create(classScreen, "Essay two", 5)
        Coursework.resume()
        Coursework.row(classScreen, "Essay one")
        Coursework.row(classScreen, "Essay two")

        // The list's header opens the dependency settings: "Essay two" depends on "Essay one".
        Coursework.row(classScreen, "ASSIGNMENTS").findViewById<View>(R.id.setting_iv).performClick()
        // The settings icon in the list's header row starts the dependency screen, asserted by
        // class.
        val deps = AppDriver.next(classScreen).get()
        assertEquals(AssignmentDependencyActivity::class.java, deps.javaClass)
        // The screen's load must end before its pickers are used.
        AppDriver.waitUntil { !(deps as com.privivia.base.baseClasses.BaseActivity).progressDialog.isShowing }
        // The screen starts with one blank pair.
        Coursework.layout(deps.window.decorView)
        // The first picker takes the assignment that waits, and the second takes the one it waits
        // for.
        AppDriver.click(deps, R.id.first_assignment_cont)
        Coursework.pick("Essay two")
        Coursework.layout(deps.window.decorView)
        AppDriver.click(deps, R.id.sec_assignment_cont)
        Coursework.pick("Essay one")
        AppDriver.click(deps, R.id.action_btn)
        // The save counts as done only once the success toast shows.
        AppDriver.waitUntil { Coursework.toast() == deps.getString(R.string.dependencies_saved_successfully) }
        // The picked PDF is stored as it was picked, not as a picture made of it.
        assertArrayEquals(pdf, ServerApi.attachment("teacher", "teacher-pass", 1, "Essay one"))
    }

    @Test
    fun anAssignmentWithoutInstructionsIsRefused() {
        val classScreen = Coursework.openClass("teacher", "teacher-pass", "English 101")
        Coursework.tab(classScreen, 2)
        val create = createScreen(classScreen)
        AppDriver.type(create, R.id.et_assignment_title, "Essay")
        AppDriver.click(create, R.id.action_btn)
        // The refusal shows as the instruction error text appearing anywhere in the screen's
        // views, and the screen stays open.
        AppDriver.waitUntil { create.getString(R.string.assignment_ins_error) in AppDriver.texts(create.window.decorView) }
        assertTrue(!create.isFinishing)
    }

    @Test
    fun teacherListsSearchesReordersAndOpensAssignments() {
        // Both assignments go in through the API before the class opens, so the list's first load
        // already holds them.
        val token = ServerApi.token("teacher", "teacher-pass")
        ServerApi.assignment(token, 1, "Poem", 4)
        ServerApi.assignment(token, 1, "Story", 6)
        val classScreen = Coursework.openClass("teacher", "teacher-pass", "English 101")
        Coursework.tab(classScreen, 2)
        val list = AppDriver.view<RecyclerView>(classScreen, R.id.rv_class_assignment)
        Coursework.row(classScreen, "Story")
        // The tab loads its first page again on resuming when an earlier assignment screen asked for it; all answers are
        // in before the drag.
        AppDriver.settle()
        // Before any reorder, the list shows the assignments in the order they were made.
        assertEquals(listOf("Poem", "Story"), titles(list))

        // Drag "Poem" (adapter position 1, under the header) onto "Story" (position 2), as ItemTouchHelper reports it.
        val fragment = classScreen.let { it as androidx.fragment.app.FragmentActivity }.supportFragmentManager.fragments
            .filterIsInstance<ClassAssignmentListFragment>().first()
        (list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(1, 0)
        // The list alone, tall enough for both rows: on the tab it shares the pager's 400dp with the search field.
        Coursework.layout(list)
        // Position 0 is the header, so Poem and Story sit at 1 and 2.
        val from = list.findViewHolderForAdapterPosition(1)!!
        val to = list.findViewHolderForAdapterPosition(2)!!
        // onMove returns true when the callback accepts the move. clearView then ends the drag as
        // ItemTouchHelper does on release, and the wait lets the request it triggers finish.
        assertTrue(fragment.itemTouchHelperCallback.onMove(list, from, to))
        fragment.itemTouchHelperCallback.clearView(list, from)
        AppDriver.waitUntil { !(classScreen as BaseActivity).progressDialog.isShowing }

        // Open "Story" from its options; coming back reloads the list, and a search typed while it loads is sent after
        // it. Clearing the search shows the saved order.
        Coursework.row(classScreen, "Story").findViewById<View>(R.id.iv_more).performClick()
        // The options sheet is found on the fragment's child fragment manager under the tag
        // AssignmentBottomSheet.
        val sheet = Coursework.sheet(fragment.childFragmentManager, "AssignmentBottomSheet")
        check(sheet.findViewById<View>(R.id.btn_view_assignment).performClick())
        val detail = AppDriver.next(classScreen).get()
        assertEquals(AssignmentDetailActivity::class.java, detail.javaClass)
        assertTrue("Story" in AppDriver.texts(detail.window.decorView))
        val search = AppDriver.view<SearchView>(classScreen, R.id.sv_submitted_assignments)
        // The search is typed inside the resume step, so it lands while the reloaded list is still
        // loading.
        Coursework.resume { search.setQuery("Story", true) }
        AppDriver.waitUntil { titles(list) == listOf("Story") }
        search.setQuery("", false)
        AppDriver.settle()
        // Once the query is cleared, Story showing before Poem proves the reorder was saved and
        // read back.
        AppDriver.waitUntil { titles(list) == listOf("Story", "Poem") }

        // After the reorder, deleting "Poem" drops that one row.
        Coursework.row(classScreen, "Poem").findViewById<View>(R.id.iv_more).performClick()
        // The delete option comes from the same options sheet, and confirm accepts its dialog.
        check(Coursework.sheet(fragment.childFragmentManager, "AssignmentBottomSheet").findViewById<View>(R.id.btn_delete_assignment).performClick())
        Coursework.confirm()
        AppDriver.waitUntil { titles(list) == listOf("Story") }
    }

    /** [user]'s Assignments tab of English 101, listing Poem and Story. */
    private fun poemAndStory(user: String, password: String): RecyclerView {
        val token = ServerApi.token("teacher", "teacher-pass")
        ServerApi.assignment(token, 1, "Poem", 4)
        ServerApi.assignment(token, 1, "Story", 6)
        val classScreen = Coursework.openClass(user, password, "English 101")
        Coursework.tab(classScreen, 2)
        Coursework.row(classScreen, "Story")
        AppDriver.settle()
        return AppDriver.view(classScreen, R.id.rv_class_assignment)
    }

    @Test
    fun teacherSearchesAgainAfterALoadFails() {
        val list = poemAndStory("teacher", "teacher-pass")
        // The connection drops while a search is on its way; the next search is still sent.
        val search = list.rootView.findViewById<SearchView>(R.id.sv_submitted_assignments)
        search.setQuery("Story", true)
        // Cancels the search just sent, so the list meets a failed load before the next query.
        dropConnection()
        AppDriver.settle()
        search.setQuery("Poem", true)
        // Only Poem matches, so seeing it alone proves the second search was sent and answered.
        AppDriver.waitUntil { titles(list) == listOf("Poem") }
    }

    @Test
    fun teacherScrollsThroughASearchLongerThanAPage() {
        val token = ServerApi.token("teacher", "teacher-pass")
        ServerApi.assignment(token, 1, "Poem", 2)
        (1..16).forEach { ServerApi.assignment(token, 1, "Essay $it", it + 2) }
        val classScreen = Coursework.openClass("teacher", "teacher-pass", "English 101")
        Coursework.tab(classScreen, 2)
        val list = AppDriver.view<RecyclerView>(classScreen, R.id.rv_class_assignment)
        Coursework.row(classScreen, "Poem")
        AppDriver.settle()
        // A page holds 15: the search's second page, fetched on scrolling down, holds Essay 16 alone.
        list.rootView.findViewById<SearchView>(R.id.sv_submitted_assignments).setQuery("Essay", true)
        // Essay 1 as the first row shows the search's first page has arrived, with Poem filtered
        // out.
        AppDriver.waitUntil { titles(list).firstOrNull() == "Essay 1" }
        AppDriver.waitUntil { "Essay 16" in titles(list) }
        AppDriver.settle()
        // Sixteen matches at 15 per page: Essays 1 to 15 come on page one and Essay 16 on page
        // two, with none repeated or lost where the pages join.
        assertEquals((1..16).map { "Essay $it" }, titles(list))
    }

    @Test
    fun aReorderThatFailsLeavesTheSavedOrder() {
        val token = ServerApi.token("teacher", "teacher-pass")
        ServerApi.assignment(token, 2, "Fractions", 3)
        ServerApi.assignment(token, 2, "Decimals", 4)
        // The id of Percents is kept so the other owner can delete it.
        val percents = ServerApi.assignment(token, 2, "Percents", 5)
        val classScreen = Coursework.openClass("teacher", "teacher-pass", "Math Basics")
        Coursework.tab(classScreen, 2)
        val list = AppDriver.view<RecyclerView>(classScreen, R.id.rv_class_assignment)
        AppDriver.waitUntil { titles(list) == listOf("Fractions", "Decimals", "Percents") }
        AppDriver.settle()
        // Tom, the class's other owner, deletes "Percents" on his device: the server refuses the order she drags.
        Account.api("teacher2", "teacher-pass", "DELETE", "/api/delete-assignment", "id" to "$percents")
        // Positions 1 and 2 hold Fractions and Decimals, below the header.
        drag(list, 1, 2)
        AppDriver.waitUntil { !(classScreen as BaseActivity).progressDialog.isShowing }
        // The list falls back to all three titles in their saved order, Percents included, even
        // though it was deleted on the server.
        assertEquals(listOf("Fractions", "Decimals", "Percents"), titles(list))
    }

    @Test
    fun teacherDeletesAnAssignmentThenReorders() {
        // English 101 is class 1, made here with Poem, Story and Tale in that order.
        val fragment = teachersTab(1, "English 101", "Poem", "Story", "Tale")
        val classScreen = fragment.requireActivity() as BaseActivity
        val list = AppDriver.view<RecyclerView>(classScreen, R.id.rv_class_assignment)
        Coursework.row(classScreen, "Poem").findViewById<View>(R.id.iv_more).performClick()
        check(Coursework.sheet(fragment.childFragmentManager, "AssignmentBottomSheet").findViewById<View>(R.id.btn_delete_assignment).performClick())
        Coursework.confirm()
        // After Poem is deleted, Story and Tale sit at positions 1 and 2 below the header.
        AppDriver.waitUntil { titles(list) == listOf("Story", "Tale") }
        // She drags "Story" onto "Tale", as ItemTouchHelper reports it, in the list alone, tall enough for both rows.
        (list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(1, 0)
        Coursework.layout(list)
        val from = list.findViewHolderForAdapterPosition(1)!!
        assertTrue(fragment.itemTouchHelperCallback.onMove(list, from, list.findViewHolderForAdapterPosition(2)!!))
        fragment.itemTouchHelperCallback.clearView(list, from)
        AppDriver.waitUntil { !classScreen.progressDialog.isShowing }
        // The server's order, read back separately from the screen, must match the drop.
        assertEquals(listOf("Tale", "Story"), savedTitles(1))
    }

    @Test
    fun theOwnersOptionsStayWhenThePhoneTurns() {
        ServerApi.assignment(ServerApi.token("teacher", "teacher-pass"), 1, "Poem", 4)
        Coursework.tab(Coursework.openClass("teacher", "teacher-pass", "English 101"), 2)
        // Coursework.turn returns the screen rebuilt after rotation, and the owner's options icon
        // must still show on Poem's row there.
        val turned = Coursework.turn()
        assertTrue(Coursework.row(turned, "Poem").findViewById<View>(R.id.iv_more).isShown)
    }

    @Test
    fun aRowDraggedDownAndBackIsSavedWhereItIsDropped() {
        val fragment = teachersTab(2, "Math Basics", "Fractions", "Decimals", "Percents")
        val classScreen = fragment.requireActivity() as BaseActivity
        val list = AppDriver.view<RecyclerView>(classScreen, R.id.rv_class_assignment)
        // "Fractions" is drawn down past two rows and back up one, as ItemTouchHelper reports each step.
        Coursework.layout(list)
        val dragged = list.findViewHolderForAdapterPosition(1)!!
        // Tracing the moves from the start order Fractions, Decimals, Percents. Moving to 2 gives
        // Decimals, Fractions, Percents. Moving to 3 gives Decimals, Percents, Fractions. Moving
        // back to 2 gives Decimals, Fractions, Percents.
        listOf(2, 3, 2).forEach { to ->
            Coursework.layout(list)
            // Laying out again before each step lets findViewHolderForAdapterPosition see the rows
            // where the previous move left them.
            fragment.itemTouchHelperCallback.onMove(list, dragged, list.findViewHolderForAdapterPosition(to)!!)
        }
        // A single clearView follows all three moves, so the drag ends once, where the row was
        // finally dropped.
        fragment.itemTouchHelperCallback.clearView(list, dragged)
        AppDriver.waitUntil { !classScreen.progressDialog.isShowing }
        assertEquals(listOf("Decimals", "Fractions", "Percents"), titles(list))
        // The server's saved order must equal what the screen shows.
        assertEquals(titles(list), savedTitles(2))
    }

    /** The teacher's assignment tab of [className] (class [classId]) once it lists [made], which she made in that order. */
    private fun teachersTab(classId: Int, className: String, vararg made: String): ClassAssignmentListFragment {
        val token = ServerApi.token("teacher", "teacher-pass")
        // Titles are made in the given order, with i + 4 as the fourth argument, so the first gets
        // 4.
        made.forEachIndexed { i, title -> ServerApi.assignment(token, classId, title, i + 4) }
        val classScreen = Coursework.openClass("teacher", "teacher-pass", className) as BaseActivity
        Coursework.tab(classScreen, 2)
        val list = AppDriver.view<RecyclerView>(classScreen, R.id.rv_class_assignment)
        // Waiting until the list equals made ensures the returned fragment has finished its first
        // load.
        AppDriver.waitUntil { titles(list) == made.toList() }
        AppDriver.settle()
        return classScreen.supportFragmentManager.fragments.filterIsInstance<ClassAssignmentListFragment>().first()
    }

    /** The titles of class [classId]'s assignments in the order that the server keeps. */
    private fun savedTitles(classId: Int): List<String> =
        com.google.gson.JsonParser.parseString(Account.api("teacher", "teacher-pass", "GET", "/api/get-class-assignments", "class_id" to "$classId"))
            .asJsonObject.getAsJsonArray("data").map { it.asJsonObject.get("title").asString }

    /** The app's requests on their way fail, as when the device's connection drops. */
    private fun dropConnection() = listOf("baseRetrofit", "tenantRetrofit", "essentialRetrofit").forEach {
        // Each named static field is read by reflection, and get(null) works because the fields
        // are static. A client not yet built is null and skipped by the safe calls. OkHttp's
        // Dispatcher.cancelAll cancels every call queued or running on that client.
        val client = com.privivia.base.baseClasses.BaseApiManager::class.java.getDeclaredField(it).apply { isAccessible = true }.get(null)
        ((client as retrofit2.Retrofit?)?.callFactory() as okhttp3.OkHttpClient?)?.dispatcher?.cancelAll()
    }

    @Test
    fun studentsRowsAreNotDragged() {
        // Stella presses Poem, her first row, long and draws it down over Story: nothing moves.
        val list = poemAndStory("student", "student-pass")
        // For the student there is no header, so Poem at position 0 is dragged onto Story at 1.
        drag(list, 0, 1)
        assertEquals(listOf("Poem", "Story"), titles(list))
    }

    @Test
    fun theTeachersHeaderRowIsNotDraggedNorDroppedOn() {
        val list = poemAndStory("teacher", "teacher-pass")
        // Position 0 is the teacher's header: the first drag starts on it, and the second drops
        // Poem onto it.
        drag(list, 0, 1)
        drag(list, 1, 0)
        assertEquals(listOf("Poem", "Story"), titles(list))
    }

    /** A finger pressed long on [list]'s row at adapter position [from], drawn half a row past the row at [to], and lifted. */
    private fun drag(list: RecyclerView, from: Int, to: Int) {
        Coursework.layout(list)
        // Both rows must be laid out, or the non-null assertions fail.
        val row = list.findViewHolderForAdapterPosition(from)!!.itemView
        val target = list.findViewHolderForAdapterPosition(to)!!.itemView
        // Touches run down the row's horizontal centre, starting from its vertical centre.
        val x = row.width / 2f
        val start = row.top + row.height / 2f
        // Worked example with 100 px rows, going down: a row at 0 to 100 and a target at 100 to
        // 200 give by = 200 - 100 + 50 = 150, so the row ends at 150 to 250, half a row past the
        // target. Going up: a row at 100 to 200 and a target at 0 to 100 give by = 0 - 100 - 50 =
        // -150.
        val by = if (to > from) target.bottom - row.bottom + row.height / 2f else target.top - row.top - row.height / 2f
        // Every event shares this down time, marking them all as one gesture.
        val down = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, moved: Float) {
            val event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, start + moved, 0)
            list.dispatchTouchEvent(event)
            // Each event is recycled once dispatched, returning it to the MotionEvent pool.
            event.recycle()
        }
        touch(android.view.MotionEvent.ACTION_DOWN, 0f)
        // Holding for more than twice the long-press timeout lets a long press register before the
        // finger moves.
        AppDriver.waitUntil { android.os.SystemClock.uptimeMillis() - down > 2L * android.view.ViewConfiguration.getLongPressTimeout() }
        (1..10).forEach { touch(android.view.MotionEvent.ACTION_MOVE, by * it / 10) }
        touch(android.view.MotionEvent.ACTION_UP, by)
        // settle lets the work started by the drop run before the caller checks titles.
        AppDriver.settle()
    }

    @Test
    fun studentIsHeldByADependencyThenSubmitsItsWork() {
        val teacher = ServerApi.token("teacher", "teacher-pass")
        val first = ServerApi.assignment(teacher, 1, "Reading log", 2)
        val second = ServerApi.assignment(teacher, 1, "Book report", 4)
        // Book report is made to depend on Reading log.
        ServerApi.post(teacher, "/api/add-edit-assignment-dependencies", JsonObject().apply {
            addProperty("class_id", 1)
            add("assignment_id", JsonArray().apply { add(second) })
            add("depends_on", JsonArray().apply { add(first) })
        })
        // Sid has handed in his reading log already.
        ServerApi.submit("student2", "student-pass", 1, "Reading log")
        val classScreen = Coursework.openClass("student", "student-pass", "English 101")
        Coursework.tab(classScreen, 2)

        // "Book report" waits for "Reading log": the screen refuses to submit it.
        Coursework.clickRow(classScreen, "Book report")
        val held = submissionScreen(classScreen, "Book report")
        AppDriver.click(held, R.id.tv_action_button)
        // The exact refusal toast, naming the assignment that holds this one.
        assertEquals("Please complete Reading log before completing this assignment.", Coursework.toast())
        AppDriver.click(held, R.id.btn_upload_attachment)

        // Back on the class screen she opens Reading log, which nothing holds.
        Coursework.clickRow(classScreen, "Reading log")
        val submit = submissionScreen(classScreen, "Reading log")
        AppDriver.type(submit, R.id.et_add_new_comment, "Done, all ten pages")
        AppDriver.click(submit, R.id.btn_add_new_comment)
        // The comment must show among the screen's rows before the submit is pressed.
        AppDriver.waitUntil { Coursework.rowTexts(submit.window.decorView).any { "Done, all ten pages" in it } }
        AppDriver.click(submit, R.id.tv_action_button)
        AppDriver.waitUntil { Coursework.toast() == submit.getString(R.string.assignment_submission_success) }
    }

    @Test
    fun studentSeesADueTimeInTheNoonHourAsPm() {
        // 17:30 UTC is 12:30 in Stella's New York zone in winter.
        ServerApi.post(ServerApi.token("teacher", "teacher-pass"), "/api/store-assignment", JsonObject().apply {
            addProperty("class_id", 1); addProperty("title", "Lunch essay"); addProperty("instruction", "Do it")
            addProperty("due_date", "2030-01-15"); addProperty("due_time", "17:30:00")
        })
        val classScreen = Coursework.openClass("student", "student-pass", "English 101")
        Coursework.tab(classScreen, 2)
        Coursework.clickRow(classScreen, "Lunch essay")
        val due = AppDriver.view<TextView>(submissionScreen(classScreen, "Lunch essay"), R.id.tv_assignment_due_date).text.toString()
        // The due text is passed as the failure message, so a wrong hour or AM/PM marker shows up
        // in the report.
        assertTrue(due, due.endsWith("12:30 PM"))
    }

    @Test
    fun studentTakesThePickedFileOffBeforeSubmitting() {
        ServerApi.assignment(ServerApi.token("teacher", "teacher-pass"), 1, "Reading log", 2)
        val classScreen = Coursework.openClass("student", "student-pass", "English 101")
        Coursework.tab(classScreen, 2)
        Coursework.clickRow(classScreen, "Reading log")
        // Cast so the test can read docObject.
        val submit = submissionScreen(classScreen, "Reading log") as StudentAssignmentSubmissionActivity
        AppDriver.click(submit, R.id.btn_upload_attachment)
        pickFile(submit, "reading-log.pdf", "%PDF-1.4\n%%EOF\n".toByteArray())
        AppDriver.waitUntil { submit.docObject != null }
        // The file is taken off again with the icon beside it.
        AppDriver.click(submit, R.id.iv_indicator_icon)
        // Submits after the file was taken off.
        AppDriver.click(submit, R.id.tv_action_button)
        AppDriver.waitUntil { Coursework.toast() == submit.getString(R.string.assignment_submission_success) }
        // Finds the student's Reading log and its first submission id, then fetches that
        // submission.
        val list = com.google.gson.JsonParser.parseString(Account.api("student", "student-pass", "GET", "/api/get-student-assignments", "class_id" to "1")).asJsonObject
        val mine = list.getAsJsonArray("data").map { it.asJsonObject }.first { it.get("title").asString == "Reading log" }
        val id = mine.getAsJsonArray("submissions")[0].asJsonObject.get("id").asString
        val sent = com.google.gson.JsonParser.parseString(Account.api("student", "student-pass", "GET", "/api/get-assignment-submission", "id" to id)).asJsonObject
        // A JSON null document means the removed file was not sent.
        assertTrue(sent.toString(), sent.getAsJsonObject("assignmentSubmission").get("document").isJsonNull)
    }

    /** The student's submission screen for [title], once its details and dependency check have come in. */
    private fun submissionScreen(classScreen: Activity, title: String): Activity {
        // The next screen must be the student's submission screen.
        val screen = AppDriver.next(classScreen).get()
        assertEquals(StudentAssignmentSubmissionActivity::class.java, screen.javaClass)
        AppDriver.waitUntil { title in AppDriver.texts(screen.window.decorView) }
        // Sets a wall-clock floor of 1500 ms after the title shows; only after that does a hidden
        // progress dialog count as done.
        val settle = System.currentTimeMillis() + 1500
        AppDriver.waitUntil { System.currentTimeMillis() > settle && !(screen as BaseActivity).progressDialog.isShowing }
        return screen
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun teacherFiltersSubmissionsAndReviewsOne() {
        val teacher = ServerApi.token("teacher", "teacher-pass")
        ServerApi.assignment(teacher, 1, "Summary", 3)
        // Only Stella submits, so Sid stays without a submission.
        ServerApi.submit("student", "student-pass", 1, "Summary")
        val classScreen = Coursework.openClass("teacher", "teacher-pass", "English 101")
        Coursework.tab(classScreen, 2)
        val fragment = (classScreen as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<ClassAssignmentListFragment>().first()
        Coursework.row(classScreen, "Summary").findViewById<View>(R.id.iv_more).performClick()
        check(Coursework.sheet(fragment.childFragmentManager, "AssignmentBottomSheet").findViewById<View>(R.id.btn_view_assignment).performClick())
        val detail = AppDriver.next(classScreen).get() as BaseActivity

        // Both students are listed; the filter keeps the one who submitted.
        Coursework.row(detail, "Stella Student")
        Coursework.row(detail, "Sid Scholar")

        // The second tab shows the assignment's detail in place of the submissions, its texts one under another.
        assertTrue(!AppDriver.view<View>(detail, R.id.assignment_detail).isShown)
        AppDriver.view<TabLayout>(detail, R.id.tabLayout).getTabAt(1)!!.select()
        assertTrue(AppDriver.view<View>(detail, R.id.assignment_detail).isShown)
        assertTrue(!AppDriver.view<View>(detail, R.id.assignment_submissions).isShown)
        AppDriver.assertApart(*listOf(R.id.tv_assignment_title, R.id.tv_assignment_topic, R.id.tv_assignment_inst,
            R.id.tv_assignment_due_date_time, R.id.tv_assignment_attachment).map { AppDriver.view<View>(detail, it) }.toTypedArray())
        AppDriver.view<TabLayout>(detail, R.id.tabLayout).getTabAt(0)!!.select()
        AppDriver.click(detail, R.id.filter_btn)
        // The filter sheet's submitted option should leave Sid out.
        check(Coursework.sheet(detail.supportFragmentManager, detail.TAG!!).findViewById<View>(R.id.btn_submitted).performClick())
        AppDriver.waitUntil { Coursework.rowTexts(detail.window.decorView).none { "Sid Scholar" in it } }

        Coursework.row(detail, "Stella Student").findViewById<View>(R.id.iv_more).performClick()
        // View on Stella's row opens the teacher's review screen, asserted by class.
        check(Coursework.sheet(detail.supportFragmentManager, detail.TAG!!).findViewById<View>(R.id.btn_view_assignment).performClick())
        val review = AppDriver.next(detail).get()
        assertEquals(TeacherAssignmentReviewActivity::class.java, review.javaClass)
        AppDriver.waitUntil { "Stella Student" in AppDriver.texts(review.window.decorView) }
        AppDriver.type(review, R.id.et_add_new_comment, "Well argued")
        AppDriver.click(review, R.id.btn_add_new_comment)
        AppDriver.waitUntil { Coursework.rowTexts(review.window.decorView).any { "Well argued" in it } }
        AppDriver.click(review, R.id.tv_action_button)
        // The review counts as sent once the success toast shows.
        AppDriver.waitUntil { Coursework.toast() == review.getString(R.string.assignment_review_success) }
    }

    @Test
    fun teacherSeesAStudentsAssignmentsOnHerProfile() {
        ServerApi.assignment(ServerApi.token("teacher", "teacher-pass"), 1, "Diary", 3)
        // Teacher tools, the users, Stella's profile, her assignments.
        val main = Coursework.drawer("teacher", "teacher-pass", AppDriver.app.getString(R.string.teacher_tools))
        // The users button must exist before the profile is looked up.
        AppDriver.waitUntil { main.findViewById<View>(R.id.btn_user) != null }
        val profile = Coursework.profileFromUsers(main, "Stella Student")
        AppDriver.click(profile, R.id.assignments_layout)
        val list = AppDriver.next(profile).get()
        assertEquals(com.privivia.base.activities.assignments.AssignmentListActivity::class.java, list.javaClass)
        val due = Coursework.row(list, "Diary").findViewById<TextView>(R.id.tv_due_date).text.toString()
        // Trimming makes a due date of only spaces count as empty.
        assertTrue(due, due.trim().isNotEmpty())
    }

    @Test
    fun teacherSearchesAStudentsAssignmentsAndViewsTheOneFound() {
        val teacher = ServerApi.token("teacher", "teacher-pass")
        // Both assignments carry a file; only Story's id is kept for the check below.
        assignmentWithFile(teacher, 1, "Poem")
        val story = assignmentWithFile(teacher, 1, "Story")
        val main = Coursework.drawer("teacher", "teacher-pass", AppDriver.app.getString(R.string.teacher_tools))
        AppDriver.waitUntil { main.findViewById<View>(R.id.btn_user) != null }
        val profile = Coursework.profileFromUsers(main, "Stella Student")
        AppDriver.click(profile, R.id.assignments_layout)
        val list = AppDriver.next(profile).get() as BaseActivity
        val rows = AppDriver.view<RecyclerView>(list, R.id.rv_class_assignment)
        AppDriver.waitUntil { titles(rows) == listOf("Poem", "Story") }
        AppDriver.view<SearchView>(list, R.id.sv_submitted_assignments).setQuery("Story", true)
        // The search should narrow the rows to Story alone.
        AppDriver.waitUntil { titles(rows) == listOf("Story") }
        Coursework.row(list, "Story").findViewById<View>(R.id.iv_more).performClick()
        check(Coursework.sheet(list.supportFragmentManager, list.TAG!!).findViewById<View>(R.id.btn_view_assignment).performClick())
        // The started intent is read from the shadow rather than launched. It must name the review
        // activity and carry Story's id as its serializable extra.
        val review = shadowOf(list).nextStartedActivity
        assertEquals(TeacherAssignmentReviewActivity::class.java.name, review.component!!.className)
        assertEquals(story, review.getSerializableExtra("teacherAssignmentReviewIntentKey"))
    }

    @Test
    fun teacherOpensAnAssignmentDeletedMeanwhileAndSwitchesToItsDetail() {
        val id = ServerApi.assignment(ServerApi.token("teacher", "teacher-pass"), 2, "Fractions", 3)
        val classScreen = Coursework.openClass("teacher", "teacher-pass", "Math Basics")
        Coursework.tab(classScreen, 2)
        val fragment = (classScreen as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<ClassAssignmentListFragment>().first()
        Coursework.row(classScreen, "Fractions").findViewById<View>(R.id.iv_more).performClick()
        val sheet = Coursework.sheet(fragment.childFragmentManager, "AssignmentBottomSheet")
        // Tom, the class's other owner, deletes it on his device.
        Account.api("teacher2", "teacher-pass", "DELETE", "/api/delete-assignment", "id" to "$id")
        check(sheet.findViewById<View>(R.id.btn_view_assignment).performClick())
        val detail = AppDriver.next(classScreen).get()
        AppDriver.settle()
        AppDriver.view<TabLayout>(detail, R.id.tabLayout).getTabAt(1)!!.select()
        // The detail tab still shows the title, and the submissions tab then shows its empty view.
        assertTrue("Fractions" in AppDriver.texts(detail.window.decorView))
        AppDriver.view<TabLayout>(detail, R.id.tabLayout).getTabAt(0)!!.select()
        assertTrue(AppDriver.view<View>(detail, R.id.view_no_submissions).isShown)
    }

    @Test
    fun teacherTakesThePickedFileOffBeforeCreating() {
        val classScreen = Coursework.openClass("teacher", "teacher-pass", "English 101")
        Coursework.tab(classScreen, 2)
        val create = createScreen(classScreen) as CreateAssignmentActivity
        AppDriver.type(create, R.id.et_assignment_title, "Essay three")
        AppDriver.type(create, R.id.et_assignment_inst, "Read chapter 4")
        // This icon brings up the attachment sheet that pickFile needs; once a file is picked, the
        // same icon takes it off.
        AppDriver.click(create, R.id.iv_indicator_icon)
        pickFile(create, "quiz-sheet.pdf", "%PDF-1.4\n%%EOF\n".toByteArray())
        AppDriver.waitUntil { create.docObject != null }
        // The file is taken off again with the icon beside it.
        AppDriver.click(create, R.id.iv_indicator_icon)
        AppDriver.click(create, R.id.action_btn)
        AppDriver.waitUntil { create.isFinishing }
        val list = com.google.gson.JsonParser.parseString(Account.api("teacher", "teacher-pass", "GET", "/api/get-class-assignments", "class_id" to "1")).asJsonObject
        val mine = list.getAsJsonArray("data").map { it.asJsonObject }.first { it.get("title").asString == "Essay three" }
        // The created assignment's document must be JSON null on the server.
        assertTrue(mine.toString(), mine.get("document").isJsonNull)
    }

    /** The teacher's assignment [title] in class [classId] with a PDF attached, as her app sends it; its id. */
    private fun assignmentWithFile(token: String, classId: Int, title: String): Int {
        // The file goes as a name plus doc_data, which holds the PDF bytes Base64-encoded with
        // java.util.Base64.
        val body = JsonObject().apply {
            addProperty("class_id", classId); addProperty("title", title); addProperty("instruction", "Do $title")
            add("document", JsonObject().apply {
                addProperty("name", "$title.pdf"); addProperty("doc_data", java.util.Base64.getEncoder().encodeToString("%PDF-1.4\n%%EOF\n".toByteArray()))
            })
        }
        // The new assignment's id, read from the response's assignment object.
        return ServerApi.post(token, "/api/store-assignment", body).getAsJsonObject("assignment").get("id").asInt
    }

    /**
     * The lambda returns null for a row without the title view, such as the header.
     */
    private fun titles(list: RecyclerView): List<String> =
        Coursework.eachRow(list) { it.findViewById<TextView>(R.id.tv_assignment_title)?.text?.toString() }
}
