/*
 * Carries a documents list and a meta object from JSON; documents defaults to empty, so a missing
 * key gives no entries instead of null.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MultipleDocuments(
        @SerializedName("documents")
        @Expose
        var documents: ArrayList<CategorizedDocuments> =
                ArrayList(),



        @SerializedName("meta")
        @Expose
        var meta: Meta? = null

) : Serializable
