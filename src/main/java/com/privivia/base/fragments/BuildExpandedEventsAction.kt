/*
 * Turns raw class events into a display list sorted by start date. Events starting before the
 * cutoff are moved onto today's date with their time of day and length kept. Each event is then
 * expanded by EventUtils.createEvent and the non-null results are collected. The raw events' start
 * and end times are changed in place.
 */
package com.privivia.base.fragments

import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.EventUtils

internal class BuildExpandedEventsAction(
    private val rawEvents: MutableList<ClassEvent>,
    private val cutoffStart: String,
    private val nowUtcString: String,
    private val fragment: ClassCalenderEventListFragment,
) {

    fun invoke(): MutableList<ClassEvent> {
        val items: MutableList<ClassEvent> = ArrayList()
        for (event in rawEvents) {
            // Move events that start before the cutoff onto today's date, keeping time of day and duration
            val startDate = event.getStartDate()
            if (startDate != null &&
                startDate.before(DateUtil.dateFromString(cutoffStart))) {
                val diffMs = EventUtils.getDateDifference(event)
                // The first ten characters give today's date. The old start time supplies the rest
                // from index 10, or nothing when it is ten characters or fewer.
                val todayDateOnly = DateUtil.appendDummyTime(nowUtcString, false).substring(0, 10)
                val startTime = event.startTime
                val time: String = if (startTime != null && startTime.length > 10)
                    startTime.substring(10)
                else ""
                event.startTime = "$todayDateOnly$time"
                // The end time is rebuilt from the new start plus the original start-to-end
                // difference, so the event keeps its length.
                event.endTime = DateUtil.addMillisInDateString(event.startTime, diffMs)
            }

            // If the fragment has no activity, the loop stops and returns the items built so far,
            // unsorted.
            val ctx = fragment.getActivity() ?: return items
            val expanded = EventUtils.createEvent(ctx, event)
            if (expanded.isNotEmpty()) {
                items.addAll(expanded.filterNotNull())
            }
        }
        if (items.size > 1) {
            items.sortWith(BuildExpandedEventsStartDateComparator())
        }
        return items
    }
}
