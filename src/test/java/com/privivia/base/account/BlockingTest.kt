/*
 * Drives a teacher's user list under Robolectric. The tests cover blocking users from each row's
 * options sheet and undoing a block from the blocked-users screen in settings. They also block a
 * user while a status filter and paging are in use, and open a student's profile and assigned
 * forms. Each test starts from a fresh server. users opens the list from the teacher-tools drawer
 * item. act finds a row by name, opens its sheet and taps one action in it. Dialogs are told apart
 * by recording the latest dialog before a tap and asking for the one opened after it. Final checks
 * read the server's state through the API.
 */
package com.privivia.base.account

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.privivia.base.AppDriver
import com.privivia.base.AppDriver.click
import com.privivia.base.AppDriver.next
import com.privivia.base.AppDriver.view
import com.privivia.base.AppDriver.waitUntil
import com.privivia.base.R
import com.privivia.base.activities.OtherProfileActivity
import com.privivia.base.fragments.AssignedFormTeacherFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A teacher's list of users (teacher tools): blocking, the blocked users in settings, another user's profile. */
@RunWith(RobolectricTestRunner::class)
class BlockingTest {
    @Before
    fun server() = AppDriver.freshServer()

    /**
     * Formats a string resource with args in the same way the app fills its placeholders.
     */
    private fun str(id: Int, vararg args: Any) = AppDriver.app.getString(id, *args)

    /**
     * main must be a signed-in activity whose drawer has the teacher-tools entry. The return value
     * is the user-list activity that the button starts.
     */
    private fun users(main: Activity): Activity {
        Account.drawer(main, str(R.string.teacher_tools))
        click(main, R.id.btn_user)
        return next(main).get()
    }

    /** Taps the row of the user named [name] and then [action] in the sheet that opens. */
    private fun act(users: Activity, name: String, action: Int): android.app.Dialog {
        val list = view<RecyclerView>(users, R.id.rv_class_owners)
        // Rows arrive from the server, so the loop waits until some row's text contains name.
        // contains lets a first name match the full name shown in a row.
        Account.until(users) { Account.rows(list).any { row -> Account.text(row).any { it.contains(name) } } }
        val before = Account.latestDialog()
        // When more than one row matches, the first match in the order Account.rows returns is
        // used.
        Account.rows(list).first { row -> Account.text(row).any { it.contains(name) } }.findViewById<View>(R.id.iv_more).performClick()
        val sheet = Account.dialogAfter(before)
        check(sheet.findViewById<View>(action).performClick())
        // The sheet is returned so a caller can find the dialog the action opens after it, such as
        // a confirmation.
        return sheet
    }

    @Test
    fun teacherBlocksTwoUsersAndUnblocksOneInSettings() {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        val users = users(main)
        for (name in listOf("Stella", "Sid")) {
            // Each block action opens a confirmation after the sheet, and Account.positive accepts
            // it. The wait then needs a toast naming this user before the next block starts, so
            // the two blocks never overlap.
            Account.positive(Account.dialogAfter(act(users, name, R.id.tv_block_user)))
            waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.contains(name) == true }
        }

