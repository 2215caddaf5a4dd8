/*
 * Tags icons with integer types: EDUCATION is 1, COMMUNITY is 2.
 */
package com.privivia.base.enums

enum class IconType (val type : Int) {
    EDUCATION(1),
    COMMUNITY(2)
}
