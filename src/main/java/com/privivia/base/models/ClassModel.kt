/*
 * Represents one class as sent by the server, filled by Gson through SerializedName keys, plus
 * four properties that have no JSON key. The nested school, program, member links, resource
 * categories and user request are kept as objects. Writing a ClassModel with Java serialization
 * therefore also needs each of those types to be Serializable. Yes/no values such as isArchived,
 * closedClass and isOwner arrive as strings, while status and requestStatus are integers.
 */
package com.privivia.base.models

import com.privivia.base.models.classFiles.ResourceCategory
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Several property names differ from their keys: description_locale fills language, school fills
 * schoolObject and approval fills isApproval. Because every parameter is defaulted, the
 * no-argument constructor keeps showPeople and isApproval at "1" and ownerCount at 0 when those
 * keys are missing. Gson skips the last four, unannotated properties only when it is set to
 * require Expose. id is a String while ClassHasUser.classId is an Int, so matching the two needs a
 * conversion.
 */
class ClassModel(
    @field:SerializedName("id")
    @field:Expose
    var id: String? = null,

    @field:SerializedName("name")
    @field:Expose
    var name: String? = null,

    @field:SerializedName("description")
    @field:Expose
    var description: String? = null,

    @field:SerializedName("description_locale")
    @field:Expose
    var language: String? = null,

    @field:SerializedName("code")
    @field:Expose
    var code: String? = null,

    @field:SerializedName("user_id")
    @field:Expose
    var userId: String? = null,

    @field:SerializedName("icon_id")
    @field:Expose
    var iconId: String? = null,

    @field:SerializedName("is_archived")
    @field:Expose
    var isArchived: String? = null,

    @field:SerializedName("closed_class")
    @field:Expose
    var closedClass: String? = null,

    @field:SerializedName("status")
    @field:Expose
    var status: Int? = null,

    @field:SerializedName("date")
    @field:Expose
    var date: String? = null,

    @field:SerializedName("request_status")
    @field:Expose
    var requestStatus: Int? = null,

    @field:SerializedName("is_owner")
    @field:Expose
    var isOwner: String? = null,

    @field:SerializedName("created_at")
    @field:Expose
    var createdAt: String? = null,

    @field:SerializedName("school")
    @field:Expose
    var schoolObject: School? = null,

    @field:SerializedName("program")
    @field:Expose
    var program: Program? = null,

    @field:SerializedName("program_id")
    @field:Expose
    var programId: Int? = null,

    @field:SerializedName("school_id")
    @field:Expose
    var schoolId: Int? = null,

    @field:SerializedName("unread_count")
    @field:Expose
    var unreadCount: Int? = null,

    @field:SerializedName("owner_count")
    @field:Expose
    var ownerCount: Int? = 0,

    @field:SerializedName("show_people")
    @field:Expose
    var showPeople: String = "1",

    @field:SerializedName("approval")
    @field:Expose
    var isApproval: String = "1",

    @field:SerializedName("class_has_users")
    @field:Expose
    var classHasUsers: ArrayList<ClassHasUser> = arrayListOf(),

    @field:SerializedName("attachment_categories")
    @field:Expose
    var resourceCategories: ArrayList<ResourceCategory> = arrayListOf(),

    @field:SerializedName("user_request")
    @field:Expose
    var classRequest: ClassRequest? = null,

    var isSelected: Boolean = false,
    var isRequested: Boolean = false,
    var count: Int? = 0,
    var drawable: Int? = null,
) : Serializable