        Account.drawer(main, str(R.string.settings))
        click(main, R.id.blocked_user_btn)
        val blocked = next(main).get()
        val list = view<RecyclerView>(blocked, R.id.user_rv)
        // The blocked list shows full names, and both blocked users must be listed before a row is
        // picked.
        Account.until(blocked) { Account.text(list).let { t -> "Stella Student" in t && "Sid Scholar" in t } }
        // Rows with no text are dropped, so only user rows are searched.
        val rows = Account.rows(list).filter { Account.text(it).isNotEmpty() }
        val before = Account.latestDialog()
        rows.first { row -> Account.text(row).any { it.contains("Stella") } }.findViewById<View>(R.id.action_btn).performClick()
        val sheet = Account.dialogAfter(before)
        check(sheet.findViewById<View>(R.id.unblock_btn).performClick())
        // Unblocking asks again in a dialog opened after the sheet.
        Account.positive(Account.dialogAfter(sheet))
        // After the unblock, one user leaves the list and the other stays.
        Account.until(blocked) { Account.text(list).let { t -> "Stella Student" !in t && "Sid Scholar" in t } }
        // The server's blocked list is checked too, so the change is not only on screen.
        val left = Account.api("teacher", "teacher-pass", "GET", "/api/blocked-users")
        assertTrue(left, left.contains("Sid") && !left.contains("Stella"))
    }

    @Test
    fun teacherBlocksAUserWhileListingActiveUsersAndTheListGoesOn() {
        // more users than three pages of the list hold
        repeat(40) {
            // Each call adds a user to class 1 with the username pupil plus the index and the last
            // name "No " plus the index. The last one, "No 39", is the row searched for at the
            // end.
            Account.api("teacher", "teacher-pass", "POST", "/api/add-user-directly", "class_id" to "1",
                "user_name" to "pupil$it", "first_name" to "Pupil", "last_name" to "No $it")
        }
        val users = users(AppDriver.signIn("teacher", "teacher-pass"))
        click(users, R.id.filter_btn)
        val filter = next(users).get()
        val before = Account.latestDialog()
        // The status dropdown opens a dialog with a list, and its first row is tapped. The filter
        // screen's action button then returns its result to the user list, and AppDriver.settle
        // runs before the block.
        click(filter, R.id.dd_status)
        check(Account.rows(Account.find<RecyclerView>(Account.dialogAfter(before).window!!.decorView)!!)[0].performClick()) // active
        click(filter, R.id.action_btn)
        Account.returnResult(filter, users)
        AppDriver.settle()
        Account.positive(Account.dialogAfter(act(users, "Stella", R.id.tv_block_user)))
        waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.contains("Stella") == true }

        // she leaves the active users, and scrolling down still brings the last of them
        val list = view<RecyclerView>(users, R.id.rv_class_owners)
        // Right after the block, no loaded row may still show the blocked user.
        assertTrue(Account.text(list).toString(), Account.rows(list).none { row -> Account.text(row).any { it.contains("Stella") } })
        // Each pass scrolls to the current last item. As further pages load, the item count grows,
        // so the loop keeps scrolling until the row for "No 39" is laid out.
        Account.until(users) {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            Account.rows(list).any { row -> Account.text(row).any { it.contains("No 39") } }
        }
    }

    @Test
    fun teacherOpensAStudentsProfile() {
        val users = users(AppDriver.signIn("teacher", "teacher-pass"))
        // The view-profile action in the same sheet opens another user's profile.
        act(users, "Stella", R.id.tv_view_profile)
        val profile = next(users).get()
        assertEquals(OtherProfileActivity::class.java, profile.javaClass)
        // The profile fills in after it starts, so the test waits for its text.
        waitUntil { Account.screen(profile).any { it.contains("Stella") } }
    }

    @Test
    fun teacherSeesAStudentsAssignedForms() {
        // The student has sent the form's first step.
        val form = JsonParser.parseString(Account.api("student", "student-pass", "GET", "/api/student-processes-list")).asJsonArray[0]
        // The first form's first step is sent through the API with status 2 before the teacher
        // signs in, so the teacher's screen has a sent step to show.
        val step = form.asJsonObject["steps"].asJsonArray[0].asJsonObject["id"].asString
        Account.api("student", "student-pass", "POST", "/api/update-student-process-step", "id" to step, "status" to "2")
        val users = users(AppDriver.signIn("teacher", "teacher-pass"))
        act(users, "Stella", R.id.tv_view_profile)
        val profile = next(users).get()
        click(profile, R.id.assigned_form_layout)
        val forms = next(profile).get()
        assertEquals(com.privivia.base.activities.AssignedFormsTeacherActivity::class.java, forms.javaClass)
        // The screen must show the step title and a form title starting with "Enrollment".
        Account.until(forms) { Account.screen(forms).let { t -> "Upload ID" in t && t.any { it.startsWith("Enrollment") } } }
        // The step's history names the step.
        val steps = (forms as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<AssignedFormTeacherFragment>()[0]
            .requireView().findViewById<RecyclerView>(R.id.rv_form_steps)
        val before = Account.latestDialog()
        // The info icon on the Upload ID step row opens the step's history dialog.
        check(Account.rows(steps, 2).first { "Upload ID" in Account.text(it) }.findViewById<View>(R.id.iv_info).performClick())
        val history = Account.dialogAfter(before).findViewById<RecyclerView>(R.id.rv_step_history)
        // Every history row must name the step in the form "Step (Upload ID)".
        assertTrue(Account.text(history).toString(), Account.rows(history, 1).all { "Step (Upload ID)" in Account.text(it) })
    }
}
