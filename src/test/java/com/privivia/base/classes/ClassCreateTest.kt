/*
 * Robolectric tests cover the teacher's class-creation screen. openCreate signs in, opens the
 * create screen from the class list and waits for the class code the screen fetches, then returns
 * the main activity and the create screen as a pair. The main test fills every part of the form.
 * It swaps the icon on the icon screen, picks a school, turns on privacy and adds two meetings
 * whose results go back through deliverResult. It then creates the class and checks it twice: in
 * the owned tab of the TeacherClassListFragment pager, and on the server through Account.api as
 * admin. The other test presses create with an empty name and expects the error text while the
 * screen stays open.
 */
package com.privivia.base.classes

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.privivia.base.AppDriver
import com.privivia.base.account.Account
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.activities.ClassIconActivity
import com.privivia.base.activities.CreateClassActivity
import com.privivia.base.adapters.TeacherClassAdapter
import com.privivia.base.fragments.TeacherClassListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassCreateTest {
    @Before
    fun server() = AppDriver.freshServer()

    /**
     * The main activity is returned too, because the created class is later looked for in its
     * class list.
     */
    private fun openCreate(): Pair<android.app.Activity, CreateClassActivity> {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        ClassScreens.openClasses(main)
        AppDriver.click(main, R.id.add_new_btn)
        val create = AppDriver.next(main).get() as CreateClassActivity
        // the screen asks the server for a free class code
        AppDriver.waitUntil { AppDriver.view<EditText>(create, R.id.class_code_et).text.length == 6 }
        return main to create
    }

    @Test
    fun teacherCreatesAClassWithIconSchoolAndPrivacy() {
        val (main, create) = openCreate()
        AppDriver.type(create, R.id.class_name_et, "Science Lab")
        AppDriver.click(create, R.id.edit_icon_btn)
        val iconScreen = AppDriver.next(create)
        val icons = AppDriver.view<RecyclerView>(iconScreen.get(), R.id.icon_rv)
        ClassScreens.layout(icons)
        val current = (iconScreen.get() as ClassIconActivity).selectedIconIndex
        // This taps an icon other than the selected one, so the change is observable: a current
        // index of 0 taps child 1, and any other index, such as 3, taps child 0.
        icons.getChildAt(if (current == 0) 1 else 0).performClick()
        // The icon screen's result is handed back to the create screen together with the intent
        // that started it.
        deliverResult(create, iconScreen.intent, iconScreen.get())
        AppDriver.click(create, R.id.et_school)
        pickFromList("Demo Community School")
        AppDriver.view<android.widget.CompoundButton>(create, R.id.private_switch).performClick()
        // Each meeting opens a fresh event screen, is saved there, and has its result delivered
        // before the next one starts; the list check below relies on that order.
        for (title in listOf("Parent night", "Study group")) {
            AppDriver.click(create, R.id.tv_add_meeting)
            val started = AppDriver.next(create)
            val meeting = started.get() as com.privivia.base.activities.classCalender.CreateEditClassCalenderEvent
            ClassScreens.saveEvent(meeting, title, "Room 4")
            deliverResult(create, started.intent, meeting)
        }
        assertEquals(listOf("Parent night", "Study group"), ClassScreens.rows(AppDriver.view(create, R.id.rv_create_class_event), R.id.record_title_tv))
        AppDriver.click(create, R.id.create_btn)
        ClassScreens.finished(create)

        // The owned classes are the first page of the pager inside the class-list fragment that
        // the main activity's fragmentContainer holds.
        val list = (main as androidx.appcompat.app.AppCompatActivity).supportFragmentManager
            .findFragmentById(R.id.fragmentContainer) as TeacherClassListFragment
        val pager = list.requireView().findViewById<ViewPager>(R.id.view_pager)
        val owned = (pager.adapter as TeacherClassAdapter).getItem(0)
        comeBack(main)
        // Three names are awaited: the two classes the teacher owns in the other tests, plus the
        // new one.
        val names = ClassScreens.names(owned.requireView().findViewById(R.id.class_rv), 3)
        assertTrue(names.contains("Science Lab"))
        // the server keeps its meetings
        val classes = com.google.gson.JsonParser.parseString(Account.api("admin", "admin-pass", "POST", "/api/classes", "user_id" to "3")).asJsonObject
        val id = classes.getAsJsonArray("classes").map { it.asJsonObject }.first { it["name"].asString == "Science Lab" }["id"].asString
        val meetings = Account.api("admin", "admin-pass", "GET", "/api/get-class-meetings", "class_id" to id)
        assertTrue(meetings, meetings.contains("Parent night") && meetings.contains("Study group"))
    }

    @Test
    fun anEmptyClassNameIsRefused() {
        val (_, create) = openCreate()
        AppDriver.click(create, R.id.create_btn)
        // The expected text is the enter_class_name string formatted with the tenant's class
        // label, first letter upper-cased; a label "class" becomes "Class". The !! fails if the
        // tenant has no label.
        ClassScreens.waitForText(create, create.getString(R.string.enter_class_name, AppTenantData.getClassLabel()!!.replaceFirstChar { it.titlecase() }))
        // Refusal means the screen did not start finishing.
        assertEquals(false, create.isFinishing)
    }
}
