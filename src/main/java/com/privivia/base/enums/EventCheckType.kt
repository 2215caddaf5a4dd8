/*
 * Event flag codes, where 1 is an event and 0 is a meeting.
 */
package com.privivia.base.enums

enum class EventCheckType(val type:Int) {
    EVENT(1),
    MEETING(0)
}
