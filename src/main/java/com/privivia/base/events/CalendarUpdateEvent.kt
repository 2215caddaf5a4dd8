/*
 * Pairs a calendar event with a type string, which is stored unchecked.
 */
package com.privivia.base.events

import com.privivia.base.models.CalendarEvent

class CalendarUpdateEvent(val calendarEvent: CalendarEvent, val type: String)
