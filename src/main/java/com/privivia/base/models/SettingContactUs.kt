/*
 * Carries contact details read from the "email" and "phone_number" keys; either may be null.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SettingContactUs(
    @Expose
    @SerializedName("email")
    var email: String? = null,

    @Expose
    @SerializedName("phone_number")
    var phoneNumber: String? = null
)
