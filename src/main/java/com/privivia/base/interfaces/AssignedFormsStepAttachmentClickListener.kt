/*
 * Step-index callbacks; only onClickStepDocs has a default, an empty body, so the other four must
 * be implemented.
 */
package com.privivia.base.interfaces

interface AssignedFormsStepAttachmentClickListener {
    fun chooseClassFile(stepIndex: Int)
    fun choosePhoto(stepIndex: Int)

    fun chooseFile(stepIndex: Int)

    fun enableSubmit(index: Int)

    fun onClickStepDocs(index: Int) {
    }
}
