/*
 * Comparison results coded -1, 0 and 1, like the signs of compareTo.
 */
package com.privivia.base.enums

enum class DateType(val type: Int) {
    BEFORE(-1),
    EQUAL(0),
    AFTER(1)
}
