package com.privivia.base.classes

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.adapters.TeacherClassAdapter
import com.privivia.base.fragments.TeacherClassListFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassFileTest {
    @Before
    fun server() = ClassScreens.fresh()

    @Test
    fun teacherAddsALinkWithANewCategory() {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        val list = ClassScreens.openClasses(main) as TeacherClassListFragment
        val pager = list.requireView().findViewById<ViewPager>(R.id.view_pager)
        val owned = (pager.adapter as TeacherClassAdapter).getItem(0).requireView().findViewById<RecyclerView>(R.id.class_rv)
        ClassScreens.names(owned, 2)
        ClassScreens.clickRow(owned, "English 101")
        val detail = AppDriver.next(main).get() as ClassDetailActivity
        val tabs = AppDriver.view<TabLayout>(detail, R.id.sliding_tabs)
        AppDriver.waitUntil { tabs.tabCount > 3 }
        tabs.getTabAt(3)!!.select()
        AppDriver.waitUntil { true }
        AppDriver.click(detail, R.id.new_message_or_person_btn)
        val started = AppDriver.next(detail)
        val screen = started.get()
        AppDriver.type(screen, R.id.et_file_title, "Reading list")
        AppDriver.click(screen, R.id.tv_dd_resource_type)
        pickFromList(screen.getString(R.string.link))
        AppDriver.type(screen, R.id.et_resource, "example.org/reading")
        AppDriver.type(screen, R.id.et_categories, "Homework")
        AppDriver.click(screen, R.id.new_category_container)
        AppDriver.waitUntil { screen.findViewById<android.widget.TextView>(R.id.tv_chip_title)?.text?.toString() == "Homework" }
        AppDriver.click(screen, R.id.action_btn)
        ClassScreens.finished(screen)
        deliverResult(detail, started.intent, screen)
        comeBack(detail)
        val files = AppDriver.view<RecyclerView>(detail, R.id.rv_class_files)
        assertEquals(listOf("Reading list"), ClassScreens.names(files, 1, R.id.tv_file_name))
    }
}
