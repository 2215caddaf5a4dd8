/*
 * Holds feature and permission settings that Gson reads from JSON, one property per snake_case
 * key, mostly as nullable Int flags rather than Boolean. Every property has an initializer, so the
 * class has a no-arg constructor. A key missing from the JSON keeps the value shown here, but a
 * key sent as JSON null overwrites it with null.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Modules {

    /**
     * Starts as null, not 0 like most flags here, so a response without this key leaves it null.
     */
    @SerializedName("allow_assessment")
    @Expose
    var allowAssessment: Int? = null

    /**
     * Stays null, not empty, when the key is absent, so readers must handle null as well as an
     * empty list.
     */
    @Expose
    @SerializedName("allowed_cornerstone_roles")
    var cornerStoneAllowedRoles: ArrayList<String>? = null


    @SerializedName("allow_student_leave_class")
    @Expose
    var canStudentLeaveClass: Int? = 0

    /**
     * One of two flags that default to 1 (with canShowAssignmentListing), so it reads as enabled
     * when the key is missing.
     */
    @SerializedName("allow_student_show_people")
    @Expose
    var canShowPeopleListing: Int? = 1

    @SerializedName("allow_student_to_request")
    @Expose
    var isApprovalFeatureEnabled: Int? = 0

    @SerializedName("student_can_edit_attendance")
    @Expose
    var canStudentEditAttendance: Int? = 0

    @SerializedName("student_can_edit_program")
    @Expose
    var canStudentChangeProgram: Int? = 0

    @SerializedName("allow_attendance")
    @Expose
    var canShowAttendanceListing: Int? = 0

    @SerializedName("allow_assignment")
    @Expose
    var canShowAssignmentListing: Int? = 1

    @SerializedName("allow_docusign")
    @Expose
    var canShowDocusign: Int? = 0

    @SerializedName("allow_goals")
    @Expose
    var allowGoals: Int? = 0

    @SerializedName("allow_form")
    @Expose
    var areStudentFormsAllowed: Int? = 0

    @Expose
    @SerializedName("allow_book_appointment")
    var allowBookAppointment: Int? = 0

    @Expose
    @SerializedName("form_platform")
    var documentSigningPlatform: Int? = 0

    @Expose
    @SerializedName("allow_cornerstone")
    var canShowCornerStone: Int? = 0

    @Expose
    @SerializedName("allow_job_board")
    var allowJobBoard: Int? = 0

    @Expose
    @SerializedName("allow_map")
    var allowMap: Int? = 0

    @Expose
    @SerializedName("disable_teacher_signup")
    var disableTeacherSignup: Int? = 0

    @Expose
    @SerializedName("require_student_id_signup")
    var requireStudentIdSignup: Int? = 0

    @Expose
    @SerializedName("require_programs_signup")
    var requireProgramsSignup: Int? = 0

    @Expose
    @SerializedName("allow_attendance_receipt")
    var allowAttendanceReceipt: Int? = 0

    @Expose
    @SerializedName("allow_teacher_to_manage")
    var allowTeacherToManage: Int? = 0


}
