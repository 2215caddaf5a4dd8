/*
 * Drives a student's document list under Robolectric. The tests upload documents through the
 * new-document form with a file picked from the device, then list and remove them. One test has an
 * admin file a document through the API and refreshes the list by pulling it down. Another checks
 * that a document with no file is refused. Each test starts from a fresh server. documents opens
 * the list from the resources drawer, and upload runs the form to its end and hands the form's
 * result back to the list. Confirmation dialogs are found as the newest dialog after the tap that
 * opens them.
 */
package com.privivia.base.account

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.privivia.base.AppDriver
import com.privivia.base.AppDriver.click
import com.privivia.base.AppDriver.next
import com.privivia.base.AppDriver.type
import com.privivia.base.AppDriver.view
import com.privivia.base.AppDriver.waitUntil
import com.privivia.base.R
import com.privivia.base.activities.CreateDocumentActivity
import com.privivia.base.activities.DocumentListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A student's documents, from the resources menu. */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    @Before
    fun server() = AppDriver.freshServer()

    private fun str(id: Int) = AppDriver.app.getString(id)

    private fun documents(main: Activity): Activity {
        click(main, R.id.document_btn)
        val docs = next(main).get()
        // Checking the class here makes a wrong screen fail early, before any later step.
        assertEquals(DocumentListActivity::class.java, docs.javaClass)
        return docs
    }

    /** On the new-document form: a title, a file picked from the device, save. */
    private fun upload(docs: Activity, title: String) {
        click(docs, R.id.add_new_btn)
        val form = next(docs).get()
        assertEquals(CreateDocumentActivity::class.java, form.javaClass)
        type(form, R.id.document_title_et, title)
        // The file the picker hands back, as a document provider serves it.
        val types = Account.pickFile(form, R.id.upload_file_btn, "content://org.example.documents/document/${Uri.encode(title)}", "The text of $title")
        // One item in the form's file list means the picked file was taken.
        waitUntil { view<RecyclerView>(form, R.id.rv_documents_list).adapter!!.itemCount == 1 }
        click(form, R.id.action_btn)
        Account.until(form) { Account.latestDialog().let { it is MaterialDialog && it !== types && it.isShowing } }
        // Accepting the confirmation shown after saving lets the form finish.
        Account.positive(Account.latestDialog()!!)
        waitUntil { form.isFinishing }
        // The finished form's result goes back to the list so the list can reload.
        Account.returnResult(form, docs)
    }

    @Test
    fun studentUploadsTwoDocumentsAndRemovesOne() {
        val main = AppDriver.signIn("student", "student-pass")
        Account.drawer(main, str(R.string.resources))
        val docs = documents(main)
        upload(docs, "ID card")
        // The new row opens its file at once.
        val earlier = Account.latestDialog()
        // The first row's document area opens a dialog that lists that document's files.
        Account.rows(view(docs, R.id.documents_rv), 1)[0].findViewById<View>(R.id.original_doc_container).performClick()
        val files = Account.dialogAfter(earlier)
        // The dialog's list must hold exactly the one file that was uploaded.
        assertEquals(1, Account.find<RecyclerView>(files.window!!.decorView)!!.adapter!!.itemCount)
        files.dismiss()
        upload(docs, "Transcript")
        // The list is closed and opened again, so the rows below are loaded afresh.
        docs.finish()

        val again = documents(main)
        val list = view<RecyclerView>(again, R.id.documents_rv)
        val rows = Account.rows(list, 2)
        val titles = rows.map { it.findViewById<android.widget.TextView>(R.id.document_title_tv).text.toString() }
        assertEquals(setOf("ID card", "Transcript"), titles.toSet())
        // Her own documents offer their options.
        assertTrue(rows.all { it.findViewById<View>(R.id.action_btn).visibility == View.VISIBLE })
        // Both documents were uploaded by this student, so every row shows its options button.
        val before = Account.latestDialog()
        rows.first { it.findViewById<android.widget.TextView>(R.id.document_title_tv).text.toString() == "ID card" }
            .findViewById<View>(R.id.action_btn).performClick()
        val sheet = Account.dialogAfter(before)
        check(sheet.findViewById<View>(R.id.tv_remove).performClick())
        // Removing a document asks for confirmation in a dialog opened after the sheet.
        Account.positive(Account.dialogAfter(sheet))
        // Exactly the other document is left in the list.
        val rest = Account.rows(list, 1)
        assertEquals("Transcript", rest[0].findViewById<android.widget.TextView>(R.id.document_title_tv).text.toString())
    }

    /** The school's admin, elsewhere, files the document [title] for the student. */
    private fun filedByAdmin(title: String) {
        // The file's text is sent as Base64 with NO_WRAP, so the encoded value holds no line
        // breaks inside the JSON string.
        val file = android.util.Base64.encodeToString("The text of $title".toByteArray(), android.util.Base64.NO_WRAP)
        Account.api("admin", "admin-pass", "POST", "/api/document", "user_id" to "5", "name" to title,
            "documents" to """[{"name":"$title.txt","extension":"txt","document":"$file"}]""")
    }

    @Test
    fun aPulledDownListShowsADocumentFiledMeanwhile() {
        val main = AppDriver.signIn("student", "student-pass")
        filedByAdmin("ID card")
        Account.drawer(main, str(R.string.resources))
        val list = view<RecyclerView>(documents(main), R.id.documents_rv)
        // The list must show the first document before the second is filed, so the second can
        // appear only through the pull.
        Account.rows(list, 1)
        filedByAdmin("Transcript")
        AppDriver.pull(list)
        val titles = Account.rows(list, 2).map { it.findViewById<android.widget.TextView>(R.id.document_title_tv).text.toString() }
        // Titles are compared as sets, so the order of the refreshed rows does not matter.
        assertEquals(setOf("ID card", "Transcript"), titles.toSet())
    }

    @Test
    fun aDocumentWithoutAFileIsNotUploaded() {
        val main = AppDriver.signIn("student", "student-pass")
        Account.drawer(main, str(R.string.resources))
        val docs = documents(main)
        click(docs, R.id.add_new_btn)
        val form = next(docs).get()
        type(form, R.id.document_title_et, "ID card")
        click(form, R.id.action_btn)
        // Saving with a title but no file shows the please-select message, and the form stays
        // open.
        waitUntil { str(R.string.please_select_a_file_to_upload) in Account.screen(form) }
        assertTrue(!form.isFinishing)
    }
}
