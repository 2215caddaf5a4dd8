/*
 * Abstract callbacks for calendar items; onSetVisibility takes a ClassEvent, a CalendarEvent or
 * both, each defaulting to null.
 */
package com.privivia.base.interfaces

import com.privivia.base.models.CalendarEvent
import com.privivia.base.models.classCalenderEvent.ClassEvent

interface OnCalendarItemClickInterface {
    fun onClickMore()
    fun onSetVisibility(classEvent: ClassEvent? = null, calenderEvent: CalendarEvent? = null)
}
