/*
 * After a failed event-count request, hides the progress dialog and shows the given error. The
 * activity must be a BaseActivity, or the cast throws.
 */
package com.privivia.base.fragments

import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.utils.AppUtils

internal class EventCountFailureAction(
    private val fragment: ClassCalenderEventListFragment,
    private val error: String,
) {

    fun invoke() {
        (fragment.getActivity() as BaseActivity).progressDialog.hide()
        AppUtils.showError(fragment.requireActivity(), error)
    }
}
