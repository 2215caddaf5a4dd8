package com.privivia.base.chatModels

import com.privivia.base.models.User
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One user's reaction on a message: the reaction kind (reactionId), the reaction record's own id
 * and the user who reacted.
 */
class UserReaction(
    @Expose @SerializedName("reaction_id")
    var reactionId: String? = null,
    @Expose @SerializedName("id")
    var id: String? = null,
    @Expose @SerializedName("user_id")
    var userId: String? = null,
    @Expose @SerializedName("user")
    var user: User? = null
) : Serializable
