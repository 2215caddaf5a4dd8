/*
 * Covers notes from two entry points: a teacher's own list, opened from the teacher tools, and a
 * student's notes, opened from the student's profile in a class's people tab. saveNote is the
 * shared save path: it fills the form the notes screen just started, saves, waits for the form to
 * finish and hands its result back. Edits and deletes go through a detail sheet and then an
 * actions sheet, each found by Account.dialogAfter. Some tests first write or delete notes through
 * the API as another user, to fill a list or make a save fail.
 */
package com.privivia.base.account

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.privivia.base.AppDriver
import com.privivia.base.AppDriver.click
import com.privivia.base.AppDriver.next
import com.privivia.base.AppDriver.type
import com.privivia.base.AppDriver.view
import com.privivia.base.AppDriver.waitUntil
import com.privivia.base.R
import com.privivia.base.activities.notes.NotesCreateEditActivity
import com.privivia.base.activities.teacherNotes.TeacherNotesActivity
import com.privivia.base.classes.ClassScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A teacher's own notes, from the teacher tools, and a student's notes, from the student's profile. */
@RunWith(RobolectricTestRunner::class)
class NotesTest {
    /**
     * Resets the server before each test, so exact counts such as two rows hold whichever test ran
     * before.
     */
    @Before
    fun server() = AppDriver.freshServer()

    /**
     * Formats a string resource with arguments, for texts the app fills in such as the note count
     * or the error message.
     */
    private fun str(id: Int, vararg args: Any) = AppDriver.app.getString(id, *args)

    /**
     * Signs in as the teacher, opens the teacher tools entry and then its notes button, and
     * returns the notes activity after checking its class.
     */
    private fun teacherNotes(): Activity {
        val main = AppDriver.signIn("teacher", "teacher-pass")
        Account.drawer(main, str(R.string.teacher_tools))
        click(main, R.id.btn_notes)
        val notes = next(main).get()
        assertEquals(TeacherNotesActivity::class.java, notes.javaClass)
        return notes
    }

    /** Fills in and saves the note form that [notes] opened, and hands its result back. */
    private fun saveNote(notes: Activity, title: String, body: String) {
        // The form is whatever activity the notes screen started last, so the caller must press an
        // add or edit control just before.
        val form = next(notes).get()
        assertEquals(NotesCreateEditActivity::class.java, form.javaClass)
        type(form, R.id.et_notes_title, title)
        type(form, R.id.et_notes_body, body)
        click(form, R.id.action_btn)
        // Only after the form finishes does Account.returnResult pass its result to the notes
        // screen, which then shows the saved note.
        waitUntil { form.isFinishing }
        Account.returnResult(form, notes)
    }

    /**
     * Reads the title of each of the first n rows, in display order.
     */
    private fun titles(list: RecyclerView, n: Int) =
        Account.rows(list, n).map { it.findViewById<TextView>(R.id.tv_notes_title).text.toString() }

    @Test
    fun teacherCreatesEditsAndDeletesNotes() {
        val notes = teacherNotes()
        val list = view<RecyclerView>(notes, R.id.rv_notes)
        click(notes, R.id.btn_add_note)
        saveNote(notes, "Parent call", "Called about attendance")
        click(notes, R.id.btn_add_note)
        saveNote(notes, "Reading plan", "Two books a month")
        assertEquals(listOf("Parent call", "Reading plan"), titles(list, 2))

        // Edit the first: its detail sheet, the edit action, the form with the note filled in.
        Account.rows(list, 2)[0].performClick()
        // null gives the first dialog shown. Later calls pass the previous dialog, so the newly
        // opened sheet is returned rather than the old one.
        var sheet = Account.dialogAfter(null)
        check(sheet.findViewById<android.view.View>(R.id.iv_edit).performClick())
        sheet = Account.dialogAfter(sheet)
        check(sheet.findViewById<android.view.View>(R.id.tv_edit_note).performClick())
        val form = next(notes).get()
        // The edit form arrives filled with the note. Only the title is retyped, so the body stays
        // as saved.
        assertEquals("Parent call", view<TextView>(form, R.id.et_notes_title).text.toString())
        type(form, R.id.et_notes_title, "Parent call (done)")
        click(form, R.id.action_btn)
        waitUntil { form.isFinishing }
        Account.returnResult(form, notes)
        assertEquals(listOf("Parent call (done)", "Reading plan"), titles(list, 2))

        // Delete the second.
        Account.rows(list, 2)[1].performClick()
        // Passing the last sheet of the edit step makes sure the detail sheet for the second row
        // is the one returned.
        sheet = Account.dialogAfter(sheet)
        check(sheet.findViewById<android.view.View>(R.id.iv_edit).performClick())
        sheet = Account.dialogAfter(sheet)
        check(sheet.findViewById<android.view.View>(R.id.tv_delete_note).performClick())
        assertEquals(listOf("Parent call (done)"), titles(list, 1))
        // The server's own list must still hold the edited note and no longer the deleted one, not
        // just the screen.
        val left = Account.api("teacher", "teacher-pass", "GET", "/api/user-notes")
        assertTrue(left, left.contains("Parent call (done)") && !left.contains("Reading plan"))
    }

