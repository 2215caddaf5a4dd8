/*
 * Indexes hour, minute and second as type 0, 1 and 2.
 */
package com.privivia.base.enums

enum class HourMinSecType(public val type : Int) {
    HOUR(0),
    MINUTE(1),
    SECOND(2)
}
