/*
 * Resource filters coded as integers: 0 for all, 1 for file, 2 for link.
 */
package com.privivia.base.enums

enum class ClassResourceFilterType(val type: Int) {
    All(0),
    FILE(1),
    LINK(2)
}
