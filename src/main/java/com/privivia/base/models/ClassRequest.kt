/*
 * Holds one class request record that Gson reads from JSON, with each property tied to the key in
 * its SerializedName annotation, and is Serializable.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so a missing key stays null; as a data class,
 * equality compares all six properties.
 */
data class ClassRequest(
    @Expose
    @SerializedName("id")
    var id: Int? = null,

    @Expose
    @SerializedName("status")
    var status: Int? = null,
    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null,
    @Expose
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @Expose
    @SerializedName("by_user")
    var byUser: String? = null,
    @Expose
    @SerializedName("role")
    var role: String? = null
    ): Serializable {
}
