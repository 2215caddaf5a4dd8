/*
 * Describes one email entry whose id and active, primary and confirmed states all arrive as
 * strings, so callers compare text rather than booleans or numbers.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NotificationEmail(

        @SerializedName("id")
        @Expose
        var id: String? = null,

        @SerializedName("email")
        @Expose
        var email: String? = null,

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
