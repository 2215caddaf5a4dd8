package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A program of the school. isSelected is screen state of the program pickers.
 */
class Program(
    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("icon_id")
    var iconId: Int? = null,

    var isSelected: Boolean = false
) : Serializable
