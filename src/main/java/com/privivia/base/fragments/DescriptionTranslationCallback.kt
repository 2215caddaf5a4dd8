/*
 * Handles the result of translating one process step's description. On success it stores the
 * translated text on the step and redraws only that row of the fragment's steps adapter. On
 * failure it shows the error. Both paths dismiss the activity's progress dialog first.
 */
package com.privivia.base.fragments

import com.privivia.base.activities.AssignedFormsActivity
import com.privivia.base.chatModels.TranslationResponse
import com.privivia.base.extensions.showToast
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.ProcessStep

class DescriptionTranslationCallback(private val activity: AssignedFormsActivity, private val step: ProcessStep,
                                     private val fragment: AssignedFormFragment, private val index: Int): IResponse<TranslationResponse, String> {
    override fun onSuccess(result: TranslationResponse) {
        activity.progressDialog.dismiss()
        step.translatedText = result.translatedText
        // index must be the step's position in the adapter, and the refresh is skipped when
        // stepsAdapter is null.
        fragment.stepsAdapter?.notifyItemChanged(index)
    }

    override fun onFailure(error: String) {
        activity.progressDialog.dismiss()
        activity.showToast(error)
    }
}
