package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer to sending or checking a phone verification code; message is shown to the user.
 */
class PhoneVerificationResponse(
    @Expose
    @SerializedName("message")
    var message: String? = null
)
