/*
 * After a failed event-list load, hides the progress dialog and shows a fixed error. The
 * fragment's activity must be a BaseActivity, or the cast throws.
 */
package com.privivia.base.fragments

import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.utils.AppUtils

internal class CalenderEventListFailureAction(
    private val fragment: ClassCalenderEventListFragment,
) {

    fun invoke() {
        (fragment.getActivity() as BaseActivity).progressDialog.hide()
        AppUtils.showError(fragment.requireActivity(), "Failed to load events.")
    }
}
