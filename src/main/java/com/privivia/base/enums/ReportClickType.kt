package com.privivia.base.enums

//this enum class is used for report click on view click
//there some of the click types in this class
enum class ReportClickType (val type : String) {
    /**
     * Each type string is the lowercase snake_case form of the constant name, so START_DATE gives
     * start_date.
     */
    CLASSES("classes"),
    STUDENT_FILTER("student_filter"),
    STUDENT("student"),
    START_DATE("start_date"),
    END_DATE("end_date"),
    SEND_REPORT("send_report"),
    DOWNLOAD_REPORT("download_report"),
    RESET_REPORT("reset_report"),
    REPORT_TYPE("report_type"),
    TIME_FORMAT("time_format"),
    SCHEDULE_REPORT("schedule_report"),
    REGISTRATION_STATUS("registration_status"),
    ROLES("roles")
}