    @Test
    fun teacherAddsANoteFromAStudentsProfileInAClass() {
        val profile = stellasProfile()
        val count = view<TextView>(profile, R.id.notes_title_tv)
        // With no notes, the label shows the add-notes text. After one save it must show
        // note_associated formatted with 1.
        Account.until(profile) { count.text.toString() == str(R.string.add_notes) }

        click(profile, R.id.notes_layout)
        val notes = next(profile).get()
        click(notes, R.id.add_new_btn)
        saveNote(notes, "Reading level", "Reads at grade four")
        (notes as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        Account.returnResult(notes, profile)
        assertEquals(str(R.string.note_associated, 1), count.text.toString())
    }

    @Test
    fun aNoteWithoutABodyIsNotSaved() {
        val notes = teacherNotes()
        click(notes, R.id.btn_add_note)
        val form = next(notes).get()
        type(form, R.id.et_notes_title, "Parent call")
        click(form, R.id.action_btn)
        // A title without a body is refused: the error text formatted with " body" appears and the
        // form stays open.
        waitUntil { str(R.string.note_error, " body") in Account.screen(form) }
        assertTrue(!form.isFinishing)
    }

    /** [author], on another device, writes a note titled [title] about the user [userId]. */
    private fun noteBy(author: String, userId: String, title: String, vararg more: Pair<String, String>) =
        Account.api(author, "$author-pass", "POST", "/api/add-edit-note", "user_id" to userId, "title" to title, "body" to "About $title", *more)

    /**
     * Finds a row by title rather than position, for lists whose order these tests do not assert.
     */
    private fun rowTitled(list: RecyclerView, n: Int, title: String) =
        Account.rows(list, n).first { it.findViewById<TextView>(R.id.tv_notes_title).text.toString() == title }

    @Test
    fun aNoteThatCouldNotBeSavedStaysOnItsFormWithTheReason() {
        val notes = teacherNotes()
        val list = view<RecyclerView>(notes, R.id.rv_notes)
        click(notes, R.id.btn_add_note)
        saveNote(notes, "Parent call", "Called about attendance")
        Account.rows(list, 1)[0].performClick()
        var sheet = Account.dialogAfter(null)
        check(sheet.findViewById<View>(R.id.iv_edit).performClick())
        sheet = Account.dialogAfter(sheet)
        check(sheet.findViewById<View>(R.id.tv_edit_note).performClick())
        val form = next(notes).get()
        // Meanwhile the school's admin removes the note.
        val note = form.intent.getSerializableExtra("note") as com.privivia.base.models.notes.Note
        Account.api("admin", "admin-pass", "DELETE", "/api/delete-note", "note_id" to note.id.toString())
        type(form, R.id.et_notes_title, "Parent call (done)")
        click(form, R.id.action_btn)
        // The save fails with the server's not-found reason on screen. The form keeps the edited
        // title instead of finishing.
        Account.until(form) { "Note not found." in Account.screen(form) }
        assertTrue(!form.isFinishing)
        assertEquals("Parent call (done)", view<TextView>(form, R.id.et_notes_title).text.toString())
    }

    @Test
    fun aNoteOpenedAfterOneWithAFileShowsNoFile() {
        // The attachment is a short text encoded as Base64 and sent as JSON in the documents
        // field. So the first note has a file and the second has none.
        val file = android.util.Base64.encodeToString("Two books a month".toByteArray(), android.util.Base64.NO_WRAP)
        noteBy("teacher", "3", "Reading plan", "documents" to """[{"name":"plan.txt","extension":"txt","document":"$file"}]""")
        noteBy("teacher", "3", "Parent call")
        val notes = teacherNotes()
        val list = view<RecyclerView>(notes, R.id.rv_notes)
        rowTitled(list, 2, "Reading plan").performClick()
        val sheet = Account.dialogAfter(null)
        val attachment = sheet.findViewById<View>(R.id.tv_note_attachment)
        assertEquals(View.VISIBLE, attachment.visibility)
        check(sheet.findViewById<View>(R.id.iv_cancel).performClick())
        // The same sheet object is shown again for the second note. Its attachment view must then
        // be hidden rather than left visible from the first note.
        waitUntil { !sheet.isShowing }
        rowTitled(list, 2, "Parent call").performClick()
        waitUntil { sheet.isShowing }
        assertEquals(View.GONE, attachment.visibility)
    }

    @Test
    fun theOpenNoteOfAStudentClosesOnATapAfterTheOneAboveItIsDeleted() {
        noteBy("teacher", "5", "Reading level")
        noteBy("teacher", "5", "Parent call")
        val profile = stellasProfile()
        // The profile's label must count both notes written through the API before the list is
        // opened.
        Account.until(profile) { "2 notes" in Account.screen(profile) }
        click(profile, R.id.notes_layout)
        val notes = next(profile).get()
        val list = view<RecyclerView>(notes, R.id.rv_notes)
        // The lower note is opened, then the one above it is deleted.
        assertEquals(listOf("Parent call", "Reading level"), titles(list, 2))
        check(Account.rows(list, 2)[1].performClick())
        // Remembered so the menu dialog opened by the row's more button can be told apart from
        // earlier dialogs.
        val before2 = Account.latestDialog()
        check(Account.rows(list, 2)[0].findViewById<View>(R.id.iv_more_detail).performClick())
        check(Account.dialogAfter(before2).findViewById<View>(R.id.delete_notes_btn).performClick())
        assertEquals(listOf("Reading level"), titles(list, 1))
        // A lambda, so each call reads whichever row is at position 0 after the delete.
        val open = { Account.rows(list, 1)[0].findViewById<View>(R.id.expended_layout).visibility == View.VISIBLE }
        // The opened note must still be expanded after moving up into the deleted note's place.
        assertTrue(open())
        // A tap on the open note closes it.
        check(Account.rows(list, 1)[0].performClick())
        // The collapse is polled for rather than asserted at once.
        waitUntil { !open() }
    }

    /** The teacher's English 101 people tab, then Stella's profile from her row's actions. */
    private fun stellasProfile(): Activity {
        // openOwned returns a pair; only the class detail screen is kept.
        val (_, detail) = ClassScreens.openOwned("English 101")
        // Tab index 1 selects the people list. Its rows arrive later, so the student's row is
        // polled for.
        view<TabLayout>(detail, R.id.sliding_tabs).getTabAt(1)!!.select()
        val people = view<RecyclerView>(detail, R.id.people_rv)
        val stella = { Account.rows(people).firstOrNull { row -> Account.text(row).any { "Stella" in it } } }
        Account.until(detail) { stella() != null }
        val before = Account.latestDialog()
        // The row's action button opens a dialog. The dialog after the remembered one holds the
        // view-profile button, whose started activity is returned.
        check(stella()!!.findViewById<View>(R.id.action_btn).performClick())
        check(Account.dialogAfter(before).findViewById<View>(R.id.view_profile_btn).performClick())
        return next(detail).get()
    }
}
