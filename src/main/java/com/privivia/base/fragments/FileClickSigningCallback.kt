/*
 * Handles the reply to a request for a document's signing URL. When a URL comes back, it opens
 * SigningFormWebActivity with that URL and a page title chosen from the tenant's signing platform.
 * Without a URL, it passes the document to the activity's checkPermission instead. Failures only
 * show the error, and both paths dismiss the progress dialog first.
 */
package com.privivia.base.fragments

import android.content.Intent
import com.privivia.base.R
import com.privivia.base.activities.AssignedFormsActivity
import com.privivia.base.activities.docusign.SigningFormWebActivity
import com.privivia.base.apis.AppTenantData
import com.privivia.base.extensions.showToast
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.DocumentSigningUrl

class FileClickSigningCallback(private val activity: AssignedFormsActivity, private val fragment: AssignedFormFragment) :
    IResponse<DocumentSigningUrl, String> {
    override fun onSuccess(result: DocumentSigningUrl) {
        activity.progressDialog.dismiss()
        if (result.signingUrl != null) {
            // requireActivity throws when the fragment is detached, so the intent is built from
            // the fragment's activity but started from the stored activity.
            Intent(fragment.requireActivity(), SigningFormWebActivity::class.java).apply {
                putExtra(
                    "pageName",
                    if (AppTenantData.documentSigningPlatform != null &&
                        AppTenantData.documentSigningPlatform == 1
                    ) {
                        activity.getString(R.string.adob_e_sign)
                    } else {
                        activity.getString(R.string.docu_sign)
                    }
                )
                putExtra("pageUrl", result.signingUrl)
                activity.startActivity(this)
            }
        } else activity.checkPermission(result.doc.toString())
    }

    override fun onFailure(error: String) {
        activity.progressDialog.dismiss()
        activity.showToast(error)
    }
}
