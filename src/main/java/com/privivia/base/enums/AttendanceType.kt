/*
 * Codes attendance modes as the integers 1 to 3: hybrid, virtual and physical.
 */
package com.privivia.base.enums

enum class AttendanceType(val type: Int) {
    HYBRID(1),
    VIRTUAL(2),
    PHYSICAL(3)
}
