package com.privivia.base.enums

/**
 * Class provides a set of text style constants.
 */
enum class StyleType(val type : String) {
    /**
     * Each type string is the lowercase constant name, list styles included.
     */
    BOLD("bold"),
    ITALIC("italic"),
    STRIKE("strike"),
    ORDERED_LIST("ordered_list"),
    UNORDERED_LIST("unordered_list")
}
