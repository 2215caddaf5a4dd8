/*
 * Drives a teacher's class resources end to end under Robolectric. It covers creating links and
 * files, editing, deleting, filtering by category, renaming and deleting categories, downloading,
 * and attaching a resource to a new assignment. openResourcesTab yields the class's detail screen,
 * and the other helpers start the create screen from it. Each child screen must finish before
 * deliverResult hands its result, with the intent that started it, back to the screen that
 * launched it. comeBack(detail) then follows. List checks wait on row texts, read through
 * ClassScreens, instead of reading a list once.
 */
package com.privivia.base.classes

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.activities.classFiles.ClassFileCreateEditActivity
import com.privivia.base.adapters.TeacherClassAdapter
import com.privivia.base.fragments.TeacherClassListFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment

/**
 * The Robolectric runner supplies the Android classes and the shadows (shadowOf,
 * ShadowEnvironment) used below on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class ClassFileTest {
    /**
     * JUnit calls this before every test method, so AppDriver.freshServer runs once per test.
     */
    @Before
    fun server() = AppDriver.freshServer()

    /** The teacher's English 101 on its resources tab. */
    private fun openResourcesTab(): ClassDetailActivity {
        // openOwned returns a pair, and only its second element is kept; the return type makes it
        // a ClassDetailActivity.
        val detail = ClassScreens.openOwned("English 101").second
        val tabs = AppDriver.view<TabLayout>(detail, R.id.sliding_tabs)
        // getTabAt(3) is the fourth tab, so this waits for at least four tabs; with fewer,
        // getTabAt returns null and the !! throws.
        AppDriver.waitUntil { tabs.tabCount > 3 }
        tabs.getTabAt(3)!!.select()
        // The condition already holds, so this wait ends at its first check; it is placed between
        // selecting the tab and handing the screen back.
        AppDriver.waitUntil { true }
        return detail
    }

    /** Adds a link called [title] from the resources tab, in a new category [category] if one is given. */
    private fun addLink(detail: ClassDetailActivity, title: String, category: String? = null, url: String = "example.org/reading") {
        AppDriver.click(detail, R.id.new_message_or_person_btn)
        // The controller is kept rather than just the activity, because its intent is needed later
        // by deliverResult.
        val started = AppDriver.next(detail)
        val screen = started.get()
        AppDriver.type(screen, R.id.et_file_title, title)
        AppDriver.click(screen, R.id.tv_dd_resource_type)
        // The type is picked by the localized link label, read from the screen's own resources so
        // the text matches what the list shows.
        pickFromList(screen.getString(R.string.link))
        AppDriver.type(screen, R.id.et_resource, url)
        // With no category, no new category is created before saving.
        if (category != null) newCategory(screen, category)
        AppDriver.click(screen, R.id.action_btn)
        // The create screen has to be finished before its result goes back; deliverResult pairs it
        // with the intent that started it.
        ClassScreens.finished(screen)
        deliverResult(detail, started.intent, screen)
        comeBack(detail)
    }

    /** From the resources tab, a new file titled "Syllabus" with syllabus.pdf picked from the device; its screen's controller. */
    private fun syllabusPicked(detail: ClassDetailActivity): ActivityController<out Activity> {
        AppDriver.click(detail, R.id.new_message_or_person_btn)
        val started = AppDriver.next(detail)
        val screen = started.get()
        AppDriver.type(screen, R.id.et_file_title, "Syllabus")
        AppDriver.click(screen, R.id.tv_dd_resource_type)
        // This picks the file type, by its localized label, instead of the link type used in
        // addLink.
        pickFromList(screen.getString(R.string.resource_type_file))
        AppDriver.click(screen, R.id.attachment_container)
        pickFromList(screen.getString(R.string.file_pop))
        // This takes the request the screen started for a result, so the answer below is matched
        // to its intent.
        val request = shadowOf(screen).nextStartedActivityForResult
        val picked = Uri.parse("content://org.example.documents/document/syllabus.pdf")
        // The registered stream is what the screen reads for the picked uri; its text is the
        // content the download test looks for in the downloads directory.
        shadowOf(screen.contentResolver).registerInputStream(picked, "The syllabus".byteInputStream())
        // The screen receives RESULT_OK with the uri as data, as the answer to that request.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        // The create screen is left open and unsaved; the controller is returned so callers can
        // save or change it and still pass started.intent to deliverResult.
        return started
    }

    /** Types [category] in the categories field and adds it as a new category. */
    private fun newCategory(screen: Activity, category: String) {
        AppDriver.type(screen, R.id.et_categories, category)
        AppDriver.click(screen, R.id.new_category_container)
        // Returns only once the typed category appears as a chip row, so a save that follows
        // includes it.
        AppDriver.waitUntil { ClassScreens.rows(AppDriver.view(screen, R.id.rv_categories), R.id.tv_chip_title).contains(category) }
    }

    /** Waits until [list] shows just [names] in its rows' [id] views, in any order. */
    private fun shows(list: RecyclerView, id: Int, vararg names: String) = try {
        // Sorted copies are compared, so order is ignored but counts are not: rows [A, A] never
        // match names [A]. With no names, it waits for an empty list.
        AppDriver.waitUntil { ClassScreens.rows(list, id).sorted() == names.sorted() }
    } catch (e: IllegalStateException) {
        // An IllegalStateException from the wait is rethrown as an AssertionError naming both the
        // expected rows and the rows shown at that moment.
        throw AssertionError("${names.toList()} expected, the list shows ${ClassScreens.rows(list, id)}")
    }

    /** The texts of a sideways list's rows, scrolled through one by one. */
    private fun scrolledThrough(list: RecyclerView, id: Int): List<String> {
        // A LinkedHashSet keeps first-seen order and drops rows met again, since neighbouring rows
        // stay on screen across scroll steps. For example, with three items and two visible, the
        // steps give [All, Homework], [All, Homework], [Homework, X]; the result is [All,
        // Homework, X].
        val seen = LinkedHashSet<String>()
        // The !! makes this throw if the list has no adapter.
        for (i in 0 until list.adapter!!.itemCount) {
            // Each position is scrolled to in turn, so that its row is among the children
            // ClassScreens.rows reads.
            list.scrollToPosition(i)
            seen.addAll(ClassScreens.rows(list, id))
        }
        return seen.toList()
    }

    /** Presses [button] in the bottom sheet on show. */
    private fun sheetButton(button: Int) {
        // The latest dialog is looked up again on every check, so a sheet that replaces an earlier
        // one is found.
        AppDriver.waitUntil { ClassScreens.latestDialog()?.findViewById<View>(button)?.isShown == true }
        // performClick returns true only when the view has a click listener, so check fails on a
        // button that does nothing.
        check(ClassScreens.latestDialog()!!.findViewById<View>(button).performClick())
        AppDriver.waitUntil { true }
    }

    /** Presses the more button of the row of [list] whose [id] view shows [name]. */
    private fun more(list: RecyclerView, name: String, id: Int, more: Int) {
        // The rows are discarded; the call is made only for its effect on the list before its
        // children are read.
        ClassScreens.rows(list, id)
        // Only attached children are searched, and first throws NoSuchElementException when no
        // visible row's [id] text equals [name].
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<android.widget.TextView>(id)?.text?.toString() == name }
        check(row.findViewById<View>(more).performClick())
        AppDriver.waitUntil { true }
    }

    @Test
    fun teacherAddsALinkWithANewCategory() {
        val detail = openResourcesTab()
        addLink(detail, "Reading list", "Homework")
        val files = AppDriver.view<RecyclerView>(detail, R.id.rv_class_files)
        // The names call is given an expected count of 1; the assertion requires exactly the one
        // link added above.
        assertEquals(listOf("Reading list"), ClassScreens.names(files, 1, R.id.tv_file_name))
    }

    @Test
    fun teacherAddsAFileAndDownloadsIt() {
        // A device's shared storage is there, where downloads go.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val detail = openResourcesTab()
        val started = syllabusPicked(detail)
        val screen = started.get()
        AppDriver.click(screen, R.id.action_btn)
        ClassScreens.finished(screen)
        deliverResult(detail, started.intent, screen)
        comeBack(detail)
        val files = AppDriver.view<RecyclerView>(detail, R.id.rv_class_files)
        shows(files, R.id.tv_file_name, "Syllabus")

        more(files, "Syllabus", R.id.tv_file_name, R.id.iv_more)
        sheetButton(R.id.download_file_btn)
        // The public downloads directory is resolved after the storage state was set to mounted at
        // the start of the test.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // listFiles can return null, hence orEmpty; the download counts only when a plain file
        // holds exactly the registered text.
        AppDriver.waitUntil { downloads.listFiles().orEmpty().any { it.isFile && it.readText() == "The syllabus" } }
    }

    @Test
    fun teacherEditsOneLinkAndDeletesAnother() {
        val detail = openResourcesTab()
        addLink(detail, "Reading list")
        addLink(detail, "Spelling words")
        val files = AppDriver.view<RecyclerView>(detail, R.id.rv_class_files)
        shows(files, R.id.tv_file_name, "Reading list", "Spelling words")

        more(files, "Reading list", R.id.tv_file_name, R.id.iv_more)
        sheetButton(R.id.edit_file_btn)
        val started = AppDriver.next(detail)
        val edit = started.get()
        assertEquals("Reading list", AppDriver.view<EditText>(edit, R.id.et_file_title).text.toString())
        // Clearing the title and saving must fail: the error text is built from class_file_error
        // with "title", and the screen stays open.
        AppDriver.type(edit, R.id.et_file_title, "")
        AppDriver.click(edit, R.id.action_btn)
        ClassScreens.waitForText(edit, edit.getString(R.string.class_file_error, "title"))
        AppDriver.type(edit, R.id.et_file_title, "Reading plan")
        AppDriver.click(edit, R.id.action_btn)
        // Only the second save, with a non-empty title, finishes the edit screen.
        ClassScreens.finished(edit)
        deliverResult(detail, started.intent, edit)
        comeBack(detail)
        shows(files, R.id.tv_file_name, "Reading plan", "Spelling words")

        more(files, "Spelling words", R.id.tv_file_name, R.id.iv_more)
        sheetButton(R.id.delete_file_btn)
        // File deletion asks for confirmation before the row goes.
        ClassScreens.confirm()
        shows(files, R.id.tv_file_name, "Reading plan")
    }

    @Test
    fun teacherDeletesALinkWhileItsCategoryIsChosen() {
        val detail = openResourcesTab()
        addLink(detail, "Reading list", "Homework")
        addLink(detail, "Spelling words")
        val files = AppDriver.view<RecyclerView>(detail, R.id.rv_class_files)
        shows(files, R.id.tv_file_name, "Reading list", "Spelling words")

        // with the Homework filter chosen, the deleted link leaves the list that shows
        val filters = AppDriver.view<RecyclerView>(detail, R.id.rv_filters)
        // The filter list is sideways and can hold more rows than fit on screen, so it is scrolled
        // through until the new category shows.
        AppDriver.waitUntil { scrolledThrough(filters, R.id.tv_category_title).contains("Homework") }
        ClassScreens.clickRow(filters, "Homework", R.id.tv_category_title)
        // With Homework chosen, only the link saved with that category stays in the list.
        shows(files, R.id.tv_file_name, "Reading list")
        more(files, "Reading list", R.id.tv_file_name, R.id.iv_more)
        sheetButton(R.id.delete_file_btn)
        ClassScreens.confirm()
        // No names means this waits for the filtered list to become empty.
        shows(files, R.id.tv_file_name)
    }

    @Test
    fun teacherRenamesOneCategoryAndDeletesAnother() {
        val detail = openResourcesTab()
        addLink(detail, "Reading list", "Homework")
        AppDriver.click(detail, R.id.new_message_or_person_btn)
        val started = AppDriver.next(detail)
        // The create screen is opened only to manage categories; no file is saved on it.
        val screen = started.get() as ClassFileCreateEditActivity
        newCategory(screen, "Projects")
        val categories = AppDriver.view<RecyclerView>(screen, R.id.rv_categories)
        // Homework comes from the link saved earlier and Projects from newCategory, so both kinds
        // of category share one chip list.
        shows(categories, R.id.tv_chip_title, "Homework", "Projects")

        more(categories, "Homework", R.id.tv_chip_title, R.id.iv_chip_more)
        // A category's sheet reuses the file sheet's edit button id; pressing it opens a second
        // sheet holding the name field and a save button.
        sheetButton(R.id.edit_file_btn)
        AppDriver.waitUntil { ClassScreens.latestDialog()?.findViewById<View>(R.id.tv_save)?.isShown == true }
        val sheet = ClassScreens.latestDialog()!!
        assertEquals("Homework", sheet.findViewById<EditText>(R.id.et_categories).text.toString())
        sheet.findViewById<EditText>(R.id.et_categories).setText("Assignments")
        check(sheet.findViewById<View>(R.id.tv_save).performClick())
        shows(categories, R.id.tv_chip_title, "Assignments", "Projects")

        more(categories, "Projects", R.id.tv_chip_title, R.id.iv_chip_more)
        // Unlike file deletion, deleting a category needs no confirm step here.
        sheetButton(R.id.delete_file_btn)
        shows(categories, R.id.tv_chip_title, "Assignments")

        // back on the resources tab, the filters show the class's categories as they are now
        screen.onBackPressedDispatcher.onBackPressed()
        ClassScreens.finished(screen)
        deliverResult(detail, started.intent, screen)
        comeBack(detail)
        val filters = AppDriver.view<RecyclerView>(detail, R.id.rv_filters)
        // The expected filters are the localized "all" entry first, then Assignments only; the
        // rename and the delete show on the detail screen even though no file was saved.
        AppDriver.waitUntil { scrolledThrough(filters, R.id.tv_category_title) == listOf(screen.getString(R.string.all), "Assignments") }
    }

    @Test
    fun teacherAttachesOneOfTheClassResourcesToANewAssignment() {
        val detail = openResourcesTab()
        addLink(detail, "Reading list")
        addLink(detail, "Spelling words", url = "example.org/spelling")
        // The third tab is selected, so the create button below opens the screen for a new
        // assignment instead of a resource.
        AppDriver.view<TabLayout>(detail, R.id.sliding_tabs).getTabAt(2)!!.select()
        AppDriver.waitUntil { true }
        AppDriver.click(detail, R.id.new_message_or_person_btn)
        val create = AppDriver.next(detail).get()
        AppDriver.click(create, R.id.attachment_container)
        sheetButton(R.id.attach_new_class_file)
        val started = AppDriver.next(create)
        val picker = started.get()
        val resources = AppDriver.view<RecyclerView>(picker, R.id.rv_class_attachments)
        shows(resources, R.id.tv_attachment_name, "Reading list", "Spelling words")
        AppDriver.click(picker, R.id.action_btn)
        // Pressing the action with nothing selected shows select_attachment, and the picker stays
        // open.
        ClassScreens.waitForText(picker, picker.getString(R.string.select_attachment))
        ClassScreens.clickRow(resources, "Spelling words", R.id.tv_attachment_name)
        AppDriver.click(picker, R.id.action_btn)
        ClassScreens.finished(picker)
        deliverResult(create, started.intent, picker)
        AppDriver.waitUntil { AppDriver.view<android.widget.TextView>(create, R.id.tv_attachment_name).text.toString() == "https://example.org/spelling" }
    }

    @Test
    fun teacherTakesBackThePickedFileAndIsAskedForOne() {
        // The file is picked but never saved; only the create screen is kept.
        val screen = syllabusPicked(openResourcesTab()).get()
        AppDriver.waitUntil { true }
        // the picked file's cross takes it off the list again
        val attachments = AppDriver.view<RecyclerView>(screen, R.id.rv_attachment_list)
        // Laying out the list first makes getChildAt(0) return the single picked file's row.
        ClassScreens.layout(attachments)
        check(attachments.getChildAt(0).findViewById<View>(R.id.iv_more).performClick())
        AppDriver.waitUntil { true }
        AppDriver.click(screen, R.id.action_btn)
        // With the file taken off, saving shows class_file_add, and the screen must not be
        // finishing.
        ClassScreens.waitForText(screen, screen.getString(R.string.class_file_add))
        assertEquals(false, screen.isFinishing)
    }
}
