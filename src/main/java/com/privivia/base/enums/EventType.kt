/*
 * Event kinds coded as 1 for an event and 2 for a meeting.
 */
package com.privivia.base.enums

enum class EventType(val type:Int) {
    EVENT(1),
    MEETING(2)
}
