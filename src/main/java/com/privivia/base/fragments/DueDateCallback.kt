/*
 * Reports the outcome of a due-date request as a toast, with the server message on success or the
 * error text on failure, and then hides the activity's progress dialog.
 */
package com.privivia.base.fragments

import com.privivia.base.activities.AssignedFormsActivity
import com.privivia.base.extensions.showToast
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.updateLastSeenAlert.Success

/**
 * The dialog is hidden rather than dismissed.
 */
class DueDateCallback(private val fragment: AssignedFormFragment) : IResponse<Success, String> {
    override fun onFailure(error: String) {
        // The activity lookups are null-safe, so when the fragment is not attached both the toast
        // and the dialog call are skipped.
        fragment.activity?.showToast(error)
        (fragment.activity as? AssignedFormsActivity)?.progressDialog?.hide()
    }

    override fun onSuccess(result: Success) {
        fragment.activity?.showToast(result.message.toString())
        (fragment.activity as? AssignedFormsActivity)?.progressDialog?.hide()
    }
}
