/*
 * Carries the result of a profile change: the user, and the Settings that the JSON supplies under
 * tenant_data.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProfileChangeResponse (
    @Expose @SerializedName("user") var user: User?,
    @Expose @SerializedName("tenant_data") var setting: Settings? = null,
) : Serializable
