/*
 * Distinguishes a selected-user list (type 1) from a selected-owner list (type 2).
 */
package com.privivia.base.enums

enum class ListType (val type : Int) {
    SELECTED_USER(1),
    SELECTED_OWNER(2)
}
