/*
 * Gson model for one entry of a listed user's "blocks" array, holding the blocked and blocking
 * user ids and timestamps.
 */
package com.privivia.base.models.teacherUserListing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * deletedAt is Any?, so Gson stores a JSON number there as a Double (7 reads back as 7.0) and a
 * string as a String.
 */
class Block(
    @SerializedName("id")
    @Expose
    var id: Int? = null,

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null,

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null,

    @SerializedName("deleted_at")
    @Expose
    var deletedAt: Any? = null,

    @SerializedName("block_user_id")
    @Expose
    var blockUserId: Int? = null,

    @SerializedName("block_by_id")
    @Expose
    var blockById: Int? = null
) : Serializable
