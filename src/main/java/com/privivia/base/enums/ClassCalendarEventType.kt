/*
 * Repeat options with capitalised string keys; the key for WEEKLY is "Week".
 */
package com.privivia.base.enums

enum class ClassCalendarEventType(val type: String) {
    DAILY("Daily"),
    WEEKLY("Week"),
    NEVER("Never")
}
