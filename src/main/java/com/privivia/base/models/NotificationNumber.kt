/*
 * Describes one phone number entry whose id and active, primary and confirmed states all arrive as
 * strings, so callers compare text rather than booleans or numbers.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NotificationNumber(

        @SerializedName("id")
        @Expose
        var id: String? = null,

        @SerializedName("phone_number")
        @Expose
        var phoneNumber: String? = null,

        @SerializedName("is_active")
        @Expose
        var isActive: String? = null,

        @SerializedName("is_primary")
        @Expose
        var isPrimary: String? = null,

        @SerializedName("is_confirm")
        @Expose
        var isConfirmed: String? = null

) : Serializable
