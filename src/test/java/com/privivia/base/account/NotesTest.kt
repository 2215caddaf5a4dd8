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
    @Before
    fun server() = AppDriver.freshServer()

    private fun str(id: Int, vararg args: Any) = AppDriver.app.getString(id, *args)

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
        val form = next(notes).get()
        assertEquals(NotesCreateEditActivity::class.java, form.javaClass)
        type(form, R.id.et_notes_title, title)
        type(form, R.id.et_notes_body, body)
        click(form, R.id.action_btn)
        waitUntil { form.isFinishing }
        Account.returnResult(form, notes)
    }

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
        var sheet = Account.dialogAfter(null)
        check(sheet.findViewById<android.view.View>(R.id.iv_edit).performClick())
        sheet = Account.dialogAfter(sheet)
        check(sheet.findViewById<android.view.View>(R.id.tv_edit_note).performClick())
        val form = next(notes).get()
        assertEquals("Parent call", view<TextView>(form, R.id.et_notes_title).text.toString())
        type(form, R.id.et_notes_title, "Parent call (done)")
        click(form, R.id.action_btn)
        waitUntil { form.isFinishing }
        Account.returnResult(form, notes)
        assertEquals(listOf("Parent call (done)", "Reading plan"), titles(list, 2))

        // Delete the second.
        Account.rows(list, 2)[1].performClick()
        sheet = Account.dialogAfter(sheet)
        check(sheet.findViewById<android.view.View>(R.id.iv_edit).performClick())
        sheet = Account.dialogAfter(sheet)
        check(sheet.findViewById<android.view.View>(R.id.tv_delete_note).performClick())
        assertEquals(listOf("Parent call (done)"), titles(list, 1))
        val left = Account.api("teacher", "teacher-pass", "GET", "/api/user-notes")
        assertTrue(left, left.contains("Parent call (done)") && !left.contains("Reading plan"))
    }

    @Test
    fun teacherAddsANoteFromAStudentsProfileInAClass() {
        val (_, detail) = ClassScreens.openOwned("English 101")
        view<TabLayout>(detail, R.id.sliding_tabs).getTabAt(1)!!.select()
        val people = view<RecyclerView>(detail, R.id.people_rv)
        val stella = { Account.rows(people).firstOrNull { row -> Account.text(row).any { "Stella" in it } } }
        Account.until(detail) { stella() != null }
        val before = Account.latestDialog()
        check(stella()!!.findViewById<View>(R.id.action_btn).performClick())
        check(Account.dialogAfter(before).findViewById<View>(R.id.view_profile_btn).performClick())
        val profile = next(detail).get()
        val count = view<TextView>(profile, R.id.notes_title_tv)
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
        waitUntil { str(R.string.note_error, " body") in Account.screen(form) }
        assertTrue(!form.isFinishing)
    }
}
