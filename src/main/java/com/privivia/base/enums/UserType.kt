package com.privivia.base.enums

/**
 * Enum class used to get user type from response
 */
enum class UserType(val type: String) {
    STUDENT("student"),
    TEACHER("teacher"),
    SCHOOL_ADMIN("school_admin"),
    /**
     * ADMIN is admin, which differs from school_admin, the string that UserStatusType.ADMIN uses.
     */
    ADMIN("admin"),
    GUEST("guest")
}
