/*
 * Pairs each goal answer kind with a lowercase string type value.
 */
package com.privivia.base.enums

enum class GoalAnswerType (val type : String) {
    CHECKBOX("checkbox"),
    TEXT("text"),
    DROPDOWN("dropdown"),
    NAME("name"),
    TERMS("terms")
}
