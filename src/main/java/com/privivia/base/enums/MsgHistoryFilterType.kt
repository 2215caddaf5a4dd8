package com.privivia.base.enums

/**
 * This enum class used for messages history list filters
 * filter list include
 *     ALL
 *     SENT
 *     RECEIVED
 */
enum class MsgHistoryFilterType (val filter : String) {
    /**
     * Each filter string matches its constant name exactly, in uppercase.
     */
    ALL("ALL"),
    SENT("SENT"),
    RECEIVED("RECEIVED")
}
