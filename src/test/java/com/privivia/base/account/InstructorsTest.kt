/*
 * Drives a signed-in student through the class screens under Robolectric, against a server reset
 * before each test. The path runs from the class list's add button to the join screen, then the
 * instructor finder, then a chosen instructor's class picker. Each screen is taken from
 * AppDriver.next and its class is checked before its views are used. The second test first creates
 * an approval class through the API. A join request for it must then show on the student's second
 * pager page, which grows from one entry to two.
 */
package com.privivia.base.account

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.privivia.base.AppDriver
import com.privivia.base.AppDriver.click
import com.privivia.base.AppDriver.next
import com.privivia.base.AppDriver.view
import com.privivia.base.R
import com.privivia.base.activities.JoinClassActivity
import com.privivia.base.activities.SearchableInstructorActivity
import com.privivia.base.activities.SelectJoinClassActivity
import com.privivia.base.adapters.StudentClassAdapter
import com.privivia.base.classes.ClassScreens
import com.privivia.base.classes.comeBack
import com.privivia.base.fragments.StudentClassListFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A student looks for a class by its instructor. */
@RunWith(RobolectricTestRunner::class)
class InstructorsTest {
    /**
     * Runs before each test, so the class created in one test cannot change the counts another
     * test asserts.
     */
    @Before
    fun server() = AppDriver.freshServer()

    /**
     * Passes the name view id used by the finder's rows, where the class-list calls to
     * ClassScreens.names pass none.
     */
    private fun names(list: RecyclerView, n: Int) = ClassScreens.names(list, n, R.id.tv_notes_name)

    /**
     * Sets the text and then fires IME_ACTION_DONE on the field, so the search runs as it would
     * from the keyboard's done key.
     */
    private fun search(screen: android.app.Activity, text: String) {
        val field = view<EditText>(screen, R.id.class_search_et)
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    @Test
    fun studentFindsAnInstructorByName() {
        val main = AppDriver.signIn("student3", "student-pass")
        ClassScreens.openClasses(main)
        val classes = (main as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainer) as StudentClassListFragment
        val pager = classes.requireView().findViewById<ViewPager>(R.id.view_pager_student)
        // The result is dropped: the call only makes the student's first pager page show one class
        // before the add button is pressed.
        ClassScreens.names((pager.adapter as StudentClassAdapter).getItem(0).requireView().findViewById(R.id.class_rv), 1)
        click(main, R.id.add_new_btn)
        val join = next(main).get()
        assertEquals(JoinClassActivity::class.java, join.javaClass)
        click(join, R.id.instructor_view)
        val finder = next(join).get()
        assertEquals(SearchableInstructorActivity::class.java, finder.javaClass)
        val list = view<RecyclerView>(finder, R.id.search_rv)
        // Sorted, so only which two instructors appear is checked, not their order.
        assertEquals(listOf("Tara Teacher", "Tom Tutor"), names(list, 2).sorted())

        search(finder, "nobody")
        // Called with 0 for its check of an empty list; the empty-state view must then also turn
        // visible.
        names(list, 0)
        AppDriver.waitUntil { view<View>(finder, R.id.empty_view).visibility == View.VISIBLE }

        // A lower-case query must still find the matching instructor and nothing else.
        search(finder, "tom")
        assertEquals(listOf("Tom Tutor"), names(list, 1))
        ClassScreens.clickRow(list, "Tom Tutor", R.id.tv_notes_name)
        assertEquals(SelectJoinClassActivity::class.java, next(finder).get().javaClass)
    }

    @Test
    fun studentAsksToJoinAnInstructorsClassThatNeedsApprovalAndSeesItAmongHerRequests() {
        // Made before the student signs in, so the chosen instructor's picker later lists this
        // class beside the one that instructor already has.
        Account.api("teacher2", "teacher-pass", "POST", "/api/create-class", "class_name" to "Art Club", "approval" to "1")
        val main = AppDriver.signIn("student3", "student-pass")
        val classes = ClassScreens.openClasses(main) as StudentClassListFragment
        val pager = classes.requireView().findViewById<ViewPager>(R.id.view_pager_student)
        // getItem(1) is the second pager page, the student's requests, which starts with one
        // class.
        val requested = (pager.adapter as StudentClassAdapter).getItem(1).requireView().findViewById<RecyclerView>(R.id.class_rv)
        assertEquals(listOf("English 101"), ClassScreens.names(requested, 1))
        click(main, R.id.add_new_btn)
        val join = next(main).get()
        click(join, R.id.instructor_view)
        val finder = next(join).get()
        val list = view<RecyclerView>(finder, R.id.search_rv)
        names(list, 2)
        ClassScreens.clickRow(list, "Tom Tutor", R.id.tv_notes_name)
        val select = next(finder).get()
        val own = view<RecyclerView>(select, R.id.class_rv)
        assertEquals(listOf("Art Club", "Math Basics"), ClassScreens.names(own, 2).sorted())
        // A lambda rather than a view, so each call looks the row up again by its name instead of
        // holding a view the list may rebind.
        val art = { own.getChildAt(ClassScreens.rows(own).indexOf("Art Club")).findViewById<TextView>(R.id.add_icon) }
        check(art().performClick())
        // Polled, because the add icon's text changes to the request-sent string only once the
        // request completes.
        AppDriver.waitUntil { art().text == select.getString(R.string.request_sent) }

        // The requests list read before the join screens opened must now also hold the new class
        // after returning to the main screen.
        comeBack(main)
        assertEquals(listOf("Art Club", "English 101"), ClassScreens.names(requested, 2).sorted())
    }
}
