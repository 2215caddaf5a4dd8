/*
 * Holds one assignment record read from JSON by Gson. Each property is bound to a snake_case key
 * through @SerializedName and marked @Expose, and the class implements Serializable so an instance
 * can go through Java serialization.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so a missing key stays null. class_resource and
 * code are typed Any?, so Gson fills them with whatever shape the JSON holds.
 */
class Assignment(
    @SerializedName("class_id")
    @Expose
    var class_id: Int? = null,

    @SerializedName("class_resource")
    @Expose
    var class_resource: Any? = null,

    @SerializedName("code")
    @Expose
    var code: Any? = null,

    @SerializedName("created_at")
    @Expose
    var created_at: String? = null,

    @SerializedName("document_id")
    @Expose
    var document_id: Int? = null,

    @SerializedName("due_date")
    @Expose
    var due_date: String? = null,

    @SerializedName("id")
    @Expose
    var id: Int? = null,

    @SerializedName("instruction")
    @Expose
    var instruction: String? = null,

    @SerializedName("notification")
    @Expose
    var notification: Int? = null,

    @SerializedName("title")
    @Expose
    var title: String? = null,

    @SerializedName("updated_at")
    @Expose
    var updated_at: String? = null,

    @SerializedName("user_id")
    @Expose
    var user_id: Int? = null
) : Serializable
