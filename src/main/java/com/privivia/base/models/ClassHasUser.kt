/*
 * Records one user's membership in a class, filled by Gson from the JSON keys given in
 * SerializedName.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * This is not a data class, so two instances are equal only if they are the same object. isOwner
 * is an Int flag. deletedAt is typed Any, so it holds whatever JSON type Gson reads for that key.
 */
class ClassHasUser(

    @field:SerializedName("id")
    @field:Expose
    var id: Int? = null,

    @field:SerializedName("is_owner")
    @field:Expose
    var isOwner: Int? = null,

    @field:SerializedName("created_at")
    @field:Expose
    var createdAt: String? = null,

    @field:SerializedName("updated_at")
    @field:Expose
    var updatedAt: String? = null,

    @field:SerializedName("deleted_at")
    @field:Expose
    var deletedAt: Any? = null,

    @field:SerializedName("user_id")
    @field:Expose
    var userId: Int? = null,

    @field:SerializedName("class_id")
    @field:Expose
    var classId: Int? = null,

    ) : Serializable
