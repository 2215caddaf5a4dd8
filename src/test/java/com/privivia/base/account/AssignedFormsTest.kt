/*
 * Drives the app under Robolectric as a signed-in student through one assigned form with two
 * steps, and checks screens, toasts and the server's stored data. Each test starts from a fresh
 * server through the @Before hook. The helpers resolve string resources and wait for a toast with
 * given text. The single test runs in a fixed order. It opens the forms screen and waits for the
 * form fragment's view. It tries to submit a step before its document is opened, then opens and
 * downloads the document. It attaches a picked file and submits both steps. It then submits the
 * whole form and reads the result back through the API.
 */
package com.privivia.base.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.github.barteksc.pdfviewer.PDFView
import com.privivia.base.AppDriver
import com.privivia.base.AppDriver.click
import com.privivia.base.AppDriver.next
import com.privivia.base.AppDriver.view
import com.privivia.base.AppDriver.waitUntil
import com.privivia.base.R
import com.privivia.base.activities.AssignedFormsActivity
import com.privivia.base.activities.PdfReaderActivity
import com.privivia.base.activities.docusign.SigningFormWebActivity
import com.privivia.base.fragments.AssignedFormFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** A student's assigned form: each step's document, its files, its submission, and the form's final submission. */
@RunWith(RobolectricTestRunner::class)
class AssignedFormsTest {
    /**
     * Runs before each test, so no test sees data another test created.
     */
    @Before
    fun server() = AppDriver.freshServer()

    /**
     * Resolves a string resource through the application, so checks compare against the same text
     * the app shows.
     */
    private fun str(id: Int) = AppDriver.app.getString(id)

    /**
     * Waits until the newest toast's text equals text exactly; no toast, or a toast with other
     * text, keeps the wait going.
     */
    private fun toast(text: String) = AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun studentReadsSignsAndSubmitsTheStepsOfAForm() {
        // A device's shared storage is there, where the app saves the documents it opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The student's credentials sign in through AppDriver, and the drawer then opens the
        // resources entry.
        val main = AppDriver.signIn("student", "student-pass")
        Account.drawer(main, str(R.string.resources))
        click(main, R.id.student_assigned_forms_btn)
        // The controller is kept so the forms activity can be paused, stopped and destroyed at the
        // end of the test.
        val controller = next(main)
        val forms = controller.get()
        assertEquals(AssignedFormsActivity::class.java, forms.javaClass)
        var form: AssignedFormFragment? = null
        // The fragment is added and inflated after the activity starts, so the loop polls the
        // fragment manager until an AssignedFormFragment with a view exists; form stays null until
        // then.
        Account.until(forms) {
            form = (forms as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<AssignedFormFragment>().firstOrNull()
            form?.view != null
        }
        val list = form!!.requireView().findViewById<RecyclerView>(R.id.rv_form_steps)
        // step asks Account.rows for the rows on every call instead of keeping row views, because
        // the list can rebind or replace them after each action.
        val step = { i: Int -> Account.rows(list, 2)[i] }
        assertEquals(listOf("Upload ID", "Sign agreement"), Account.rows(list, 2).map { it.findViewById<TextView>(R.id.tv_step_title).text.toString() })

        // A step is submitted only once its document has been opened.
        check(step(0).findViewById<View>(R.id.main_container).performClick())
        // The row's container was tapped just before this. Each check fails the test when
        // performClick returns false, which means no click listener ran.
        check(step(0).findViewById<View>(R.id.btn_submit).performClick())
        toast(str(R.string.open_to_enable_submit))
        check(step(0).findViewById<View>(R.id.original_doc_container).performClick())
        // The latest toast is still the open-to-submit one, so any newer toast text makes the let
        // branch throw and report that text. The wait ends normally only once the reader activity
        // has been started.
        Account.until(forms) { shadowOf(forms).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast().let { it != str(R.string.open_to_enable_submit) && throw AssertionError(it) } }
        val reader = next(forms).get()
        assertEquals(PdfReaderActivity::class.java, reader.javaClass)
        // The file shown in the reader's PDFView must begin with the %PDF header and contain the
        // step's title, which shows it is this step's own document.
        val pdf = view<PDFView>(reader, R.id.pdfView).file
        assertTrue(pdf.toString(), pdf.readText().startsWith("%PDF") && pdf.readText().contains("Upload ID"))
        // The reader's download saves the document as a PDF.
        click(reader, R.id.filter_btn)
        // After the filter button, the saved names are read from the WorkReady folder under the
        // public Documents directory. orEmpty turns a missing folder into an empty list, so the
        // assertion reports it rather than a null.
        val kept = java.io.File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "WorkReady").list().orEmpty().toList()
        assertTrue(kept.toString(), kept.isNotEmpty() && kept.all { it.endsWith(".pdf") })

        // A photo of the ID, picked from the device, goes with the step.
        val before = Account.latestDialog()
        // The newest dialog was recorded just before this tap, so dialogAfter can pick out the
        // sheet that this tap opens.
        check(step(0).findViewById<View>(R.id.iv_add_attachment).performClick())
        check(Account.dialogAfter(before).findViewById<View>(R.id.attach_new_file).performClick())
        waitUntil { true }
        // The file picker's request is answered by hand. A content URI is registered with the
        // shadow content resolver so the app can read its bytes. The picker's intent then gets
        // RESULT_OK with that URI as data.
        val request = shadowOf(forms).nextStartedActivityForResult
        val picked = Uri.parse("content://org.example.documents/document/id-card.pdf")
        shadowOf(forms.contentResolver).registerInputStream(picked, "Stella's ID card".byteInputStream())
        shadowOf(forms).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        // The upload counts as done once the step's attachment list holds exactly one item.
        waitUntil { step(0).findViewById<RecyclerView>(R.id.rv_attachments).adapter!!.itemCount == 1 }
        check(step(0).findViewById<View>(R.id.btn_submit).performClick())
        toast("Submitted successfully")
        // After a successful submit, the step's submitted label must be visible.
        assertEquals(View.VISIBLE, step(0).findViewById<View>(R.id.tv_submitted).visibility)

        // The agreement is signed on the signing page, then submitted; the form can then be submitted.
        check(step(1).findViewById<View>(R.id.main_container).performClick())
        check(step(1).findViewById<View>(R.id.original_doc_container).performClick())
        // Opening the second step's document starts the signing web page rather than the PDF
        // reader.
        assertEquals(SigningFormWebActivity::class.java, next(forms).get().javaClass)
        check(step(1).findViewById<View>(R.id.btn_submit).performClick())
        // The final-submit button belongs to the fragment's view, not to a step row. The test
        // waits for it to become visible after the second step is submitted.
        val submitFinal = form!!.requireView().findViewById<View>(R.id.btn_submit_final)
        Account.until(forms) { submitFinal.visibility == View.VISIBLE }
        check(submitFinal.performClick())
        toast("Form submitted.")
        // The forms are read again through the API with the student's credentials. final_submit
        // set to 1 and a /files/ path show that the form and its attachment were stored.
        val saved = Account.api("student", "student-pass", "GET", "/api/student-processes-list")
        assertTrue(saved, saved.contains("\"final_submit\":1") && saved.contains("/files/"))
        controller.pause().stop().destroy()
    }
}
