package com.privivia.base.models.classFiles

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A category (topic) of class resources, assignments or additional resources. An entry without an
 * id is the local "All" filter; isSelected is screen state of the filter chips.
 */
class ResourceCategory(
    @SerializedName("title")
    @Expose
    var title: String? = null,

    @SerializedName("id")
    @Expose
    var id: Int? = null,

    @SerializedName("parent_id")
    @Expose
    var parentId: Int? = null,

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null,

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null,

    var isSelected: Boolean = false
) : Serializable
