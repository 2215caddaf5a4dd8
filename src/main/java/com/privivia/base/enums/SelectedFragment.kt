package com.privivia.base.enums

/**
 * Enum class used to check which fragment is currently loaded in the dashboard.
 */
enum class SelectedFragment {
    /**
     * The constants carry no value, so only the name or ordinal identifies them, and reordering
     * changes the ordinals.
     */
    HOME,
    MAP,
    ACADEMIC_CALENDER,
    PARENT_CALENDER,
    DOCUMENTS,
    BOOK_APPOINTMENTS,
    CONTACT_US,
    RESOURCES,
    ADMIN_MESSAGES,
    TEACHER_TOOLS,
    JOB_BOARDS,
    TEACHER_CLASS,
    STUDENT_CLASS,
    GOALS,
    MESSAGES,
    STUDENT_RESOURCE,
    SETTINGS,
    HELP,
    ABOUT,
    JOBS,
    JOBTIMIZE,
    TEACHER_RESOURCES
}
