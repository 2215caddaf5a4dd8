/*
 * Indexes year, month and day as type 0, 1 and 2.
 */
package com.privivia.base.enums

enum class YearMonthDayType(public val type : Int) {
    YEAR(0),
    MONTH(1),
    DAY(2)
}
