/*
 * Gives each calendar update kind its string key, one of which contains a slash.
 */
package com.privivia.base.enums

enum class CalendarUpdateEventType(val type: String) {
    ADD_UPDATE("add/update"),
    DELETE("delete")
}
