/*
 * Weekdays numbered 1 (Mon) to 7 (Sun); fromType returns the matching day, or null outside that
 * range.
 */
package com.privivia.base.enums

enum class Days(val type: Int) {
    Mon(1),
    Tue(2),
    Wed(3),
    Thu(4),
    Fri(5),
    Sat(6),
    Sun(7);
    companion object {

        fun fromType(type: Int): Days? = values().find { it.type == type }
    }
}
