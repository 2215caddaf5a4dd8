/*
 * Gson maps each snake_case key to a property: "tenant_data" becomes setting and "admin_schools"
 * becomes schoolList. should_change_password and is_verified_number are read as nullable Ints, not
 * Booleans.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Only user, userDevice and shoudChangePassword lack defaults, so Kotlin callers must pass them.
 */
class LogInSignUpResult(
        @SerializedName("user")
        @Expose
        var user: User?,
        @SerializedName("user_device")
        @Expose
        var userDevice: DeviceInfo?,
        @SerializedName("should_change_password")
        @Expose
        var shoudChangePassword: Int?,
        @SerializedName("tenant_data")
        @Expose
        var setting: Settings? = null,
        @SerializedName("is_verified_number")
        @Expose
        var isVerifiedNumber: Int? = 0,
        @SerializedName("admin_schools")
        @Expose
        var schoolList : ArrayList<School> = ArrayList(),
        @SerializedName("tries")
        @Expose
        var tries : Int? = 0,
        @SerializedName("locked")
        @Expose
        var locked : Boolean = false
        ) : Serializable
