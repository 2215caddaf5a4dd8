/*
 * Applies an event-count result: it stores the result on the fragment and has the fragment mark
 * the counts. On the first load only, it also reveals the filter views. The progress dialog is
 * hidden on every path, and the as? casts skip the hide when the activity is missing or of another
 * type.
 */
package com.privivia.base.fragments

import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.models.classCalenderEvent.eventCount.EventCount

/** Handles the event-count response. */
internal class EventCountSuccessAction(
    private val fragment: ClassCalenderEventListFragment,
    private val result: EventCount?,
) {

    fun invoke() {
        (fragment.getActivity() as? BaseActivity)?.progressDialog?.hide()
        // A null context means the fragment is detached, so the result is dropped.
        if (fragment.getContext() != null) {
            fragment.eventCount = result
            fragment.markEventCounts()
            val detail = fragment.getActivity() as? ClassDetailActivity
            detail?.progressDialog?.hide()
            // The flag is cleared before the views are shown, so later results don't show them
            // again.
            if (fragment.isFirstTimeLoading) {
                fragment.isFirstTimeLoading = false
                fragment.showFilterViews()
            }
        } else {
            (fragment.getActivity() as? BaseActivity)?.progressDialog?.hide()
        }
    }
}
