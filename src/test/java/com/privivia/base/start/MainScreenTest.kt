/*
 * Checks a signed-in user's main screen against a fresh server. walkDrawer reads the drawer titles
 * and passes each pick through opened, which lets the app settle. opened reports a title from a
 * newly started activity, which it builds itself from the recorded intent. Failing that, it uses a
 * new alert dialog that is showing, then dismisses it, and otherwise the main screen's own title.
 * The drawer and top-button tests compare those titles with the expected ones, while the map and
 * banner tests drive their views through Account helpers and shadowed location.
 */
package com.privivia.base.start

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.account.Account
import com.privivia.base.activities.BannerDetailActivity
import com.privivia.base.apis.AppTenantData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen of a signed-in user: its drawer, and the home screen's banners and top buttons. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before
    fun server() = AppDriver.freshServer()

    private fun str(id: Int) = AppDriver.app.getString(id)

    /**
     * Every screen read here goes through this one view, so a screen without activity_title_tv
     * throws a null-pointer error instead of failing an assertion.
     */
    private fun title(activity: Activity) = activity.findViewById<TextView>(R.id.activity_title_tv).text.toString()

    /**
     * Picks each drawer item of [user]'s main screen in turn; each shows its title: on the main screen for a
     * fragment, on the screen it starts, or on the dialog it opens. Returns the titles seen, by item.
     */
    private fun walkDrawer(user: String, password: String): Map<String, String> {
        val main = AppDriver.signIn(user, password)
        val nav = AppDriver.view<NavigationView>(main, R.id.navigationView)
        val items = (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() }
        // Keeps drawer order, so a failing assertion lists items as they appear in the menu.
        val seen = LinkedHashMap<String, String>()
        // All picks happen on the same main screen, one after another; started screens are built
        // separately and dialogs are dismissed, so each pick begins from the main screen.
        for (item in items) seen[item] = opened(main) { Account.drawer(main, item) }
        return seen
    }

    /**
     * Does [pick] on [main] and, once the screen has settled, gives the title of what it opened: the screen it
     * started, the dialog it showed, or the main screen's fragment.
     */
    private fun opened(main: Activity, pick: () -> Unit): String {
        // Taken before the pick, so that an older dialog still reported as latest is not credited
        // to this pick.
        val before = ShadowDialog.getLatestDialog()
        pick()
        AppDriver.settle()
        // Robolectric removes the intent it returns here, so each pick sees only what it started
        // itself.
        val started = shadowOf(main).nextStartedActivity
        val dialog = ShadowDialog.getLatestDialog() as? AlertDialog
        return when {
            // A started screen takes precedence over a dialog: it is set up from its intent and
            // its title is read.
            started != null -> {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(started.component!!.className) as Class<Activity>
                title(Robolectric.buildActivity(type, started).setup().get())
            }
            // The identity check against before, together with isShowing, rules out a dialog left
            // from an earlier pick.
            dialog != null && dialog !== before && dialog.isShowing ->
                dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString().also { dialog.dismiss() }
            else -> title(main)
        }
    }

    /** What each item should show: its own name, except Home, which shows the app's name. */
    private fun expected(seen: Map<String, String>) =
        seen.keys.associateWith { if (it == AppDriver.app.getString(R.string.home)) "Demo Portal" else it }

    @Test
    fun everyDrawerItemOpensItsScreenForATeacher() {
        val seen = walkDrawer("teacher", "teacher-pass")
        // Equality with expected would pass for any set of items, so containsAll also demands the
        // role's own items.
        assertTrue(seen.keys.toString(), seen.keys.containsAll(listOf(AppTenantData.getMapLabel(false), AppTenantData.getJobBoardLabel(false), str(R.string.teacher_tools), str(R.string.set_status), str(R.string.jobtimize))))
        assertEquals(expected(seen), seen)
    }

    @Test
    fun everyDrawerItemOpensItsScreenForAStudent() {
        val seen = walkDrawer("student", "student-pass")
        // The student's drawer must carry its own set of items, which differs from the teacher's.
        assertTrue(seen.keys.toString(), seen.keys.containsAll(listOf(AppTenantData.getMapLabel(false), str(R.string.goals), str(R.string.resources), str(R.string.notifications))))
        assertEquals(expected(seen), seen)
    }

    @Test
    fun theMapListsTheSchoolsTheFirstTimeItOpens() {
        // Granted before sign-in, so the location the test sets below can be read without a
        // permission request.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = AppDriver.signIn("student", "student-pass")
        Account.drawer(main, AppTenantData.getMapLabel(false)!!)
        AppDriver.settle()
        // The school sheet is recognised as the first dialog shown after this one.
        val before = ShadowDialog.getLatestDialog()
        AppDriver.click(main, R.id.school_list_btn)
        // The list opens once the device knows where it is.
        shadowOf(main.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 40.0; longitude = -75.0 })
        val sheet = Account.dialogAfter(before)
        val list = Account.find<RecyclerView>(sheet.window!!.decorView)!!
        // Schools arrive asynchronously, so the test waits for both rows before reading names.
        Account.until(main) { Account.rows(list).size == 2 }
        // Compared as sets, so row order does not matter.
        assertEquals(setOf("Demo Community School", "Demo Evening Campus"), Account.rows(list).map { it.findViewById<TextView>(R.id.school_name_tv).text.toString() }.toSet())
    }

    @Test
    fun theHomeScreenShowsTheBannersAndOneOpensInFull() {
        val main = AppDriver.signIn("student", "student-pass")
        val pager = AppDriver.view<ViewPager>(main, R.id.vp_images)
        // Banners come from the server, so the test waits until the adapter holds both pages.
        Account.until(main) { (pager.adapter?.count ?: 0) == 2 }
        // Forces layout, so the pager's pages exist as child views before they are read.
        Account.layout(main)
        // Child index need not equal adapter position, hence the set comparison and the lookup by
        // title below.
        val pages = (0 until pager.childCount).map { pager.getChildAt(it) }
        val titles = pages.map { it.findViewById<TextView>(R.id.tv_special_msg).text.toString() }
        assertEquals(setOf("Career fair on Friday", "Enrollment is open"), titles.toSet())

        // Moves to page 1 and lays out again, so the chosen page is in place before its message is
        // tapped.
        pager.currentItem = 1
        Account.layout(main)
        // performClick returns false when no listener is attached, so check fails if the message
        // is not clickable.
        check(pages[titles.indexOf("Enrollment is open")].findViewById<TextView>(R.id.tv_message).performClick())
        val detail = StartScreens.nextOf(main, BannerDetailActivity::class.java)
        val texts = StartScreens.screenTexts(detail)
        assertTrue(texts.toString(), texts.containsAll(listOf("Enrollment is open", "Sign up for spring classes at the front desk.")))
    }

    @Test
    fun theHomeScreensTopButtonsOpenTheirScreens() {
        val main = AppDriver.signIn("student", "student-pass")
        // The row count comes from homeOptions, tying the expected number of buttons to the
        // tenant's home options.
        val labels = Account.rows(AppDriver.view(main, R.id.rv_top_btns), AppTenantData.homeOptions.size)
            .map { it.findViewById<TextView>(R.id.tv_classes).text.toString() }
        // Labels become map keys, so a duplicate would merge two buttons; the size check rejects
        // that.
        assertTrue(labels.toString(), labels.toSet().size == labels.size && labels.containsAll(listOf(str(R.string.messages), str(R.string.documents))))
        val seen = LinkedHashMap<String, String>()
        for ((i, label) in labels.withIndex()) {
            // Home is picked again before each button, so whatever the previous button opened does
            // not hide the row list.
            Account.drawer(main, str(R.string.home))
            // Rows are looked up afresh on every pass, and the button at index i is tapped.
            seen[label] = opened(main) { check(Account.rows(AppDriver.view(main, R.id.rv_top_btns))[i].performClick()) }
        }
        // Each button must show its own label as the title of what it opened.
        assertEquals(labels.associateWith { it }, seen)
    }
}
