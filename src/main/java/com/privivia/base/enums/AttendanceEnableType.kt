/*
 * Pairs enabled and disabled attendance with the integer flags 1 and 0.
 */
package com.privivia.base.enums

enum class AttendanceEnableType(val type: Int) {
    Enable(1),
    Disable(0)
}
