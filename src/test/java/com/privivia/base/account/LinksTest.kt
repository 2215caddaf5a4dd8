/*
 * Checks where a signed-in student is sent by drawer entries and buttons that lead away from the
 * app's own data. The destinations are a web view in a new activity, a browser reached through an
 * ACTION_VIEW intent, a booking page reached through two lists, and a policy page in the main
 * screen's web view. Robolectric shadows supply what is observed: the last URL a WebView loaded
 * and the next activity an activity started. Account.until polls each screen until that load or
 * start has happened before anything is asserted.
 */
package com.privivia.base.account

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.webkit.WebView
import com.privivia.base.AppDriver
import com.privivia.base.AppDriver.click
import com.privivia.base.AppDriver.next
import com.privivia.base.AppDriver.view
import com.privivia.base.R
import com.privivia.base.activities.CornerStoneActivity
import com.privivia.base.activities.JobtimizeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The outside services a signed-in user is sent to: Jobtimize (in the app's web view), Cornerstone (the browser), the privacy policy. */
@RunWith(RobolectricTestRunner::class)
class LinksTest {
    /**
     * Resets the server before each test, so each sign-in sees the same data.
     */
    @Before
    fun server() = AppDriver.freshServer()

    @Test
    fun studentOpensJobtimize() {
        val main = AppDriver.signIn("student", "student-pass")
        Account.drawer(main, AppDriver.app.getString(R.string.jobtimize))
        val jobtimize = next(main).get()
        assertEquals(JobtimizeActivity::class.java, jobtimize.javaClass)
        val web = view<WebView>(jobtimize, R.id.web_view)
        // The URL is recorded only after the page load begins, so it is polled for; then only its
        // prefix is asserted, with the full URL as the failure message.
        Account.until(jobtimize) { shadowOf(web).lastLoadedUrl != null }
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith("https://jobtimize.portal.example/"))
    }

    @Test
    fun studentOpensCornerstoneInTheBrowser() {
        // A browser on the device.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browse")
        // Registers a browser activity with an https VIEW filter in the shadow package manager, so
        // an https link has an activity to resolve to.
        shadowOf(AppDriver.app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(AppDriver.app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })

        val main = AppDriver.signIn("student", "student-pass")
        Account.drawer(main, AppDriver.app.getString(R.string.resources))
        click(main, R.id.cornerstone_btn)
        val cornerstone = next(main).get()
        assertEquals(CornerStoneActivity::class.java, cornerstone.javaClass)
        // Waits until the activity is finishing before reading nextStartedActivity. The started
        // intent must be a VIEW whose URI carries both a key and an ouid query parameter.
        Account.until(cornerstone) { cornerstone.isFinishing }
        val link = shadowOf(cornerstone).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertTrue(link.dataString, link.data!!.getQueryParameter("key") != null && link.data!!.getQueryParameter("ouid") != null)
    }

    @Test
    fun studentFindsANavigatorAndOpensTheBookingPage() {
        val main = AppDriver.signIn("student", "student-pass")
        Account.drawer(main, AppDriver.app.getString(R.string.resources))
        click(main, R.id.book_appointment_btn)
        val schools = next(main).get()
        val list = view<androidx.recyclerview.widget.RecyclerView>(schools, R.id.appointment_rv)
        // The school list must first hold exactly two rows; the row whose text names the demo
        // school is then clicked.
        Account.until(schools) { Account.rows(list).size == 2 }
        Account.rows(list).first { row -> Account.text(row).any { "Demo Community School" in it } }.performClick()
        val navigators = next(schools).get()
        val people = view<androidx.recyclerview.widget.RecyclerView>(navigators, R.id.appointment_rv)
        // The navigator list is awaited by content rather than count. The matching row opens a web
        // activity that must load that navigator's booking URL.
        Account.until(navigators) { Account.rows(people).any { row -> Account.text(row).any { "Tara" in it } } }
        Account.rows(people).first { row -> Account.text(row).any { "Tara" in it } }.performClick()
        val page = next(navigators).get()
        assertEquals(com.privivia.base.activities.WebActivity::class.java, page.javaClass)
        val web = view<WebView>(page, R.id.web_view)
        Account.until(page) { shadowOf(web).lastLoadedUrl != null }
        assertEquals("https://booking.example.com/tara", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun studentReadsThePrivacyPolicy() {
        val main = AppDriver.signIn("student", "student-pass")
        Account.drawer(main, AppDriver.app.getString(R.string.privacy_policy))
        val web = view<WebView>(main, R.id.web_view)
        Account.until(main) { shadowOf(web).lastLoadedUrl != null }
        assertEquals("https://demo.portal.example/privacy", shadowOf(web).lastLoadedUrl)
        // The screen's text must also contain the version string, with the whole screen text as
        // the failure message.
        assertTrue(Account.screen(main).toString(), "2.44.5" in Account.screen(main))
    }
}
