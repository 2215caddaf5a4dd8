package com.privivia.base.enums

//this enum class for user status type
enum class UserStatusType (val type : String) {
    STUDENT("student"),
    TEACHER("teacher"),
    /**
     * ADMIN maps to school_admin, the same string as UserType.SCHOOL_ADMIN.
     */
    ADMIN("school_admin")
}
