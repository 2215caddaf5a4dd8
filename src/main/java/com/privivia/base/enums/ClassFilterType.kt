/*
 * Class filters coded 0 to 2; the code type allows null, but no constant uses it.
 */
package com.privivia.base.enums

enum class ClassFilterType(val type: Int?) {
    ARCHIVED_CLASSES(0),
    ACTIVE_CLASSES(1),
    ALL_CLASSES(2)
}
