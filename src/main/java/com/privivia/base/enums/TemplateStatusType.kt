package com.privivia.base.enums

//Template status type list
enum class TemplateStatusType (public val type : Int) {
    /**
     * Type values 1 to 4 follow declaration order, each the ordinal plus one.
     */
    SENT(1),
    DELIVERED(2),
    COMPLETED(3),
    DECLINED(4)
}
