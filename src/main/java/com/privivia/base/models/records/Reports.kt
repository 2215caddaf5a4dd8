/*
 * Serializable holder of report-related strings, mostly in title and value pairs, plus several
 * mutable boolean flags.
 */
package com.privivia.base.models.records

import java.io.Serializable

/**
 * Because this is a plain class and not a data class, two Reports are equal only when they are the
 * same instance. Most strings default to empty, but formatTypeTitle, reportTypeTitle, reportType
 * and formatType default to null.
 */
class Reports(
    var name: String? = "",
    var classesTitle: String? = "",
    var studentFilterTitle: String? = "",
    var startDateTitle: String? = "",
    var endDateTitle: String? = "",
    var formatTypeTitle: String? = null,
    var reportTypeTitle: String? = null,
    var classes: String = "",
    var studentFilter: String = "",
    var startDate: String = "",
    var endDate: String = "",
    var reportType: String? = null,
    var formatType: String? = null,
    var exportToEmail: String = "",
    var reset: String = "",
    var isExpanded: Boolean = false,
    var isStudentFilterEnable: Boolean = false,
    var registrationStatus:Boolean =false,
    var roles:Boolean =false,
    var isStudentEnable:Boolean =false,
    var studentTitle: String? = "",
    var studentId: String? = "",
    var classId: String? = "",
    var selectedStatus: String= "",
    var selectedRoles: String= ""
) : Serializable
