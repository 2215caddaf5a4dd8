/*
 * Holds one scheduled report as exchanged in JSON: its recurrence settings (recur type, day of
 * month, days of week, duration, start and end dates), filters, recipient emails, name and owning
 * user id, plus the server-set id and timestamps. Gson maps each snake_case key through
 * SerializedName, and Expose marks every field for inclusion when Gson only handles exposed
 * fields. The class is Serializable, so Java serialization of an instance also needs any non-null
 * filters value to be serializable.
 */
package com.privivia.base.models.records

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and keys
 * missing from the JSON then keep these defaults.
 */
data class ScheduleReport(
        @field:Expose
        @field:SerializedName("recur_type")
        var recurType: String? = null,

        @field:Expose
        @field:SerializedName("day_of_month")
        var dayOfMonth: Int? = null,

        @field:Expose
        @field:SerializedName("duration")
        var duration: Int? = null,

        @field:Expose
        @field:SerializedName("days_of_week")
        var daysOfWeek: ArrayList<Int> = ArrayList(),

        @field:Expose
        @field:SerializedName("start_date")
        var startDate: String? = null,

        @field:Expose
        @field:SerializedName("end_date")
        var endDate: String? = null,

        @field:Expose
        @field:SerializedName("filters")
        var filters: Filters? = null,

        @field:Expose
        @field:SerializedName("emails")
        var emails: ArrayList<String>? = ArrayList(),

        @field:Expose
        @field:SerializedName("name")
        var name: String? = null,

        @field:Expose
        @field:SerializedName("user_id")
        var userId: Int? = null,

        @field:Expose
        @field:SerializedName("updated_at")
        var updatedAt: String? = null,

        @field:Expose
        @field:SerializedName("created_at")
        var createdAt: String? = null,

        @field:Expose
        @field:SerializedName("id")
        var id: Int? = null

) : Serializable
