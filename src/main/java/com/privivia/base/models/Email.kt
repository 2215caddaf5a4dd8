/*
 * Gson model of one email record; every field is nullable and defaults to null, so a no-argument
 * constructor exists.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The timestamps stay raw strings and the is_active and is_confirm values stay Int, with no
 * parsing. As a data class, its equality, hashCode and copy cover all eight properties.
 */
data class Email (
        @Expose
        @SerializedName("id")
        var id: Int? = null,
        @Expose
        @SerializedName("email")
        var email: String? = null,
        @Expose
        @SerializedName("created_at")
        var createdAt: String? = null,
        @Expose
        @SerializedName("updated_at")
        var updatedAt: String? = null,
        @Expose
        @SerializedName("deleted_at")
        var deletedAt: String? = null,
        @Expose
        @SerializedName("user_id")
        var userId: Int? = null,
        @Expose
        @SerializedName("is_active")
        var isActive: Int? = null,
        @Expose
        @SerializedName("is_confirm")
        var isConfirm: Int? = null
): Serializable
