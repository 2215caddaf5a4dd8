/*
 * Handles the reply to a final form submission. On success it posts false to both the
 * final-submission and add-file observers and then shows the server message. On failure it only
 * shows the error, and both paths dismiss the progress dialog first.
 */
package com.privivia.base.fragments

import com.privivia.base.activities.AssignedFormsActivity
import com.privivia.base.extensions.showToast
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.updateLastSeenAlert.Success

class SubmitFormCallback(private val activity: AssignedFormsActivity, private val fragment: AssignedFormFragment) :
    IResponse<Success, String> {
    override fun onSuccess(result: Success) {
        activity.progressDialog.dismiss()
        fragment.finalSubmissionObserver.postValue (false)
        fragment.addFileObserver.postValue(false)
        activity.showToast(result.message.toString())
    }

    override fun onFailure(error: String) {
        activity.progressDialog.dismiss()
        activity.showToast(error)
    }
    }
