/*
 * Check-in and check-out click kinds, each keyed by a lowercase string.
 */
package com.privivia.base.enums

enum class ClickType(val type: String) {
    CHECKIN("checkkin"),
    CHECKOUT("checkout")
}
