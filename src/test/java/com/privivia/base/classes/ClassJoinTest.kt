/*
 * Runs Robolectric tests of a student joining classes: by code, by a pull-to-refresh after the
 * server changes, with a refused code, by searching and sending a request, and by withdrawing a
 * request. joined digs the first pager page's list out of the student class list fragment.
 * openJoin signs in, waits for that list, and opens the join screen. One test changes membership
 * straight through ServerApi while the list is open.
 */
package com.privivia.base.classes

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.activities.JoinClassActivity
import com.privivia.base.adapters.StudentClassAdapter
import com.privivia.base.fragments.StudentClassListFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ClassJoinTest {
    @Before
    fun server() = AppDriver.freshServer()

    /**
     * This assumes the fragment container holds a StudentClassListFragment; getItem(0) is the
     * pager's first page, and requireView throws if that page has no view yet.
     */
    private fun joined(main: android.app.Activity): RecyclerView {
        val list = (main as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainer) as StudentClassListFragment
        val pager = list.requireView().findViewById<ViewPager>(R.id.view_pager_student)
        return (pager.adapter as StudentClassAdapter).getItem(0).requireView().findViewById(R.id.class_rv)
    }

    private fun openJoin(user: String): Pair<android.app.Activity, JoinClassActivity> {
        val main = AppDriver.signIn(user, "student-pass")
        ClassScreens.openClasses(main)
        // The result is ignored; the call waits for one row before the add button is pressed.
        ClassScreens.names(joined(main), 1)
        AppDriver.click(main, R.id.add_new_btn)
        // The cast binds tighter than the infix to, so the next screen is cast before the pair is
        // built.
        return main to AppDriver.next(main).get() as JoinClassActivity
    }

    @Test
    fun studentJoinsAClassByItsCode() {
        val (main, join) = openJoin("student3")
        val code = AppDriver.view<EditText>(join, R.id.class_code_et)
        code.setText("eng101")
        // IME_ACTION_DONE submits the code as the keyboard's done key would, with no button press.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)
        ClassScreens.finished(join)
        assertEquals(true, ShadowToast.getTextOfLatestToast().contains("English 101"))
        comeBack(main)
        // The list is sorted before comparing, and the count passed is 2, since the new class
        // joins the one already listed.
        assertEquals(listOf("English 101", "Math Basics"), ClassScreens.names(joined(main), 2).sorted())
    }

    @Test
    fun studentPullsHerListDownToSeeAClassSheJoinedMeanwhile() {
        val main = AppDriver.signIn("student2", "student-pass")
        ClassScreens.openClasses(main)
        val list = joined(main)
        assertEquals(listOf("English 101"), ClassScreens.names(list, 1))
        // the class's teacher adds her to Math Basics while her list is open
        val teacher = com.privivia.base.coursework.ServerApi.token("teacher", "teacher-pass")
        // The join is posted straight to the server by the teacher while her list stays open, so
        // only a refresh can bring it in.
        com.privivia.base.coursework.ServerApi.post(teacher, "/api/join-class",
            com.google.gson.JsonObject().apply { addProperty("class_code", "MATH01"); addProperty("user_id", 6) })
        AppDriver.pull(list)
        assertEquals(listOf("English 101", "Math Basics"), ClassScreens.names(list, 2).sorted())
    }

    @Test
    fun aShortCodeIsRefused() {
        val (_, join) = openJoin("student3")
        val code = AppDriver.view<EditText>(join, R.id.class_code_et)
        code.setText("ENG-1")
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // ENG-1 is refused on the screen, which shows "code invalid" and stays open.
        ClassScreens.waitForText(join, "code invalid")
        assertEquals(false, join.isFinishing)
    }

    @Test
    fun studentFindsAClassAndAsksToJoinIt() {
        val (_, join) = openJoin("student2")
        AppDriver.click(join, R.id.class_view)
        val search = AppDriver.next(join).get()
        val list = AppDriver.view<RecyclerView>(search, R.id.class_rv)
        // Before any search, the list already shows exactly one class.
        assertEquals(listOf("Math Basics"), ClassScreens.names(list, 1))
        val field = AppDriver.view<EditText>(search, R.id.search_et)
        field.setText("math")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Called again after the search, to wait for its one row before touching getChildAt(0).
        ClassScreens.names(list, 1)
        check(list.getChildAt(0).findViewById<TextView>(R.id.add_icon).performClick())
        val sent = search.getString(R.string.request_sent)
        // After the tap, the row's add_icon text must read request_sent.
        AppDriver.waitUntil { ClassScreens.rows(list, R.id.add_icon) == listOf(sent) }
    }

    @Test
    fun studentWithdrawsHerRequestAfterUsingTheFilter() {
        val main = AppDriver.signIn("student3", "student-pass")
        val list = ClassScreens.openClasses(main) as StudentClassListFragment
        val pager = list.requireView().findViewById<ViewPager>(R.id.view_pager_student)
        // getItem(1) is the second pager page, the one whose list holds the pending request.
        val tab = (pager.adapter as StudentClassAdapter).getItem(1).requireView()
        val requested = tab.findViewById<RecyclerView>(R.id.class_rv)
        assertEquals(listOf("English 101"), ClassScreens.names(requested, 1))
        check(tab.findViewById<android.view.View>(R.id.class_filter).performClick())
        AppDriver.waitUntil { ClassScreens.latestDialog()?.findViewById<android.view.View>(R.id.tv_all_classes)?.isShown == true }
        // The all-classes choice in the filter sheet keeps the request in the list.
        check(ClassScreens.latestDialog()!!.findViewById<android.view.View>(R.id.tv_all_classes).performClick())
        ClassScreens.names(requested, 1)
        // The list is settled before getChildAt(0) is read, so the options button belongs to the
        // final row view.
        AppDriver.settle()
        check(requested.getChildAt(0).findViewById<android.view.View>(R.id.iv_options).performClick())
        AppDriver.waitUntil { ClassScreens.latestDialog()?.findViewById<android.view.View>(R.id.remove_request)?.isShown == true }
        check(ClassScreens.latestDialog()!!.findViewById<android.view.View>(R.id.remove_request).performClick())
        // An expected count of 0 waits for the withdrawn request to leave the list.
        assertEquals(emptyList<String>(), ClassScreens.names(requested, 0))
    }
}
