/*
 * Holds one JSON object as nullable properties that Gson fills by the keys in @SerializedName. An
 * instance can be passed on through Java serialization, which works only if the nested School
 * object, when set, is Serializable too.
 */
package com.privivia.base.models.messagehistory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A key that is absent or null in the JSON leaves its property null, so each read needs a null
 * check. No serialVersionUID is declared, so adding, removing or retyping a property changes the
 * computed one. Copies written before such a change then fail to read back with
 * InvalidClassException.
 */
class Clas(
    @SerializedName("added_in_program_at")
    @Expose
    var addedInProgramAt: String?,
    @SerializedName("class_icon")
    @Expose
    var classIcon: String?,
    @SerializedName("closed_class")
    @Expose
    var closedClass: Int?,
    @SerializedName("code")
    @Expose
    var code: String?,
    @SerializedName("created_at")
    @Expose
    var createdAt: String?,
    @SerializedName("deleted_at")
    @Expose
    var deletedAt: Any?,
    @SerializedName("description")
    @Expose
    var description: String?,
    @SerializedName("description_locale")
    @Expose
    var descriptionLocale: String?,
    @SerializedName("icon_id")
    @Expose
    var iconId: Int?,
    @SerializedName("id")
    @Expose
    var id: Int?,
    @SerializedName("is_archived")
    @Expose
    var isArchived: Int?,
    @SerializedName("name")
    @Expose
    var name: String?,
    @SerializedName("program_id")
    @Expose
    var programId: Int?,
    @SerializedName("school")
    @Expose
    var school: School?,
    @SerializedName("school_id")
    @Expose
    var schoolId: Int?,
    @SerializedName("show_people")
    @Expose
    var showPeople: Int?,
    @SerializedName("thread_id")
    @Expose
    var threadId: Int?,
    @SerializedName("updated_at")
    @Expose
    var updatedAt: String?,
    @SerializedName("user_id")
    @Expose
    var userId: Int?
) : Serializable
