package com.privivia.base.enums

/**
 * This enum class is used for people filter types
 * possible types are
 *     ALL_MEMBERS - type is = 0
 *     OWNERS - type is = 1
 *
 */
enum class PeopleFilterType (val type : Int) {
    /**
     * Type values equal the ordinals but stay fixed if the constants are reordered.
     */
    ALL_MEMBERS(0),
    OWNERS(1)
}
