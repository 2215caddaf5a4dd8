/*
 * Holds one phone-number record as Gson reads it from JSON, with each property bound to its
 * snake_case key and the whole object Serializable for Java serialization.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves null;
 * timestamps stay raw strings, and the flags keep whatever Int or String type the payload uses.
 */
data class PhoneNumber(
    @Expose @SerializedName("id") var id: Int? = null,
    @Expose @SerializedName("phone_number") var phoneNumber: String? = null,
    @Expose @SerializedName("created_at") var createdAt: String? = null,
    @Expose @SerializedName("updated_at") var updatedAt: String? = null,
    @Expose @SerializedName("deleted_at") var deletedAt: String? = null,
    @Expose @SerializedName("user_id") var userId: Int? = null,
    @Expose @SerializedName("is_active") var isActive: Int? = null,
    @Expose @SerializedName("is_confirm") var isConfirm: Int? = null,
    @Expose @SerializedName("code") var code: String? = null,
    @Expose @SerializedName("error_count") var errorCount: Int? = null,
    @Expose @SerializedName("last_error_code") var lastErrorCode: String? = null,
    @Expose @SerializedName("last_error_on") var lastErrorOn: String? = null,
    @Expose @SerializedName("is_valid") var isValid: String? = null
) : Serializable
