package com.privivia.base.chatModels

import com.privivia.base.models.Meta
import com.privivia.base.models.User
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One page of recipients an admin can message: people, groups (threads) and the paging data.
 */
class AdminPersons(
    @Expose @SerializedName("users")
    var peoples: ArrayList<User> = ArrayList(),
    @Expose @SerializedName("threads")
    var threadsList: ArrayList<Thread> = ArrayList(),
    @Expose @SerializedName("meta")
    var meta: Meta? = null
)
