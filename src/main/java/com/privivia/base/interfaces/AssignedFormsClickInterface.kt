/*
 * Index-based click callbacks for an assigned-forms list; every method has a default body, so
 * implementers override only what they need.
 */
package com.privivia.base.interfaces

interface AssignedFormsClickInterface {
    fun onClickItem(index: Int) {
    }

    fun onClickReasonTranslationButton(index: Int) {
    }

    fun onClickViewReason(index: Int) {
    }

    fun onClickButton(index: Int) {
    }

    /**
     * Answers false unless an implementer overrides it.
     */
    fun isDepndenciesSubmited(index: Int): Boolean {
        return false;
    }

    fun onClickItemDocs(submissionIndex: Int) {
    }

    fun onClickDescriptionTranslationButton(index: Int) {
    }
}
