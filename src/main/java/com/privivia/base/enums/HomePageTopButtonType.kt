/*
 * Gives each home page top button a distinct integer type, numbered consecutively from 1 through
 * 16 in declaration order.
 */
package com.privivia.base.enums

enum class HomePageTopButtonType (val type : Int) {
    CLASSES(1),
    MESSAGES(2),
    JOB_BOARD(3),
    CALENDER(4),
    GOALS(5),
    ASSIGNED_FORMS(6),
    STUDENT_FORMS(7),
    ADDITIONAL_RESOURCES(8),
    BOOK_APPOINTMENT(9),
    DOCUMENTS(10),
    CORNER_STONE(11),
    ESSENTIAL_ED(12),
    ASSESSMENTS(13),
    GED(14),
    JOBTIMIZWE(15),
    JOBS_NOW(16),
}
