/*
 * Robolectric tests cover class calendar events. They create, edit, delete and refuse events,
 * attach an image, keep the calendar through a rotation and a restore in a new process, and expand
 * a weekly event into dates. openCalendarTab opens the teacher's English 101 on its calendar tab
 * and stores the signed-in activity in main, so tests that use main must call it first.
 * createEvent, shows and eventMenu build on it: each event screen comes from the tab's add button,
 * is saved through ClassScreens.saveEvent, and goes back with deliverResult and comeBack. turned
 * and restoredInANewProcess rebuild an activity through Robolectric's ActivityController to test
 * state that must survive.
 */
package com.privivia.base.classes

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.activities.classCalender.CreateEditClassCalenderEvent
import com.privivia.base.adapters.TeacherClassAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.fragments.CalendarParentFragment
import com.privivia.base.fragments.TeacherClassListFragment
import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.privivia.base.utils.EventUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ClassEventTest {
    @Before
    fun server() = AppDriver.freshServer()

    /**
     * This is set only by openCalendarTab, and reading it before that call throws
     * UninitializedPropertyAccessException. Tests that sign in on their own declare a local main
     * that hides it.
     */
    private lateinit var main: android.app.Activity

    /** The teacher's English 101 on its calendar tab. */
    private fun openCalendarTab(): ClassDetailActivity {
        val (signedIn, detail) = ClassScreens.openOwned("English 101")
        main = signedIn
        val tabs = AppDriver.view<TabLayout>(detail, R.id.sliding_tabs)
        // The teacher's class shows at least five tabs, and index 4 is the calendar.
        AppDriver.waitUntil { tabs.tabCount > 4 }
        tabs.getTabAt(4)!!.select()
        AppDriver.waitUntil { true }
        return detail
    }

    /** The event screen that the calendar tab's add button opens. */
    private fun openNewEvent(detail: ClassDetailActivity): Pair<android.content.Intent, CreateEditClassCalenderEvent> {
        AppDriver.click(detail, R.id.new_message_or_person_btn)
        val started = AppDriver.next(detail)
        // The starting intent is returned with the screen because deliverResult needs both.
        return started.intent to started.get() as CreateEditClassCalenderEvent
    }

    /** Creates an event called [title] from the calendar tab, and comes back to the tab. */
    private fun createEvent(detail: ClassDetailActivity, title: String) {
        val (started, screen) = openNewEvent(detail)
        ClassScreens.saveEvent(screen, title, "City museum")
        deliverResult(detail, started, screen)
        comeBack(detail)
    }

    /** Waits until [list] shows just the events [titles], in any order. */
    private fun shows(list: RecyclerView, vararg titles: String) = try {
        // Both sides are sorted, so order is ignored but duplicates are not: rows "A", "A" do not
        // match titles "A". An IllegalStateException from the wait becomes an AssertionError that
        // names the expected and shown lists.
        AppDriver.waitUntil { ClassScreens.rows(list, R.id.record_title_tv).sorted() == titles.sorted() }
    } catch (e: IllegalStateException) {
        throw AssertionError("${titles.toList()} expected, the list shows ${ClassScreens.rows(list, R.id.record_title_tv)}")
    }

    /** Opens the menu of the event [title] through its detail, and presses [button] in it. */
    private fun eventMenu(detail: ClassDetailActivity, list: RecyclerView, title: String, button: Int) {
        ClassScreens.clickRow(list, title, R.id.record_title_tv)
        // Tapping an event shows its detail in a pane of the same activity; the more button
        // belongs to that pane.
        AppDriver.waitUntil { AppDriver.view<View>(detail, R.id.event_detail_fragment_container).visibility == View.VISIBLE }
        AppDriver.click(detail, R.id.iv_more)
        AppDriver.waitUntil { ClassScreens.latestDialog()?.findViewById<View>(button)?.isShown == true }
        check(ClassScreens.latestDialog()!!.findViewById<View>(button).performClick())
        AppDriver.waitUntil { true }
    }

    /** [screen] as it comes back after the phone turns. */
    private fun <T : android.app.Activity> turned(screen: T): T =
        ReflectionHelpers.getField<ActivityController<T>>(Shadows.shadowOf(screen), "controller").recreate().get()
            .also { AppDriver.waitUntil { true } }

    /**
     * [screen] as the system brings it back from its saved state, parcelled, in a new process after ending the app in
     * the background: the classes of the fragments it showed start without their static fields.
     */
    private fun <T : AppCompatActivity> restoredInANewProcess(screen: T): T {
        val saved = android.os.Bundle()
        // The activity is paused, its instance state saved and then stopped, in the order the
        // system uses when it goes to the background.
        ReflectionHelpers.getField<ActivityController<T>>(Shadows.shadowOf(screen), "controller").pause().saveInstanceState(saved).stop()
        // The saved Bundle is written to a Parcel and read back, so the restored screen gets only
        // parcelled data, not references to live objects.
        val parcel = android.os.Parcel.obtain().apply { saved.writeToParcel(this, 0); setDataPosition(0) }
        // Static, non-final, non-primitive fields of the shown fragments' classes are set to null,
        // as a new process would start them.
        screen.supportFragmentManager.fragments.flatMap { it.javaClass.declaredFields.toList() }
            .filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && !java.lang.reflect.Modifier.isFinal(it.modifiers) && !it.type.isPrimitive }
            .forEach { it.isAccessible = true; it.set(null, null) }
        // The class loader is set on the unparcelled Bundle so app classes inside it can be read
        // back.
        val state = android.os.Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = screen.classLoader }
        // The new activity is built with the same intent and set up from the restored state.
        return org.robolectric.Robolectric.buildActivity(screen.javaClass, screen.intent).setup(state).get().also { AppDriver.waitUntil { true } }
    }

    @Test
    fun teacherCreatesAClassEventAndSeesItOnTheClassCalendarAndTheMainCalendar() {
        val detail = openCalendarTab()
        createEvent(detail, "Field trip")
        val events = AppDriver.view<RecyclerView>(detail, R.id.rv_class_calender_event)
        // The class calendar tab lists the new event once, under its title.
        assertEquals(listOf("Field trip"), ClassScreens.names(events, 1, R.id.record_title_tv))

        // the app's calendar lists it among the class events, once, even when its class events' tab is tapped as
        // soon as the calendar shows, before the tab's first list has come
        val menu = AppDriver.view<NavigationView>(main, R.id.navigationView).menu
        // The calendar is opened through its drawer item, found by the tenant's calendar label.
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == AppTenantData.getCalendarLabel(false) }
        check(menu.performIdentifierAction(item.itemId, 0))
        ClassScreens.layout(main.window.decorView)
        val calendar = (main as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        calendar.requireView().findViewById<TabLayout>(R.id.sliding_tabs_calendar).getTabAt(1)!!.select()
        AppDriver.waitUntil { true }
        val all = calendar.requireView().findViewById<RecyclerView>(R.id.rv_class_calender_event)
        assertEquals(listOf("Field trip"), ClassScreens.names(all, 1, R.id.record_title_tv))
        AppDriver.settle()
        // After settling, the list still holds a single row, so a late answer did not add a second
        // copy.
        assertEquals(listOf("Field trip"), ClassScreens.rows(all, R.id.record_title_tv))
    }

    @Test
    fun anImagePickedAsContentWithoutAFileIsSavedWithTheEvent() {
        // A device's shared storage is there, as the image choice asks.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val (_, screen) = openNewEvent(openCalendarTab())
        AppDriver.click(screen, R.id.attachment_container)
        pickFromList(screen.getString(R.string.image_pop))
        // The returned bytes are the picked image, and their size is what the server must store.
        val png = AppDriver.pickImageWithoutAFile(screen)
        ClassScreens.saveEvent(screen, "Field trip", "City museum")
        val events = com.privivia.base.account.Account.api("teacher", "teacher-pass", "GET", "/api/get-class-events", "class_id" to "1")
        // The server's events for class 1 must include the image size as a JSON string field equal
        // to the picked bytes' length.
        assertTrue(events, events.contains("\"size\":\"${png.size}\""))
    }

    @Test
    fun teacherEditsOneClassEventAndDeletesAnother() {
        val detail = openCalendarTab()
        createEvent(detail, "Field trip")
        createEvent(detail, "Book fair")
        val events = AppDriver.view<RecyclerView>(detail, R.id.rv_class_calender_event)
        shows(events, "Book fair", "Field trip")

        eventMenu(detail, events, "Field trip", R.id.edit_file_btn)
        val started = AppDriver.next(detail)
        val edit = started.get() as CreateEditClassCalenderEvent
        assertEquals("Field trip", AppDriver.view<android.widget.EditText>(edit, R.id.et_event_title).text.toString())
        // An emptied title is refused with the same message a new event gets, and the edit screen
        // stays open until a title is typed.
        AppDriver.type(edit, R.id.et_event_title, "")
        AppDriver.click(edit, R.id.action_btn)
        ClassScreens.waitForText(edit, edit.getString(R.string.enter_event_title))
        AppDriver.type(edit, R.id.et_event_title, "Museum visit")
        AppDriver.click(edit, R.id.action_btn)
        ClassScreens.finished(edit)
        // The edit result must reach the detail before the list is expected to show the new title.
        deliverResult(detail, started.intent, edit)
        comeBack(detail)
        shows(events, "Book fair", "Museum visit")

        eventMenu(detail, events, "Book fair", R.id.delete_file_btn)
        shows(events, "Museum visit")
        // After settling, the list must still hold only the edited event, so the deletion is not
        // undone by a later reload.
        AppDriver.settle()
        assertEquals(listOf("Museum visit"), ClassScreens.rows(events, R.id.record_title_tv))
    }

    @Test
    fun anEventsDetailShowsTheSameEventWhenTheScreenComesBack() {
        val detail = openCalendarTab()
        createEvent(detail, "Field trip")
        val events = AppDriver.view<RecyclerView>(detail, R.id.rv_class_calender_event)
        shows(events, "Field trip")
        ClassScreens.clickRow(events, "Field trip", R.id.record_title_tv)
        AppDriver.waitUntil { AppDriver.view<View>(detail, R.id.event_detail_fragment_container).visibility == View.VISIBLE }
        // The event detail is looked up by its fragment tag "EVENT_DETAIL" in the restored
        // activity, and it must show the same title.
        val shown = restoredInANewProcess(detail).supportFragmentManager.findFragmentByTag("EVENT_DETAIL")!!
        assertEquals("Field trip", shown.requireView().findViewById<android.widget.TextView>(R.id.tv_event_title).text.toString())
    }

    @Test
    fun theAppsCalendarStaysOpenWhenThePhoneTurns() {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        ClassScreens.drawer(main, AppTenantData.getCalendarLabel(false))
        val calendar = (turned(main) as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        assertEquals(CalendarParentFragment::class.java, calendar.javaClass)
        // After the rotation the fragment container still holds the calendar, with its two tabs.
        assertEquals(2, calendar.requireView().findViewById<TabLayout>(R.id.sliding_tabs_calendar).tabCount)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun anEventWithoutATitleIsRefused() {
        val (_, screen) = openNewEvent(openCalendarTab())
        // at a phone's size the form, taller than the screen, scrolls down to its last field, the week days
        AppDriver.scrollToEnd(AppDriver.view(screen, R.id.nested_scroll_view))
        AppDriver.assertOnScreen(AppDriver.view(screen, R.id.week_days_container))
        AppDriver.click(screen, R.id.action_btn)
        ClassScreens.waitForText(screen, screen.getString(R.string.enter_event_title))
    }

    @Test
    fun aWeeklyEventWithoutAnEndDateRepeatsThroughTheListedMonth() {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        // The listing window is set directly, and the event is expanded without going through any
        // screen.
        EventUtils.setApiCallDate("2026-03-01 00:00:00", "2026-03-31 23:59:59")
        val mondays = ClassEvent(
            title = "Chess club", startTime = "2026-03-02 15:00:00", endTime = "2026-03-02 16:00:00",
            recurType = main.getString(R.string.week), daysOfWeek = arrayListOf(1), duration = 1, creatorTimeZone = "UTC"
        )
        // The two characters after index 8 of a "yyyy-MM-dd HH:mm:ss" start time are its day of
        // month. With no end date, weekly steps of seven days from day 02 give 09, 16, 23 and 30;
        // the next step, day 37, falls outside a window ending on day 31.
        assertEquals(listOf("02", "09", "16", "23", "30"), EventUtils.createEvent(main, mondays).map { it.startTime!!.substring(8, 10) })
    }
}
