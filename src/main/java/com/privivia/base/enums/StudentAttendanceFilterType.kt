package com.privivia.base.enums

/**
 * This enum class used for Student Attendance filter types
 * possible types are
 *     ALL_STUDENT - type is = 1
 *     PRESENT_STUDENT - type is = 2
 *     ABSENT_STUDENT - type is = 3
 */
enum class StudentAttendanceFilterType (public val type : Int) {
    /**
     * Type values 1 to 3 are each the ordinal plus one, not zero-based.
     */
    ALL_STUDENT(1),
    PRESENT_STUDENT(2),
    ABSENT_STUDENT(3)
}
