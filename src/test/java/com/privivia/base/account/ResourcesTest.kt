/*
 * Robolectric tests drive the resource screens and the job board through AppDriver, against a
 * server reset before each test. Each test signs in and opens a screen from the navigation drawer.
 * It waits until the RecyclerView rows carry the expected texts, then acts on them: it searches,
 * filters with category chips, copies a link to the clipboard and reads the intent the open button
 * starts. The private helpers share that flow. openFolders reaches the student's folder list,
 * rowWith and chip find rows by their visible text, and copyAndOpen returns the copied link and
 * the opened link as one pair, so a single assertEquals checks both.
 */
package com.privivia.base.account

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.AppDriver
import com.privivia.base.AppDriver.click
import com.privivia.base.AppDriver.next
import com.privivia.base.AppDriver.view
import com.privivia.base.AppDriver.waitUntil
import com.privivia.base.R
import com.privivia.base.activities.AdditionalResourcesActivity
import com.privivia.base.activities.ResourceActivity
import com.privivia.base.apis.AppTenantData
import com.privivia.base.models.AdditionalResource
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The resources a student browses (folders and links) and the job board. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    /**
     * JUnit runs this before every test method, and the tests below rely on the fixed rows they
     * wait for, such as the two folders and the two jobs.
     */
    @Before
    fun server() = AppDriver.freshServer()

    /**
     * Drawer entries are matched by their shown titles, so labels come from the app's string
     * resources rather than literals.
     */
    private fun str(id: Int) = AppDriver.app.getString(id)

    /**
     * The match is by substring, and the first matching row wins, so "Care assistant" would also
     * pick a longer title that contains it. first throws NoSuchElementException when no row
     * matches, which fails the test.
     */
    private fun rowWith(list: RecyclerView, text: String) =
        Account.rows(list).first { row -> Account.text(row).any { it.contains(text) } }

    /** Taps the chip titled [title] in the sideways list [chips], scrolled to. */
    private fun chip(chips: RecyclerView, title: String) {
        // Every adapter position is scrolled into view in turn, because a RecyclerView only lays
        // out the rows on screen and Account.rows can only see those. A chip beyond the first
        // screenful is reached this way.
        for (i in 0 until chips.adapter!!.itemCount) {
            chips.scrollToPosition(i)
            // Unlike rowWith, this needs a text equal to title, not one that merely contains it.
            // check fails when performClick returns false, meaning no click listener handled it,
            // and the return stops at the first hit.
            Account.rows(chips).firstOrNull { row -> title in Account.text(row) }?.let { check(it.performClick()); return }
        }
        // It is reached only after every position was scrolled to and none held the title.
        throw AssertionError("no chip $title")
    }

    /** The student's resource folders, opened from the Resources screen. */
    private fun openFolders(): Activity {
        // The student's Resources screen shows a button to the folder list, and the activity that
        // button starts is what next(main) returns.
        val main = AppDriver.signIn("student", "student-pass")
        Account.drawer(main, str(R.string.resources))
        click(main, R.id.additional_res_btn)
        return next(main).get()
    }

    /** Copies and then opens the link of the one row [list] shows, on [screen]: the link copied and the link opened. */
    private fun copyAndOpen(screen: Activity, list: RecyclerView): Pair<String, String?> {
        // Waiting for exactly one row makes index 0 the row the search or filter left. The clip is
        // the first item of the clipboard's primary clip. The second half of the pair is null when
        // the open button started nothing, so the caller's equality then fails.
        waitUntil { Account.rows(list).size == 1 }
        check(Account.rows(list)[0].findViewById<View>(R.id.copy_url_iv).performClick())
        val clip = (screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        check(Account.rows(list)[0].findViewById<View>(R.id.open_url_iv).performClick())
        return clip to shadowOf(screen).nextStartedActivity?.dataString
    }

    @Test
    fun studentBrowsesResourceFoldersAndOpensOne() {
        val folders = openFolders()
        val list = view<RecyclerView>(folders, R.id.additional_res_rv_new)
        // Both folders must be listed before searching, so the search filters a loaded list
        // instead of an empty one.
        waitUntil { Account.rows(list).map { Account.text(it) }.flatten().let { t -> t.any { "Study Guides" in it } && t.any { "Community Services" in it } } }
        // A found resource's link buttons act on that resource.
        val search = view<SearchView>(folders, R.id.sv_search_addition_resources_new)
        // Submitting "Reading" leaves the single resource whose link both buttons must produce.
        search.setQuery("Reading", true)
        assertEquals("https://demo.portal.example/guide" to "https://demo.portal.example/guide", copyAndOpen(folders, list))
        // Clearing the query without submitting brings the full folder list back, so the "Study
        // Guides" row can be found and tapped.
        search.setQuery("", false)

        rowWith(list, "Study Guides").performClick()
        // A folder opens its own screen, whose list and search view have different ids from the
        // folder list's.
        val folder = next(folders).get()
        assertEquals(AdditionalResourcesActivity::class.java, folder.javaClass)
        val inside = view<RecyclerView>(folder, R.id.additional_res_rv)
        waitUntil { Account.rows(inside).any { row -> Account.text(row).any { "Reading guide" in it } } }
        view<SearchView>(folder, R.id.sv_search_addition_resources).setQuery("Note", true)
        assertEquals("https://demo.portal.example/notes" to "https://demo.portal.example/notes", copyAndOpen(folder, inside))
        rowWith(inside, "Note-taking tips").performClick()
        val page = next(folder)
        assertEquals(ResourceActivity::class.java, page.get().javaClass)
        // The resource reaches ResourceActivity as a Serializable extra under
        // "additionalResource", and its title must be the tapped row's.
        assertEquals("Note-taking tips", (page.intent.getSerializableExtra("additionalResource") as AdditionalResource).title)
    }

    @Test
    fun teacherFiltersTheResourcesByCategoryAndCopiesALink() {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        Account.drawer(main, str(R.string.resources))
        // For the teacher the Resources list sits in the main activity itself, with no folder
        // screen in between.
        val list = view<RecyclerView>(main, R.id.additional_res_rv)
        waitUntil { Account.rows(list).any { row -> Account.text(row).any { "Library hours" in it } } }
        val chips = view<RecyclerView>(main, R.id.rv_filters_cat)
        // After this filter, copyAndOpen's wait for a single row only passes if the category holds
        // just the library resource.
        chip(chips, "Community Services")
        assertEquals("https://demo.portal.example/library" to "https://demo.portal.example/library", copyAndOpen(main, list))
    }

    @Test
    fun studentListsTheJobBoard() {
        val main = AppDriver.signIn("student", "student-pass")
        // The job board's drawer title comes from AppTenantData, and the !! fails the test if no
        // label is set.
        Account.drawer(main, AppTenantData.getJobBoardLabel(false)!!)
        val list = view<RecyclerView>(main, R.id.job_boards_rv)
        waitUntil { Account.rows(list).map { Account.text(it) }.flatten().let { t -> t.any { "Store associate" in it } && t.any { "Care assistant" in it } } }
        // A job of one school names that school.
        assertEquals("Demo Community School", rowWith(list, "Care assistant").findViewById<TextView>(R.id.school_names_tv).text.toString())
        rowWith(list, "Care assistant").performClick()
        assertEquals(ResourceActivity::class.java, next(main).get().javaClass)
        // A category's chip lists that category's jobs alone.
        chip(view(main, R.id.rv_filters), "Retail")
        // The check passes only once the filtered list holds the retail job and has dropped the
        // other one.
        Account.until(main) { Account.rows(list).map { Account.text(it) }.flatten().let { t -> t.any { "Store associate" in it } && t.none { "Care assistant" in it } } }
    }

    @Test
    fun aSearchCorrectedAfterAMistypeFindsTheResource() {
        val folders = openFolders()
        val list = view<RecyclerView>(folders, R.id.additional_res_rv_new)
        waitUntil { Account.rows(list).map { Account.text(it) }.flatten().any { "Study Guides" in it } }
        val search = view<SearchView>(folders, R.id.sv_search_addition_resources_new)
        // The mistyped query matches nothing, so the list must empty first. The next query then
        // shows that the list recovers from an empty result.
        search.setQuery("Readinf", true)
        waitUntil { Account.rows(list).isEmpty() }
        // "Readin" is a prefix of "Reading guide", so substring matching finds exactly that one
        // resource again.
        search.setQuery("Readin", true)
        waitUntil { Account.rows(list).size == 1 }
        assertEquals(true, Account.text(Account.rows(list)[0]).any { "Reading guide" in it })
    }
}
