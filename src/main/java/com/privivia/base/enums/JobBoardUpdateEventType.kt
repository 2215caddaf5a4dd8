package com.privivia.base.enums

//to check update job event type
enum class JobBoardUpdateEventType (val type : String) {
    /**
     * Each type string is the lowercase constant name, and EXPIRE has its own value apart from
     * DELETE.
     */
    ADD("add"),
    UPDATE("update"),
    DELETE("delete"),
    EXPIRE("expire")
}
