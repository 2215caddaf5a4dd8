/*
 * Maps a JSON step dependency to an id and a title, defaulting to 0 and an empty string.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class stepDependency (
        @SerializedName("id") @Expose val id: Int=0,
        @SerializedName("title") @Expose val title: String=""
):Serializable {}
