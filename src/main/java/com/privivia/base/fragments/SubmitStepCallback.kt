/*
 * Applies the server's reply to submitting one process step. On success it copies the returned
 * status, update time and attachments into the step and updates the form's status and the
 * fragment's observers. It then marks every submission of the step at index with status 2,
 * re-checks dependencies, rebuilds the adapter and shows a confirmation toast. Failures only show
 * the error.
 */
package com.privivia.base.fragments

import android.widget.Toast
import com.privivia.base.activities.AssignedFormsActivity
import com.privivia.base.extensions.showToast
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.ProcessStepModel
import com.privivia.base.models.Steps

class SubmitStepCallback(private val activity: AssignedFormsActivity, private val fragment: AssignedFormFragment,
                         private val index: Int,
                         private val steps: Steps) :
    IResponse<ProcessStepModel, String> {
    override fun onSuccess(result: ProcessStepModel) {
        activity.progressDialog.dismiss()
        with(steps) {
            status = result.data?.status
            updatedAt = result.data?.updatedAt
            // A missing attachments list becomes an empty list, so the step never holds null here.
            attachments = result.data?.processAttachments ?: arrayListOf()
        }
        val studentProcessStatus = result.studentProcessStatus
        // Final submission is enabled only when the returned student process status is exactly 2,
        // and null yields false.
        fragment.finalSubmissionObserver.postValue(studentProcessStatus != null && studentProcessStatus == 2)
        fragment.assignedForm?.let { assignedForm ->
            if (assignedForm.status != result.studentProcessStatus) {
                assignedForm.status = result.studentProcessStatus
                fragment.checkStatus(assignedForm.status)
                val status = assignedForm.status == 1 || assignedForm.status == 2 || assignedForm.status == 3
                fragment.addFileObserver.postValue(status)
            }
        }
        fragment.assignedForm?.steps?.get(index)?.submissions?.forEach {
            it.status = 2
        }
        // Dependencies are re-checked after the statuses change, so that setAdapter draws the
        // updated state.
        fragment.checkDependencyMet()
        fragment.setAdapter()

        Toast.makeText(fragment.requireContext(), "Submitted successfully", Toast.LENGTH_SHORT).show()
    }

    override fun onFailure(error: String) {
        activity.progressDialog.dismiss()
        activity.showToast(error)
    }
}
