/*
 * Drives the teacher's assessment screens end to end under Robolectric, and each test runs on a
 * fresh server. A test seeds the data it needs with ServerApi.post, signs in, and goes from
 * Teacher tools through a student's profile to her group assessment listing. From there it works
 * the create and section forms by typing and clicking. Activity results are passed back by hand:
 * with Account.returnResult, or for the create form through its activity result registry, using
 * the request code captured when the section form started. Results are checked both as rows on
 * screen and as stored data read back through Account.api.
 */
package com.privivia.base.coursework

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.account.Account
import com.privivia.base.activities.assessment.AssessmentListingActivity
import com.privivia.base.activities.assessment.CreateAssessmentTest
import com.privivia.base.activities.assessment.CreateSectionActivity
import com.privivia.base.activities.assessment.GroupAssessmentListingActivity
import com.privivia.base.activities.assessment.SectionListingActivity
import com.privivia.base.classes.pickFromList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AssessmentJobsTest {
    /**
     * Every test gets its own server state, so assessments seeded or saved by one test never show
     * up in another.
     */
    @Before
    fun server() = AppDriver.freshServer()

    /** A section named [name] with [score], saved on the section form that [from] opens. */
    private fun section(from: Activity, name: String, score: String): Activity {
        // Returns the section form itself, not the screen it leads to, so a caller can check
        // whether saving finished it and pass its result back where needed.
        val form = AppDriver.next(from).get()
        assertEquals(CreateSectionActivity::class.java, form.javaClass)
        AppDriver.type(form, R.id.et_section_name, name)
        AppDriver.type(form, R.id.et_section_score, score)
        AppDriver.click(form, R.id.action_btn)
        AppDriver.waitUntil { true }
        return form
    }

    @Test
    fun teacherAddsAStudentsAssessmentWithSectionsAndListsItsTests() {
        // Stella already has a Math Placement Test result, entered on another device.
        ServerApi.post(ServerApi.token("teacher", "teacher-pass"), "/api/add-edit-assessment", JsonObject().apply {
            add("assessment", JsonObject().apply {
                addProperty("id", 2); addProperty("user_id", 5); addProperty("test_date", "2026-01-12"); addProperty("comments", "Placed in algebra")
            })
        })

        // Teacher tools, the users, Stella's profile, her assessments.
        val main = AppDriver.signIn("teacher", "teacher-pass")
        Account.drawer(main, main.getString(R.string.teacher_tools))
        val profile = Coursework.profileFromUsers(main, "Stella Student")
        AppDriver.click(profile, R.id.assessment_layout)
        val groupsController = AppDriver.next(profile)
        val groups = groupsController.get()
        assertEquals(GroupAssessmentListingActivity::class.java, groups.javaClass)
        // The seeded result must already be listed before a new one is added, so the later check
        // of both rows shows an addition rather than a replacement.
        Coursework.row(groups, "Math Placement Test")

        // A new Reading Level Test.
        AppDriver.click(groups, R.id.btn_add_group_assessment)
        pickFromList("Reading Level Test")
        val create = AppDriver.next(groups).get()
        assertEquals(CreateAssessmentTest::class.java, create.javaClass)
        // Waits for the form's progress dialog to close, so the first save click is not taken
        // while the form is still loading.
        AppDriver.waitUntil { !(create as com.privivia.base.baseClasses.BaseActivity).progressDialog.isShowing }

        // Saving with no test date is refused.
        AppDriver.click(create, R.id.action_btn)
        // The refusal shows as the select-test-date message on screen, and the form staying open
        // shows that nothing was saved.
        Account.until(create) { create.getString(R.string.select_test_date) in Account.screen(create) }
        assertFalse(create.isFinishing)

        // Two sections: the first from the form, the second from the section list it opens.
        val shadowCreate = org.robolectric.Shadows.shadowOf(create)
        // Each read pops one queued intent. Draining the queue here makes the next read return the
        // intent the add button starts, not one left over from earlier.
        while (shadowCreate.nextStartedActivityForResult != null) Unit
        AppDriver.click(create, R.id.add_assessment)
        // Kept because the section form's result is later dispatched to the create form's registry
        // under this code.
        val request = shadowCreate.nextStartedActivityForResult.requestCode
        val first = section(create, "Vocabulary", "40")
        val sections = AppDriver.next(first).get()
        assertEquals(SectionListingActivity::class.java, sections.javaClass)
        AppDriver.click(sections, R.id.btn_add_section)
        val second = section(sections, "Comprehension", "35")
        // The second section form, opened from the list, finishes on save, while the first stays
        // open until the list sends its result back.
        assertTrue(second.isFinishing)
        Account.returnResult(second, sections)
        Coursework.row(sections, "Vocabulary")
        Coursework.row(sections, "Comprehension")
        AppDriver.click(sections, R.id.action_btn)
        Account.returnResult(sections, first)
        assertTrue(first.isFinishing)
        // Both section forms were started with equal intents, so the result goes back by the form's request code.
        val shadowFirst = org.robolectric.Shadows.shadowOf(first)
        (create as androidx.activity.ComponentActivity).activityResultRegistry.dispatchResult(request, shadowFirst.resultCode, shadowFirst.resultIntent)
        AppDriver.waitUntil { true }
        // Two sections were saved, so the title must equal the sections_associated text formatted
        // with the count 2.
        val sectionTitle = AppDriver.view<android.widget.TextView>(create, R.id.section_title_tv).text.toString()
        assertEquals(create.getString(R.string.sections_associated, 2), sectionTitle)

        // The form is taller than the screen: scrolled to its end, the test date is on screen.
        val date = AppDriver.view<View>(create, R.id.tv_test_date)
        AppDriver.scrollToEnd(date.parent.parent as android.view.ViewGroup)
        AppDriver.assertOnScreen(date)
        AppDriver.click(create, R.id.tv_test_date)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitUntil { true }
        AppDriver.type(create, R.id.et_test_score, "88")
        AppDriver.type(create, R.id.et_test_comment, "Reads well")
        AppDriver.click(create, R.id.action_btn)
        // The create form finishing is the sign that the save was accepted, and the screen it
        // started is then taken as the listing.
        Account.until(create) { create.isFinishing }
        val listing = AppDriver.next(create).get()
        assertEquals(AssessmentListingActivity::class.java, listing.javaClass)
        assertTrue(create.isFinishing)
        // The leading space makes the match land on the row that shows the score 88.
        Coursework.row(listing, " 88")

        // Back on Stella's tests, both are listed.
        groupsController.pause().resume()
        Coursework.row(groups, "Reading Level Test")
        Coursework.row(groups, "Math Placement Test")
        // Asks the server for the student's test with id 1. The raw response is also the failure
        // message, so a missing section or comment shows what came back.
        val saved = Account.api("teacher", "teacher-pass", "GET", "/api/get-assessments", "user_id" to "5", "test_id" to "1")
        assertTrue(saved, "Vocabulary" in saved && "Comprehension" in saved && "Reads well" in saved)
    }

    @Test
    fun teacherPicksATestThenLeavesItUnsavedAndTheCountStays() {
        // Stella has one Math Placement Test result.
        ServerApi.post(ServerApi.token("teacher", "teacher-pass"), "/api/add-edit-assessment", JsonObject().apply {
            add("assessment", JsonObject().apply { addProperty("id", 2); addProperty("user_id", 5); addProperty("test_date", "2026-01-12") })
        })
        val main = AppDriver.signIn("teacher", "teacher-pass")
        Account.drawer(main, main.getString(R.string.teacher_tools))
        val profile = Coursework.profileFromUsers(main, "Stella Student")
        AppDriver.click(profile, R.id.assessment_layout)
        val groupsController = AppDriver.next(profile)
        val groups = groupsController.get() as androidx.activity.ComponentActivity
        Coursework.row(groups, "Math Placement Test")

        // She picks the Math Placement Test, then goes back without saving one.
        AppDriver.click(groups, R.id.btn_add_group_assessment)
        pickFromList("Math Placement Test")
        val create = AppDriver.next(groups).get() as androidx.activity.ComponentActivity
        AppDriver.waitUntil { !(create as com.privivia.base.baseClasses.BaseActivity).progressDialog.isShowing }
        create.onBackPressedDispatcher.onBackPressed()
        assertTrue(create.isFinishing)
        groupsController.pause().resume()
        groups.onBackPressedDispatcher.onBackPressed()
        // The listing returns the assessment count in its result. 1 means only the seeded result
        // counts, and the default -1 would mean the extra was missing.
        assertEquals(1, org.robolectric.Shadows.shadowOf(groups).resultIntent.getIntExtra("assessmentCountObj", -1))
    }
}
