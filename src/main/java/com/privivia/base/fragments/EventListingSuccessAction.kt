/*
 * Handles a successful event listing. It records the update time and expands the raw events
 * against the fragment's start date. It merges them into the shared list, replacing the list first
 * when the clear flag is set. Then it refreshes the adapter and requests the month's event counts.
 */
package com.privivia.base.fragments

import com.privivia.base.models.classCalenderEvent.ClassEventResponse
import com.privivia.base.utils.DateUtil

import kotlinx.coroutines.sync.withLock

/**
 * Handles a successful event-listing response. Suspends because the expanded events are
 * written to [ClassCalenderEventListFragment.classCalenderEventList] while holding the
 * fragment's events mutex.
 */
internal class EventListingSuccessAction(
    private val result: ClassEventResponse,
    private val fragment: ClassCalenderEventListFragment,
) {

    suspend fun invoke() {
        ClassCalenderEventListFragment.lastUpdated = DateUtil.currentDate
        // A null event list counts as empty, so the clear and refresh steps still run.
        val raw = result.classEvents ?: emptyList()
        val expanded = fragment.buildExpandedEvents(
            raw,
            fragment.startDate,
            DateUtil.currentUtcDate,
        )
        fragment.eventsMutex.withLock {
            if (fragment.clear) {
                fragment.classCalenderEventList.clear()
                // The flag is reset inside the lock, so a pending clear empties the list only
                // once.
                fragment.clear = false
            }
            fragment.classCalenderEventList.addAll(expanded)
        }
        val adapter = fragment.classCalenderListAdapter
        if (adapter != null) {
            adapter.setData(fragment.classCalenderEventList, ArrayList())
            adapter.notifyDataSetChanged()
        }
        fragment.getMonthEventCount()
    }
}
