/*
 * Codes class request filters; type values, not declaration order, run PENDING 0 to ALL 3.
 */
package com.privivia.base.enums

enum class RequestClassFilter (public val type : Int) {
    ACTIVE(1),
    PENDING(0),
    DECLINED(2),
    ALL(3)
}
