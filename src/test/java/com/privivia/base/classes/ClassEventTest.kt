package com.privivia.base.classes

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.activities.classCalender.CreateEditClassCalenderEvent
import com.privivia.base.adapters.TeacherClassAdapter
import com.privivia.base.fragments.TeacherClassListFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ClassEventTest {
    @Before
    fun server() = ClassScreens.fresh()

    private lateinit var main: android.app.Activity

    /** The teacher's English 101 on its calendar tab, and the event screen its add button opens. */
    private fun openNewEvent(): Triple<ClassDetailActivity, android.content.Intent, CreateEditClassCalenderEvent> {
        main = AppDriver.signIn("teacher", "teacher-pass")
        val list = ClassScreens.openClasses(main) as TeacherClassListFragment
        val pager = list.requireView().findViewById<ViewPager>(R.id.view_pager)
        val owned = (pager.adapter as TeacherClassAdapter).getItem(0).requireView().findViewById<RecyclerView>(R.id.class_rv)
        ClassScreens.names(owned, 2)
        ClassScreens.clickRow(owned, "English 101")
        val detail = AppDriver.next(main).get() as ClassDetailActivity
        val tabs = AppDriver.view<TabLayout>(detail, R.id.sliding_tabs)
        AppDriver.waitUntil { tabs.tabCount > 4 }
        tabs.getTabAt(4)!!.select()
        AppDriver.waitUntil { true }
        AppDriver.click(detail, R.id.new_message_or_person_btn)
        val started = AppDriver.next(detail)
        return Triple(detail, started.intent, started.get() as CreateEditClassCalenderEvent)
    }

    /** Picks tomorrow in the date dialog that [field] opens, and the time dialog's proposed time. */
    private fun pickTomorrow(screen: CreateEditClassCalenderEvent, field: Int) {
        AppDriver.click(screen, field)
        AppDriver.waitUntil { (ClassScreens.latestDialog() as? DatePickerDialog)?.isShowing == true }
        val dates = ClassScreens.latestDialog() as DatePickerDialog
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        dates.updateDate(tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH], tomorrow[Calendar.DAY_OF_MONTH])
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitUntil { screen.supportFragmentManager.findFragmentByTag(screen.getString(R.string.time_picker)) != null }
        val times = screen.supportFragmentManager.findFragmentByTag(screen.getString(R.string.time_picker)) as DialogFragment
        val ok = screen.resources.getIdentifier("mdtp_ok", "id", screen.packageName)
        check(times.requireDialog().findViewById<View>(ok).performClick())
        AppDriver.waitUntil { screen.supportFragmentManager.findFragmentByTag(screen.getString(R.string.time_picker)) == null }
    }

    @Test
    fun anEventWithoutATitleIsRefused() {
        val (_, _, screen) = openNewEvent()
        AppDriver.click(screen, R.id.action_btn)
        ClassScreens.waitForText(screen, screen.getString(R.string.enter_event_title))
    }
}
