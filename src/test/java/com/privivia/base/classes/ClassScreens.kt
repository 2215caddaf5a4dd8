package com.privivia.base.classes

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.navigation.NavigationView
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import org.robolectric.shadows.ShadowDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.activities.classCalender.CreateEditClassCalenderEvent
import com.privivia.base.adapters.TeacherClassAdapter
import com.privivia.base.fragments.TeacherClassListFragment
import java.util.Calendar

/** Steps on the class screens, as a user takes them. */
object ClassScreens {
    /** Signs in as the teacher and opens [name] from the owned tab, once its tabs show. */
    fun openOwned(name: String): Pair<Activity, ClassDetailActivity> {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        val list = openClasses(main) as TeacherClassListFragment
        val pager = list.requireView().findViewById<ViewPager>(R.id.view_pager)
        val owned = (pager.adapter as TeacherClassAdapter).getItem(0).requireView().findViewById<RecyclerView>(R.id.class_rv)
        names(owned, 2)
        clickRow(owned, name)
        val detail = AppDriver.next(main).get() as ClassDetailActivity
        AppDriver.waitUntil { AppDriver.view<TabLayout>(detail, R.id.sliding_tabs).tabCount > 0 }
        return main to detail
    }

    /** Fills an event's title and place, today for its start and end, and saves it. */
    fun saveEvent(screen: CreateEditClassCalenderEvent, title: String, place: String) {
        AppDriver.type(screen, R.id.et_event_title, title)
        AppDriver.type(screen, R.id.et_event_location, place)
        pickToday(screen, R.id.tv_start_date_and_time)
        pickToday(screen, R.id.tv_end_date_and_time)
        AppDriver.click(screen, R.id.action_btn)
        finished(screen)
    }

    /** Picks today in the date dialog that [field] opens, and the time dialog's proposed time (the earliest it allows). */
    fun pickToday(screen: CreateEditClassCalenderEvent, field: Int) {
        AppDriver.click(screen, field)
        AppDriver.waitUntil { (latestDialog() as? DatePickerDialog)?.isShowing == true }
        val dates = latestDialog() as DatePickerDialog
        val today = Calendar.getInstance()
        dates.updateDate(today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH])
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitUntil { screen.supportFragmentManager.findFragmentByTag(screen.getString(R.string.time_picker)) != null }
        val times = screen.supportFragmentManager.findFragmentByTag(screen.getString(R.string.time_picker)) as DialogFragment
        val ok = screen.resources.getIdentifier("mdtp_ok", "id", screen.packageName)
        check(times.requireDialog().findViewById<View>(ok).performClick())
        AppDriver.waitUntil { screen.supportFragmentManager.findFragmentByTag(screen.getString(R.string.time_picker)) == null }
    }

    /** Waits until [screen] closes; says what it shows when it does not. */
    fun finished(screen: Activity) {
        val seen = LinkedHashSet<String>()
        try {
            AppDriver.waitUntil { seen.addAll(screenTexts(screen)); screen.isFinishing }
        } catch (e: IllegalStateException) {
            throw AssertionError("${screen.javaClass.simpleName} stays open, having shown $seen")
        }
    }

    /** Picks the drawer's item with [title] on the main screen; returns the fragment it shows. */
    fun drawer(main: Activity, title: String?): Fragment {
        val menu = AppDriver.view<NavigationView>(main, R.id.navigationView).menu
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == title }
        check(menu.performIdentifierAction(item.itemId, 0))
        AppDriver.waitUntil { true }
        return (main as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
    }

    fun openClasses(main: Activity): Fragment = drawer(main, AppTenantData.getClassLabel(false))

    /** The class names a list shows, once it shows [count] rows. */
    fun names(list: RecyclerView, count: Int, id: Int = R.id.class_name_tv): List<String> {
        try {
            AppDriver.waitUntil { rows(list, id).size == count }
        } catch (e: IllegalStateException) {
            throw AssertionError("$count rows expected, the list shows ${rows(list, id)}")
        }
        return rows(list, id)
    }

    fun layout(list: View) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    fun rows(list: RecyclerView, id: Int = R.id.class_name_tv): List<String> {
        layout(list)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    /** Clicks the row of [list] that shows [name]. */
    fun clickRow(list: RecyclerView, name: String, id: Int = R.id.class_name_tv) {
        rows(list, id)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(id)?.text?.toString() == name }
        check(row.performClick())
    }

    /** The last dialog shown, passing over the progress dialogs that answers still on their way show and hide. */
    fun latestDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it !is android.app.ProgressDialog }

    /** Waits for a Material dialog that says [text], and presses its positive button. */
    fun confirm(text: String? = null) {
        AppDriver.waitUntil { (latestDialog() as? MaterialDialog)?.let { it.isShowing && (text == null || dialogTexts(it).any { t -> t.contains(text) }) } == true }
        (latestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        AppDriver.waitUntil { true }
    }

    fun dialogTexts(dialog: Dialog): List<String> = AppDriver.texts(dialog.window!!.decorView)

    private fun allTexts(v: View): List<String> = when (v) {
        is TextView -> listOf("${v.text}/${v.visibility}/${v.isShown}")
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { allTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenTexts(activity: Activity): List<String> = AppDriver.texts(activity.window.decorView)

    /** Waits until the screen shows a text that contains [text] (snack bars included). */
    fun waitForText(activity: Activity, text: String) = try {
        AppDriver.waitUntil { screenTexts(activity).any { it.contains(text) } }
    } catch (e: IllegalStateException) {
        throw AssertionError("no \"$text\" on ${activity.javaClass.simpleName}: ${screenTexts(activity)}; hidden too: ${allTexts(activity.window.decorView)}")
    }
}

/** Brings the result that [child] finished with back to [parent], which started it with [started]. */
fun deliverResult(parent: Activity, started: android.content.Intent, child: Activity) {
    val shadow = org.robolectric.Shadows.shadowOf(child)
    check(child.isFinishing) { "the screen did not finish" }
    org.robolectric.Shadows.shadowOf(parent).receiveResult(started, shadow.resultCode, shadow.resultIntent)
    AppDriver.waitUntil { true }
}

/** Picks [item] in the Material list dialog on show. */
fun pickFromList(item: String) {
    AppDriver.waitUntil { (ClassScreens.latestDialog() as? MaterialDialog)?.items?.isNotEmpty() == true }
    val dialog = ClassScreens.latestDialog() as MaterialDialog
    val list = dialog.recyclerView
    ClassScreens.layout(list)
    check(list.getChildAt(dialog.items!!.map { it.toString() }.indexOf(item)).performClick())
    AppDriver.waitUntil { true }
}

/** [activity] goes to the background and comes back, as when a screen on top of it closes. */
fun comeBack(activity: Activity) {
    org.robolectric.util.ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, activity, "performPause")
    org.robolectric.util.ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, activity, "performResume",
        org.robolectric.util.ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, false),
        org.robolectric.util.ReflectionHelpers.ClassParameter.from(String::class.java, "resume"))
    AppDriver.waitUntil { true }
}
