/*
 * Robolectric tests cover a class's detail screen for teacher and student. They test tab
 * switching, editing the name, archiving and unarchiving, sharing the join link, the guide popups
 * and leaving a class. They also test removing, owner changes, copying members and answering join
 * requests. Most steps open a bottom-sheet dialog. The helpers menu, personMenu and requestMenu
 * press a button in it only after ClassScreens.latestDialog shows that button, because the sheet
 * appears after the click rather than at once. Screens started from the detail are fetched with
 * AppDriver.next, used, and then handed back with deliverResult or comeBack. The row counts waited
 * for follow the server's fixture: three people in English 101 and four in Math Basics.
 */
package com.privivia.base.classes

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.activities.SettingsClassActivity
import com.privivia.base.adapters.TeacherClassAdapter
import com.privivia.base.fragments.TeacherClassListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ClassDetailTest {
    @Before
    fun server() = AppDriver.freshServer()

    /** The bottom sheet menu that the toolbar's more button opens; clicks [button] in it. */
    private fun menu(detail: ClassDetailActivity, button: Int) {
        // The more button opens the sheet. check fails the test when the button's click is not
        // handled.
        AppDriver.click(detail, R.id.more_option_btn)
        AppDriver.waitUntil { ClassScreens.latestDialog()?.findViewById<android.view.View>(button)?.isShown == true }
        check(ClassScreens.latestDialog()!!.findViewById<android.view.View>(button).performClick())
        AppDriver.waitUntil { true }
    }

    @Test
    fun teacherMovesThroughTheTabsAndTheMenu() {
        val (_, detail) = ClassScreens.openOwned("English 101")
        val tabs = AppDriver.view<TabLayout>(detail, R.id.sliding_tabs)
        val pager = AppDriver.view<ViewPager>(detail, R.id.view_pager)
        // Every tab is selected in turn, and the pager must follow each one, so no tab is detached
        // from its page.
        assertTrue(tabs.tabCount >= 4)
        for (i in 0 until tabs.tabCount) {
            tabs.getTabAt(i)!!.select()
            AppDriver.waitUntil { pager.currentItem == i }
        }
        // Tab 1 is the people list. Its three names include the teacher, and the joined string is
        // checked for two of the members.
        tabs.getTabAt(1)!!.select()
        val people = AppDriver.view<RecyclerView>(detail, R.id.people_rv)
        AppDriver.waitUntil { ClassScreens.rows(people, R.id.tv_notes_name).size == 3 }
        assertTrue(ClassScreens.rows(people, R.id.tv_notes_name).joinToString().let { it.contains("Stella") && it.contains("Sid") })
        menu(detail, R.id.class_detail_btn)
        // The class details opened from the menu must show the class code with its "@" prefix.
        ClassScreens.waitForText(detail, "@ENG101")
    }

    @Test
    fun teacherEditsTheClassName() {
        val (_, detail) = ClassScreens.openOwned("English 101")
        menu(detail, R.id.class_detail_btn)
        AppDriver.click(detail, R.id.tv_edit_class)
        // The settings screen is kept as a started activity so its intent can be passed back with
        // the result.
        val settings = AppDriver.next(detail)
        val edit = settings.get() as SettingsClassActivity
        AppDriver.view<EditText>(edit, R.id.class_name_et).setText("English 102")
        AppDriver.click(edit, R.id.action_btn)
        ClassScreens.finished(edit)
        // The new name only reaches the detail screen once the settings result is delivered to it.
        deliverResult(detail, settings.intent, edit)
        ClassScreens.waitForText(detail, "English 102")
    }

    @Test
    fun teacherArchivesInBulkAndUnarchivesFromTheArchivedTab() {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        val list = ClassScreens.openClasses(main) as TeacherClassListFragment
        val pager = list.requireView().findViewById<ViewPager>(R.id.view_pager)
        val adapter = pager.adapter as TeacherClassAdapter
        val owned = adapter.getItem(0).requireView().findViewById<RecyclerView>(R.id.class_rv)
        // The owned tab must first show both classes; the lambda below archives whichever row is
        // first at that moment.
        ClassScreens.names(owned, 2)
        // the archived tab's first load has answered too (a late empty answer would hide the class archived next)
        AppDriver.settle()
        // Selecting a row's tick shows the archive icon on the owned tab's fragment. A yes/no
        // dialog follows, then a further confirmation through ClassScreens.confirm. The lambda is
        // run twice, and each run archives the current first row.
        val archiveFirst = {
            owned.getChildAt(0).findViewById<android.view.View>(R.id.iv_selection_tick).performClick()
            AppDriver.waitUntil { true }
            check(adapter.getItem(0).requireView().findViewById<android.view.View>(R.id.ic_archive).performClick())
            AppDriver.waitUntil { ClassScreens.latestDialog()?.findViewById<android.view.View>(R.id.buttonYes)?.isShown == true }
            ClassScreens.latestDialog()!!.findViewById<android.view.View>(R.id.buttonYes).performClick()
            ClassScreens.confirm()
        }
        archiveFirst()
        // English 101 was first, so after archiving it only Math Basics is left among the owned
        // classes.
        assertEquals(listOf("Math Basics"), ClassScreens.names(owned, 1))

        // back on the list, the archived tab lists it; the next class archived in bulk joins it there
        val archivedRows = adapter.getItem(2).requireView().findViewById<RecyclerView>(R.id.class_rv)
        comeBack(main)
        assertEquals(listOf("English 101"), ClassScreens.names(archivedRows, 1))
        archiveFirst()
        // names with a count of 0 waits for the owned list to empty after the second archive.
        assertEquals(emptyList<String>(), ClassScreens.names(owned, 0))
        comeBack(main)
        // The two archives can come back in either order, so the names are sorted before
        // comparing.
        assertEquals(listOf("English 101", "Math Basics"), ClassScreens.names(archivedRows, 2).sorted())

        // the archived tab lists them; from there a search opens one, and its menu unarchives it
        val again = ClassScreens.openClasses(main) as TeacherClassListFragment
        again.requireView().findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(2)!!.select()
        val archived = (again.requireView().findViewById<ViewPager>(R.id.view_pager).adapter as TeacherClassAdapter).getItem(2)
        assertEquals(listOf("English 101", "Math Basics"), ClassScreens.names(archived.requireView().findViewById(R.id.class_rv), 2).sorted())
        AppDriver.click(main, R.id.search_btn)
        val search = AppDriver.next(main).get()
        val results = AppDriver.view<RecyclerView>(search, R.id.search_rv)
        // The search screen lists both archived classes before one is tapped.
        ClassScreens.names(results, 2)
        ClassScreens.clickRow(results, "English 101")
        val detail = AppDriver.next(search).get() as ClassDetailActivity
        // The menu is only pressed once the detail has built its tabs.
        AppDriver.waitUntil { AppDriver.view<TabLayout>(detail, R.id.sliding_tabs).tabCount > 0 }
        menu(detail, R.id.class_unarchive_btn)
        // Unarchiving answers two confirmations in a row before the detail screen finishes.
        ClassScreens.confirm()
        ClassScreens.confirm()
        ClassScreens.finished(detail)
        comeBack(main)
        // Back on the owned tab, English 101 is the only owned class again.
        again.requireView().findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(0)!!.select()
        val ownedAgain = (again.requireView().findViewById<ViewPager>(R.id.view_pager).adapter as TeacherClassAdapter).getItem(0)
        assertEquals(listOf("English 101"), ClassScreens.names(ownedAgain.requireView().findViewById(R.id.class_rv), 1))
    }

    @Test
    fun teacherSharesTheClassLink() {
        val (_, detail) = ClassScreens.openOwned("English 101")
        // The add button on the people tab offers the share-link action.
        AppDriver.view<TabLayout>(detail, R.id.sliding_tabs).getTabAt(1)!!.select()
        AppDriver.waitUntil { true }
        AppDriver.click(detail, R.id.new_message_or_person_btn)
        AppDriver.click(detail, R.id.share_link_btn)
        val share = AppDriver.next(detail).get()
        val url = AppDriver.view<android.widget.TextView>(share, R.id.class_url_tv).text.toString()
        // The URL is checked for its ending only, so the server's host is not fixed here.
        assertTrue(url, url.endsWith("join-link?code=ENG101"))
        AppDriver.click(share, R.id.share_btn)
        // The share button starts a chooser. The intent it wraps in EXTRA_INTENT must carry the
        // shown URL as EXTRA_TEXT.
        val chooser = org.robolectric.Shadows.shadowOf(share).nextStartedActivity
        val sent = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(url, sent.getStringExtra(android.content.Intent.EXTRA_TEXT))
    }

    /** The guide popup on show, once its button [shown] shows. */
    private fun guide(shown: Int): View {
        // The lambda reassigns popup on each pass, so the returned view is the popup that met the
        // condition: the latest popup window, showing, with the requested button visible.
        var popup: android.widget.PopupWindow? = null
        AppDriver.waitUntil { popup = shadowOf(AppDriver.app).latestPopupWindow; popup?.isShowing == true && popup!!.contentView.findViewById<View>(shown).isShown }
        return popup!!.contentView
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun studentInAClassWithPeopleHiddenOpensItsCalendarTabAndLeavesIt() {
        // Before the student signs in, the teacher's API call turns off show_people for class 1.
        com.privivia.base.account.Account.api("teacher", "teacher-pass", "PUT", "/api/update-class", "class_id" to "1", "show_people" to "0")
        val main = AppDriver.signIn("student", "student-pass")
        // The student's list uses its own fragment, pager and adapter types, unlike the teacher's.
        val list = ClassScreens.openClasses(main) as com.privivia.base.fragments.StudentClassListFragment
        val pager = list.requireView().findViewById<ViewPager>(R.id.view_pager_student)
        val joined = (pager.adapter as com.privivia.base.adapters.StudentClassAdapter).getItem(0).requireView().findViewById<RecyclerView>(R.id.class_rv)
        ClassScreens.names(joined, 2)
        ClassScreens.clickRow(joined, "English 101")
        val detail = AppDriver.next(main).get() as ClassDetailActivity
        // her messages tab's guide shows "Not now" beside "Start the guide"; on the new message screen that it opens,
        // "Previous" stands beside "Next"
        val intro = guide(R.id.btn_start_guide)
        // assertApart checks the two guide buttons against each other at this phone size, set by
        // the Config qualifiers.
        AppDriver.assertApart(intro.findViewById(R.id.btn_not_now), intro.findViewById(R.id.btn_start_guide))
        check(intro.findViewById<View>(R.id.btn_start_guide).performClick())
        val members = AppDriver.next(detail).get()
        // The guide's first step on the new screen has only a next button. Pressing it reaches the
        // step where previous and next stand together.
        check(guide(R.id.btn_next).findViewById<View>(R.id.btn_next).performClick())
        val steps = guide(R.id.btn_previous)
        AppDriver.assertApart(steps.findViewById(R.id.btn_previous), steps.findViewById(R.id.btn_next))
        // The new message screen is finished so the detail activity is in front again.
        members.finish()
        val tabs = AppDriver.view<TabLayout>(detail, R.id.sliding_tabs)
        AppDriver.waitUntil { tabs.tabCount > 3 }
        // In this class the calendar is at tab index 3, while the teacher's English 101 has it at
        // index 4 in the event tests.
        tabs.getTabAt(3)!!.select()
        AppDriver.waitUntil { true }
        assertEquals(detail.getString(R.string.calendar), tabs.getTabAt(3)!!.text.toString())

        // she leaves it from its menu; back on her joined tab, it is gone
        menu(detail, R.id.class_leave_btn)
        // The question is formatted with an empty argument and stripped of its trailing "?" and
        // spaces, leaving a fragment the dialog text contains whatever class name fills it.
        ClassScreens.confirm(detail.getString(R.string.are_you_sure_you_want_to_leave_this_class, "").trimEnd('?', ' '))
        // the server's real-time notice that she is out of the class may come over it: the dialog that says she left is pressed
        val left = detail.getString(R.string.successfully_left_this_class, "").trim()
        // Only a showing MaterialDialog whose texts include the "left" message counts. The last
        // such dialog is taken, so another dialog on top of it does not get pressed instead.
        val says = { org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it is com.afollestad.materialdialogs.MaterialDialog && it.isShowing && ClassScreens.dialogTexts(it).any { t -> t.contains(left) } } }
        AppDriver.waitUntil { says() != null }
        (says() as com.afollestad.materialdialogs.MaterialDialog).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick()
        ClassScreens.finished(detail)
        comeBack(main)
        // The joined tab drops the class, leaving Math Basics as the only class there.
        assertEquals(listOf("Math Basics"), ClassScreens.names(joined, 1))
    }

    /** Opens the menu of the person row that shows [name] and clicks [button] in it. */
    private fun personMenu(people: RecyclerView, name: String, button: Int) {
        ClassScreens.rows(people, R.id.tv_notes_name)
        // Only laid-out children are searched, and first throws NoSuchElementException when no row
        // shows the name.
        val row = (0 until people.childCount).map { people.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.tv_notes_name)?.text?.toString()?.contains(name) == true }
        check(row.findViewById<android.view.View>(R.id.action_btn).performClick())
        AppDriver.waitUntil { ClassScreens.latestDialog()?.findViewById<android.view.View>(button)?.isShown == true }
        check(ClassScreens.latestDialog()!!.findViewById<android.view.View>(button).performClick())
        // The person actions each ask for a confirmation, and the settle after it lets the change
        // finish before the caller counts rows.
        ClassScreens.confirm()
        AppDriver.settle()
    }

    @Test
    fun teacherRemovesAMember() {
        val (_, detail) = ClassScreens.openOwned("English 101")
        AppDriver.view<TabLayout>(detail, R.id.sliding_tabs).getTabAt(1)!!.select()
        val people = AppDriver.view<RecyclerView>(detail, R.id.people_rv)
        AppDriver.waitUntil { ClassScreens.rows(people, R.id.tv_notes_name).size == 3 }
        personMenu(people, "Sid", R.id.remove_from_class_btn)
        // Removing the member takes the list from three names to two.
        AppDriver.waitUntil { ClassScreens.rows(people, R.id.tv_notes_name).size == 2 }
        assertTrue(ClassScreens.rows(people, R.id.tv_notes_name).none { it.contains("Sid") })
    }

    @Test
    fun teacherRemovesAnOwnerAndMakesThemOwnerAgainFilteringOwners() {
        val (_, detail) = ClassScreens.openOwned("Math Basics")
        AppDriver.view<TabLayout>(detail, R.id.sliding_tabs).getTabAt(1)!!.select()
        val people = AppDriver.view<RecyclerView>(detail, R.id.people_rv)
        AppDriver.waitUntil { ClassScreens.rows(people, R.id.tv_notes_name).size == 4 }
        personMenu(people, "Tom", R.id.remove_from_owners_btn)
        AppDriver.click(detail, R.id.tv_owners)
        // After the removal from owners, the owners filter shows one person while all members
        // still shows four. The person left the owners, not the class.
        AppDriver.waitUntil { ClassScreens.rows(people, R.id.tv_notes_name).size == 1 }
        AppDriver.click(detail, R.id.tv_all_members)
        AppDriver.waitUntil { ClassScreens.rows(people, R.id.tv_notes_name).size == 4 }
        personMenu(people, "Tom", R.id.make_an_owner_btn)
        AppDriver.click(detail, R.id.tv_owners)
        // Making them owner again brings the owners filter back to two, the person among them.
        AppDriver.waitUntil { ClassScreens.rows(people, R.id.tv_notes_name).size == 2 }
        assertTrue(ClassScreens.rows(people, R.id.tv_notes_name).any { it.contains("Tom") })
    }

    @Test
    fun teacherCopiesAMemberToAnotherClass() {
        val (_, detail) = ClassScreens.openOwned("English 101")
        AppDriver.view<TabLayout>(detail, R.id.sliding_tabs).getTabAt(1)!!.select()
        val people = AppDriver.view<RecyclerView>(detail, R.id.people_rv)
        AppDriver.waitUntil { ClassScreens.rows(people, R.id.tv_notes_name).size == 3 }
        ClassScreens.rows(people, R.id.tv_notes_name)
        val row = (0 until people.childCount).map { people.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.tv_notes_name)?.text?.toString()?.contains("Sid") == true }
        check(row.findViewById<android.view.View>(R.id.action_btn).performClick())
        AppDriver.waitUntil { ClassScreens.latestDialog()?.findViewById<android.view.View>(R.id.copy_to_other_class_btn)?.isShown == true }
        check(ClassScreens.latestDialog()!!.findViewById<android.view.View>(R.id.copy_to_other_class_btn).performClick())
        // The copy action starts a screen listing classes to copy into.
        val copy = AppDriver.next(detail).get()
        val classes = AppDriver.view<RecyclerView>(copy, R.id.copy_class_rv)
        // the classes the person is not in yet
        assertEquals(listOf("Math Basics"), ClassScreens.names(classes, 1))
        ClassScreens.clickRow(classes, "Math Basics")
        // The confirmation is found by the name of the class picked.
        ClassScreens.confirm("Math Basics")
        ClassScreens.finished(copy)
    }

    /** Opens the menu of the request row that shows [name] and clicks [button] in it. */
    private fun requestMenu(people: RecyclerView, name: String, button: Int) {
        val row = (0 until people.childCount).map { people.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.tv_notes_name)?.text?.toString()?.contains(name) == true }
        check(row.findViewById<android.view.View>(R.id.action_btn).performClick())
        AppDriver.waitUntil { ClassScreens.latestDialog()?.findViewById<android.view.View>(button)?.isShown == true }
        check(ClassScreens.latestDialog()!!.findViewById<android.view.View>(button).performClick())
    }

    @Test
    fun teacherRefusesOneJoinRequestAndAcceptsAnother() {
        val (_, detail) = ClassScreens.openOwned("English 101")
        AppDriver.view<TabLayout>(detail, R.id.sliding_tabs).getTabAt(1)!!.select()
        val people = AppDriver.view<RecyclerView>(detail, R.id.people_rv)
        AppDriver.waitUntil { ClassScreens.rows(people, R.id.tv_notes_name).size == 3 }
        AppDriver.click(detail, R.id.request_filter)
        AppDriver.waitUntil { ClassScreens.latestDialog()?.findViewById<android.view.View>(R.id.tv_pending_classes)?.isShown == true }
        // The pending-requests filter replaces the members with the two open requests.
        check(ClassScreens.latestDialog()!!.findViewById<android.view.View>(R.id.tv_pending_classes).performClick())
        AppDriver.waitUntil { ClassScreens.rows(people, R.id.tv_notes_name).let { it.size == 2 && it.any { n -> n.contains("Sue") } && it.any { n -> n.contains("Tom") } } }

        requestMenu(people, "Tom", R.id.decline_request)
        AppDriver.waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.contains("Tom") == true }
        val declined = detail.getString(R.string.declined_status)
        // The declined request stays listed, and exactly one row must show the declined status
        // text.
        AppDriver.waitUntil { ClassScreens.rows(people, R.id.tv_class_status_value).count { it == declined } == 1 }
        // The admin query with status "2" must name the declined requester and not the other, so
        // the refusal reached the server.
        val requests = com.privivia.base.account.Account.api("admin", "admin-pass", "GET", "/api/get-joined-users", "class_id" to "1", "status" to "2")
        assertTrue(requests, requests.contains("Tom") && !requests.contains("Sue"))

        requestMenu(people, "Sue", R.id.accept_request)
        AppDriver.waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.contains("English 101") == true }
        AppDriver.click(detail, R.id.tv_all_members)
        // All members grows from three to four with the accepted request, and the declined person
        // is not among them.
        AppDriver.waitUntil { ClassScreens.rows(people, R.id.tv_notes_name).size == 4 }
        assertTrue(ClassScreens.rows(people, R.id.tv_notes_name).none { it.contains("Tom") })
    }
}
