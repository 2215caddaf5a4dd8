/*
 * Applies a translation of a form's instructions. On success it marks the form as translated,
 * stores the text, shows it in the instructions view and relabels the toggle with the see_original
 * string. On failure it shows the error, and both paths dismiss the progress dialog first.
 */
package com.privivia.base.fragments

import com.privivia.base.R
import com.privivia.base.activities.AssignedFormsActivity
import com.privivia.base.chatModels.TranslationResponse
import com.privivia.base.extensions.showToast
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.AssignedForms

class InstructionTranslationCallback(private val activity: AssignedFormsActivity, private val forms: AssignedForms,
                                     private val fragment: AssignedFormFragment): IResponse<TranslationResponse, String> {
    override fun onSuccess(result: TranslationResponse) {
        activity.progressDialog.dismiss()
        forms.isInstructionsTranslated = true
        forms.instructionsTranslatedText = result.translatedText
        // The text is read back from the form, so the view shows exactly what was stored.
        fragment.mBinding.tvInstructions.text = forms.instructionsTranslatedText
        fragment.mBinding.tvSeeTranslationDescription.text=activity.resources.getString(R.string.see_original)
    }

    override fun onFailure(error: String) {
        activity.progressDialog.dismiss()
        activity.showToast(error)
    }
}
