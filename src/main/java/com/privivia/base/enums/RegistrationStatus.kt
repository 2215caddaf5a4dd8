package com.privivia.base.enums

//registration status list for users
enum class RegistrationStatus (public val type : Int) {
    /**
     * Type values 0 to 2 match the ordinals of the constants.
     */
    INITIATED(0),
    COMPLETED(1),
    INPR0GRESS(2)
}
