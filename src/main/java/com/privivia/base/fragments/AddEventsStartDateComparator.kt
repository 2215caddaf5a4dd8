/*
 * Orders events by ascending start date; compareValues puts events with a null start date first.
 */
package com.privivia.base.fragments

import com.privivia.base.models.classCalenderEvent.ClassEvent

internal class AddEventsStartDateComparator : Comparator<ClassEvent> {
    override fun compare(o1: ClassEvent, o2: ClassEvent): Int {
        return compareValues(o1.getStartDate(), o2.getStartDate())
    }
}
