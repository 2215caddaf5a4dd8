package com.privivia.base.enums

/**
 * This enum class lists the record types
 * type list include
 *     PARTICIPANT
 *     ANNOUNCEMENT
 *     ATTENDANCE
 *     ASSESSMENT
 */
enum class RecordType(val type : String) {
    /**
     * Type strings are lowercase forms of the uppercase constant names.
     */
    PARTICIPANT("participant"),
    ANNOUNCEMENT("announcement"),
    ATTENDANCE("attendance"),
    ASSESSMENT("assessment"),
}
