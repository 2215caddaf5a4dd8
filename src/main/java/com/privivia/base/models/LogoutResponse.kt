/*
 * Wraps the logout reply. Gson reads the "success" object into success and "tenant_data" into
 * setting, the same key and type that LogInSignUpResult uses.
 */
package com.privivia.base.models

import com.privivia.base.models.classCalenderEvent.Success
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LogoutResponse(
    @SerializedName("success")
    @Expose
    var success: Success? = null,

    @SerializedName("tenant_data")
    @Expose
    var setting: Settings? = null
) : Serializable
