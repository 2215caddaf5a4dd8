package com.privivia.base.account

import android.Manifest
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.AppDriver
import com.privivia.base.AppDriver.click
import com.privivia.base.AppDriver.next
import com.privivia.base.AppDriver.view
import com.privivia.base.R
import com.privivia.base.activities.docusign.SigningFormWebActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The forms a student is sent to sign (DocuSign templates), from the resources menu. */
@RunWith(RobolectricTestRunner::class)
class DocusignTest {
    @Before
    fun server() = AppDriver.freshServer()

    /** The student opens the forms to sign from her resources ([openings] times, going back in between), and the options of "Media consent": the forms screen and the sheet. */
    private fun mediaConsentOptions(openings: Int = 1): Pair<android.app.Activity, android.app.Dialog> {
        val main = AppDriver.signIn("student", "student-pass")
        Account.drawer(main, AppDriver.app.getString(R.string.resources))
        lateinit var forms: android.app.Activity
        lateinit var list: RecyclerView
        repeat(openings) { opened ->
            if (opened > 0) forms.finish()
            click(main, R.id.student_form_btn)
            forms = next(main).get()
            list = view(forms, R.id.rv_templates)
            Account.until(forms) { Account.rows(list).any { row -> Account.text(row).any { "Media consent" in it } } }
        }
        val before = Account.latestDialog()
        Account.rows(list).first { row -> Account.text(row).any { "Media consent" in it } }.findViewById<View>(R.id.iv_more).performClick()
        return forms to Account.dialogAfter(before)
    }

    @Test
    fun studentListsTheFormsToSignAndOpensOne() {
        // a forms screen opened again lists the forms again
        val (forms, sheet) = mediaConsentOptions(openings = 2)
        check(sheet.findViewById<View>(R.id.tv_start_sign).let { it.visibility == View.VISIBLE && it.performClick() })
        assertEquals(SigningFormWebActivity::class.java, next(forms).get().javaClass)
    }

    @Test
    fun studentDownloadsASignedForm() {
        // The form is signed on the signing service's page, which the stand-in serves.
        Account.api("student", "student-pass", "GET", "/stub/sign/1")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val sheet = mediaConsentOptions().second
        check(sheet.findViewById<View>(R.id.tv_download_form).let { it.visibility == View.VISIBLE && it.performClick() })
        Account.dialogAfter(sheet)
        val saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).list()!!.filter { it.startsWith("signed") }
        // saved under the document's name, its id and the URL's extension
        check(saved.single().matches(Regex("signed-1\\.pdf\\d+\\.pdf"))) { saved }
    }
}
