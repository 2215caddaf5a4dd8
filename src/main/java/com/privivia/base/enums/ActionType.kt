/*
 * Pairs each action kind with an integer code, 0 or 1.
 */
package com.privivia.base.enums

enum class ActionType(val type: Int) {
    SELECTION(0),
    MORE_OPTIONS(1)
}
