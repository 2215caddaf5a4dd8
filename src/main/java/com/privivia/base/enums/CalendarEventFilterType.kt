/*
 * Codes calendar filters as numeric strings, with "0" meaning all kinds.
 */
package com.privivia.base.enums

enum class CalendarEventFilterType(val type: String) {
    ALL("0"),
    EVENT("1"),
    MEETING("2")
}
