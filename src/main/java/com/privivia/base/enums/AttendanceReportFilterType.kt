/*
 * Lists attendance report periods, each with a lowercase string key naming it, including a custom
 * date range.
 */
package com.privivia.base.enums

enum class AttendanceReportFilterType(val filter: String) {
    TODAY("today"),
    YESTERDAY("yesterday"),
    LAST_WEEK("last_week"),
    THIS_WEEK("this_week"),
    THIS_MONTH("this_month"),
    LAST_MONTH("last_month"),
    DATE_RANGE("date_range"),

}
