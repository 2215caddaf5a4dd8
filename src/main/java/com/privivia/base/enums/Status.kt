package com.privivia.base.enums

/**
 * this is the status type list
 */
enum class Status(public val type : Int) {
    /**
     * Type values 1 to 4 are each the ordinal plus one.
     */
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4)
}
