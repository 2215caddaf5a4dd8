package com.privivia.base.enums

//Schedule type for report
enum class ScheduleType (public val type : String) {
    /**
     * Each type string matches its constant name exactly, in uppercase.
     */
    DAILY("DAILY"),
    WEEKLY("WEEKLY")
}
