/*
 * Holds the reply to adding users to a class as Gson maps it from JSON: the added users, meta
 * data, ids of users already present, a code and a list of success message strings.
 */
package com.privivia.base.models.addUsersToClass

import com.privivia.base.models.Meta
import com.privivia.base.models.User
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddUsersResponse(
    @SerializedName("users")
    @Expose
    var users: ArrayList<User> = ArrayList(),
    @SerializedName("meta")
    @Expose
    var meta: Meta? = null,
    @SerializedName("user_already_exist")
    @Expose
    var existedUsers: ArrayList<Int> = ArrayList(),
    @SerializedName("code")
    @Expose
    var code: String? = null,
    @SerializedName("success")
    @Expose
    var successMessage: ArrayList<String> = arrayListOf()
)
