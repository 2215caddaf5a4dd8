/*
 * Drives a student's goals under Robolectric. The goals screen lists one add row per category, and
 * an add row opens the goal form. The form's rows lead to a steps screen and a file screen, and a
 * category with goals opens a listing for adding, editing and removing them. Each started screen
 * is fetched with next and driven. When it finishes, Account.returnResult hands its result to the
 * screen that opened it, so a child screen ends before its parent goes on. formRow waits for the
 * form row holding a view. addStep and addFile fill a child screen and return to the parent, and
 * save confirms the dialog that saving shows. The long test ends by sharing the remaining goals as
 * a PDF and reading the stored goals through the API.
 */
package com.privivia.base.account

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.privivia.base.AppDriver
import com.privivia.base.AppDriver.click
import com.privivia.base.AppDriver.next
import com.privivia.base.AppDriver.type
import com.privivia.base.AppDriver.waitUntil
import com.privivia.base.AppDriver.view
import com.privivia.base.R
import com.privivia.base.activities.CreateGoalActivity
import com.privivia.base.activities.CreateGoalStepActivity
import com.privivia.base.activities.GoalStepsListActivity
import com.privivia.base.activities.goals.GoalsActivity
import com.privivia.base.activities.goals.GoalsCreateAndEditActivity
import com.privivia.base.activities.goals.GoalsListingActivity
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.viewHolders.AddGoalViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A student's goals: one row a category, the form of a goal with its steps and files, and a category's goals. */
@RunWith(RobolectricTestRunner::class)
class GoalsTest {
    @Before
    fun server() = AppDriver.freshServer()

    private fun str(id: Int) = AppDriver.app.getString(id)

    @Test
    fun aNewGoalWithoutItsShortTermIsNotSaved() {
        val main = AppDriver.signIn("student", "student-pass")
        Account.drawer(main, str(R.string.goals))
        val list = view<RecyclerView>(main, R.id.goal_types_rv)
        // goals is a function rather than a list, so each call reads the rows again. Only rows
        // whose view holder is an AddGoalViewHolder count, which leaves out other row types.
        val goals = { Account.rows(list).filter { list.getChildViewHolder(it) is AddGoalViewHolder } }
        // Two categories give two add rows, and the first one must be Education.
        Account.until(main) { goals().size == 2 }
        assertTrue(Account.text(goals()[0]).toString(), Account.text(goals()[0]).any { "Education" in it })

        goals()[0].performClick()
        val form = next(main).get()
        assertEquals(CreateGoalActivity::class.java, form.javaClass)
        // Saving an empty Education goal shows the short-term message, and the form stays open.
        click(form, R.id.action_btn)
        Account.until(form) { str(R.string.enter_description_of_short_term_goal) in Account.screen(form) }
        assertTrue(!form.isFinishing)
    }

    /** The rows of the goal form, once it has loaded the goal. */
    private fun formRow(form: Activity, id: Int): View {
        // The form lays its fields out as rows of a RecyclerView, so a field is found by waiting
        // for the row that contains id. The row is found again on every call because rows can be
        // rebound.
        val list = view<RecyclerView>(form, R.id.questions_rv)
        var row: View? = null
        Account.until(form) { row = Account.rows(list).firstOrNull { it.findViewById<View>(id) != null }; row != null }
        return row!!.findViewById(id)
    }

    /** On the steps screen: a new step with [title], due today. */
    private fun addStep(steps: Activity, title: String) {
        click(steps, R.id.add_new_btn)
        val form = next(steps).get()
        assertEquals(CreateGoalStepActivity::class.java, form.javaClass)
        type(form, R.id.step_title_et, title)
        click(form, R.id.due_date_et)
        // Tapping the due date opens a DatePickerDialog, and accepting its preset date fills the
        // field.
        val picker = Account.latestDialog() as DatePickerDialog
        check(picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick())
        waitUntil { view<EditText>(form, R.id.due_date_et).text.isNotEmpty() }
        click(form, R.id.action_btn)
        // Saving a titled step finishes the step form, and its result goes back to the steps
        // screen.
        waitUntil { form.isFinishing }
        Account.returnResult(form, steps)
    }

