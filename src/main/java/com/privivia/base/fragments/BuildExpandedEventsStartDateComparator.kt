/*
 * Sorts expanded events by ascending start date; events with a null start date come first.
 */
package com.privivia.base.fragments

import com.privivia.base.models.classCalenderEvent.ClassEvent

internal class BuildExpandedEventsStartDateComparator : Comparator<ClassEvent> {
    override fun compare(e1: ClassEvent, e2: ClassEvent): Int {
        return compareValues(e1.getStartDate(), e2.getStartDate())
    }
}
