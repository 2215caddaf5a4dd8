package com.privivia.base.models.availability

import com.privivia.base.models.User
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer to changing the availability status: the user with the stored status and schedule flag.
 */
class AvailabilityResponse(
    @SerializedName("user")
    @Expose
    var user: User? = null
)
