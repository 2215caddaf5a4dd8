/*
 * Read-only Gson page of users with its meta block. users defaults to an empty list when the key
 * is absent.
 */
package com.privivia.base.models.attendance

import com.privivia.base.models.User
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AttendencePagedResponse(
    @SerializedName("meta") @Expose val meta: Meta? = null,
    @SerializedName("users") @Expose val users: List<User> = arrayListOf(),
)
