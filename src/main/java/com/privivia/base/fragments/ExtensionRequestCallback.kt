/*
 * Handles the reply to an extension request sent from a bottom sheet. Both outcomes hide the
 * activity's progress dialog and show a toast, using the server message on success or the error
 * text on failure.
 */
package com.privivia.base.fragments

import com.privivia.base.activities.AssignedFormsActivity
import com.privivia.base.extensions.showToast
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.updateLastSeenAlert.Success
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The bottom sheet closes only on success and stays open after a failure.
 */
class ExtensionRequestCallback(private val fragment: AssignedFormFragment, private val bottomSheetDialog: BottomSheetDialog) :
    IResponse<Success, String> {
    override fun onFailure(error: String) {
        (fragment.activity as? AssignedFormsActivity)?.progressDialog?.hide()
        // If the fragment has no activity, both the hide and the toast are skipped without an
        // error.
        fragment.activity?.showToast(error)
    }

    override fun onSuccess(result: Success) {
        (fragment.activity as? AssignedFormsActivity)?.progressDialog?.hide()
        fragment.activity?.showToast(result.message.toString())
        // The sheet is closed only after the dialog is hidden and the message is shown.
        bottomSheetDialog.dismiss()
    }
    }
