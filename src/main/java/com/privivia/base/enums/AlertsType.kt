/*
 * Maps each alert kind to a snake_case string key, compared as exact text. Most keys repeat the
 * constant's name in lowercase, but GOAL_STEPS_REMINDER uses "goal_step_reminder" and
 * ASSIGNED_FORMS uses "assign_form".
 */
package com.privivia.base.enums

enum class AlertsType(val type: String) {
    GOAL_STEPS_REMINDER("goal_step_reminder"),
    GOAL_REMINDER("goal_reminder"),
    EVENT_REMINDER("event_reminder"),
    ADD_TO_CLASS("add_to_class"),
    WELCOME_MESSAGE("welcome_message"),
    REMOVE_FROM_CLASS("remove_from_class"),
    SIGNUP_LINK("signup_link"),
    SCHOOL_CHANGED("school_changed"),
    ROLE_CHANGED("role_changed"),
    MISSING_CHECK_IN("missing_check_in"),
    OWNER_STATUS_CHANGED("owner_status_changed"),
    CLASS_EVENT("class_event"),
    CHECK_OUT("check_out"),
    ASSIGNED_FORMS("assign_form"),
    CLASS_APPROVAL_STATUS_EVENT("class_approval_status_event"),
    CLASS_APPROVAL_EVENT("class_approval_event")
}
