/*
 * Covers class list screens for teachers and students under Robolectric: which classes each tab
 * shows, searching (including a result set longer than one page), filtering owned classes by
 * archived state, and opening a link to a class the student was removed from. tab reaches a
 * teacher pager page's list by position. Some tests set up server data through ServerApi or
 * Account.api before signing in, so the screens load it on first open.
 */
package com.privivia.base.classes

import android.content.Intent
import android.net.Uri
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.account.Account
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.activities.SearchableClassActivity
import com.privivia.base.activities.SplashActivity
import com.privivia.base.adapters.StudentClassAdapter
import com.privivia.base.adapters.TeacherClassAdapter
import com.privivia.base.coursework.ServerApi
import com.privivia.base.fragments.StudentClassListFragment
import com.privivia.base.fragments.TeacherClassListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClassListTest {
    @Before
    fun server() = AppDriver.freshServer()

    /**
     * position picks the pager page: 0 for owned classes, 1 for the second tab.
     */
    private fun tab(fragment: TeacherClassListFragment, position: Int): RecyclerView {
        val pager = fragment.requireView().findViewById<ViewPager>(R.id.view_pager)
        return (pager.adapter as TeacherClassAdapter).getItem(position).requireView().findViewById(R.id.class_rv)
    }

    @Test
    fun teacherSeesOwnedAndJoinedTabs() {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        val list = ClassScreens.openClasses(main) as TeacherClassListFragment
        assertEquals(listOf("English 101", "Math Basics"), ClassScreens.names(tab(list, 0), 2))
        // ClassScreens.rows is read once, with no wait, and must be empty.
        assertEquals(emptyList<String>(), ClassScreens.rows(tab(list, 1)))
    }

    @Test
    fun studentSeesJoinedClasses() {
        val main = AppDriver.signIn("student", "student-pass")
        val list = ClassScreens.openClasses(main) as StudentClassListFragment
        val pager = list.requireView().findViewById<ViewPager>(R.id.view_pager_student)
        val joined = (pager.adapter as StudentClassAdapter).getItem(0).requireView().findViewById<RecyclerView>(R.id.class_rv)
        assertEquals(listOf("English 101", "Math Basics"), ClassScreens.names(joined, 2))
        // her search finds her classes
        AppDriver.click(main, R.id.search_btn)
        val search = AppDriver.next(main).get() as SearchableClassActivity
        // The results are sorted, so the order of the search's answer doesn't matter.
        assertEquals(listOf("English 101", "Math Basics"), ClassScreens.names(AppDriver.view(search, R.id.search_rv), 2).sorted())
    }

    @Test
    fun studentSearchesMoreClassesThanAPageHolds() {
        // Stella is in 14 more of the teacher's classes: 16 in all, one more than a page holds.
        val teacher = ServerApi.token("teacher", "teacher-pass")
        // Fourteen classes are created; each new id is read from the create reply and used to add
        // the same one user to that class.
        for (n in 1..14) {
            // The reply must carry a numeric id, or get("id").asInt throws.
            val id = ServerApi.post(teacher, "/api/create-class", JsonObject().apply { addProperty("class_name", "Club $n") }).get("id").asInt
            ServerApi.post(teacher, "/api/add-users-to-class", JsonObject().apply {
                addProperty("class_id", id); add("user_ids", JsonArray().apply { add(5) })
            })
        }
        // As on a device, the screens hear that the device is online.
        AppDriver.app.sendStickyBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("noConnectivity", false))
        val main = AppDriver.signIn("student", "student-pass")
        ClassScreens.openClasses(main)
        AppDriver.click(main, R.id.search_btn)
        val search = AppDriver.next(main).get() as SearchableClassActivity
        // At the list's end the next page comes in: all 16 show.
        assertEquals(16, ClassScreens.names(AppDriver.view(search, R.id.search_rv), 16).size)
    }

    @Test
    fun teacherSearchesOwnedClassesAndOpensOne() {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        val list = ClassScreens.openClasses(main) as TeacherClassListFragment
        ClassScreens.names(tab(list, 0), 2)
        // back on the list, the archived tab's empty answer comes last: the owned classes still show the search button
        comeBack(main)
        // Settling lets the later answers arrive before the search button's visibility is read.
        AppDriver.settle()
        assertEquals(android.view.View.VISIBLE, AppDriver.view<android.view.View>(main, R.id.search_btn).visibility)
        AppDriver.click(main, R.id.search_btn)
        val search = AppDriver.next(main).get() as SearchableClassActivity
        val results = AppDriver.view<RecyclerView>(search, R.id.search_rv)
        ClassScreens.names(results, 2)
        val field = AppDriver.view<EditText>(search, R.id.class_search_et)
        field.setText("math")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Submitting "math" must narrow the same results list to one row.
        assertEquals(listOf("Math Basics"), ClassScreens.names(results, 1))
        ClassScreens.clickRow(results, "Math Basics")
        val detail = AppDriver.next(search).get()
        // The class is compared exactly, so a subclass of ClassDetailActivity would fail.
        assertEquals(ClassDetailActivity::class.java, detail.javaClass)
        ClassScreens.waitForText(detail, "Math Basics")
    }

    /** Picks [choice] in the filter sheet that the toolbar's filter button opens. */
    private fun filter(main: android.app.Activity, choice: Int) {
        AppDriver.click(main, R.id.filter_icon)
        AppDriver.waitUntil { ClassScreens.latestDialog()?.findViewById<android.view.View>(choice)?.isShown == true }
        check(ClassScreens.latestDialog()!!.findViewById<android.view.View>(choice).performClick())
        AppDriver.waitUntil { true }
    }

    @Test
    fun teacherFiltersOwnedClassesByState() {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        val list = ClassScreens.openClasses(main) as TeacherClassListFragment
        val owned = tab(list, 0)
        ClassScreens.names(owned, 2)
        filter(main, R.id.tv_archived_classes)
        // The archived filter leaves the owned list empty, and the all filter brings both classes
        // back.
        assertEquals(emptyList<String>(), ClassScreens.names(owned, 0))
        filter(main, R.id.tv_all_classes)
        assertEquals(listOf("English 101", "Math Basics"), ClassScreens.names(owned, 2))
    }

    @Test
    fun studentOpensALinkToAClassHeLeft() {
        // the owner takes Sid out of English 101, his only class, before he taps its link
        Account.api("teacher", "teacher-pass", "POST", "/api/remove-member-from-class", "class_id" to "1", "user_id" to "6")
        AppDriver.signIn("student2", "student-pass")
        // setClass makes the link intent explicit, so SplashActivity receives it directly, as it
        // would when the link opens the app.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://demo.portal.example/student/view-class/1")).setClass(AppDriver.app, SplashActivity::class.java)
        // setup takes the splash screen through create, start and resume with the link as its
        // intent.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        val linked = AppDriver.next(splash).get()
        AppDriver.settle()
        // his classes open on an empty joined list, and no class screen opens
        val list = (linked as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        assertTrue(list is StudentClassListFragment)
        // No further activity was started from the linked screen, so no class screen opened.
        assertEquals(null, shadowOf(linked).nextStartedActivity)
    }
}