    /** Saves the goal form and confirms the message; the form hands its result to [to]. */
    private fun save(form: Activity, to: Activity, message: Int) {
        click(form, R.id.action_btn)
        // The wait needs a showing MaterialDialog whose text includes message, so a dialog with
        // other text is never confirmed by mistake.
        Account.until(form) { Account.latestDialog().let { it is MaterialDialog && it.isShowing && str(message) in Account.text(it.window!!.decorView) } }
        Account.positive(Account.latestDialog()!!)
        waitUntil { form.isFinishing }
        Account.returnResult(form, to)
    }

    /**
     * Reads the titles of the rows Account.rows returns for n, in the order it returns them.
     */
    private fun goalTitles(list: RecyclerView, n: Int) =
        Account.rows(list, n).map { it.findViewById<TextView>(R.id.tv_goal_title).text.toString() }

    @Test
    fun studentSetsAGoalWithStepsAndAFileThenAddsEditsAndRemovesGoals() {
        val main = AppDriver.signIn("student", "student-pass")
        Account.drawer(main, str(R.string.goals))
        val list = view<RecyclerView>(main, R.id.goal_types_rv)
        val goals = { Account.rows(list).filter { list.getChildViewHolder(it) is AddGoalViewHolder } }
        Account.until(main) { goals().size == 2 }
        // The second add row is the Career category.
        goals()[1].performClick() // Career: both terms optional
        val form = next(main).get()
        assertEquals(CreateGoalActivity::class.java, form.javaClass)
        (formRow(form, R.id.et_goal_name) as EditText).setText("Find a job")
        (formRow(form, R.id.short_term_goal_et) as EditText).setText("Write a CV")
        // Accepting the picker's preset date must fill the short-term due date before the test
        // goes on.
        check(formRow(form, R.id.short_term_due_date_et).performClick())
        check((Account.latestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick())
        Account.until(form) { (formRow(form, R.id.short_term_due_date_et) as TextView).text.isNotEmpty() }

        // Two steps; a step without a title is refused.
        check(formRow(form, R.id.rl_add_setps).performClick())
        // The add-steps row opens the steps screen.
        val steps = next(form).get()
        assertEquals(GoalStepsListActivity::class.java, steps.javaClass)
        click(steps, R.id.add_new_btn)
        val empty = next(steps).get()
        // A step saved with no title shows the enter-title message and stays open. It is finished
        // by hand, and no result is handed back.
        click(empty, R.id.action_btn)
        Account.until(empty) { str(R.string.enter_title_of_step) in Account.screen(empty) }
        assertTrue(!empty.isFinishing)
        empty.finish()
        addStep(steps, "Update the CV")
        addStep(steps, "Send three applications")
        val stepTitles = { Account.rows(view(steps, R.id.step_rv)).mapNotNull { it.findViewById<TextView>(R.id.step_title_tv)?.text?.toString() } }
        // Steps are listed in the order they were added.
        Account.until(steps) { stepTitles() == listOf("Update the CV", "Send three applications") }
        // Leaving the steps screen returns its result to the form, whose steps-count row must then
        // show 2.
        click(steps, R.id.action_btn)
        waitUntil { steps.isFinishing }
        Account.returnResult(steps, form)
        Account.until(form) { (formRow(form, R.id.tv_steps_count) as TextView).text.contains("2") }

        // A file, picked from the device.
        addFile(form, "My CV")
        // Saving the new goal confirms the success message and hands the result to the main goals
        // screen.
        save(form, main, R.string.successfully_created_the_goal)

        // The category's goals: a second one, an edit, a removal.
        val career = { Account.rows(list).firstOrNull { AppDriver.app.getString(R.string.total_goals, "1") in Account.text(it) } }
        // The Career row is found by its total-goals text with the count 1, which shows only once
        // the saved goal is counted.
        Account.until(main) { career() != null }
        career()!!.performClick()
        val listing = next(main).get()
        assertEquals(GoalsListingActivity::class.java, listing.javaClass)
        val rows = view<RecyclerView>(listing, R.id.rv_goals)
        assertEquals(listOf("Find a job"), goalTitles(rows, 1))
        click(listing, R.id.btn_add_goal)
        val second = next(listing).get()
        (formRow(second, R.id.et_goal_name) as EditText).setText("Get a driving licence")
        save(second, listing, R.string.successfully_created_the_goal)
        // The newer goal is listed above the older one.
        Account.until(listing) { goalTitles(rows, 2) == listOf("Get a driving licence", "Find a job") }

        // sheet starts as the latest dialog and is replaced by each sheet that a more button
        // opens, so the next dialogAfter compares against the last sheet.
        var sheet = Account.latestDialog()
        check(Account.rows(rows, 2)[1].findViewById<View>(R.id.iv_more).performClick())
        sheet = Account.dialogAfter(sheet)
        check(sheet.findViewById<View>(R.id.tv_edit_goal).performClick())
        val edit = next(listing).get()
        val name = formRow(edit, R.id.et_goal_name) as EditText
        assertEquals("Find a job", name.text.toString())
        name.setText("Find a full-time job")
        save(edit, listing, R.string.successfully_updated_the_goal)
        // The edited goal keeps its place below the newer goal.
        Account.until(listing) { goalTitles(rows, 2) == listOf("Get a driving licence", "Find a full-time job") }

        // Deleting the top goal leaves only the edited one, with no confirmation step in between.
        check(Account.rows(rows, 2)[0].findViewById<View>(R.id.iv_more).performClick())
        sheet = Account.dialogAfter(sheet)
        check(sheet.findViewById<View>(R.id.tv_delete_goal).performClick())
        Account.until(listing) { goalTitles(rows, 1) == listOf("Find a full-time job") }

        // The goals left, shared as a PDF from the goals' menu.
        listing.finish()
        // The listing was finished, so the more-options menu on the main goals screen is opened
        // next.
        val menuBefore = Account.latestDialog()
        click(main, R.id.more_option_btn)
        check(Account.dialogAfter(menuBefore).findViewById<View>(R.id.share_goal_btn).performClick())
        // The chooser of an app to send it with (the screens started before are passed over).
        var share: Intent? = null
        // Each pass drains started intents from the main screen until it finds a chooser that
        // wraps an ACTION_SEND intent. Intents drained before the match are consumed and dropped.
        Account.until(main) {
            share = generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.action == Intent.ACTION_CHOOSER && it.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.action == Intent.ACTION_SEND }
            share != null
        }
        val target = share!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The PDF's URI comes from EXTRA_STREAM of the wrapped send intent, or else from the first
        // item of the chooser's clip data.
        val stream = target.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java) ?: share!!.clipData?.getItemAt(0)?.uri
        assertTrue("$share ${share!!.extras} $target ${target.extras}", stream != null)
        // The stream is read as text. The PDF header and the short-term line show that the saved
        // goal's data went into the file.
        val pdf = main.contentResolver.openInputStream(stream!!)!!.bufferedReader().readText()
        assertTrue(stream.toString(), pdf.startsWith("%PDF") && pdf.contains("Short term: Write a CV"))
        // What the server holds (a log-in from another device, so last).
        val left = Account.api("student", "student-pass", "GET", "/api/get-goal-categories")
        // The server must keep the edited goal, not the removed one, together with the step and
        // the file added to that goal.
        assertTrue(left, left.contains("Find a full-time job") && !left.contains("Get a driving licence")
            && left.contains("Send three applications") && left.contains("My CV"))
    }

    /** The student's goal form of the Career category (both terms optional). */
    private fun careerForm(): Pair<Activity, Activity> {
        // Signs in, opens the goals drawer entry and taps the Career add row. It returns the main
        // screen and the goal form that the tap started.
        val main = AppDriver.signIn("student", "student-pass")
        Account.drawer(main, str(R.string.goals))
        val list = view<RecyclerView>(main, R.id.goal_types_rv)
        val goals = { Account.rows(list).filter { list.getChildViewHolder(it) is AddGoalViewHolder } }
        Account.until(main) { goals().size == 2 }
        goals()[1].performClick()
        return main to next(main).get()
    }

    /** On the goal form: a file titled [title], picked from the device. */
    private fun addFile(form: Activity, title: String) {
        // The add-file row opens the file screen, where a title is typed and a file is picked.
        check(formRow(form, R.id.tv_add_file).performClick())
        val file = next(form).get()
        assertEquals(GoalsCreateAndEditActivity::class.java, file.javaClass)
        type(file, R.id.et_file_title, title)
        // Every call answers the picker with the same content URI and text.
        Account.pickFile(file, R.id.attachment_container, "content://org.example.documents/document/cv", "Stella's CV")
        click(file, R.id.action_btn)
        waitUntil { file.isFinishing }
        // The file screen's result goes back to the goal form.
        Account.returnResult(file, form)
    }

    @Test
    fun aStepAddedAfterAnotherWasOpenedAndLeftIsAddedBesideIt() {
        val (_, form) = careerForm()
        check(formRow(form, R.id.rl_add_setps).performClick())
        val steps = next(form).get()
        addStep(steps, "Update the CV")
        val rows = { Account.rows(view(steps, R.id.step_rv)).filter { it.findViewById<TextView>(R.id.step_title_tv) != null } }
        // One row with a step title means the first step was added.
        Account.until(steps) { rows().size == 1 }
        // The step is opened and left as it was.
        check(rows()[0].performClick())
        // The step's form is opened and finished without changes, and its result goes back to the
        // steps screen. The next add must still append a second row rather than replace the first.
        val opened = next(steps).get()
        assertEquals(CreateGoalStepActivity::class.java, opened.javaClass)
        opened.finish()
        Account.returnResult(opened, steps)
        addStep(steps, "Send three applications")
        // Both titles must show, in the order the steps were added.
        Account.until(steps) { rows().map { it.findViewById<TextView>(R.id.step_title_tv).text.toString() } == listOf("Update the CV", "Send three applications") }
    }

    @Test
    fun aFileAttachedToAGoalCanBeRemoved() {
        val (_, form) = careerForm()
        addFile(form, "My CV")
        val files = formRow(form, R.id.rv_goal_file) as RecyclerView
        val before = Account.latestDialog()
        check(Account.rows(files, 1)[0].findViewById<View>(R.id.iv_more).performClick())
        val sheet = Account.dialogAfter(before)
        val delete = sheet.findViewById<View>(R.id.delete_file_btn)
        // For a file on the goal form, the sheet shows a delete action.
        assertEquals(View.VISIBLE, delete.visibility)
        check(delete.performClick())
        // Deleting the file asks for confirmation in a dialog opened after the sheet.
        Account.positive(Account.dialogAfter(sheet))
        // The file list is found again through formRow because the form's rows can be rebuilt.
        Account.until(form) { (formRow(form, R.id.rv_goal_file) as RecyclerView).adapter!!.itemCount == 0 }
    }

    @Test
    fun aCategoryOpenedFromTheStudentsOwnGoalsScreenOffersToAddAndEditGoals() {
        // A goal is created through the API before sign-in, so the category's count reads 1 when
        // the screen loads.
        Account.api("student", "student-pass", "POST", "/api/add-update-goal", "category_id" to "2", "name" to "Find a job")
        AppDriver.signIn("student", "student-pass")
        // The student's own goals, as a goal reminder opens them.
        val start = Intent(AppDriver.app, GoalsActivity::class.java)
            .putExtra("userObject", BaseActivity.activeUser).putExtra("is_view_only", false)
        // The goals screen is built and set up directly by Robolectric with the signed-in user and
        // is_view_only set to false, rather than being reached from the drawer.
        val goals = Robolectric.buildActivity(GoalsActivity::class.java, start).setup().get()
        val list = view<RecyclerView>(goals, R.id.goal_types_rv)
        val career = { Account.rows(list).firstOrNull { AppDriver.app.getString(R.string.total_goals, "1") in Account.text(it) } }
        Account.until(goals) { career() != null }
        career()!!.performClick()
        val listing = next(goals).get()
        assertEquals(GoalsListingActivity::class.java, listing.javaClass)
        // Both the add button and the goal's more button must be visible.
        assertEquals(View.VISIBLE, view<View>(listing, R.id.btn_add_goal).visibility)
        assertEquals(View.VISIBLE, Account.rows(view(listing, R.id.rv_goals), 1)[0].findViewById<View>(R.id.iv_more).visibility)
    }
}
