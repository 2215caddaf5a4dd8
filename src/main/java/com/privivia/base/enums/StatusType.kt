package com.privivia.base.enums

//status type list of user
enum class StatusType (public val type : String) {
    /**
     * SET_STATUS is the lowercase set_status, unlike the other three uppercase status strings.
     */
    AVAILABLE("AVAILABLE"),
    BUSY("BUSY"),
    OFFLINE("OFFLINE"),
    SET_STATUS("set_status")
}
